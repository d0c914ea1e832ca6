/*
 * Row holder for a fully shown promotion. Each bind fills in the title, a tag strip, the
 * start-to-end time and up to three product images, then attaches click handlers and reports the
 * bind to the optional item callback. Tags come from the top label, the label list and at most one
 * time tag. That time tag is "ending within 24 hours", or failing that, "started within 24 hours".
 * Views are looked up once in the constructor and refilled on every bind.
 */
package promotion.discount.list.item;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils;
import com.torlanix.product.firstscreen.ui.ProductTagView;

import app.analytics2.ItemCallback;
import app.datetime.DateFormatter;
import app.resource.PromotionStrings;
import app.resource.PromotionViews;
import app.theme.UiStylesKt;
import app.util.ImageLoader;
import promotion.discount.list.PromotionDiscountAdapter;
import promotion.discount.list.PromotionItemViewHolder;
import promotion.discount.list.data.PromotionDiscountItem2;
import promotion.discount.list.data.PromotionItem;
import textutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionDiscountViewHolder extends PromotionItemViewHolder {

    public TextView titleView;
    public ProductTagView tagView;
    public TextView timeView;
    public LinearLayout imageLayout;
    public RelativeLayout navigateLayout;

    public PromotionDiscountAdapter.ClickHandler clickHandler;
    public ItemCallback listener;

    public DisplayMetrics displayMetrics;
    /**
     * Captured once when the holder is built, so the 24-hour tag checks compare against the
     * holder's creation time, not the time of each bind.
     */
    public long nowMillis = System.currentTimeMillis();

    public PromotionDiscountViewHolder(View itemView, PromotionDiscountAdapter.ClickHandler clickHandler, ItemCallback listener) {
        super(itemView);
        this.clickHandler = clickHandler;
        this.listener = listener;

        titleView = itemView.findViewById(PromotionViews.promotion_discount_item_title);

        timeView = itemView.findViewById(PromotionViews.promotion_discount_item_start_end_time);
        imageLayout = itemView.findViewById(PromotionViews.promotion_discount_img_layout);
        navigateLayout = itemView.findViewById(PromotionViews.promotion_discount_navigate_layout);

        tagView = itemView.findViewById(PromotionViews.promotion_discount_tag_view);

        displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
    }

    @Override
    public void bind(PromotionItem item) {
        // The adapter only creates this holder for view type 1, whose items it has already cast to
        // PromotionDiscountItem2.
        PromotionDiscountItem2 promotion = (PromotionDiscountItem2) item;
        // 清除上次綁定留下的商品圖片
        imageLayout.removeAllViews();

        // 活動標題
        titleView.setText(promotion.discount.getName());

        // 活動Tag
        List<String> promotionTagList = new ArrayList<>();
        // top label
        if (!StringUtils.isNullOrEmpty(promotion.discount.getPromotionTopLabel())) {
            promotionTagList.add(promotion.discount.getPromotionTopLabel());
        }
        // general label
        if (promotion.discount.getPromotionLabelList() != null) {
            // A null label list simply adds no labels.
            for (String label : promotion.discount.getPromotionLabelList()) {
                promotionTagList.add(label);
            }
        }

        // 24 小時內即將結束 tag
        long endTimestamp = promotion.discount.getEndDateTime().getTimeLong();
        // The ending-soon check takes priority. The newest tag is only considered when the
        // promotion does not end within 24 hours, so a row carries at most one time tag.
        if (PromotionDiscountUtils.isEndTimeLessThan24hours(nowMillis, endTimestamp)) {
            promotionTagList.add(itemView.getContext().getString(PromotionStrings.promotion_discount_coming_to_end_tag));
        } else {
            // 24 小時內剛開始 tag
            long startTimestamp = promotion.discount.getStartDateTime().getTimeLong();
            if (PromotionDiscountUtils.isStartTimeLessThan24hours(nowMillis, startTimestamp)) {
                promotionTagList.add(itemView.getContext().getString(PromotionStrings.promotion_discount_newest_tag));
            }
        }

        // An empty tag list hides the strip, so a recycled row does not keep showing the previous
        // promotion's tags.
        if (promotionTagList.isEmpty()) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            ProductTagView.populateTagsWithDefaults(tagView, promotionTagList, 0, 0.0F, 0, 0, 30);
        }

        // 活動時間
        timeView.setText(new DateFormatter(promotion.discount.getStartDateTime().getTimeLong(), promotion.discount.getEndDateTime().getTimeLong()).toString());

        // 活動產品照片
        final int row = 4;
        // The sale page list must not be null; an empty list hides the image strip.
        int quantity = promotion.discount.getSalePageList().size();
        if (quantity == 0) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            // Four or more products show three images. Fewer show all of them; for example,
            // 5 products show 3 and 2 show 2.
            if (quantity >= row) {
                quantity = row - 1;
            }
            for (int index = 0; index < quantity; index++) {
                ImageView imageView = new ImageView(itemView.getContext());
                final float size = 92.0f;
                final float margin = 10.0f;
                // Each image gets a square of dpToPx(92) with a right margin of dpToPx(10), both
                // computed from this screen's display metrics.
                int width = UiStylesKt.dpToPx(size, displayMetrics);
                int height = UiStylesKt.dpToPx(size, displayMetrics);
                int rightMargin = UiStylesKt.dpToPx(margin, displayMetrics);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.rightMargin = rightMargin;
                // "https:" is prefixed to the stored image URL, so the stored value must arrive
                // without a scheme.
                String url = "https:" + promotion.discount.getSalePageList().get(index).getSalePageImageUrl();
                ImageLoader.getInstance(itemView.getContext()).displayImage(url, imageView);
                imageLayout.addView(imageView, layoutParams);
            }
        }

        // 點擊事件
        navigateLayout.setOnClickListener(new NavigateClickListener(this, promotion));
        imageLayout.setOnClickListener(new PictureClickListener(this, promotion));
        // The item callback is optional; it receives the promotion together with its current
        // adapter position.
        if (listener != null) {
            listener.onItem(promotion, getAdapterPosition());
        }
    }
}
