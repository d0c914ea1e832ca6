package app.brivanor.model;

import com.torlanix.data.model.promotion.discount.PromotionDiscount;

/**
 * The promotions of the member's CRM tier, shown under the dashboard.
 */
public class LevelPromotionItem {
    public PromotionDiscount promotionDiscount;
}
