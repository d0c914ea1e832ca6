package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One custom link of the member zone: its text, its group (the address it opens) and the sections it shows in.
 */
public class VipMemberDisplayLinkData {

    @SerializedName("IsEnable")
    private boolean isEnable;
    @SerializedName("PositionToggles")
    private List<String> positionToggles;
    @SerializedName("DisplayText")
    private String displayText;
    @SerializedName("GroupName")
    private String groupName;

    public boolean getIsEnable() {
        return isEnable;
    }

    public List<String> getPositionToggles() {
        return positionToggles;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getGroupName() {
        return groupName;
    }
}
