/*
 * Pairs an int with a ShoppingCartV4 and, while constructing, looks up the matching reach-quantity
 * promotion. getResult returns the object itself, so callers read reachQty, cart and
 * matchedPromotion directly.
 */
package app.shoppingcart.promotion.result;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

public class ReachQtyResult implements Result {

    public int reachQty;
    public ShoppingCartV4 cart;
    public ReachQtyPromotionList matchedPromotion;

    public ReachQtyResult(int reachQty, ShoppingCartV4 cart) {
        this.reachQty = reachQty;
        this.cart = cart;
        for (ReachQtyPromotionList promotionList : cart.getShoppingCartData().getReachQtyPromotionList()) { //找出促銷 ID 相同的項目
            // matchedPromotion becomes the first entry whose promotion ID equals reachQty. It
            // stays null when no entry matches or the list is empty.
            if (promotionList.getPromotionId() == this.reachQty) {
                matchedPromotion = promotionList;
                break;
            }
        }
    }

    @Override
    public Object getResult() {
        return this;
    }
}
