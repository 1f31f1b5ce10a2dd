/*
 * Error callbacks from FusedLocationProvider; EmptyLocationCallback ignores both, for callers that
 * need no error handling.
 */
package com.accenture.montana.tools.location.listener;

public interface LocationCallback {
    void onPermissionDenied();

    void onFailure();

    class EmptyLocationCallback implements LocationCallback {
        @Override
        public void onPermissionDenied() {

        }

        @Override
        public void onFailure() {

        }
    }
}
