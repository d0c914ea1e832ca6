package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/**
 * The hot sale pages a product page shows below its content: either pages of sale pages
 * ({@code data}) or one flat list ({@code hotList}).
 */
public class SalePageHotList {

    public ArrayList<ArrayList<SalePageShort>> data;

    public ArrayList<SalePageShort> hotList;

    public SalePageHotList() {
    }

    /** The hot list of a BFF sale page; its query selects no sale page yet, so the list is empty. */
    public SalePageHotList(app.core.data.graphql.mapper.SalePageHotListMapper mapper) {
        hotList = new ArrayList<>();
    }
}
