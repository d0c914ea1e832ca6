/*
 * Classifies a promotion by its condition and discount strings; four of the checks pass both
 * arguments to PromotionTypes.
 */
package promotion

import app.display.PromotionTypes

/** The kinds of promotion the template home's flipper shows, by condition and discount type. */
object PromotionUtils {
    /**
     * Only discount matters here. It must equal "FreeShipping" exactly, so null or any other
     * casing gives false, whatever the condition is.
     */
    @JvmStatic
    fun isFreeShippingType(condition: String?, discount: String?): Boolean = discount == "FreeShipping"

    @JvmStatic
    fun isAmountThresholdType(condition: String?, discount: String?): Boolean =
        PromotionTypes.isTotalPriceCondition(condition, discount)

    @JvmStatic
    fun isQuantityThresholdType(condition: String?, discount: String?): Boolean =
        PromotionTypes.isTotalQtyCondition(condition, discount)

    @JvmStatic
    fun isQuantityDiscountType(condition: String?, discount: String?): Boolean =
        PromotionTypes.isTotalQtyDiscount(condition, discount)

    @JvmStatic
    fun isAmountDiscountType(condition: String?, discount: String?): Boolean =
        PromotionTypes.isTotalPriceDiscount(condition, discount)
}
