package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of adding items to the cart: its code, a message and one answer per item.
 */
public class SendToCartReturnCode {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private List<SendToCartData> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SendToCartData> getData() {
        return data;
    }
}
