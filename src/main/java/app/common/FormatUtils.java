package app.common;

import android.content.Context;

/** Unit conversions for drawing. */
public class FormatUtils {

    /** Rounds to the nearest whole pixel: 1dp at density 2.625 gives 3px. */
    public static int dpToPixels(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
