/*
 * Static conversions using the display density; the private constructor blocks instances.
 */
package util;

import android.content.Context;

/**
 * dp/px conversion with the display density.
 */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 11dp at
        // density 1.5 is 16.5, which becomes 17. pxToDp keeps the fraction.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
