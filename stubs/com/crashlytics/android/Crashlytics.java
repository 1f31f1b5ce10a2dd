// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): there is no crash-report service here, so a
// logged exception goes to the Android log with its stack trace.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
