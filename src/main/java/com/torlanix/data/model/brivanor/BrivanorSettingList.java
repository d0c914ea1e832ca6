package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * One member zone setting: its name and whether it is on.
 */
public class BrivanorSettingList {

    @SerializedName("Name")
    private String name;
    @SerializedName("IsEnable")
    private boolean isEnable;

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return isEnable;
    }
}
