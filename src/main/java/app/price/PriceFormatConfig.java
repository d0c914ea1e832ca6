/*
 * Builds a locale currency DecimalFormat from a CurrencyInfo. The format gets a fixed number of
 * fraction digits, the given currency symbol and separators, a negative prefix of minus plus
 * symbol, and truncating rounding. The fraction digit count and the symbol are then read back from
 * the finished format into final fields.
 */
package app.price;

import androidx.annotation.NonNull;

import app.cms.config.model.CurrencyInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PriceFormatConfig {

    public final int fractionDigits;
    public final String currencySymbol;
    public final DecimalFormat format;

    public PriceFormatConfig(@NonNull CurrencyInfo storeViewModel) {

        DecimalFormat format = (DecimalFormat) DecimalFormat.getCurrencyInstance();

        int fractionDigits = storeViewModel.fractionDigits;
        // Minimum and maximum are equal, so every value shows exactly fractionDigits decimals,
        // padded with zeros when needed.
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        String currencySymbol = storeViewModel.currencySymbol;
        String decimalSeparator = storeViewModel.decimalSeparator;
        String groupingSeparator = storeViewModel.groupingSeparator;

        decimalFormatSymbols.setCurrencySymbol(currencySymbol);
        decimalFormatSymbols.setInternationalCurrencySymbol(currencySymbol);
        // Only the first character of each separator string is used, and null falls back to '.' or
        // ','. An empty string makes charAt throw StringIndexOutOfBoundsException.
        decimalFormatSymbols.setDecimalSeparator(decimalSeparator == null ? '.' : decimalSeparator.charAt(0));
        decimalFormatSymbols.setGroupingSeparator(groupingSeparator == null ? ',' : groupingSeparator.charAt(0));
        format.setDecimalFormatSymbols(decimalFormatSymbols);

        // Negative values are written as minus followed by the symbol, with nothing after the
        // number.
        format.setNegativePrefix(String.format("%s%s", "-", currencySymbol));
        format.setNegativeSuffix("");

        // DOWN truncates toward zero: with 2 digits, 1.239 shows as 1.23 and -1.239 as 1.23 after
        // the negative prefix.
        format.setRoundingMode(RoundingMode.DOWN);

        this.fractionDigits = format.getMinimumFractionDigits();
        this.currencySymbol = format.getDecimalFormatSymbols().getCurrencySymbol();
        this.format = format;
    }
}
