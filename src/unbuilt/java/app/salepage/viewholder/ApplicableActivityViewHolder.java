/*
 * Binds one applicable-activity row: title, tag text, a gift image or sold-out label for gift
 * activities, and a background that marks the selected row. bind casts the item to
 * ApplicableActivityItem, and bindApplicableActivity reads everything from its detailModel. Every
 * branch sets the visibility of both gift views, so a recycled holder never keeps the state of the
 * row it showed before.
 */
package app.salepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

import app.core.CmsDrawableIds;
import app.core.ColorRes2;
import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.price.PriceFormatHelper;
import e.a.m3.productplus.activity.ApplicableActivityItem;

public class ApplicableActivityViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ProductSmallTagView tagView;
    public ImageView giftImageView;
    public TextView giftSoldOutView;

    public ApplicableActivityViewHolder(final View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
        tagView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_tag_textview);
        titleView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_title_textview);
        giftImageView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_gift_imageview);
        giftSoldOutView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_gift_soldout_text);

    }

    @Override
    public void bind(Object data, int position) {
        // Throws ClassCastException if the item is not an ApplicableActivityItem.
        bindApplicableActivity((ApplicableActivityItem) data);
    }

    public void bindApplicableActivity(ApplicableActivityItem item) {
        ProductApplicableActivityDetailModel model = item.detailModel;
        titleView.setText(PriceFormatHelper.formatPricesIn(model.title));
        tagView.setText(model.tagText);
        if (model.type == ProductApplicableActivityDetailModel.ActivityType.Gift) {
            // An empty URL counts as no image, the same as null.
            boolean hasGiftImage = model.giftImageUrl != null && model.giftImageUrl.length() > 0;
            // Only a stock of exactly zero counts as sold out; a negative quantity falls through
            // to the image check.
            boolean isGiftSoldOut = model.giftStockQty == 0;
            // Sold out takes priority over having an image. The image is made INVISIBLE rather
            // than GONE, so it keeps its space while the label shows.
            if (isGiftSoldOut) {
                giftSoldOutView.setVisibility(View.VISIBLE);
                giftImageView.setVisibility(View.INVISIBLE);
            } else if (hasGiftImage) {
                String imgUrl = model.giftImageUrl;
                giftSoldOutView.setVisibility(View.GONE);
                giftImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(itemView.getContext())
                        .displayImage(imgUrl, giftImageView);
            } else {
                giftSoldOutView.setVisibility(View.GONE);
                giftImageView.setVisibility(View.GONE);
            }
        } else {
            giftSoldOutView.setVisibility(View.GONE);
            giftImageView.setVisibility(View.GONE);
        }
        // Selected rows get a plain white colour, and the others get the gift item drawable;
        // either call replaces the background set by an earlier bind.
        if (item.selected) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(ColorRes2.white));
        } else {
            itemView.setBackground(itemView.getContext().getResources().getDrawable(CmsDrawableIds.bg_salepage_gift_item));
        }
    }
}
