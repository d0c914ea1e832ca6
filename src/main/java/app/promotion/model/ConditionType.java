/*
 * Maps promotion condition codes to enum constants and back. Each constant keeps its code in
 * mConditionType, and the int constants repeat those codes so they can serve as switch cases.
 */
package app.promotion.model;

public enum ConditionType {
    Unknown(0),
    ReachQty(4),
    TotalQty(2),
    TotalQtyV2(16),
    TotalPrice(1),
    TotalPriceV2(8),
    CrmMemberTierTotalPrice(32)
    ;

    public static final int UNKNOWN = 0;
    public static final int REACH_QTY = 4;
    public static final int TOTAL_QTY = 2;
    public static final int TOTAL_QTY_V2 = 16;
    public static final int TOTAL_PRICE = 1;
    public static final int TOTAL_PRICE_V2 = 8;
    public static final int CRM_MEMBERTIER_TOTAL_PRICE = 32;

    public int mConditionType;

    ConditionType(int conditionType) {
        this.mConditionType = conditionType;
    }

    /**
     * Only the six listed codes map to named constants; from(0), from(3) or from(64) all give
     * Unknown, and from(c.toInt()) returns c for every constant.
     */
    public static ConditionType from(int conditionType) {
        switch (conditionType) {
            case REACH_QTY: return ReachQty;
            case TOTAL_QTY: return TotalQty;
            case TOTAL_PRICE: return TotalPrice;
            case TOTAL_QTY_V2: return TotalQtyV2;
            case TOTAL_PRICE_V2: return TotalPriceV2;
            case CRM_MEMBERTIER_TOTAL_PRICE: return CrmMemberTierTotalPrice;
            default: return Unknown;
        }
    }

    public int toInt() {
        return mConditionType;
    }
}
