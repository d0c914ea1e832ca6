/*
 * Takes the shop's language and currency settings loaded at welcome-screen startup and writes them
 * to the shared preferences file. It resets the selected language when switching is off or the
 * selection is no longer offered. Like CurrencyRateObserver, it sets its own loaded flag on
 * completion or error and calls fetchStartupData once the currency-rate flag is also set. Startup
 * therefore continues after whichever of the two finishes last.
 */
package app.core;

import android.content.Context;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.language.AvailableLanguage;
import com.torlanix.data.model.language.AvailableLanguageData;

import app.rx.ErrorLoggingSubscriber;
import app.util.LocaleManager;

import java.util.HashSet;

public class LanguageSettingsObserver
        extends ErrorLoggingSubscriber<AvailableLanguage> {
    public final WelcomePageActivity activity;

    public LanguageSettingsObserver(final WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final Throwable e) {
        // An error still counts as loaded, so startup is not blocked; settings stored earlier stay
        // as they were.
        this.activity.languagesLoaded = true;
        boolean rateAvailable = true;

        if (rateAvailable && this.activity.currencyRatesLoaded) {
            this.activity.fetchStartupData();
        }
    }

    @Override
    public void onComplete() {
        this.activity.languagesLoaded = true;
        boolean rateAvailable = true;

        if (rateAvailable && this.activity.currencyRatesLoaded) {
            this.activity.fetchStartupData();
        }
    }

    @Override
    public void onNext(final AvailableLanguage response) {
        final AvailableLanguageData data = response.getAvailableData();
        // Every language field must be present, and the lists non-empty, before anything is
        // written; otherwise the whole response is ignored.
        if (data != null && data.getAvailableLanguages() != null &&
                !data.getAvailableLanguages().isEmpty() &&
                data.getDefaultLanguage() != null &&
                !data.getDefaultLanguage().isEmpty() &&
                data.isEnableLanguage() != null) {

            Context context = this.activity;
            HashSet<String> languages = new HashSet<>(data.getAvailableLanguages());
            // Each value is committed synchronously, so the check below reads the freshly written
            // switch status and list.
            context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                    .putStringSet("com.torlanix.app.shop.available.langs", languages).commit();
            String defaultLanguage = data.getDefaultLanguage();
            context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                    .putString("com.torlanix.app.shop.default.lang", defaultLanguage).commit();
            // Unboxing is guarded by the non-null check above.
            boolean enableLanguage = data.isEnableLanguage();
            context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("com.torlanix.app.shop.switch.lang.status", enableLanguage).commit();

            // Falls back to the default when switching is off, or when the current selection is
            // not a key of the available languages. For example, a selection "ja" with only "en"
            // and "zh" available is replaced by the default.
            if (!context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    .getBoolean("com.torlanix.app.shop.switch.lang.status", false) ||
                    !LocaleManager.getAvailableLanguages(context).containsKey(
                            LocaleManager.getSelectedLanguage(context))) {
                LocaleManager.setSelectedLanguage(context,
                        LocaleManager.getDefaultLanguage(context));
            }

            // Currency settings are optional: they are written only when both the switch flag and
            // the list are present, and otherwise keep their earlier values.
            if (data.isSwitchCurrencyEnable() != null && data.getAvailableCurrencies() != null) {
                boolean enableCurrency = data.isSwitchCurrencyEnable();
                context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                        .putBoolean("com.torlanix.app.shop.switch.currency.status", enableCurrency).commit();
                HashSet<String> currencies = new HashSet<>(data.getAvailableCurrencies());
                context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                        .putStringSet("com.torlanix.app.shop.available.currency", currencies).commit();
            }
        }
    }
}
