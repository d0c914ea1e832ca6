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
}
