/*
 * Shows a styled toast with the given message over the given activity.
 */
package com.accenture.montana.util;

import android.app.Activity;

import com.valrorix.toast.StyleableToast;
import com.intralot.montana.app.android.R;

public class ToastUtils {
    public static void showToast(Activity activity, String message) {
        StyleableToast toast = StyleableToast.makeText(activity, message, R.style.Toaster_Style);
        toast.setGravity(13);
        toast.show();
    }
}
