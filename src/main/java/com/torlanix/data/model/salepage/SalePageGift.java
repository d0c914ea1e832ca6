package com.torlanix.data.model.salepage;

/**
 * A gift that comes with a sale page (the sale page info's "Gifts").
 */
public class SalePageGift {
    public long Id;
    public String Title;
}
