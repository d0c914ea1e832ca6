/*
 * Receives currency exchange rates during welcome-screen startup and publishes them to
 * LocaleManager.exchangeRates as a map from base currency to its per-currency rates. It shares a
 * gate with LanguageSettingsObserver. Each sets its own loaded flag on the activity when it
 * finishes, by error or by completion, and whichever finishes second sees both flags and calls
 * fetchStartupData.
 */
package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate;

import app.rx.ErrorLoggingSubscriber;
import app.util.LocaleManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

public class CurrencyRateObserver extends ErrorLoggingSubscriber<List<CurrencyExchangeRate>> {
    public final WelcomePageActivity activity;

    public CurrencyRateObserver(final WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final Throwable e) {
        StringUtils.logError(e);
        // An error still counts as loaded, so startup is not held up by the rates;
        // LocaleManager.exchangeRates is left as it was.
        this.activity.currencyRatesLoaded = true;
        boolean cpAvailable = true;
        // cpAvailable is always true here, so the call depends only on whether languages have
        // already loaded.
        if (this.activity.languagesLoaded && cpAvailable) {
            this.activity.fetchStartupData();
        }
    }

    @Override
    public void onComplete() {
        this.activity.currencyRatesLoaded = true;
        boolean cpAvailable = true;

        if (this.activity.languagesLoaded && cpAvailable) {
            this.activity.fetchStartupData();
        }
    }

    @Override
    public void onNext(final List<CurrencyExchangeRate> response) {
        // A fresh map replaces the static one as a whole; if two entries share a base currency,
        // the later one wins.
        final HashMap<String, Map<String, BigDecimal>> rates = new HashMap<>();
        for (CurrencyExchangeRate rate : response) {
            rates.put(rate.getBaseCurrency(), rate.getRates());
        }
        LocaleManager.exchangeRates = rates;
    }
}
