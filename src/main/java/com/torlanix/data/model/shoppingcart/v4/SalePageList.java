package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One line of the cart: which sale page and SKU, how many, and what they cost.
 */
public class SalePageList {

    @SerializedName("SalePageId")
    private int salePageId;

    @SerializedName("SaleProductSKUId")
    private int saleProductSKUId;

    @SerializedName("Title")
    private String title;

    @SerializedName("SkuPropertyDisplay")
    private String skuPropertyDisplay;

    @SerializedName("Qty")
    private int qty;

    @SerializedName("AveragePayment")
    private BigDecimal averagePayment;

    @SerializedName("TotalPrice")
    private BigDecimal totalPrice;

    @SerializedName("SourceShopCategoryId")
    private Integer sourceShopCategoryId;

    public int getSalePageId() {
        return salePageId;
    }

    public int getSaleProductSKUId() {
        return saleProductSKUId;
    }

    public String getTitle() {
        return title;
    }

    public String getSkuPropertyDisplay() {
        return skuPropertyDisplay;
    }

    public int getQty() {
        return qty;
    }

    public BigDecimal getAveragePayment() {
        return averagePayment;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public Integer getSourceShopCategoryId() {
        return sourceShopCategoryId;
    }
}
