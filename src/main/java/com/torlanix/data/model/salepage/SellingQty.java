package com.torlanix.data.model.salepage;

/**
 * How many pieces of a SKU can still be sold, and how many are in stock.
 */
public class SellingQty {

    public int SaleProductSKUId;

    public int SellingQty;

    public int StockQty;
}
