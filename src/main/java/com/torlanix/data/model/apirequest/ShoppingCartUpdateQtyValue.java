package com.torlanix.data.model.apirequest;

/**
 * The body of a cart quantity change: which line (sale page, SKU, group, and for points-pay items
 * the way it is paid) and its new quantity.
 */
public class ShoppingCartUpdateQtyValue {
    public int ShopId;
    public int SalePageId;
    public int SaleProductSKUId;
    public int SalePageGroupSeq;
    public int Qty;
    public String OptionalTypeDef;
    public int OptionalTypeId;
}
