/*
 * Gson-mapped attributes for a product block: a card edge scale, a first-view flag, the
 * ProductInfo that selects products, and a Title. Each has a getter and a setter over its public
 * field.
 */
package com.torlanix.data.model.cms.attribute.productA;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;
import com.torlanix.data.model.cms.attribute.common.ProductInfo;

@Deprecated
public class ProductAAttributes {

    @SerializedName("cardEdgeScale")
    public CardEdgeScale mCardEdgeScale;

    /**
     * Boxed Boolean, so it is null when isFirstView is absent, and unboxing it without a check
     * throws.
     */
    @Expose
    @SerializedName("isFirstView")
    public Boolean mIsFirstView;

    @Expose
    @SerializedName("productInfo")
    public ProductInfo mProductInfo;

    @Expose
    @SerializedName("title")
    public Title mTitle;

    @Nullable
    public CardEdgeScale getCardEdgeScale() {
        return mCardEdgeScale;
    }

    public Boolean getIsFirstView() {
        return mIsFirstView;
    }

    public ProductInfo getProductInfo() {
        return mProductInfo;
    }

    public Title getTitle() {
        return mTitle;
    }

    public void setCardEdgeScale(CardEdgeScale cardEdgeScale) {
        this.mCardEdgeScale = cardEdgeScale;
    }

    public void setIsFirstView(Boolean isFirstView) {
        this.mIsFirstView = isFirstView;
    }


    public void setProductInfo(ProductInfo productInfo) {
        this.mProductInfo = productInfo;
    }

    public void setTitle(Title title) {
        this.mTitle = title;
    }

}
