/*
 * Gson-mapped attributes of the D banner layout. It holds a title, a first-view flag and banner
 * content typed as StaticBanner.
 */
package com.torlanix.data.model.cms.attribute.bannerD;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.StaticBanner;
import com.torlanix.data.model.cms.attribute.banner.Title;

@Deprecated
public class BannerDAttributes {
    /**
     * The JSON key is carouselBanner, yet Gson parses it into the same StaticBanner type as the
     * other variants, reading materialList, materialKey and materialId.
     */
    @SerializedName("carouselBanner")
    @Expose
    public StaticBanner mStaticBanner;

    @SerializedName("title")
    @Expose
    public Title title;

    /**
     * Boxed, so it is null when the key is absent, and direct unboxing would throw.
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
