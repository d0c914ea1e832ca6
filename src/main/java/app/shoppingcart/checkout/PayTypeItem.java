/*
 * Pairs one DisplayPayType with a selection flag that starts unselected.
 */
package app.shoppingcart.checkout;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType;

public class PayTypeItem {

    public DisplayPayType payType;
    public boolean selected = false;

    public PayTypeItem(DisplayPayType payType) {
        this.payType = payType;
    }

}
