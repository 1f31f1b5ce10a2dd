/*
 * Holds one listener and calls its onComplete when notifyListener runs. A null listener makes that
 * call throw NullPointerException.
 */
package com.accenture.montana.logic.location;

public class PermissionRequest {

    private Listener listener;

    public PermissionRequest(Listener listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        listener.onComplete();
    }

    public interface Listener {

        void onComplete();
    }
}
