/*
 * Pairs one DisplayShippingType with a selection flag, which holds Java's default false until
 * changed.
 */
package app.shoppingcart.checkout;

import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType;

public class ShippingTypeItem {

    public DisplayShippingType shippingType;
    public boolean selected;

    public ShippingTypeItem(DisplayShippingType shippingType) {
        this.shippingType = shippingType;
    }

}
