package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/** The member's registration settings, as the registration setting answer holds them. */
public class RegistrationSettingMemberData {

    @SerializedName("RegistrationSettingMember")
    private RegistrationSettingMember registrationSettingMember;

    public RegistrationSettingMember getRegistrationSettingMember() {
        return registrationSettingMember;
    }
}
