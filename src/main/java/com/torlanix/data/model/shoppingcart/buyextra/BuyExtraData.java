package com.torlanix.data.model.shoppingcart.buyextra;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * The buy-extra offer: its title, the amount the cart must reach, and the sale pages offered.
 */
public class BuyExtraData {

    @SerializedName("Title")
    private String title;

    @SerializedName("AmountThreshold")
    private BigDecimal amountThreshold;

    @SerializedName("SalePageList")
    private List<SalePage> salePageList;

    public String getTitle() {
        return title;
    }

    public BigDecimal getAmountThreshold() {
        return amountThreshold;
    }

    public List<SalePage> getSalePageList() {
        return salePageList;
    }
}
