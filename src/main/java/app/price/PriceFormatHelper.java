/*
 * Holds a process-wide PriceFormatConfig in the static instance and a static currencyCode, and
 * builds FormattedPrice objects from them. instance must be assigned before getStep or
 * newFormatter run, because getInstance throws IllegalStateException otherwise.
 * newDefaultFormatter needs no instance. formatPricesIn rewrites prices embedded in text.
 */
package app.price;

import androidx.annotation.VisibleForTesting;

import app.util.LocaleManager;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Utility class, for formatting currency. This class has a member instance
 * of {@link PriceFormatConfig}, which will set the basic {@link PriceFormatConfig},
 * including decimal number and currency symbol.
 */
public class PriceFormatHelper {

    public static PriceFormatHelper instance;
    /**
     * Passed as each formatter's currency, which FormattedPrice uses to look up its exchange rate.
     */
    public static String currencyCode;

    public final PriceFormatConfig config;

    public PriceFormatHelper(PriceFormatConfig config) {
        this.config = config;
    }

    @VisibleForTesting
    public static PriceFormatHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init();");
        }
        return instance;
    }

    public static BigDecimal getStep() {
        // Gives the smallest amount at the configured precision: fractionDigits 2 yields 10^-2 =
        // 0.01, and 0 yields 1.
        return BigDecimal.valueOf(Math.pow(10, -getInstance().config.fractionDigits));
    }

    public static FormattedPrice newFormatter(BigDecimal amount) {
        return new FormattedPrice(getInstance().config, amount, currencyCode);
    }

    public static FormattedPrice newDefaultFormatter(BigDecimal amount) {
        // Builds a fresh config from the current currency on every call and formats against the
        // base currency, independent of instance and currencyCode.
        return new FormattedPrice(new PriceFormatConfig(LocaleManager.getCurrentCurrency()), amount, LocaleManager.getBaseCurrency());
    }

    public static String formatPricesIn(String desc) {
        // Null and empty input both yield an empty string.
        if ((desc == null) || desc.isEmpty())
            return "";

        try {
            // Matches an NT$, RM or HK$ prefix, then an optional space and a run of digits, commas
            // and dots that ends in a digit. Group 2 is the number part.
            Pattern priceRe = Pattern.compile("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])");
            Matcher priceMatch = priceRe.matcher(desc);
            StringBuffer out = new StringBuffer();
            while (priceMatch.find()) {
                String priceString = priceMatch.group();
                // Commas are stripped, and Double.valueOf tolerates the leading space: "NT$ 1,200"
                // gives 1200.0. Text such as "1.2.3" throws, and the catch then returns desc
                // unchanged, because desc is reassigned only after the loop.
                double priceNumber = Double.valueOf(priceMatch.group(2).replace(",", ""));

                // The whole match, prefix included, is replaced by this text. quoteReplacement
                // keeps any $ or backslash in it literal.
                FormattedPrice formattedPriceFormatter = newFormatter(BigDecimal.valueOf(priceNumber));
                formattedPriceFormatter.hideSymbol = true;
                String formattedPrice = formattedPriceFormatter.toString();

                // Only this occurrence is swapped; other copies are handled by their own match.
                priceMatch.appendReplacement(out, Matcher.quoteReplacement(formattedPrice));
            }
            // Copies the text after the last match; without this step, the tail of desc would be
            // dropped.
            priceMatch.appendTail(out);
            desc = out.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return desc;
    }
}
