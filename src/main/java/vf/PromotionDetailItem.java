package vf;

import com.torlanix.data.model.promotion.PromotionDetail;

/** The promotion's title, dates, detail and rules. */
public class PromotionDetailItem implements ReachQtyItem {

    public PromotionDetail promotionDetail;
}
