package com.torlanix.data.model.notify;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The push profiles sent back to the server to save.
 */
public class NotifyProfileInputData {

    @SerializedName("AppPushProfileDataEntites")
    public List<NotifyProfile> appPushProfileDataEntites;
}
