/*
 * Gson-mapped holder for one entry in a material list. Each public field is filled from the JSON
 * key named in its @SerializedName, and the getters and setters read and write those same fields.
 * CarouselItems, StaticBanner and UnlimitedHeightCarouselItems each hold a list of these entries.
 */
package com.torlanix.data.model.cms.attribute.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@Deprecated
public class MaterialList {
    @SerializedName("imageUrlMobile")
    @Expose
    public String imageUrlMobile;

    /**
     * Boxed, so a missing or null itemIndex key leaves it null rather than 0; callers that unbox
     * it must check first.
     */
    @SerializedName("itemIndex")
    @Expose
    public Integer itemIndex;

    @SerializedName("itemKey")
    @Expose
    public String itemKey;

    @SerializedName("linkUrl")
    @Expose
    public String linkUrl;

    @SerializedName("materialKey")
    @Expose
    public String materialKey;

    /**
     * The nested JSON object is parsed into MobileImageInfo and stays null when the key is
     * missing.
     */
    @SerializedName("mobileImageInfo")
    @Expose
    public MobileImageInfo mobileImageInfo;

    public String getImageUrlMobile() {
        return imageUrlMobile;
    }

    public void setImageUrlMobile(String imageUrlMobile) {
        this.imageUrlMobile = imageUrlMobile;
    }

    public Integer getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(Integer itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public void setMaterialKey(String materialKey) {
        this.materialKey = materialKey;
    }

    public MobileImageInfo getMobileImageInfo() {
        return mobileImageInfo;
    }

    public void setMobileImageInfo(MobileImageInfo mobileImageInfo) {
        this.mobileImageInfo = mobileImageInfo;
    }

}
