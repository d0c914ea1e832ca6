package com.torlanix.product.data;

/**
 * The shipping terms of a product page that its first screen shows: whether the order must be
 * paid before it is shipped.
 */
public class ShippingFee {

    public boolean needsPaymentOrder;
}
