package com.torlanix.data.model.layout;

import com.google.gson.annotations.SerializedName;

/**
 * The page a layout template entry opens: a page type, the id of what it shows and, for sale page
 * lists, a property string that carries the order and list mode.
 */
public class LayoutTargetInfo {

    @SerializedName("TargetType")
    private String targetType;

    @SerializedName("TargetId")
    private String targetId;

    @SerializedName("TargetProperty")
    private String targetProperty;

    public LayoutTargetInfo() {
    }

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
