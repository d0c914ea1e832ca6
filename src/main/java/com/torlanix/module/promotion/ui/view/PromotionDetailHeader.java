/*
 * A white, raised header for a promotion detail page. It inflates a banner layout and binds the
 * title and the date range plus detail text, the same way the free-gift header does. It then
 * rebuilds a list of rule lines, one `TextView` per entry in `promotion.Rules`. When the promotion
 * is a reach-quantity fixed-price type, each rule line uses a red style and one more line is
 * appended after them. Rule text passes through a dot-prefixed string resource and then price
 * formatting.
 */
package com.torlanix.module.promotion.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.R;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;

import app.core.StringResources;
import app.display.PromotionTypes;
import app.core.base.util.date.DateFormatter;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.resource.ViewId;

/**
 * Header of the promotion detail.
 */
public class PromotionDetailHeader extends RelativeLayout {
    /**
     * `inflate` with attachToRoot true returns this view, so lookups go through the inflated
     * children.
     */
    public View rootView;

    public PromotionDetailHeader(Context context, AttributeSet attr) {
        super(context, attr);
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout
                        .promotion_banner_layout, this, true);
        setBackgroundColor(Color.WHITE);

        // Elevation is given in pixels here, not dp.
        ViewCompat.setElevation(this, 6);
    }

    private View getView() {
        return rootView;
    }

    /**
     * The lint suppression covers the `getString` calls below that pass a format argument to
     * `product_salepage_startwith_dot`.
     */
    @SuppressLint("StringFormatInvalid")
    public void bindDetail(final PromotionDetail detail) {
        Promotion promotion = detail.PromotionDetail;
        TextView title = getView().findViewById(ViewId.promotion_detail_freegift_header_title);
        title.setText(promotion.Title);
        title.setTextColor(ThemeColorManager.getInstance().getBlackColor(ThemeColorResources.getTabItemlistFontColor()));

        // Empty unless both times exist. Non-numeric time strings throw when parsed.
        String dateTimeFormat = "";
        if (promotion.StartTime != null && promotion.EndTime != null) {
            DateFormatter formatter = new DateFormatter(Long.parseLong(promotion.StartTime.getTime()), Long.parseLong(promotion.EndTime.getTime()));
            formatter.format();
            dateTimeFormat = formatter.toString();
        }
        TextView content = getView().findViewById(ViewId.promotion_detail_freegift_header_detail);
        content.setText(dateTimeFormat + "\n" + promotion.Detail);

        // Computed once per bind from the condition type and the discount type. It picks the style
        // for every rule line and decides whether the extra line is added.
        final boolean isFixedPrice = PromotionTypes.isReachQtyFixedPrice(detail.PromotionDetail.PromotionConditionType, detail.PromotionDetail.PromotionConditionDiscountType);

        LinearLayout rulesContainer = (LinearLayout) getView().findViewById(ViewId.promote_activity_detail_rules_container);
        // Clearing first stops repeated binds from stacking duplicate rule lines.
        rulesContainer.removeAllViews();
        // `promotion.Rules` must be non-null. An empty array adds no rule lines, though the
        // fixed-price extra line is still appended.
        for (int i = 0; i < promotion.Rules.length; i++) {
            TextView tv = new TextView(getContext());

            if (isFixedPrice) {
                // Both branches set identical text and differ only in text appearance: red for
                // fixed price, plain otherwise.
                tv.setText(PriceFormatHelper.formatPricesIn(getContext().getString(StringResources.product_salepage_startwith_dot, promotion.Rules[i])));
                tv.setTextAppearance(getContext(), R.style.PromoteActivityDetailTitle_Description_Red);
            } else {
                tv.setText(PriceFormatHelper.formatPricesIn(getContext().getString(StringResources.product_salepage_startwith_dot, promotion.Rules[i])));
                tv.setTextAppearance(getContext(), R.style.PromoteActivityDetailTitle_Description);
            }

            rulesContainer.addView(tv);
        }

        // The extra line is added after all rules and uses the plain style, not the red one.
        if (isFixedPrice) {
            TextView tv = new TextView(getContext());
            tv.setText(getContext().getString(StringResources.product_salepage_startwith_dot, getContext().getString(StringResources.select_coupon_circular_count)));
            tv.setTextAppearance(getContext(), R.style.PromoteActivityDetailTitle_Description);

            rulesContainer.addView(tv);
        }

    }

}
