package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the cart's next step button can be pressed, and the message shown when it cannot.
 */
public class NextStepButtonInfo {

    @SerializedName("IsEnable")
    private boolean isEnable = true;

    @SerializedName("DisableMessage")
    private String disableMessage;

    public boolean isEnable() {
        return isEnable;
    }

    public String getDisableMessage() {
        return disableMessage;
    }
}
