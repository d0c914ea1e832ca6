/*
 * Gson-mapped attributes of the C banner layout. It has the same shape as the A and B classes and
 * reuses StaticBanner and Title.
 */
package com.torlanix.data.model.cms.attribute.bannerC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.StaticBanner;
import com.torlanix.data.model.cms.attribute.banner.Title;

@Deprecated
public class BannerCAttributes {

    /**
     * Filled from the staticBannerC key. Documents that carry only another variant's key leave it
     * null.
     */
    @SerializedName("staticBannerC")
    @Expose
    public StaticBanner mStaticBanner;
    @SerializedName("title")
    @Expose
    public Title title;
    /**
     * Boxed Boolean: null, not false, when the key is absent, so compare with Boolean.TRUE to
     * avoid unboxing.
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
