/*
 * Marker interface with no members, implemented by DiscountPromotionItem.
 */
package app.promotion.discount.item;

public interface PromotionItem {
}
