/*
 * Gson-mapped toolbox entry with read-only getters over public fields. The text, link, image and
 * key values are nullable, while the flags and the index are primitives. There are no setters, so
 * values come from parsing or from writing the public fields directly.
 */
package com.torlanix.data.model.cms.attribute.navibrand.one;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.common.MobileImageInfo;

public class ToolboxItem {

    @SerializedName("customName")
    @Expose
    @Nullable
    public String customName;

    @SerializedName("id")
    @Expose
    @Nullable
    public String id;

    @SerializedName("imageUrlMobile")
    @Expose
    @Nullable
    public String imageUrlMobile;

    /**
     * Primitive booleans read false, and itemIndex reads 0, when their keys are missing, so an
     * absent value cannot be told apart from an explicit false or 0.
     */
    @SerializedName("invalid")
    @Expose
    public boolean invalid;

    @SerializedName("isEnableCompressDesktop")
    @Expose
    public boolean isEnableCompressDesktop;

    @SerializedName("isEnableCompressMobile")
    @Expose
    public boolean isEnableCompressMobile;

    @SerializedName("isPinned")
    public boolean isPinned;

    @SerializedName("itemIndex")
    @Expose
    public int itemIndex;

    @SerializedName("itemKey")
    @Expose
    @Nullable
    public String itemKey;

    @SerializedName("linkUrl")
    @Expose
    @Nullable
    public String linkUrl;

    @SerializedName("materialKey")
    @Expose
    @Nullable
    public String materialKey;

    @SerializedName("mobileImageInfo")
    @Expose
    @Nullable
    public MobileImageInfo mobileImageInfo;

    @Nullable
    public String getCustomName() {
        return customName;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getImageUrlMobile() {
        return imageUrlMobile;
    }

    public boolean getInvalid() {
        return invalid;
    }

    public boolean getIsPinned() {
        return isPinned;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    @Nullable
    public String getItemKey() {
        return itemKey;
    }

    @Nullable
    public String getLinkUrl() {
        return linkUrl;
    }

    @Nullable
    public String getMaterialKey() {
        return materialKey;
    }

    @Nullable
    public MobileImageInfo getMobileImageInfo() {
        return mobileImageInfo;
    }

}
