/*
 * Carries a layout entry's target type, id and property strings, filled by Gson from JSON, from a
 * GraphQL TargetInfo, or back from a Parcel. The parcel constructor and writeToParcel use the same
 * field order (type, then id, then property), so the two must change together.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The page a layout template entry opens: a page type, the id of what it shows and, for sale page
 * lists, a property string that carries the order and list mode.
 */
public class LayoutTargetInfo implements Parcelable {

    @SerializedName("TargetType")
    private String targetType;

    @SerializedName("TargetId")
    private String targetId;

    @SerializedName("TargetProperty")
    private String targetProperty;

    public LayoutTargetInfo() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them; swapping two would quietly put an
     * id into the type field instead of raising an error.
     */
    LayoutTargetInfo(Parcel in) {
        targetType = in.readString();
        targetId = in.readString();
        targetProperty = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetType);
        dest.writeString(targetId);
        dest.writeString(targetProperty);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayoutTargetInfo> CREATOR = new Creator<LayoutTargetInfo>() {
        @Override
        public LayoutTargetInfo createFromParcel(Parcel in) {
            return new LayoutTargetInfo(in);
        }

        @Override
        public LayoutTargetInfo[] newArray(int size) {
            return new LayoutTargetInfo[size];
        }
    };

    /**
     * Copies the three strings from the GraphQL target unchanged, so a null there stays null here.
     */
    LayoutTargetInfo(com.torlanix.graphql.api.fragment.LayoutTemplateData.TargetInfo info) {
        targetType = info.getTargetType();
        targetId = info.getTargetId();
        targetProperty = info.getTargetProperty();
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetProperty() {
        return targetProperty;
    }
}
