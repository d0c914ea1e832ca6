package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of sale pages in the cart (one delivery of the order).
 */
public class SalePageGroupList {

    @SerializedName("TemperatureTypeDef")
    private String temperatureTypeDef;

    @SerializedName("SalePageList")
    private List<SalePageList> salePageList;

    public String getTemperatureTypeDef() {
        return temperatureTypeDef;
    }

    public List<SalePageList> getSalePageList() {
        return salePageList;
    }
}
