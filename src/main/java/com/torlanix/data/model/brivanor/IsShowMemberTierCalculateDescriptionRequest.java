package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the tier description call.
 */
public class IsShowMemberTierCalculateDescriptionRequest {

    @SerializedName("ShopId")
    public final int shopId;

    public IsShowMemberTierCalculateDescriptionRequest(int shopId) {
        this.shopId = shopId;
    }
}
