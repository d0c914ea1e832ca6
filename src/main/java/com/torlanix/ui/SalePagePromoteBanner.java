/*
 * Shows the category promotions that are within their date range as a flipping banner. The
 * constructor creates a BannerFlipperView, sets its background from the theme, links it to a
 * ViewPager found in a separately inflated layout, and adds it as a child here. setPromotions
 * rebuilds the flipper's pages. Each promotion in period gets an inflated card with an icon chosen
 * by type, a label line, a formatted date range and a click handler that logs an analytics event
 * and opens that promotion. Flipping starts only when more than one card was added.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.display.PromotionTypes;
import app.context.ResourceFacade;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.core.base.util.date.DateFormatter;
import app.util.date.DateRangeUtils;
import app.navigation.PageNavigator;
import app.resources.DrawableIds;
import com.torlanix.R;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.ui.flipper.BannerFlipperView;
import app.analytics2.GaEventTracker;
import app.core.api.model.promotion.CategoryPromotion;
import app.common.FormatUtils;

import java.util.List;

public class SalePagePromoteBanner extends RelativeLayout {
    /**
     * Its children are the promotion cards, and setPromotions replaces them on each non-empty
     * call.
     */
    public BannerFlipperView bannerView;

    public SalePagePromoteBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This banner layout is inflated without a parent and is never added to this view. It is
        // used only to look up the ViewPager that is handed to the flipper.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.salepage_promote_banner, null);
        bannerView = new BannerFlipperView(getContext());
        // The style background color is the fallback passed to the theme manager, together with a
        // default darkened main color resource.
        int colorBgStylecolorDefault = ResourceFacade.getInstance().getResources().getColor(R.color.bg_stylecolor);
        bannerView.setBackgroundColor(ThemeColorManager.getInstance().getDarkMainThemeColor(colorBgStylecolorDefault, R.color.default_main_theme_color_darken));
        bannerView.setParentViewPager(((ViewPager) view.findViewById(ViewIds.salepage_promote_banner_pager)));

        FrameLayout.LayoutParams bannerViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(bannerViewLayoutParams);
        bannerView.setIndicatorPaddingBottom(10);
        this.addView(bannerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touch interception is left to the default RelativeLayout behaviour.
        return super.onInterceptTouchEvent(ev);

    }

    public void setPromotions(final List<CategoryPromotion> promotions) {
        // A null or empty list returns before removeAllViews, so any cards shown earlier stay in
        // place.
        if (promotions == null || promotions.isEmpty()) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        bannerView.removeAllViews();
		// One params object, filling both dimensions with a 5 dp top margin and an 8 dp bottom
		// margin, is set on every card.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, FormatUtils.dpToPixels(getContext(), 5.0f), 0,
                UiStylesKt.dpToPx(8,ShopApp.getResources().getDisplayMetrics()));
        for (final CategoryPromotion promotion : promotions) {
            // Cards are built only for promotions whose start and end times, in milliseconds, pass
            // DateRangeUtils.isWithinPeriod. The others are skipped, so the flipper can end up
            // with no children.
            if (DateRangeUtils.isWithinPeriod(promotion.startDate
                    .getTime(), promotion.endDate.getTime())) {
                View view = layoutInflater.inflate(R.layout.salepage_promote_banner_content, null);
                view.setLayoutParams(layoutParams);

                RelativeLayout iconLayout = (RelativeLayout)view.findViewById(ViewIds.salepage_promote_icon_layout);
                Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.bg_salepage_promote_icon);
                int colorBgPrimaryTag = ResourceFacade.getInstance().getResources().getColor(R.color.bg_primary_tag);
                // The icon background and both text views are tinted with the sub theme color. The
                // fallbacks are the primary tag color for the background and the navigation font
                // color for the text.
                iconLayout.setBackground(UiStylesKt.tintDrawable(drawable,
                    ThemeColorManager.getInstance().getSubThemeColor(colorBgPrimaryTag, R.color.default_sub_theme_color),
                    ThemeColorManager.getInstance().getSubThemeColor(colorBgPrimaryTag, R.color.default_sub_theme_color)));
                ImageView icon = (ImageView) view.findViewById(ViewIds.salepage_promote_icon);
                TextView textPromoRules = (TextView) view.findViewById(ViewIds.salepage_promote_rules);
                TextView textPromoTimes = (TextView) view.findViewById(ViewIds.salepage_promote_times);
                UiStylesKt.setTextColorTint(textPromoRules,
                        ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviFontColor(), R.color.default_sub_theme_color),
                        ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviFontColor(), R.color.default_sub_theme_color));
                UiStylesKt.setTextColorTint(textPromoTimes,
                        ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviFontColor(), R.color.default_sub_theme_color),
                        ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviFontColor(), R.color.default_sub_theme_color));

                // Total-price and total-quantity discounts share the sale icon, and total-price
                // free gifts get the premium icon. Every other type gets the generic promo icon.
                // All three are tinted with the main theme color, which defaults to white.
                if (PromotionTypes.isTotalPriceDiscount(promotion.promotionType,
                    promotion.promotionRule)
                        || PromotionTypes.isTotalQtyDiscount(promotion.promotionType,
                                promotion.promotionRule)) {
                    icon.setImageResource(DrawableIds.icon_category_sale);

                    UiStylesKt.setImageTint(icon,
                            ThemeColorManager.getInstance().getMainThemeColorWithDefault(Color.WHITE,R.color.default_main_theme_color),
                            ThemeColorManager.getInstance().getMainThemeColorWithDefault(Color.WHITE,R.color.default_main_theme_color));

                } else if (PromotionTypes.isTotalPriceFreeGift(promotion.promotionType,
                    promotion.promotionRule)) {
                    icon.setImageResource(DrawableIds.icon_category_premium);
                    UiStylesKt.setImageTint(icon,
                            ThemeColorManager.getInstance().getMainThemeColorWithDefault(Color.WHITE,R.color.default_main_theme_color),
                            ThemeColorManager.getInstance().getMainThemeColorWithDefault(Color.WHITE,R.color.default_main_theme_color));

                } else {
                    icon.setImageResource(DrawableIds.icon_category_promo);
                    UiStylesKt.setImageTint(icon,
                            ThemeColorManager.getInstance().getMainThemeColorWithDefault(Color.WHITE,R.color.default_main_theme_color),
                            ThemeColorManager.getInstance().getMainThemeColorWithDefault(Color.WHITE,R.color.default_main_theme_color));

                }

                // The rule line is a section prefix followed by the labels joined with slashes.
                // Labels A, B and C give the prefix plus A/B/C, and an empty label list leaves
                // just the prefix.
                StringBuilder labels = new StringBuilder("");
                labels.append(getContext().getString(
                        StringResources.sale_page_section_item));
                for (int i = 0; i < promotion.labels.size(); i++) {
                    labels.append(promotion.labels.get(i));
                    if (i < promotion.labels.size() - 1) {
                        labels.append("/");
                    }
                }
                // Price amounts inside the joined text are formatted by PriceFormatHelper before
                // display.
                textPromoRules.setText(PriceFormatHelper.formatPricesIn(labels.toString()));
                long startTm = promotion.startDate.getTime();
                long endTm = promotion.endDate.getTime();
                DateFormatter formatter = new DateFormatter(startTm, endTm);
                // format() is called before toString(), which supplies the displayed date range.
                formatter.format();
                textPromoTimes.setText(formatter.toString());
                // Each handler captures its own promotion, so each card opens its own promotion id
                // after logging the sale page category and gift labels.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        GaEventTracker.logResultWay(getContext().getString(StringResources.fa_sale_page_category),
                                getContext().getString(StringResources.fa_category_gift),
                                null, null);
                        PageNavigator.openPromotion(getContext(), promotion.promotionId, false);

                    }
                });
                bannerView.addView(view);
            }
        }
		
		// A single card stays static and an empty flipper does nothing. Flipping needs at least
		// two cards.
		if (bannerView.getChildCount() > 1) {
            bannerView.startFlipping();
        }

    }
}
