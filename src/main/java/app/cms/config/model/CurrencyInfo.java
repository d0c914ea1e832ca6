package app.cms.config.model;

/** One currency the shop shows prices in: its code, symbol and number format. */
public class CurrencyInfo {
    public final String code;
    public final String currencySymbol;
    public final int fractionDigits;
    public final String decimalSeparator;
    public final String groupingSeparator;

    public CurrencyInfo(String code, String currencySymbol, int fractionDigits, String decimalSeparator, String groupingSeparator) {
        this.code = code;
        this.currencySymbol = currencySymbol;
        this.fractionDigits = fractionDigits;
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
    }
}
