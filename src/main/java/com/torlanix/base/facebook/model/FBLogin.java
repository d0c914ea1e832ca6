package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app access token the Graph API gives for the app's id and secret.
 */
public class FBLogin {
    @SerializedName("access_token")
    public String accessToken;
}
