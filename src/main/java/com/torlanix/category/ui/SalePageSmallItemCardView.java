/*
 * Builds a small product card for a sale-page list. The card hands image display, the sold-out
 * overlay and the sale-page id to an image pager found in its inflated layout. Both constructors
 * call initView, which inflates the layout into this view and looks up the pager and the
 * title-and-price block. Every other method uses imagePager, so it relies on initView having run
 * first. Taps on the pager are forwarded to the card's own click handling.
 */
package com.torlanix.category.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;

import com.torlanix.R;
import app.core.ViewIds;
import app.product.card.BaseSalePageItemView;
import app.shop.base.product.image.MultiImageCardView;
import app.shop.base.product.image.ProductImageInfo;
import app.util.ImageLoader;

import java.util.Collections;
import java.util.List;

public class SalePageSmallItemCardView extends BaseSalePageItemView implements MultiImageCardView {

    /**
     * Assigned only in initView, and each delegating method below uses it without a null check.
     */
    public ProductImagePagerView imagePager;

    public SalePageSmallItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SalePageSmallItemCardView(Context context) {
        super(context);
        initView();
    }

    @Override
    public ProductInfoSoldOutView getSoldOut() {
        return this.imagePager.getSoldOutView();
    }

    @Override
    public void setImageUrls(List<String> urls) {
        this.imagePager.setImageUrls(urls);
    }

    public void setPageChangeListener(ProductImagePagerView.ImagePagerScrollListener listener) {
        this.imagePager.setImagePagerScrollListener(listener);
    }

    @Deprecated
    @Override
    public void setPic(ProductImageInfo imageInfo) {
        // picture is inherited and initView never assigns it; when it is null this method loads
        // nothing.
        if (picture != null) {
            ImageLoader.getInstance(getContext()).displayImageFit(imageInfo.getImageUrl(), picture);
        }
    }

    @Override
    public void setSalePageId(String salePageId) {
        this.imagePager.setSalePageId(salePageId);
    }

    public void setSingleImageUrl(String imageUrl) {
        // Wraps the one URL in an immutable single-element list, so the pager gets exactly one
        // image.
        this.imagePager.setImageUrls(Collections.singletonList(imageUrl));
    }

    private void initView() {
        // With attachToRoot set to true the returned view is this card itself, so the lookups
        // below search the children just inflated into it.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.salepage_list_small_item, this, true);

        this.imagePager = layout.findViewById(ViewIds.salepage_list_small_item_pic);
        this.imagePager.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener makes the pager clickable, so it would use up the tap; forwarding
                // it lets a click listener set on the card still fire.
                performClick();
            }
        });

        this.titleAndPrice = layout.findViewById(ViewIds.salepage_list_small_item_title_and_price_layout);
        // titleAndPrice is an inherited field; this gives it 8 dp of layout padding.
        this.titleAndPrice.setLayoutPaddingByDp(8);
    }
}
