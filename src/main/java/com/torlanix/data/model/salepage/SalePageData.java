package com.torlanix.data.model.salepage;

/**
 * The sale page part of a free-gift sale page answer.
 */
public class SalePageData {
    public String ShortDescription;
}
