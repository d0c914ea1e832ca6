package com.torlanix.data.model.cms.attribute.customsidebar;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A link of the shop's own side menu: its text and url, or, for a group, the links under it.
 */
public class CustomSideBarFirstLevel {

    @SerializedName("text")
    private String text;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("childList")
    private ArrayList<CustomSideBarFirstLevel> childList;

    public String getText() {
        return text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ArrayList<CustomSideBarFirstLevel> getChildList() {
        return childList;
    }
}
