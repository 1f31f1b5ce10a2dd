/*
 * Adds selection and deselection callbacks to the index-based change callback.
 */
package com.accenture.montana.view.callback;

public interface ModelListener<Model> extends IndexedListener<Model> {

    void onItemSelected(Model item);

    void onItemDeselected(Model item);

}
