package vf;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

/** Where the cart stands on the promotion: its row in the cart, reached or not. */
public class PromotionHeaderItem implements ReachQtyItem {

    public int promotionId;
    public ShoppingCartV4 cartData;
    public ReachQtyPromotionList promotion;
}
