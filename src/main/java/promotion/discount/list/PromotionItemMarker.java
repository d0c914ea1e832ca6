/*
 * Memberless marker type; PromotionDiscountSubscriber receives one and casts it back to the list
 * fragment's listener class.
 */
package promotion.discount.list;

public interface PromotionItemMarker {
}
