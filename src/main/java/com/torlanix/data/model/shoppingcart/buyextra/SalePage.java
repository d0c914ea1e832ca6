/*
 * Gson fills the private fields by their SerializedName keys, and the getters only return them.
 * Every field is an object type, Integer and BigDecimal included, so a getter returns null when
 * its key was absent from the JSON.
 */
package com.torlanix.data.model.shoppingcart.buyextra;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A sale page offered as a buy-extra: id and code, kind, title, picture and prices.
 */
public class SalePage {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Code")
    private String code;

    /**
     * This holds the raw kind name; SalePageKindDef.from can turn it into the enum, giving null
     * for a missing or unknown name.
     */
    @SerializedName("SalePageKindDef")
    private String salePageKindDef;

    @SerializedName("Title")
    private String title;

    @SerializedName("PicUrl")
    private String picUrl;

    @SerializedName("Price")
    private BigDecimal price;

    @SerializedName("SuggestPrice")
    private BigDecimal suggestPrice;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getSalePageKindDef() {
        return salePageKindDef;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }
}
