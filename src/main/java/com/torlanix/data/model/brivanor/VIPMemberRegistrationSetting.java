package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/** The answer of the member's registration settings request. */
public class VIPMemberRegistrationSetting {

    @SerializedName("ReturnCode")
    public String returnCode;

    @SerializedName("Data")
    private RegistrationSettingMemberData data;

    public RegistrationSettingMemberData getData() {
        return data;
    }
}
