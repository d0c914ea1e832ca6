/*
 * Tests of FormattedPrice and of PriceFormatHelper's in-text reformatting, using the TWD and USD
 * formats from AppConfig. Exchange rates, the helper's instance and its currency code are static,
 * so resetRates sets them again before each test to keep results independent of test order.
 */
package app.price;

import static org.junit.Assert.assertEquals;

import app.cms.config.AppConfig;
import app.util.LocaleManager;
import java.math.BigDecimal;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceFormatTest {

    /**
     * The TWD format drives the whole-number cases and the in-text reformatting.
     */
    private final PriceFormatConfig twd = new PriceFormatConfig(AppConfig.INSTANCE.getCurrencies().get("TWD"));
    private final PriceFormatConfig usd = new PriceFormatConfig(AppConfig.INSTANCE.getCurrencies().get("USD"));

    @Before
    public void resetRates() {
        // Clears any exchange rates another test loaded, so conversion starts from the same state
        // each time.
        LocaleManager.exchangeRates = null;
        // formatPricesIn uses this static instance, so it is reset to TWD before every test.
        PriceFormatHelper.instance = new PriceFormatHelper(twd);
        PriceFormatHelper.currencyCode = "TWD";
    }

    @Test
    public void truncatesToTheCurrencyDigitsAndShowsTheSymbolOnlyWhenAsked() {
        FormattedPrice withSymbol = new FormattedPrice(twd, new BigDecimal("1234.99"), "TWD");
        // In these assertions setting hideSymbol to true is the case that prints "NT$".
        withSymbol.hideSymbol = true;
        // 1234.99 with TWD's zero digits is cut to 1,234, not rounded to 1,235.
        assertEquals("NT$1,234", withSymbol.toString());
        assertEquals("1,234", new FormattedPrice(twd, new BigDecimal("1234.99"), "TWD").toString());
    }

    @Test
    public void convertsFromTheBaseCurrencyAndKeepsTheSignRules() {
        FormattedPrice dollars = new FormattedPrice(usd, new BigDecimal("1000"), "USD");
        dollars.hideSymbol = true;
        // 1000 in the base currency becomes 31.00 US dollars, a rate of 0.031, printed with two
        // digits.
        assertEquals("US$31.00", dollars.toString());
        FormattedPrice refund = new FormattedPrice(twd, new BigDecimal("5"), "TWD");
        refund.hideSymbol = true;
        refund.negative = true;
        // The negative flag puts the minus sign before the symbol: 5 becomes "-NT$5".
        assertEquals("-NT$5", refund.toString());
        // makeAbsolute drops the sign of -5, giving "5".
        assertEquals("5", new FormattedPrice(twd, new BigDecimal("-5"), "TWD").makeAbsolute().toString());
    }

    @Test
    public void reformatsEveryPriceInAText() {
        // Both prices are rewritten: "NT$1,200.5" is cut to NT$1,200 and "NT$ 99" loses its space;
        // a null text gives an empty string.
        assertEquals("Spend NT$1,200 for NT$99 off", PriceFormatHelper.formatPricesIn("Spend NT$1,200.5 for NT$ 99 off"));
        assertEquals("", PriceFormatHelper.formatPricesIn(null));
    }

    @Test
    public void reformatsAPriceThatALaterPriceStartsWith() {
        // "NT$1000" is also the start of "NT$10000", so rewriting the first must leave the second
        // intact: the result is NT$1,000 and NT$10,000.
        assertEquals("Spend NT$1,000 for NT$10,000 off", PriceFormatHelper.formatPricesIn("Spend NT$1000 for NT$10000 off"));
    }
}
