package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The member as the member zone reads it.
 */
public class VipMemberData {

    @SerializedName("MemberCode")
    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }
}
