/*
 * Checks the texts ProductPriceView shows, with no server involved. A range of SKU prices is shown
 * with the suggested price beside it. A single SKU whose price equals its suggested price hides
 * the suggested text. A points-pay range with a points pair leaves the shown price as it was. The
 * price formatter's static state is set by hand first, so every string formats in TWD.
 */
package com.torlanix.product.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.torlanix.data.model.salepagev2info.PointsPayPairs;

import app.cms.config.AppConfig;
import app.price.PriceFormatConfig;
import app.price.PriceFormatHelper;
import app.util.LocaleManager;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductPriceViewTest {

    @Test
    public void showsARangeOfSkuPricesAndTheSuggestedPriceOnlyWhenHigher() {
        // These statics decide how every price is formatted, so they are set before the view is
        // built; that fixes the expected strings to NT$ with a thousands comma.
        LocaleManager.exchangeRates = null;
        PriceFormatHelper.instance = new PriceFormatHelper(new PriceFormatConfig(AppConfig.INSTANCE.getCurrencies().get("TWD")));
        PriceFormatHelper.currencyCode = "TWD";
        ProductPriceView view = new ProductPriceView(RuntimeEnvironment.getApplication(), null);

        // The two trailing 590s are above the 490 top of the range, which is why the suggested
        // text is expected to show.
        view.setPriceRange(new BigDecimal("390"), new BigDecimal("490"), new BigDecimal("590"),
                new BigDecimal("590"), Collections.emptyList());
        assertEquals("NT$390 ~ NT$490", view.priceText.getText().toString());
        assertEquals("NT$590", view.suggestPriceText.getText().toString());
        assertEquals(View.VISIBLE, view.suggestPriceText.getVisibility());

        // the chosen SKU sells at its suggested price: nothing is struck through
        view.priceHelper.setPrice(new BigDecimal("1290"), new BigDecimal("1290"), Collections.emptyList());
        // 1290 formats with a grouping comma as NT$1,290. Because price and suggested price are
        // equal, the suggested text is hidden rather than shown beside it.
        assertEquals("NT$1,290", view.priceText.getText().toString());
        assertEquals(View.GONE, view.suggestPriceText.getVisibility());

        // a points-pay product keeps its price until a points option is chosen
        view.setPriceRange(BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE,
                Collections.singletonList(new PointsPayPairs("p1", 100, BigDecimal.TEN)));
        // The earlier setPrice result, NT$1,290, is still the text after the range of ones with a
        // points pair.
        assertEquals("NT$1,290", view.priceText.getText().toString());
    }
}
