/*
 * Maps discount type codes 0, 1, 2, 4 and 8 to enum constants and back through from() and toInt().
 */
package app.promotion.model;

public enum DiscountType {
    Unknown(0),
    DiscountPrice(1),
    DiscountRate(2),
    FixedPrice(4),
    FreeGift(8);

    public static final int UNKNOWN = 0;
    public static final int DISCOUNT_PRICE = 1;
    public static final int DISCOUNT_RATE = 2;
    public static final int FIXED_PRICE = 4;
    public static final int FREE_GIFT = 8;

    public int mDef;

    DiscountType(int def) {
        this.mDef = def;
    }

    /**
     * Any other code, such as 3 or 16, falls to Unknown, so from(d.toInt()) returns d for every
     * constant.
     */
    public static DiscountType from(int type) {
        switch (type) {
            case DISCOUNT_PRICE: return DiscountPrice;
            case DISCOUNT_RATE: return DiscountRate;
            case FIXED_PRICE: return FixedPrice;
            case FREE_GIFT: return FreeGift;
            default: return Unknown;
        }
    }

    public int toInt() {
        return mDef;
    }
}
