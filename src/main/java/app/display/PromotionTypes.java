package app.display;

import android.content.Context;

import app.promotion.model.ConditionType;
import app.promotion.model.DiscountType;
import com.torlanix.R;

/**
 * Maps promotion condition and discount names to label strings.
 */
public final class PromotionTypes {

    /**
     * Get human readable promotion type string
     *
     * @param context         Context
     * @param conditionString Promotion condition
     * @param discountString  Promotion discount
     * @return Human readable promotion type
     */
    public static String getPromotionTypeText(Context context, String conditionString, String discountString) {
        // The order of checks decides the label; CRM tier is tested first, and any pair not
        // matched gets the generic label.
        if (isCrmMemberTierDiscountRate(conditionString, discountString)) {
            return context.getString(R.string.banner_flipper_crm_promotion_tag);
        } else if (isTotalPriceDiscount(conditionString, discountString)) {
            return context.getString(R.string.promotion_type_totalprice_discount);
        } else if (isTotalQtyDiscount(conditionString, discountString)) {
            return context.getString(R.string.promotion_type_totalqty_discount);
        } else if (isReachQtyFixedPrice(conditionString, discountString)) {
            return context.getString(R.string.promotion_type_reachqty);
        } else if (isTotalPriceFreeGift(conditionString, discountString)) {
            return context.getString(R.string.promotion_type_totalprice_freegift);
        } else {
            return context.getString(R.string.promotion_type_promotion);
        }
    }

    /**
     * Is promotion type reach quantity - fixed price or not
     *
     * @param conditionString Condition string
     * @param discountString  Discount string
     * @return True if promotion type is reach quantity - fixed price
     */
    public static boolean isReachQtyFixedPrice(String conditionString, String discountString) {
        // The checks compare exact enum names, case-sensitive; a null argument just gives false.
        return ConditionType.ReachQty.name().equals(conditionString) && DiscountType.FixedPrice.name().equals(discountString);
    }

    /**
     * Is promotion type total price discount or not
     *
     * @param conditionString Condition string
     * @param discountString  Discount string
     * @return True if promotion type is totalprice discount
     */
    public static boolean isTotalPriceDiscount(String conditionString, String discountString) {
        // Covers the V1 and V2 total price conditions, with a price or a rate discount.
        return isTotalPriceDiscountPrice(conditionString, discountString)
                || isTotalPriceDiscountRate(conditionString, discountString)
                || isTotalPriceV2DiscountPrice(conditionString, discountString)
                || isTotalPriceV2DiscountRate(conditionString, discountString);
    }

    public static boolean isTotalPriceDiscountPrice(String conditionString, String discountString) {
        return ConditionType.TotalPrice.name().equals(conditionString) && DiscountType.DiscountPrice.name().equals(discountString);
    }

    public static boolean isTotalPriceDiscountRate(String conditionString, String discountString) {
        return ConditionType.TotalPrice.name().equals(conditionString) && DiscountType.DiscountRate.name().equals(discountString);
    }

    public static boolean isTotalPriceV2DiscountPrice(String conditionString, String discountString) {
        return ConditionType.TotalPriceV2.name().equals(conditionString) && DiscountType.DiscountPrice.name().equals(discountString);
    }

    public static boolean isTotalPriceV2DiscountRate(String conditionString, String discountString) {
        return ConditionType.TotalPriceV2.name().equals(conditionString) && DiscountType.DiscountRate.name().equals(discountString);
    }

    /**
     * Is promotion type total quantity discount or not
     *
     * @param conditionString Condition string
     * @param discountString  Discount string
     * @return True if promotion type is total quantity discount
     */
    public static boolean isTotalQtyDiscount(String conditionString, String discountString) {
        // Covers the V1 and V2 total quantity conditions, with a price or a rate discount.
        return isTotalQtyDiscountPrice(conditionString, discountString)
                || isTotalQtyDiscountRate(conditionString, discountString)
                || isTotalQtyV2DiscountPrice(conditionString, discountString)
                || isTotalQtyV2DiscountRate(conditionString, discountString);
    }

    public static boolean isTotalQtyDiscountPrice(String conditionString, String discountString) {
        return ConditionType.TotalQty.name().equals(conditionString) && DiscountType.DiscountPrice.name().equals(discountString);
    }

    public static boolean isTotalQtyDiscountRate(String conditionString, String discountString) {
        return ConditionType.TotalQty.name().equals(conditionString) && DiscountType.DiscountRate.name().equals(discountString);
    }

    public static boolean isTotalQtyV2DiscountPrice(String conditionString, String discountString) {
        return ConditionType.TotalQtyV2.name().equals(conditionString) && DiscountType.DiscountPrice.name().equals(discountString);
    }

    public static boolean isTotalQtyV2DiscountRate(String conditionString, String discountString) {
        return ConditionType.TotalQtyV2.name().equals(conditionString) && DiscountType.DiscountRate.name().equals(discountString);
    }

    /**
     * Is promotion type total price free gift or not
     *
     * @param conditionString Condition string
     * @param discountString  Discount string
     * @return True if promotion type is totalprice free gift
     */
    public static boolean isTotalPriceFreeGift(String conditionString, String discountString) {
        // Only the V1 total price condition counts for a free gift.
        return ConditionType.TotalPrice.name().equals(conditionString) && DiscountType.FreeGift.name().equals(discountString);
    }

    /** A reach-quantity promotion, whatever its discount. */
    public static boolean isReachQtyCondition(String conditionString, String discountString) {
        return ConditionType.ReachQty.name().equals(conditionString);
    }

    /** A total price promotion (V1 or V2) that gives no free gift. */
    public static boolean isTotalPriceCondition(String conditionString, String discountString) {
        return (ConditionType.TotalPrice.name().equals(conditionString) || ConditionType.TotalPriceV2.name().equals(conditionString))
                && !DiscountType.FreeGift.name().equals(discountString);
    }

    /** A total quantity promotion (V1 or V2). */
    public static boolean isTotalQtyCondition(String conditionString, String discountString) {
        return ConditionType.TotalQty.name().equals(conditionString) || ConditionType.TotalQtyV2.name().equals(conditionString);
    }

    /** A total price promotion that gives a free gift. */
    public static boolean isTotalPriceFreeGiftCondition(String conditionString, String discountString) {
        return isTotalPriceFreeGift(conditionString, discountString);
    }

    /**
     * Is CRM member tier total price discount rate or not
     *
     * @param conditionString Condition string
     * @param discountString  Discount string
     * @return True if promotion type is CRM member tier total price discount rate
     */
    public static boolean isCrmMemberTierDiscountRate(String conditionString, String discountString) {
        return ConditionType.CrmMemberTierTotalPrice.name().equals(conditionString) && DiscountType.DiscountRate.name().equals(discountString);
    }

    /**
     * Is promotion qty or totalprice
     *
     * @param conditionString Condition string
     * @param discountString  Discount string
     * @return True if promotion type is qty or totalprice
     */
    public static boolean isQtyPromotion(String conditionString, String discountString) {
        // V1 types only; the V2 and CRM types are in isPriceOrQtyV2Promotion.
        return isReachQtyFixedPrice(conditionString, discountString)
                || isTotalPriceDiscountPrice(conditionString, discountString)
                || isTotalPriceDiscountRate(conditionString, discountString)
                || isTotalQtyDiscountPrice(conditionString, discountString)
                || isTotalQtyDiscountRate(conditionString, discountString)
                || isTotalPriceFreeGift(conditionString, discountString);
    }

    /**
     * V2 types, plus the CRM member tier rate.
     */
    public static boolean isPriceOrQtyV2Promotion(String conditionString, String discountString) {
        return isTotalPriceV2DiscountPrice(conditionString, discountString)
                || isTotalPriceV2DiscountRate(conditionString, discountString)
                || isTotalQtyV2DiscountPrice(conditionString, discountString)
                || isTotalQtyV2DiscountRate(conditionString, discountString)
                || isCrmMemberTierDiscountRate(conditionString, discountString);
    }

    /**
     * Promotions on whole shop categories: the V1 total price and total quantity discounts and
     * the total price free gift.
     */
    public static boolean isShopCategoryType(String conditionString, String discountString) {
        return isTotalPriceDiscountPrice(conditionString, discountString)
                || isTotalPriceDiscountRate(conditionString, discountString)
                || isTotalQtyDiscountPrice(conditionString, discountString)
                || isTotalQtyDiscountRate(conditionString, discountString)
                || isTotalPriceFreeGift(conditionString, discountString);
    }

    /**
     * The member tier discount, which also covers shop categories.
     */
    public static boolean isShopCategoryDiscountType(String conditionString, String discountString) {
        return isCrmMemberTierDiscountRate(conditionString, discountString);
    }

    /**
     * Promotions on chosen sale pages: the V2 total price and total quantity discounts.
     */
    public static boolean isTargetSalePageType(String conditionString, String discountString) {
        return isTotalPriceV2DiscountPrice(conditionString, discountString)
                || isTotalPriceV2DiscountRate(conditionString, discountString)
                || isTotalQtyV2DiscountPrice(conditionString, discountString)
                || isTotalQtyV2DiscountRate(conditionString, discountString);
    }

    /**
     * Titles starting with a letter or digit may have up to 6 characters, others up to 4; longer
     * ones get the generic label, for example "Points1" becomes that label.
     */
    public static String getLoyaltyTitle(Context context, String pricefieldTitle) {
        // A null title throws.
        if (pricefieldTitle.matches("^[a-zA-Z0-9]+.*")) {
            if (pricefieldTitle.length() > 6) {
                return context.getString(R.string.loyalty);
            }
        } else {
            if (pricefieldTitle.length() > 4) {
                return context.getString(R.string.loyalty);
            }
        }
        return pricefieldTitle;
    }
}
