/*
 * Converts a dp value to pixels with the platform's TypedValue, scaled by the given display
 * metrics.
 */
package app.theme;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Converts density-independent sizes to pixels. */
public class DisplayUnits {

    public static float dpToPx(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
