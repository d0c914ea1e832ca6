package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a shopping cart call: its code ("API0001" is success), a message and the cart.
 */
public class ShoppingCartV4 {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private ShoppingCartData shoppingCartData;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }
}
