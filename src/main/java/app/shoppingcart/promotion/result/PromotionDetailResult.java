/*
 * Wraps a PromotionDetail and returns the same reference from getResult, which is null if null was
 * passed in.
 */
package app.shoppingcart.promotion.result;

import com.torlanix.data.model.promotion.PromotionDetail;

public class PromotionDetailResult implements Result {

    public PromotionDetail detail;

    public PromotionDetailResult(PromotionDetail detail) {
        this.detail = detail;
    }

    @Override
    public Object getResult() {
        return detail;
    }
}
