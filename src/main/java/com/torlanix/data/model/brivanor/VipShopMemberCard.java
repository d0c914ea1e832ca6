package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The member's card in the shop: its id and the barcode shown on it.
 */
public class VipShopMemberCard {

    @SerializedName("Id")
    private long id;
    @SerializedName("BarcodeTypeDef")
    private String barcodeTypeDef;
    @SerializedName("BarcodeValue")
    private String barcodeValue;

    public long getId() {
        return id;
    }

    public String getBarcodeTypeDef() {
        return barcodeTypeDef;
    }

    public String getBarcodeValue() {
        return barcodeValue;
    }
}
