package com.torlanix.data.model.promotion;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/** A shop category that a promotion covers, with the first of its sale pages. */
public class PromotionShopCategory {
    public int CategoryId;
    public String Title;
    public ArrayList<SalePageShort> SalePageList = new ArrayList<>();
}
