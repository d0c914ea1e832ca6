package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/**
 * A sale page as the REST lists give it (related and recommended products): its id, title and
 * prices.
 */
public class SalePageShort {

    public int SalePageId;

    public String Title;

    public BigDecimal Price = BigDecimal.ZERO;

    public BigDecimal SuggestPrice = BigDecimal.ZERO;
}
