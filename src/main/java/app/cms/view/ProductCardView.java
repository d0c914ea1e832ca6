/*
 * Product tile for CMS pages that inflates a layout with an image pager, a title, a price, a
 * struck-through suggested price, a favorite box and a sold-out cover, then fills them from a
 * CmsProduct in setup. setCustomSettingFromInfo can change how the images are fitted. Whether the
 * API data has come back decides between the full display and a placeholder with hidden text. The
 * page type given at construction picks which tracking source strings the favorite box reports.
 */
package app.cms.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.cms.model.data.CmsProduct;
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge;

import app.util.string.FormatUtils;
import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.display.PriceTextFormatter;
import app.theme.ThemeColorManager;
import com.torlanix.base.image.setting.ImageCustomSetting;
import app.cms.PageType;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductCardView extends RelativeLayout {

    public PageType pageType;

    public ProductImagePagerView mImagePager;
    public TextView mTitle;
    public TextView mPrice;
    public TextView mSuggestPrice;
    public FavoritePopBox mFavoriteBox;
    public View soldOutCover;

    public ProductCardView(Context context, PageType pageType) {
        super(context);

        this.pageType = PageType.MainPage;

        // setup switches on this value's ordinal, so its place in PageType decides the tracking
        // strings.
        this.pageType = pageType;

        ViewCompat.setElevation(this, 1);
        setBackgroundColor(Color.WHITE);
        // With attachToRoot set to true, the inflated children are added to this card and the
        // returned view is the card itself, so the lookups below search its children.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.cms_product_layout, this, true);
        mImagePager = layout.findViewById(ViewIds.cms_product_img_pager);
        mTitle = layout.findViewById(ViewIds.cms_product_info_title);
        mPrice = layout.findViewById(ViewIds.cms_product_info_price);
        mSuggestPrice = layout.findViewById(ViewIds.cms_product_info_suggest_price);
        // ORs in the strike-through flag, so any paint flags already set stay in effect.
        mSuggestPrice.setPaintFlags(mSuggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mFavoriteBox = layout.findViewById(ViewIds.cms_product_info_fav_box);
        soldOutCover = layout.findViewById(ViewIds.cms_product_soldout_cover);
    }

    public void setCustomSettingFromInfo(CmsProductCardEdge info) {
        if (info != null) {
            double heightWidthRatio = info.getHeightWidthRatio();
            ImageCustomSetting setting = new ImageCustomSetting();
            setting.heightWidthRatio = heightWidthRatio;
            // Only a ratio other than 1.0 switches to center crop; at exactly 1.0 the setting
            // keeps its default scale type. A null info leaves the pager's current setting
            // untouched.
            if (heightWidthRatio != 1.0) {
                setting.scaleType = ImageView.ScaleType.CENTER_CROP;
            }
            mImagePager.setCustomSetting(setting);
        }
    }

    public void setImagePagerScrollListener(ProductImagePagerView.ImagePagerScrollListener listener) {
        mImagePager.setImagePagerScrollListener(listener);
    }

    public void setup(CmsProduct productInfo) {
        // Until the data is back, texts are hidden with INVISIBLE rather than GONE, so they keep
        // their space and the card does not change size when the data arrives.
        if (productInfo.getIsApiDataBack()) {
            mImagePager.setDefaultImg(getResources().getDrawable(R.drawable.ic_cms_nodata));
            mTitle.setVisibility(VISIBLE);
            mPrice.setVisibility(VISIBLE);
            mSuggestPrice.setVisibility(VISIBLE);
            mFavoriteBox.setVisibility(VISIBLE);

            // Only a selling quantity of exactly zero shows the cover and greys the price; any
            // other value, negative ones included, uses the themed red.
            if (productInfo.getSellingQty() == 0) {
                soldOutCover.setVisibility(VISIBLE);
                mPrice.setTextColor(getResources().getColor(R.color.cms_color_black_40));
            } else {
                soldOutCover.setVisibility(GONE);
                FormatUtils.setThemedTextColor(getResources(),
                        R.color.cms_color_regularRed, ThemeColorManager.getInstance(), mPrice);
            }

        } else {
            mImagePager.setDefaultImg(getResources().getDrawable(R.drawable.bg_default));
            mTitle.setVisibility(INVISIBLE);
            mPrice.setVisibility(INVISIBLE);
            mSuggestPrice.setVisibility(INVISIBLE);
            mFavoriteBox.setVisibility(INVISIBLE);
        }
        mImagePager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards taps on the images to the card's own click listener, so a tap on the
                // pager acts like a tap on the card.
                performClick();
            }
        });
        // Without a picture list, the single image URL is wrapped in a one-element list, even when
        // that URL is null.
        if (productInfo.getPictureList() != null) {
            mImagePager.setImageUrls(productInfo.getPictureList());
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(productInfo.getImgUrl());
            mImagePager.setImageUrls(list);
        }

        if (productInfo.getTitle() != null) {
            mTitle.setText(productInfo.getTitle());
        } else {
            mTitle.setText(StringResources.cms_item_product_no_title);
        }

        PriceTextFormatter priceTextFormatter = new PriceTextFormatter(mPrice, mSuggestPrice);

        // Both prices are needed: if either one is missing, both are formatted as zero, so a price
        // of 100 with no suggested price still shows zero.
        if (productInfo.getPrice() != null && productInfo.getSuggestPrice() != null) {
            priceTextFormatter.format(productInfo.getPrice(), productInfo.getSuggestPrice(), null);
        } else {
            priceTextFormatter.format(BigDecimal.valueOf(0L), BigDecimal.valueOf(0L), null);
        }

        // This branch decides the favorite box's final visibility, overriding the one set above:
        // it is GONE without a sale page id, and with one it is shown only once API data is back.
        if (productInfo.getSalePageId() != null) {
            mFavoriteBox.setMode(0);
            mFavoriteBox.bindSalePage(productInfo.getSalePageId(), false);
            String title = productInfo.getTitle();
            // A missing price is treated as zero.
            double price = productInfo.getPrice() != null ? productInfo.getPrice().doubleValue() : 0;
            mFavoriteBox.salePageTitle = title;
            mFavoriteBox.salePagePrice = price;
            mFavoriteBox.setVisibility(productInfo.getIsApiDataBack() ? VISIBLE : INVISIBLE);
        } else {
            mFavoriteBox.setVisibility(GONE);
        }
        // tracking source of the favorite box, by page type
        switch (pageType.ordinal()) {
            // Ordinals above 2 match no case, so no tracking strings are set and any values from
            // an earlier setup call stay in place.
            case 0:
                mFavoriteBox.setFrom(getResources().getString(StringResources.ga_data_category_favorite_homepage));
                mFavoriteBox.setViewType(getResources().getString(StringResources.fa_home));
                break;
            case 1:
                mFavoriteBox.setFrom(getResources().getString(StringResources.ga_data_category_hiddenpage));
                mFavoriteBox.setViewType(getResources().getString(StringResources.fa_hidden_page));
                break;
            case 2:
                mFavoriteBox.setFrom(getResources().getString(StringResources.ga_data_category_custompage));
                mFavoriteBox.setViewType(getResources().getString(StringResources.fa_custom_page));
                break;
        }
    }
}
