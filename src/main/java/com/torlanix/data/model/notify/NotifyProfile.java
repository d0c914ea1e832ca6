package com.torlanix.data.model.notify;

import com.google.gson.annotations.SerializedName;

/**
 * One kind of push notification and whether the member gets it.
 */
public class NotifyProfile {

    @SerializedName("Type")
    public String type;

    @SerializedName("SwitchValue")
    public boolean switchValue;
}
