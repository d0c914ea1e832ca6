/*
 * Click handler that the subscriber gives to PromotionDiscountAdapter after each full load; it
 * keeps the list fragment it was made for.
 */
package promotion.discount.list;

public class PromotionDataListener implements PromotionDiscountAdapter.ClickHandler {

    public final PromotionDiscountDataFragment fragment;

    public PromotionDataListener(PromotionDiscountDataFragment fragment) {
        this.fragment = fragment;
    }
}
