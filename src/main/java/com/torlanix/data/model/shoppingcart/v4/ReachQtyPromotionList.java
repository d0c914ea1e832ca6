package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

/**
 * A reach-quantity promotion the cart takes part in.
 */
public class ReachQtyPromotionList {

    @SerializedName("PromotionId")
    private Integer promotionId;

    public Integer getPromotionId() {
        return promotionId;
    }
}
