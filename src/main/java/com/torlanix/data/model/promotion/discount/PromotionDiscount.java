/*
 * Holds the promotion discount list answer as Gson reads it from the ReturnCode, Message and Data
 * keys; any absent key leaves its getter returning null.
 */
package com.torlanix.data.model.promotion.discount;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the shop's promotion discount list call.
 */
public class PromotionDiscount {
    @SerializedName("ReturnCode") private String returnCode;
    @SerializedName("Message") private String message;
    @SerializedName("Data") private PromotionDiscountData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public PromotionDiscountData getData() {
        return data;
    }
}
