/*
 * Contract for being told that the item at a given index changed.
 */
package com.accenture.montana.view.callback;

public interface IndexedListener<Model> {

    void onItemChanged(int index, Model item);

}
