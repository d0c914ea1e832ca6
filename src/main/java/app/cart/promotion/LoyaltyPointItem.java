/*
 * Wraps cart data as a list row with fixed view type 13, which ShoppingCartAdapter renders with
 * CheckSalePageSummaryHolder. The constructor's int comes back from getType.
 */
package app.cart.promotion;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

import app.bridge.theme.CartItemSource;

public class LoyaltyPointItem implements CartItemSource {

    public int value;
    public int viewType;
    public ShoppingCartData shoppingCartData;

    public LoyaltyPointItem(ShoppingCartData shoppingCartData, int value) {
        this.shoppingCartData = shoppingCartData;
        this.value = value;
        viewType = 13;
    }

    /**
     * Returns false when the cart data has no loyalty point object, and otherwise returns its
     * isUsing flag, so a missing object never throws here.
     */
    public boolean isLoyaltyPointUsing() {
        boolean isUsing = shoppingCartData.getLoyaltyPoint() != null;
        if (isUsing) {
            isUsing = shoppingCartData.getLoyaltyPoint().isUsing();
        }
        return isUsing;
    }

    @Override
    public int getStatus() {
        return viewType;
    }

    @Override
    public int getType() {
        return value;
    }
}
