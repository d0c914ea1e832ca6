package app.common;

import android.content.Context;
import android.content.res.Resources;

/** Unit conversions for drawing. */
public class FormatUtils {

    /** Rounds to the nearest whole pixel: 1dp at density 2.625 gives 3px. */
    public static int dpToPixels(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The same, at the screen's density, for code that has no context. */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
