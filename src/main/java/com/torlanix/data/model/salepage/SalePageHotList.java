package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/**
 * The hot sale pages a product page shows below its content: either pages of sale pages
 * ({@code data}) or one flat list ({@code hotList}).
 */
public class SalePageHotList {

    public ArrayList<ArrayList<SalePageShort>> data;

    public ArrayList<SalePageShort> hotList;
}
