package com.accenture.montana.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayDensityUtils {

    /**
     * Forces fixed display metrics (density 3, 500 dpi) when the device display
     * matches the target display.
     */
    public static void forceTargetDensity(Activity activity) {
        if (isTargetDisplay(activity)) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Starts from the real metrics so the pixel sizes stay as reported. Only the density
            // fields are replaced.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.density = 3f;
            metrics.densityDpi = 500;
            metrics.scaledDensity = 3f;
            metrics.xdpi = 500;
            metrics.ydpi = 500;
            // setTo writes into the activity's own resource metrics, so later dp conversions use
            // 500 dpi. DensityUtils.dpToPx then scales by 500 / 160 = 3.125 instead of 4.
            activity.getResources().getDisplayMetrics().setTo(metrics);
        }
    }

    // Matches 640 dpi displays with density 4 and a resolution of up to 1440x2560.
    private static boolean isTargetDisplay(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH
                && metrics.density == 4.0
                && metrics.heightPixels > 2300
                && metrics.heightPixels <= 2560
                && metrics.widthPixels > 1400
                && metrics.widthPixels <= 1440;
    }
}
