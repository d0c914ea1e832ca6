/*
 * Wraps a PromotionDiscountItem as a PromotionItem, passing the promotion id and the
 * promotion-engine flag straight through; a null item makes both getters throw.
 */
package app.promotion.discount.item;

import com.torlanix.data.model.promotion.discount.PromotionDiscountItem;

public class DiscountPromotionItem implements PromotionItem {

    public PromotionDiscountItem item;

    public DiscountPromotionItem(PromotionDiscountItem item) {
        this.item = item;
    }

    public int getPromotionId() {
        return item.getPromotionId();
    }

    public boolean isPromotionEngine() {
        return item.isPromotionEngine();
    }
}
