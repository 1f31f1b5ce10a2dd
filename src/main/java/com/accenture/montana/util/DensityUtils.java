/*
 * Converts between dp and pixels, using the screen's dpi divided by 160 as the scale factor.
 */
package com.accenture.montana.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
    public static float dpToPx(float dp, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // At 480 dpi the factor is 3, so 30 dp gives 90 px.
        return dp * (dm.densityDpi / 160f);
    }

    public static float pxToDp(float px, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return px / (dm.densityDpi / 160f);
    }

}
