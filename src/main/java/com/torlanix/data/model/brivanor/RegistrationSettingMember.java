package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shop's registration settings for members: whether they are on, the opt-in and whether it
 * is ticked by default, and the profile columns a member has to fill.
 */
public class RegistrationSettingMember {

    @SerializedName("RegistrationSettingEntity")
    public Entity registrationSettingEntity;

    @SerializedName("VipShopMemberCardId")
    public int vipShopMemberCardId;

    public int getVipShopMemberCardId() {
        return vipShopMemberCardId;
    }

    /** The registration settings. */
    public static class Entity {

        @SerializedName("IsEnableRegistrationSetting")
        public boolean isEnableRegistrationSetting;

        @SerializedName("IsEnableOptIn")
        public boolean isEnableOptIn;

        @SerializedName("IsEnableOptInSplit")
        public boolean isEnableOptInSplit;

        @SerializedName("IsEnableRequiredProfile")
        public boolean isEnableRequiredProfile;

        @SerializedName("OptIn")
        public OptIn optIn;

        @SerializedName("RequiredProfile")
        public RequiredProfile requiredProfile;
    }

    /** The opt-in and whether it is ticked by default. */
    public static class OptIn {

        @SerializedName("Default")
        public boolean Default;

        public boolean getDefault() {
            return Default;
        }
    }

    /** The profile columns a member has to fill. */
    public static class RequiredProfile {

        @SerializedName("ColumnList")
        public List<Column> columnList;
    }

    /** One profile column: its name, whether it is used and the member's value. */
    public static class Column {

        @SerializedName("ColumnName")
        public String columnName;

        @SerializedName("IsUsing")
        public Boolean isUsing;

        @SerializedName("Value")
        public String value;

        @SerializedName("ColumnHint")
        public String columnHint;

        @SerializedName("CustomName")
        public String customName;

        @SerializedName("Display")
        public VipMemberItemCommon.Display display;

        public String component1() { return columnName; }
        public Boolean component2() { return isUsing; }
        public String component3() { return value; }
        public String component4() { return columnHint; }
        public String component5() { return customName; }
        public VipMemberItemCommon.Display component6() { return display; }
    }
}
