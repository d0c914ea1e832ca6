package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

/**
 * The answer for one item added to the cart: its message.
 */
public class SendToCartData {

    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
