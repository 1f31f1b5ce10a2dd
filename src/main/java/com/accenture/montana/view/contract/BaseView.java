/*
 * Empty root type the screen contracts extend; it declares no methods.
 */
package com.accenture.montana.view.contract;

public interface BaseView {
}
