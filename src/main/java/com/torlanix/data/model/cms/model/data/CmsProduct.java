/*
 * Product record assembled through its Builder: each chained setter stores one value, and build
 * hands the builder to a private constructor that copies all thirteen fields. Apart from plain
 * getters, the only logic is isEmpty, which treats a product with neither an image URL nor a sale
 * page id as empty.
 */
package com.torlanix.data.model.cms.model.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品物件，用 Builder pattern 來製作和存放商品物件
 */
public class CmsProduct {

    public String mCategoryId;
    public String mImgUrl;
    /**
     * Boxed Boolean flags and Integer counts are null when never set on the Builder, so unboxing
     * them needs a check.
     */
    public Boolean mIsApiDataBack;
    public Boolean mIsSoldOut;
    public String mModuleKey;
    public List<String> mPictureList;
    /**
     * Prices are BigDecimal, which keeps decimal amounts exact.
     */
    public BigDecimal mPrice;
    public String mSalePageCode;
    public Integer mSalePageId;
    public Integer mSellingQty;
    public String mStatusDef;
    public BigDecimal mSuggestPrice;
    public String mTitle;

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public Boolean getIsApiDataBack() {
        return mIsApiDataBack;
    }

    public Boolean getIsSoldOut() {
        return mIsSoldOut;
    }

    public String getModuleKey() {
        return mModuleKey;
    }

    public List<String> getPictureList() {
        return mPictureList;
    }

    public BigDecimal getPrice() {
        return mPrice;
    }

    public String getSalePageCode() {
        return mSalePageCode;
    }

    public Integer getSalePageId() {
        return mSalePageId;
    }

    public Integer getSellingQty() {
        return mSellingQty;
    }

    public String getStatusDef() {
        return mStatusDef;
    }

    public BigDecimal getSuggestPrice() {
        return mSuggestPrice;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Both must be null. A product with only an image URL, or only a sale page id such as 42, is
     * not empty, and no other field plays a part.
     */
    public boolean isEmpty() {
        return mImgUrl == null && mSalePageId == null;
    }

    /**
     * Copies references, so the picture list is the same object the Builder received. A field
     * added to both classes must be copied here too.
     */
    private CmsProduct(Builder builder) {
        mImgUrl = builder.mImgUrl;
        mSalePageId = builder.mSalePageId;
        mModuleKey = builder.mModuleKey;
        mPrice = builder.mPrice;
        mSuggestPrice = builder.mSuggestPrice;
        mTitle = builder.mTitle;
        mSellingQty = builder.mSellingQty;
        mIsSoldOut = builder.mIsSoldOut;
        mPictureList = builder.mPictureList;
        mIsApiDataBack = builder.mIsApiDataBack;
        mStatusDef = builder.mStatusDef;
        mSalePageCode = builder.mSalePageCode;
        mCategoryId = builder.mCategoryId;
    }

    /**
     * Public fields start null. build may be called more than once, each call making a new product
     * from the current builder values, and later setter calls do not change products already
     * built.
     */
    public static final class Builder {

        public String mCategoryId;
        public String mImgUrl;
        public Boolean mIsApiDataBack;
        public Boolean mIsSoldOut;
        public String mModuleKey;
        public List<String> mPictureList;
        public BigDecimal mPrice;
        public String mSalePageCode;
        public Integer mSalePageId;
        public Integer mSellingQty;
        public String mStatusDef;
        public BigDecimal mSuggestPrice;
        public String mTitle;

        public Builder() {
        }

        public CmsProduct build() {
            return new CmsProduct(this);
        }

        public Builder categoryId(String val) {
            mCategoryId = val;
            return this;
        }

        public Builder imgUrl(String val) {
            mImgUrl = val;
            return this;
        }

        public Builder isApiDataBack(Boolean val) {
            mIsApiDataBack = val;
            return this;
        }

        public Builder isSoldOut(Boolean val) {
            mIsSoldOut = val;
            return this;
        }

        public Builder moduleKey(String val) {
            mModuleKey = val;
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show in every
         * product built from it.
         */
        public Builder pictureList(List<String> val) {
            mPictureList = val;
            return this;
        }

        public Builder price(BigDecimal val) {
            mPrice = val;
            return this;
        }

        public Builder salePageId(Integer val) {
            mSalePageId = val;
            return this;
        }

        public Builder salepageCode(String val) {
            mSalePageCode = val;
            return this;
        }

        public Builder sellingQty(Integer val) {
            mSellingQty = val;
            return this;
        }

        public Builder statusDef(String val) {
            mStatusDef = val;
            return this;
        }

        public Builder suggestPrice(BigDecimal val) {
            mSuggestPrice = val;
            return this;
        }

        public Builder title(String val) {
            mTitle = val;
            return this;
        }
    }
}
