package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * One column of the member profile form: which column it is (a {@link TYPE} name or a custom
 * column), its value and whether the form uses and requires it.
 */
public class VipMemberItemCommon {

    /** The column names the app handles itself. */
    public enum TYPE {
        FIRST_NAME, LAST_NAME, BIRTHDAY, EMAIL, IDENTITY, LOCAL_PHONE, CELLPHONE, LOCATION_COUNTRY,
        ADDRESS_CITY, ADDRESS_NEW_CITY, ADDRESS_DISTRICT, ADDRESS_ZIPCODE, ADDRESS_DETAIL,
        COUNTRY_ALIAS_CODE, COUNTRY_PROFILE_ID, CUSTOM
    }

    @SerializedName("ColumnName")
    private String columnName;
    @SerializedName("Value")
    private String value;
    @SerializedName("IsUsing")
    private boolean isUsing;
    @SerializedName("IsRequire")
    private boolean isRequire;
    @SerializedName("ColumnHint")
    public String columnHint;
    @SerializedName("CustomName")
    public String customName;
    /** The choices of a fixed-option column, or null for a free-text one. */
    @SerializedName("Display")
    public Display display;

    /** The choices of a fixed-option column: each a description shown and the value posted. */
    public static class Display {
        @SerializedName("DropDownEntities")
        public java.util.List<DropDownEntity> dropDownEntities = new java.util.ArrayList<>();
    }

    public static class DropDownEntity {
        @SerializedName("Desc")
        public String desc;
        @SerializedName("Value")
        public String value;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public boolean isRequire() {
        return isRequire;
    }

    public void setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
    }

    public void setIsRequire(boolean isRequire) {
        this.isRequire = isRequire;
    }
}
