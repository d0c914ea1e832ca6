/*
 * Gson fills the promotion list from the answer's "PromotionList" key, and the getter returns that
 * list as is.
 */
package com.torlanix.data.model.promotion.discount;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of the shop's promotions. */
public class PromotionDiscountData {
    @SerializedName("PromotionList") private List<PromotionDiscountListItem> promotionList;

    public List<PromotionDiscountListItem> getPromotionList() {
        // Null when the answer has no "PromotionList" key.
        return promotionList;
    }
}
