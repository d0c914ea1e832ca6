package com.torlanix.data.model.salepage;

/**
 * One specification row of a sale page: its title and its values.
 */
public class SalePageNotKeyProperty implements java.io.Serializable {

    public String Title;

    public String[] ContentList;
}
