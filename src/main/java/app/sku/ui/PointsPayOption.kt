package app.sku.ui

import java.math.BigDecimal

/**
 * One way to pay for a points-pay product: its points-pay id, the label its button shows, the
 * points it takes and the money paid beside them.
 */
class PointsPayOption(
    @JvmField val propName: String,
    @JvmField val label: String,
    @JvmField val pointsQty: Int,
    @JvmField val price: BigDecimal,
    @JvmField val salePagePrice: BigDecimal,
) {
    /** The points sent with the cart item. */
    @JvmField val pointsValue: Int = pointsQty
}
