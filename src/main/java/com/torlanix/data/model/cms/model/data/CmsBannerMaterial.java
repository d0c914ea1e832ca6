/*
 * Banner or carousel image record built through Builder, which passes itself to a private
 * constructor that copies every field. Besides image size, URLs and keys, it holds Android string
 * resource ids. getGaAction, getGaCategory and getGaLabel turn these ids into analytics text,
 * choosing the format by comparing materialId with the Banner and Brand constants.
 */
package com.torlanix.data.model.cms.model.data;

import android.content.Context;

/**
 * CMS Banner/Carousel 圖片物件。
 */
public class CmsBannerMaterial {

    /**
     * Material ids compared against materialId. The two Brand ids get header-style analytics text,
     * Banner001 gets no index suffix, and all other ids fall to the default case of getGaAction.
     */
    public static final String CMS_BANNERA = "Banner001";
    public static final String CMS_BANNERB = "Banner002";
    public static final String CMS_BANNERC = "Banner003";
    public static final String CMS_BANNERD = "Banner004";
    public static final String CMS_BANNERE = "Banner005";
    public static final String CMS_HEADERA = "Brand001";
    public static final String CMS_HEADERB = "Brand002";

    public int mImgWidth; // 圖片寬度。
    public int mImgHeight; // 圖片長度。
    public String mImgUrl; // 圖片網址。
    public String mNaviTargetUrl; // 連結網址。
    public int itemIndex; // Item index
    public String moduleKey;
    public String title; // module name
    public String materialId;
    /**
     * These Integer fields hold string resource ids passed to Context.getString; a null one that
     * the chosen branch reads throws NullPointerException on unboxing.
     */
    public Integer strCarousel; // For header carousel
    public Integer strAction; // For GA
    public Integer strCategory; // For GA
    public Integer strLabel; // For GA
    public Integer strStatic; // For GA static

    public String getGaAction(Context context) {
        // The analytics index is one-based, so itemIndex 0 is reported as 1.
        int itemIndexForGa = itemIndex + 1;
        String action = "";
        // Switching on a String throws NullPointerException when materialId is null, so it must be
        // set before this call.
        switch (materialId) {
            case CMS_HEADERA:
                // strAction is a format string that takes materialId and a suffix. Example:
                // itemIndex 2 with strCarousel set gives the suffix "_" plus the carousel string
                // plus "3". When strCarousel is null, the static string is used in its place.
                action = context.getString(strAction, materialId, new StringBuilder("_")
                        .append(context.getString(strCarousel != null ? strCarousel : strStatic))
                        .append(itemIndexForGa).toString());
                break;
            case CMS_HEADERB:
                action = context.getString(strAction, materialId, new StringBuilder("_")
                        .append(context.getString(strCarousel != null ? strCarousel : strStatic))
                        .append(itemIndexForGa).toString());
                break;
            case CMS_BANNERA:
                // Banner001 passes an empty suffix, so no index is reported for it.
                action = context.getString(strAction, materialId, "");
                break;
            default:
                // Other ids get only the index; for example, itemIndex 0 gives the suffix "_1".
                action = context.getString(strAction, materialId, new StringBuilder("_")
                        .append(itemIndexForGa).toString());
                break;
        }

        return action;
    }

    public String getGaCategory(Context context) {
        // Unboxes strCategory, so it must be set on the Builder.
        return context.getString(strCategory);
    }

    public String getGaLabel(Context context) {
        String label;
        // Headers use a fixed label resource, while every other material is labelled from its
        // module key and title.
        if (materialId.equals(CMS_HEADERA) || materialId.equals(CMS_HEADERB)) {
            label = context.getString(strLabel);
        } else {
            // Example: moduleKey "m1" with a null title gives "(m1)". A null moduleKey is appended
            // by StringBuilder as the text "null".
            label = new StringBuilder("(").append(moduleKey).append(")")
                    .append(title != null ? title : "").toString();
        }
        return label;
    }

    public int getImgHeight() {
        return mImgHeight;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getImgWidth() {
        return mImgWidth;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getNaviTargetUrl() {
        return mNaviTargetUrl;
    }

    public Integer getStrCarousel() {
        return strCarousel;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Private, so instances come only from Builder.build. Fields are copied one by one, so a field
     * added to both classes must also be copied here.
     */
    private CmsBannerMaterial(Builder builder) {
        mImgWidth = builder.mImgWidth;
        mImgHeight = builder.mImgHeight;
        mImgUrl = builder.mImgUrl;
        mNaviTargetUrl = builder.mNaviTargetUrl;
        itemIndex = builder.itemIndex;
        moduleKey = builder.moduleKey;
        title = builder.title;
        materialId = builder.materialId;
        strCarousel = builder.strCarousel;
        strAction = builder.strAction;
        strCategory = builder.strCategory;
        strLabel = builder.strLabel;
        strStatic = builder.strStatic;
    }

    /**
     * Mutable staging object: unset ints stay 0 and unset objects stay null. build may be called
     * more than once, and each call makes a new instance from the current values.
     */
    public static final class Builder {

        public int mImgWidth;
        public int mImgHeight;
        public String mImgUrl;
        public String mNaviTargetUrl;
        public int itemIndex;
        public String moduleKey;
        public String title;
        public String materialId;
        public Integer strCarousel;
        public Integer strAction;
        public Integer strCategory;
        public Integer strLabel;
        public Integer strStatic;

        public Builder() {
        }

        public CmsBannerMaterial build() {
            return new CmsBannerMaterial(this);
        }

        /**
         * Ignores its argument and returns the builder unchanged, so chained calls continue.
         */
        @Deprecated
        public Builder layoutType(String val) {
            return this;
        }

        public Builder imgHeight(int val) {
            mImgHeight = val;
            return this;
        }

        public Builder imgUrl(String val) {
            mImgUrl = val;
            return this;
        }

        public Builder imgWidth(int val) {
            mImgWidth = val;
            return this;
        }

        public Builder itemIndex(int val) {
            itemIndex = val;
            return this;
        }

        public Builder materialId(String val) {
            materialId = val;
            return this;
        }

        public Builder moduleKey(String val) {
            moduleKey = val;
            return this;
        }

        public Builder naviTargetUrl(String val) {
            mNaviTargetUrl = val;
            return this;
        }

        public Builder strAction(Integer val) {
            strAction = val;
            return this;
        }

        public Builder strCarousel(Integer val) {
            strCarousel = val;
            return this;
        }

        public Builder strCategory(Integer val) {
            strCategory = val;
            return this;
        }

        public Builder strLabel(Integer val) {
            strLabel = val;
            return this;
        }

        public Builder strStatic(Integer val) {
            strStatic = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }
    }
}
