package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The member profile form as it is posted: each column name with its value, for the shop and the
 * member's card.
 */
public class VipMemberPostData {

    @SerializedName("MemberData")
    public final Map<String, String> memberData;
    @SerializedName("ShopId")
    public final int shopId;
    @SerializedName("VipShopMemberCardId")
    public final long vipShopMemberCardId;

    public VipMemberPostData(Map<String, String> memberData, int shopId, long vipShopMemberCardId) {
        this.memberData = memberData;
        this.shopId = shopId;
        this.vipShopMemberCardId = vipShopMemberCardId;
    }
}
