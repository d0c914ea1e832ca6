package app.common;

import android.content.Context;
import android.content.res.Resources;

import app.theme.DisplayUnits;

/** Unit conversions for drawing. */
public class FormatUtils {

    /** Rounds to the nearest whole pixel: 1dp at density 2.625 gives 3px. */
    public static int dpToPixels(Context context, float dp) {
        return Math.round(DisplayUnits.dpToPx(dp, context.getResources().getDisplayMetrics()));
    }

    /** The same, at the screen's density, for code that has no context. */
    public static int dp(float dp) {
        return Math.round(DisplayUnits.dpToPx(dp, Resources.getSystem().getDisplayMetrics()));
    }
}
