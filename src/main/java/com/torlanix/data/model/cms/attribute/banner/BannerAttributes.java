/*
 * Gson-mapped attributes of the A banner layout: a StaticBanner read from the staticBannerA key,
 * plus the shared Title and a first-view flag.
 */
package com.torlanix.data.model.cms.attribute.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class BannerAttributes {
    /**
     * Only the staticBannerA key binds here. The B, C and D classes read their own keys into the
     * same StaticBanner type.
     */
    @SerializedName("staticBannerA")
    @Expose
    public StaticBanner mStaticBanner;
    @SerializedName("title")
    @Expose
    public Title title;
    /**
     * Boxed, so it is null when the key is missing.
     */
    @SerializedName("isFirstView")
    @Expose
    public Boolean isFirstView;

    public Boolean getIsFirstView() {
        return isFirstView;
    }

    public StaticBanner getStaticBanner() {
        return mStaticBanner;
    }

    public Title getTitle() {
        return title;
    }

    public void setIsFirstView(Boolean isFirstView) {
        this.isFirstView = isFirstView;
    }

    public void setStaticBanner(StaticBanner mStaticBanner) {
        this.mStaticBanner = mStaticBanner;
    }

    public void setTitle(Title title) {
        this.title = title;
    }
}
