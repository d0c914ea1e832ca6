/*
 * Adds a row of view type 16, which ShoppingCartAdapter renders with the buy-extra threshold
 * layout. getType returns the middle_margin_top dimension in pixels, read from resources on each
 * call.
 */
package app.cart.promotion;

import android.content.Context;

import com.torlanix.R.dimen;
import app.bridge.theme.CartItemSource;

public class ShoppingCartMiddleMarginItem implements CartItemSource {

    public final Context context;

    public ShoppingCartMiddleMarginItem(Context context) {
        this.context = context;
    }

    @Override
    public int getType() {
        return context.getResources().getDimensionPixelSize(dimen.middle_margin_top);
    }

    @Override
    public int getStatus() {
        return 16;
    }
}
