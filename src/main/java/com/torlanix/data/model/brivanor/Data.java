package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the member zone shows how the member's tier is worked out.
 */
public class Data {

    @SerializedName("IsShowMemberTierCalculateDescription")
    private final boolean isShowMemberTierCalculateDescription;

    public Data(boolean isShowMemberTierCalculateDescription) {
        this.isShowMemberTierCalculateDescription = isShowMemberTierCalculateDescription;
    }

    public boolean getIsShowMemberTierCalculateDescription() {
        return isShowMemberTierCalculateDescription;
    }
}
