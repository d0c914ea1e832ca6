/*
 * Lays out a product card's title, price and suggested price as three stacked text views. setData
 * fills all three from one sale page and shows the suggested price only when it is higher than the
 * price. setPriceColorBySoldOut recolours the price. The from and viewType fields are only stored
 * here for the card's tracking.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;

import app.common.FormatUtils;
import app.price.PriceFormatHelper;
import app.shop.base.product.image.ProductSoldOutInfo;
import app.shop.base.product.image.SalePageData2;
import app.theme.ThemeColorManager;

/**
 * A product card's title, price and, when higher, the struck-through suggested price. The
 * section name and type it was shown under are kept for the card's tracking.
 */
public class ProductInfoTitleAndPriceLayout extends LinearLayout {

    private final TextView title;
    private final TextView price;
    private final TextView suggestPrice;
    /**
     * Only stored; nothing in this layout reads them.
     */
    public String from;
    public String viewType;

    public ProductInfoTitleAndPriceLayout(Context context) {
        this(context, null);
    }

    public ProductInfoTitleAndPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        // The title wraps onto at most two lines.
        title.setMaxLines(2);
        title.setTextColor(Color.parseColor("#333333"));
        price = new TextView(context);
        suggestPrice = new TextView(context);
        // OR-ing in the flag keeps the paint's other flags and adds a strike-through line.
        suggestPrice.setPaintFlags(suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        suggestPrice.setTextColor(Color.GRAY);
        addView(title);
        addView(price);
        addView(suggestPrice);
    }

    public void setData(SalePageData2 salePageData) {
        title.setText(salePageData.getTitle());
        price.setText(PriceFormatHelper.newFormatter(salePageData.getPrice()).toString());
        // Shown only when the suggested price is strictly higher than the price. For example, 1200
        // against 999 shows it, while an equal or null suggested price hides it.
        boolean showSuggestPrice = salePageData.getSuggestPrice() != null
                && salePageData.getSuggestPrice().compareTo(salePageData.getPrice()) > 0;
        // A hidden suggested price also gets empty text, so an old value from a reused card cannot
        // reappear.
        suggestPrice.setText(showSuggestPrice ? PriceFormatHelper.newFormatter(salePageData.getSuggestPrice()).toString() : "");
        suggestPrice.setVisibility(showSuggestPrice ? VISIBLE : GONE);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /** A sold-out sale page shows its price in grey, any other in the theme's money colour. */
    public void setPriceColorBySoldOut(ProductSoldOutInfo soldOutInfo) {
        // Asks the theme for its money colour and passes the regular red as the colour to use
        // without one.
        int moneyColor = ThemeColorManager.getInstance().getMoneyColor(getResources().getColor(R.color.cms_color_regularRed));
        // A null sold-out info counts as in stock and gets the money colour.
        price.setTextColor(soldOutInfo != null && soldOutInfo.isSoldOut() ? Color.GRAY : moneyColor);
    }

    public void setLayoutPaddingByDp(int dp) {
        // Converts dp to pixels for the screen and applies the same padding on all four sides.
        int px = FormatUtils.dpToPixels(getContext(), dp);
        setPadding(px, px, px, px);
    }
}
