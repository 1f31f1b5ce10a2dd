package com.accenture.montana.view.dialog;

/**
 * Implementations own the underlying dialog; callers pair each show() with a dismiss().
 */
public interface ProgressDialog {

    /**
     * Show dialog into the UI
     */
    void show();

    /**
     * Hide dialog from the UI
     */
    void dismiss();

}
