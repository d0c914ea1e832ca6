package app.ui.transition;

import android.app.Activity;
import android.content.Context;

/**
 * The page-opening animation: a route sets {@link #enabled} before it is built, and the next page
 * that opens from an activity fades in with it once.
 */
public final class PageTransition {

    public static boolean enabled;

    private PageTransition() {
    }

    /** Called right after a page is started from the context. */
    public static void apply(Context context) {
        if (enabled && context instanceof Activity) {
            enabled = false;
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
