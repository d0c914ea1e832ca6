/*
 * Adds a row of view type 15, which ShoppingCartAdapter renders with the buy-extra layout. getType
 * returns 25dp converted to pixels for the context's density on each call.
 */
package app.cart.promotion;

import android.content.Context;

import app.bridge.theme.CartItemSource;
import app.common.FormatUtils;

public class ShoppingCartSpacingItem implements CartItemSource {
    public final Context context;

    public ShoppingCartSpacingItem(Context context) {
        this.context = context;
    }

    @Override
    public int getType() {
        return FormatUtils.dpToPixels(context, 25.0F);
    }

    @Override
    public int getStatus() {
        return 15;
    }
}
