package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the member data call: its code ("API0001", or "API0003" for a member not yet in
 * the shop's member system) and the member.
 */
public class VipMemberDataRoot {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private VipMemberData datum;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public VipMemberData getDatum() {
        return datum;
    }
}
