/*
 * Immutable holder of four display settings for a CMS product block: category id, sort order,
 * maximum count and height-to-width ratio. Instances are made only through Builder. Each setter
 * stores one value and returns the builder for chaining, and build copies the current values into
 * a new object. Every field is a boxed type, so any value never set stays null. For example, new
 * Builder().categoryId(3).maxCount(10).build() gives a null order and a null ratio.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsProductInfo {

    private Integer mCategoryId;
    private String mOrderBy;
    private Integer mMaxCount;
    private Double mHeightWidthRatio;

    /**
     * The constructor is private, so Builder.build is the only way to make an instance; values are
     * copied at that moment, so later builder calls do not change objects already built.
     */
    private CmsProductInfo(Builder builder) {
        mCategoryId = Builder.extractCategoryId(builder);
        mOrderBy = Builder.extractOrderBy(builder);
        mMaxCount = Builder.extractMaxCount(builder);
        mHeightWidthRatio = Builder.extractHeightWidthRatio(builder);
    }

    public Integer getCategoryId() {
        return mCategoryId;
    }

    public Double getHeightWidthRatio() {
        return mHeightWidthRatio;
    }

    public Integer getMaxCount() {
        return mMaxCount;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public static final class Builder {
        private Integer mCategoryId;
        private Double mHeightWidthRatio;
        private Integer mMaxCount;
        private String mOrderBy;

        /**
         * Static helpers through which the outer constructor reads the builder's private fields.
         */
        private static Integer extractCategoryId(Builder builder) {
            return builder.mCategoryId;
        }

        private static Double extractHeightWidthRatio(Builder builder) {
            return builder.mHeightWidthRatio;
        }

        private static Integer extractMaxCount(Builder builder) {
            return builder.mMaxCount;
        }

        private static String extractOrderBy(Builder builder) {
            return builder.mOrderBy;
        }

        /**
         * Each call returns a new instance, so one builder can produce several objects with the
         * same values.
         */
        public CmsProductInfo build() {
            return new CmsProductInfo(this);
        }

        public Builder categoryId(Integer categoryId) {
            mCategoryId = categoryId;
            return this;
        }

        public Builder heightWidthRatio(Double heightWidthRatio) {
            mHeightWidthRatio = heightWidthRatio;
            return this;
        }

        public Builder maxCount(Integer maxCount) {
            mMaxCount = maxCount;
            return this;
        }

        public Builder orderBy(String orderBy) {
            mOrderBy = orderBy;
            return this;
        }
    }

}
