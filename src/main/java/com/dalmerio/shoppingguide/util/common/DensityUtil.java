/*
 * Converts dp to whole pixels with rounding: 10.3dp at density 2 gives 21.
 */
package com.dalmerio.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {
    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
