package com.torlanix.product.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepagev2info.PointsPayPairs;

import app.price.FormattedPrice;
import app.price.PriceFormatHelper;

import java.math.BigDecimal;
import java.util.List;

/**
 * The price of a product and, struck through beside it, its suggested price when that is higher.
 * A range of SKU prices shows as "min ~ max"; a points-pay product shows the chosen points option.
 */
public class ProductPriceView extends LinearLayout {

    public final TextView priceText;
    public final TextView suggestPriceText;
    public final PriceHelper priceHelper = new PriceHelper();

    public ProductPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        priceText = new TextView(context);
        suggestPriceText = new TextView(context);
        suggestPriceText.setPaintFlags(suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        suggestPriceText.setPadding(16, 0, 0, 0);
        addView(priceText);
        addView(suggestPriceText);
    }

    /**
     * A points-pay product (pairs not empty) shows no range: its price is set by
     * setPointsPayPrice once an option is chosen.
     */
    public void setPriceRange(BigDecimal minPrice, BigDecimal maxPrice, BigDecimal minSuggestPrice,
            BigDecimal maxSuggestPrice, List<PointsPayPairs> pointsPayPairs) {
        if (pointsPayPairs != null && !pointsPayPairs.isEmpty()) {
            return;
        }
        priceText.setText(range(minPrice, maxPrice));
        showSuggest(maxSuggestPrice.compareTo(maxPrice) > 0, range(minSuggestPrice, maxSuggestPrice));
    }

    /**
     * Shows the chosen points option's text in place of the price.
     */
    public void setPointsPayPrice(String pointsOption, BigDecimal price, BigDecimal suggestPrice) {
        priceText.setText(pointsOption);
        showSuggest(suggestPrice.compareTo(price) > 0, format(suggestPrice));
    }

    public static String range(BigDecimal min, BigDecimal max) {
        return min.compareTo(max) == 0 ? format(min) : format(min) + " ~ " + format(max);
    }

    public static String format(BigDecimal amount) {
        FormattedPrice price = PriceFormatHelper.newFormatter(amount);
        // set, the flag keeps the currency symbol ("NT$390")
        price.hideSymbol = true;
        return price.toString();
    }

    private void showSuggest(boolean show, String text) {
        suggestPriceText.setText(text);
        suggestPriceText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the price of one chosen SKU.
     */
    public class PriceHelper {
        public void setPrice(BigDecimal price, BigDecimal suggestPrice, List<PointsPayPairs> pointsPayPairs) {
            setPriceRange(price, price, suggestPrice, suggestPrice, pointsPayPairs);
        }
    }
}
