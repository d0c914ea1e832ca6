/*
 * Binds one applicable-activity row. It sets the price-formatted title and the tag text. For gift
 * activities it shows a thumbnail or a sold-out label, chosen from the gift's stock and image URL.
 */
package app.salepage.productactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

import app.price.PriceFormatHelper;
import app.util.ImageLoader;
import app.core.ViewIds;

import app.core.common.ui.adapter.BaseViewHolder;

public class ProductActivityViewHolder extends BaseViewHolder {

    public ProductSmallTagView tagView;
    public TextView nameView;
    public ImageView thumbView;
    public TextView soldOutView;

    public ProductActivityViewHolder(View itemView) {
        super(itemView);
        this.tagView = itemView.findViewById(ViewIds.tv_product_activity_viewholder_event_tag);
        this.nameView = itemView.findViewById(ViewIds.tv_product_activity_viewholder_event_name);
        this.thumbView = itemView.findViewById(ViewIds.iv_product_activity_viewholder_gift_thumbnail);
        this.soldOutView = itemView.findViewById(ViewIds.tv_product_activity_viewholder_gift_soldout);
    }

    @Override
    public void bind(Object item, int position) {
        // An item of any other type throws ClassCastException here.
        ProductApplicableActivityDetailModel activityDetailModel = (ProductApplicableActivityDetailModel) item;
        this.bind(activityDetailModel);
    }

    public void bind(ProductApplicableActivityDetailModel data) {
        this.nameView.setText(PriceFormatHelper.formatPricesIn(data.title));
        this.tagView.setText(data.tagText);

        // Every branch sets both visibilities, because a recycled holder would otherwise keep the
        // state from its previous row.
        boolean isGiftType = data.type == ProductApplicableActivityDetailModel.ActivityType.Gift;
        if (isGiftType) {
            boolean hasImageUrl = data.giftImageUrl != null && data.giftImageUrl.length() > 0;
            // Only a stock of exactly 0 counts as sold out. Any other value, negative included,
            // goes on to the image check.
            boolean isSoldOut = data.giftStockQty == 0;
            if (isSoldOut) {
                this.soldOutView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the thumbnail's layout space while the sold-out label shows; the
                // other branches use GONE, which removes that space.
                this.thumbView.setVisibility(View.INVISIBLE);
            } else {
                // Without an image URL, both the sold-out label and the thumbnail are hidden.
                if (hasImageUrl) {
                    String imageUrl = data.giftImageUrl;
                    this.soldOutView.setVisibility(View.GONE);
                    this.thumbView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance(this.itemView.getContext()).displayImageOrDefault(imageUrl, this.thumbView);
                } else {
                    this.soldOutView.setVisibility(View.GONE);
                    this.thumbView.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-gift activities never show a thumbnail or a sold-out label.
            this.soldOutView.setVisibility(View.GONE);
            this.thumbView.setVisibility(View.GONE);
        }
    }
}
