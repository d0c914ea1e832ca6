package com.torlanix.event;

import java.math.BigDecimal;

/**
 * Posted on the event bus when a SKU is chosen for a promotion's basket: the SKU, its quantity,
 * the name of its options, its price and the sale page's title.
 */
public class BasketSkuEvent {

    public final int skuId;
    public final int qty;
    public final String skuPropertyName;
    public final BigDecimal price;
    public final String title;
    /** The points and price of a points-pay choice, and its id; null when paid in money only. */
    public Integer pairsPoints;
    public BigDecimal pairsPrice;
    public Integer pointsPayId;

    public BasketSkuEvent(int skuId, int qty, String skuPropertyName, BigDecimal price, String title) {
        this.skuId = skuId;
        this.qty = qty;
        this.skuPropertyName = skuPropertyName;
        this.price = price;
        this.title = title;
    }
}
