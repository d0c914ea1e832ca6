package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post of a fan page (Graph API fields).
 */
public class FBData {
    public String id;
    public String type;
    public String message;
    public String link;
    public String name;
    public String picture;
    @SerializedName("status_type")
    public String statusType;
}
