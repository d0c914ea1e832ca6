package com.torlanix.data.model.promotion.v3

/**
 * Constant names may need to match server strings exactly, so renaming them could break mapping;
 * comments give each rule's shop label.
 */
enum class PromotionEngineTypeEnum {
    DiscountNthPieceWithRate, // 指定第 N 件 %
    DiscountNthPieceWithPrice, // 指定第 N 件 $
    DiscountNthPieceWithAmount, // 指定第 N 件 減
    DiscountReachPieceWithPrice, // 指定滿件數 $
    DiscountReachPieceWithRate, // 指定滿件數 %
    DiscountReachPieceWithAmount, // 指定滿件數 減
    DiscountReachPriceWithRate, // 指定滿金額 %
    DiscountReachPriceWithAmount, // 指定滿金額 減
    DiscountReachGroupsPiece, // 指定第 N 組
    DiscountReachPieceWithFreeGift,
    DiscountReachPriceWithFreeGift,
    RewardReachPriceWithPoint,
    RewardReachPriceWithRatePoint;

    companion object {
        /** The type of that name; null for none or one this app does not know. */
        @JvmStatic
        fun from(name: String?): PromotionEngineTypeEnum? = values().firstOrNull { it.name == name }

        @JvmStatic
        fun isPromotionEnginFreeGift(type: PromotionEngineTypeEnum?): Boolean =
            type == DiscountReachPieceWithFreeGift || type == DiscountReachPriceWithFreeGift
    }
}
