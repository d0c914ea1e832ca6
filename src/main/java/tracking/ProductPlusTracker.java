package tracking;

import android.content.Context;

import app.analytics2.GaEventTracker;

/**
 * Counts the product pages opened: each is sent as a screen of the product plus page type, named
 * by its serial label.
 */
public final class ProductPlusTracker {

    private static final ProductPlusTracker INSTANCE = new ProductPlusTracker();

    public static ProductPlusTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String label) {
        GaEventTracker.trackScreenName(label, "product_plus", context.getClass().getSimpleName());
    }
}
