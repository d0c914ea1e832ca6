package com.torlanix.data.model.salepage;

/**
 * How many pieces of a SKU can still be sold.
 */
public class SellingQty {

    public long SaleProductSKUId;

    public int SellingQty;
}
