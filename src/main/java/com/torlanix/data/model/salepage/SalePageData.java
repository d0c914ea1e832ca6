package com.torlanix.data.model.salepage;

import java.util.List;

/**
 * The sale page part of a free-gift sale page answer: its title, pictures and short description.
 */
public class SalePageData {
    public String Title;
    public List<String> ImageList;
    public String ShortDescription;
}
