package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import a2.StringRes;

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

import he.LayoutIds;
import he.ShoppingCartStringIds;
import he.ShoppingCartViewIds;

import j4.DateRangeFormatter;

import java.math.BigDecimal;

import k9.ColorRes;

import t4.PriceFormatter;
import t4.PriceFormats;

import x4.ThemeKeys;
import x4.ThemeManager;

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
        showMessage(getString(ShoppingCartStringIds.shoppingcart_reachqty_rule_title));
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.shoppingcart_reachqty_promoterule, null);

        Bundle bundle = getArguments();
        // The key is spelled "promotion_detial" and must match exactly what the caller puts in.
        PromotionDetail promotionDetail = bundle.getParcelable("promotion_detial");

        mTitleView = view.findViewById(ShoppingCartViewIds.shoppingcart_reachqty_promoterule_title);
        mTitleView.setTextColor(ThemeManager.getTheme().getColor(ThemeKeys.getTitleColorKey()));
        mDateView = view.findViewById(ShoppingCartViewIds.shoppingcart_reachqty_promoterule_date);
        mDetailView = view.findViewById(ShoppingCartViewIds.shoppingcart_reachqty_promoterule_detail);
        mRuleContainer = view.findViewById(ShoppingCartViewIds.shoppingcart_reachqty_promoterule_rule);
        mDescriptionView = view.findViewById(ShoppingCartViewIds.shoppingcart_reachqty_promoterule_description);

        mTitleView.setText(com.torlanix.data.model.promotion.PromotionDetail.Title);
        // Start and end times are parsed as long numbers; a time string that is not a number
        // throws NumberFormatException.
        DateRangeFormatter dateRangeFormatter = new DateRangeFormatter(
                Long.parseLong(com.torlanix.data.model.promotion.PromotionDetail.StartTime.getTime()),
                Long.parseLong(com.torlanix.data.model.promotion.PromotionDetail.EndTime.getTime()));
        dateRangeFormatter.showTime = true;
        mDateView.setText(dateRangeFormatter.toString());
        mDetailView.setText(com.torlanix.data.model.promotion.PromotionDetail.Detail);

        TextView ruleItemView = (TextView) inflater.inflate(LayoutIds.shoppingcart_reachqty_promoterule_rule_layout, mRuleContainer, false);
        StringBuilder text = new StringBuilder();

        // Rules are joined with the nextline string, each starting with the dot format, and no
        // separator goes before the first one.
        for (String rule : com.torlanix.data.model.promotion.PromotionDetail.Rules) {
            if (text.length() == 0) {
                text.append(getString(StringRes.product_salepage_startwith_dot, rule));
            } else {
                text.append(getContext().getString(StringRes.nextline)).append(getString(StringRes.product_salepage_startwith_dot, rule));
            }
        }

        // Marks where the rules end, so only the rules get the red color and the fixed closing
        // line does not.
        int textLength = text.length();

        // The fixed closing line is always added, even when there are no rules.
        text.append(getContext().getString(StringRes.nextline));
        text.append(getString(StringRes.product_salepage_startwith_dot, getString(ShoppingCartStringIds.shoppingcart_circular_added)));

        SpannableString spannableText = new SpannableString(text);
        int color = ContextCompat.getColor(getContext(), ColorRes.cms_color_regularRed); // 字體顏色
        // With no rules textLength is 0 and the span covers nothing.
        spannableText.setSpan(new ForegroundColorSpan(color), 0, textLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleItemView.setText(spannableText);
        mRuleContainer.addView(ruleItemView);

        // All four amounts are the fixed value 100 shown with the currency symbol, used to fill
        // the sample in the description.
        PriceFormatter price1 = PriceFormats.Factory.create(BigDecimal.valueOf(100L));
        price1.showSymbol = true;
        PriceFormatter price2 = PriceFormats.Factory.create(BigDecimal.valueOf(100L));
        price2.showSymbol = true;
        PriceFormatter price3 = PriceFormats.Factory.create(BigDecimal.valueOf(100L));
        price3.showSymbol = true;
        PriceFormatter price4 = PriceFormats.Factory.create(BigDecimal.valueOf(100L));
        price4.showSymbol = true;

        // The description string is read as HTML, so markup in it is rendered.
        mDescriptionView.setText(Html.fromHtml(
                getString(
                        StringRes.select_coupon_caculate_description,
                        price1.toString(),
                        price2.toString(),
                        price3.toString(),
                        price4.toString())));

        return view;
    }
}
