/*
 * Promotion kinds: promotion only, free gift only, both, or none.
 */
package app.promotion;

public enum PromotionType {
	Promotion,
	FreeGift,
	PromotionAndFreeGift,
	None,
}
