package com.valrorix.toast;

/**
 * Told by {@link ToastTimer} when the toast's time on screen is over.
 */
public interface ToastCallback {

    void onToastFinished();
}
