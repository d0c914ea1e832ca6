/*
 * Gson-mapped attributes of the B banner layout. It reuses StaticBanner and Title from the banner
 * package, and its fields and accessors match BannerAttributes.
 */
package com.torlanix.data.model.cms.attribute.bannerB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.StaticBanner;
import com.torlanix.data.model.cms.attribute.banner.Title;

@Deprecated
public class BannerBAttributes {
    /**
     * Bound to the staticBannerB key. The field name is the same as in the A variant, and only the
     * JSON key differs.
     */
    @SerializedName("staticBannerB")
    @Expose
    public StaticBanner mStaticBanner;

    @SerializedName("title")
    @Expose
    public Title title;

    /**
     * Boxed, so a missing key gives null, and unboxing it directly would throw
     * NullPointerException.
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
