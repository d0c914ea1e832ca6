/*
 * Formats one BigDecimal amount in a currency, using a private copy of a PriceFormatConfig's
 * DecimalFormat. Callers set the public flags (hideSymbol, absolute, negative, or makeAbsolute)
 * before calling toString. toString applies the sign rules, multiplies by LocaleManager's exchange
 * rate for currency, and formats the result.
 */
package app.price;

import app.util.LocaleManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class FormattedPrice {

    public BigDecimal amount;
    public DecimalFormat format;
    public String currency;
    public boolean hideSymbol = false;
    public boolean absolute = false;
    public boolean negative = false;

    public FormattedPrice(PriceFormatConfig config, BigDecimal amount, String currency) {
        this.amount = amount;
        // The format is cloned so that toString can change the symbols and the negative prefix
        // without altering the format shared through the config.
        this.format = (DecimalFormat) config.format.clone();
        this.currency = currency;
    }

    /**
     * negative is cleared because toString checks it after absolute, so a negative flag left set
     * would negate the value again.
     */
    public FormattedPrice makeAbsolute() {
        this.negative = false;
        this.absolute = true;
        return this;
    }

    @Override
    public String toString() {
        if (!this.hideSymbol) {
            DecimalFormatSymbols decimalFormatSymbols = this.format.getDecimalFormatSymbols();
            decimalFormatSymbols.setCurrencySymbol("");
            this.format.setNegativePrefix("-");
            this.format.setDecimalFormatSymbols(decimalFormatSymbols);
        }
        if (this.absolute) {
            this.amount = this.amount.abs();
        }
        // Example: with negative set, both 12.5 and -12.5 become -12.5.
        if (this.negative) {
            this.amount = this.amount.abs().negate();
        }
        amount = amount.multiply(LocaleManager.getExchangeRate(currency));
        return this.format.format(amount);
    }
}
