/*
 * Shows the rules page of one reach-quantity promotion, built once in onCreateView from a
 * PromotionDetail passed in the arguments. The title is tinted with the main theme color, the
 * start and end times are shown as a date range with times, and the detail text is copied
 * unchanged. The rules become a single text block in red, followed by one more line from a string
 * resource that stays uncolored. A description string is then filled with four formatted prices.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import com.torlanix.R;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.promotion.PromotionDetail;

import app.core.base.util.date.DateFormatter;

import java.math.BigDecimal;

import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;

/**
 * 購物車滿額贈活動規則 Fragment.
 */
public class ShoppingCartReachQtyPromoteRuleFragment extends ActionBarFragment {

    public LinearLayout mRuleContainer;
    public TextView mTitleView;
    public TextView mDateView;
    public TextView mDetailView;
    public TextView mDescriptionView;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showMessage(getString(R.string.shoppingcart_reachqty_rule_title));
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shoppingcart_reachqty_promoterule, null);

        Bundle bundle = getArguments();
        // The fragment must be created with this parcelable under this key, or the field reads
        // below throw.
        PromotionDetail promotionDetail = bundle.getParcelable("com.torlanix.shoppingcart.reachqty.promote.detail");

        mTitleView = view.findViewById(R.id.shoppingcart_reachqty_promoterule_title);
        mTitleView.setTextColor(ThemeColorManager.getInstance().getMainThemeColor());
        mDateView = view.findViewById(R.id.shoppingcart_reachqty_promoterule_date);
        mDetailView = view.findViewById(R.id.shoppingcart_reachqty_promoterule_detail);
        mRuleContainer = view.findViewById(R.id.shoppingcart_reachqty_promoterule_rule);
        mDescriptionView = view.findViewById(R.id.shoppingcart_reachqty_promoterule_description);

        mTitleView.setText(promotionDetail.PromotionDetail.Title);
        // StartTime and EndTime return their times as strings, which Long.parseLong turns into
        // numbers; a non-numeric value throws NumberFormatException.
        DateFormatter dateRangeFormatter = new DateFormatter(
                Long.parseLong(promotionDetail.PromotionDetail.StartTime.getTime()),
                Long.parseLong(promotionDetail.PromotionDetail.EndTime.getTime()));
        dateRangeFormatter.showTime = true;
        mDateView.setText(dateRangeFormatter.toString());
        mDetailView.setText(promotionDetail.PromotionDetail.Detail);

        // A single TextView holds all rules. It is inflated against the container to get layout
        // params but not attached, and is added by hand further down.
        TextView ruleItemView = (TextView) inflater.inflate(R.layout.shoppingcart_reachqty_promoterule_rule_layout, mRuleContainer, false);
        StringBuilder text = new StringBuilder();

        // The first rule is written without a leading line break and each later one is preceded by
        // nextline, so rules A and B give dot(A), nextline, dot(B).
        for (String rule : promotionDetail.PromotionDetail.Rules) {
            if (text.length() == 0) {
                text.append(getString(R.string.product_salepage_startwith_dot, rule));
            } else {
                text.append(getContext().getString(R.string.nextline)).append(getString(R.string.product_salepage_startwith_dot, rule));
            }
        }

        // Length taken before the last line is appended, so the red span covers only the rules.
        // With no rules it is 0, nothing is colored, and the text starts with a line break.
        int textLength = text.length();

        text.append(getContext().getString(R.string.nextline));
        text.append(getString(R.string.product_salepage_startwith_dot, getString(R.string.shoppingcart_circular_added)));

        SpannableString spannableText = new SpannableString(text);
        int color = ContextCompat.getColor(getContext(), R.color.cms_color_regularRed); // 字體顏色
        spannableText.setSpan(new ForegroundColorSpan(color), 0, textLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleItemView.setText(spannableText);
        mRuleContainer.addView(ruleItemView);

        // All four prices are formatted from the same value 100 with the currency symbol kept.
        // They fill the four placeholders of the description, which is then read as HTML.
        FormattedPrice price1 = PriceFormatHelper.newFormatter(BigDecimal.valueOf(100L));
        price1.hideSymbol = false;
        FormattedPrice price2 = PriceFormatHelper.newFormatter(BigDecimal.valueOf(100L));
        price2.hideSymbol = false;
        FormattedPrice price3 = PriceFormatHelper.newFormatter(BigDecimal.valueOf(100L));
        price3.hideSymbol = false;
        FormattedPrice price4 = PriceFormatHelper.newFormatter(BigDecimal.valueOf(100L));
        price4.hideSymbol = false;

        mDescriptionView.setText(Html.fromHtml(
                getString(
                        R.string.select_coupon_caculate_description,
                        price1.toString(),
                        price2.toString(),
                        price3.toString(),
                        price4.toString())));

        return view;
    }
}
