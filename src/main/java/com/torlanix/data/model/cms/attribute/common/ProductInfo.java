/*
 * Gson-mapped description of which products a block shows: a source type, a category or a list of
 * sale page ids, a sort order and a cap on the count. Only getType changes state, by writing its
 * default back into the field.
 */
package com.torlanix.data.model.cms.attribute.common;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 商品的資訊
 */
@Deprecated
public class ProductInfo {

    /**
     * sourceType 來源類別，預設為 categoryId
     */
    @SerializedName("sourceType")
    @Expose
    public String mType;

    /**
     * categoryId 商品持有的商店分類ID
     * salePageIds 單元用商品號碼
     */
    @SerializedName("categoryId")
    @Expose
    public Integer mCategoryId;
    @SerializedName("salePageIds")
    @Expose
    public ArrayList<Integer> mSalePageIds;

    /**
     * orderBy 排序方式
     */
    @SerializedName("orderBy")
    @Expose
    public String mOrderBy;

    /**
     * maxCount 商品上限數量
     */
    @SerializedName("maxCount")
    @Expose
    public Integer mMaxCount;

    public
    @Nullable
    Integer getCategoryId() {
        return mCategoryId;
    }

    public Integer getMaxCount() {
        return mMaxCount;
    }

    public
    @Nullable
    String getOrderBy() {
        return mOrderBy;
    }

    public
    @Nullable
    ArrayList<Integer> getSalePageIds() {
        return mSalePageIds;
    }

    public String getType() {
        // Writes the default into mType, so later reads of the public field, not just this getter,
        // also see "categoryId".
        if (mType == null) {
            mType = "categoryId";
        }
        return mType;
    }
}
