/*
 * Reads and writes the user's language, region and currency choices in one private
 * SharedPreferences file, and turns them into a Locale applied to a Context. Defaults come from
 * AppConfig.ApiSettings, and stored values override them. Once the alien toggle is on, its stored
 * language and region replace the normal language choice. The available currencies and languages
 * are the configured maps, filtered by stored key sets. Exchange rates are read from AppConfig
 * once and cached in a static map.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;

import app.cms.config.AppConfig;
import app.cms.config.model.CurrencyInfo;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LocaleManager {
    /**
     * Preference keys. Every method reads and writes the same preferences file, so a value written
     * by one method is seen by the others.
     */
    private static final String ALIEN_TOGGLE = "com.torlanix.app.alien.toggle";
    private static final String ALIEN_LANG = "com.torlanix.app.alien.lang";
    private static final String ALIEN_REGION = "com.torlanix.app.alien.region";
    private static final String MULTI_LANG = "com.torlanix.app.shop.available.langs";
    private static final String DEFAULT_LANG = "com.torlanix.app.shop.default.lang";
    private static final String SWITCH_LANG = "com.torlanix.app.switch.lang";
    private static final String MULTI_CURRENCY = "com.torlanix.app.shop.available.currency";
    private static final String SWITCH_CURRENCY = "com.torlanix.app.switch.base.currency";

    /**
     * Returns the Context to use. The alien branch wins whenever ALIEN_TOGGLE is true, with zh and
     * TW as defaults for missing values. Otherwise the language and region come from the selected
     * or default language code. Callers must use the returned Context, because from API 24 it is a
     * new object.
     */
    public static Context applyLocaleSettings(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        if (preferences.getBoolean(ALIEN_TOGGLE, false)) {
            // apply alien region settings.
            String lang = context
                    .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    .getString(ALIEN_LANG, "zh");
            String region = context
                    .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    .getString(ALIEN_REGION, "TW");
            return LocaleManager.applyLocale(context, lang, region);

        } else {
            return LocaleManager.applyLocale(context, getLanguageCode(context), getRegionCode(context));
        }
    }

    /**
     * Also sets the JVM default Locale. From API 24 it returns a new context made with
     * createConfigurationContext. Before that it updates the given Resources in place and returns
     * the same context. setLayoutDirection lets right-to-left locales mirror layouts.
     */
    public static Context applyLocale(Context context, String language, String region) {
        Locale locale = new Locale(language, region);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config = res.getConfiguration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);

            context = context.createConfigurationContext(config);
        } else {
            config = res.getConfiguration();
            config.locale = locale;
            config.setLayoutDirection(locale);

            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return context;
    }

    /**
     * Keeps the configured currency entries whose keys are in the stored MULTI_CURRENCY set, or in
     * the configured available list when nothing is stored. Order follows the configured map's
     * iteration. For example, a stored set of TWD and USD against a map of TWD, HKD and USD gives
     * TWD, then USD. Never null, and empty when nothing matches.
     */
    @NonNull
    public static LinkedHashMap<String, CurrencyInfo> getAvailableCurrencies(Context context) {
        LinkedHashMap<String, CurrencyInfo> available = new LinkedHashMap<>();

        SharedPreferences prefs =
                context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        Set<String> currencies = prefs.getStringSet(MULTI_CURRENCY, new HashSet<>(AppConfig.ApiSettings.getAvailableCurrencies()));
        Map<String, CurrencyInfo> data = AppConfig.ApiSettings.getCurrencies();
        for (Map.Entry<String, CurrencyInfo> entry : data.entrySet()) {
            if (currencies.contains(entry.getKey())) {
                available.put(entry.getKey(), entry.getValue());
            }
        }

        return available;
    }

    /**
     * Same filtering as getAvailableCurrencies, applied to the configured language map and the
     * MULTI_LANG set.
     */
    public static LinkedHashMap<String, Map<String, String>> getAvailableLanguages(Context context) {
        LinkedHashMap<String, Map<String, String>> available = new LinkedHashMap<>();

        SharedPreferences prefs =
                context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        Set<String> languages = prefs.getStringSet(MULTI_LANG, new HashSet<>(AppConfig.ApiSettings.getAvailableLanguage()));
        Map<String, Map<String, String>> languageMap = AppConfig.ApiSettings.getLanguageMap();
        for (Map.Entry<String, Map<String, String>> entry : languageMap.entrySet()) {
            if (languages.contains(entry.getKey())) {
                available.put(entry.getKey(), entry.getValue());
            }
        }

        return available;
    }

    public static CurrencyInfo getCurrentCurrency() {
        // Returns null when the base currency has no entry in the configured currency map.
        return AppConfig.ApiSettings.getCurrencies().get(getBaseCurrency());
    }

    /**
     * Reads the row for the base currency, then the column for targetCurrency. A missing target
     * gives 1, so an unlisted currency converts unchanged. For example, base TWD and target USD
     * reads rates[TWD][USD].
     */
    @NonNull
    public static BigDecimal getExchangeRate(@NonNull String targetCurrency) {
        // Lazy load: the table is fetched once and reused until the static field is reassigned.
        if (exchangeRates == null) {
            exchangeRates = AppConfig.ApiSettings.getExchangeRateTable();
        }
        BigDecimal result = exchangeRates.get(getBaseCurrency()).get(targetCurrency);
        return result == null ? BigDecimal.ONE : result;
    }

    /**
     * Null until the first getExchangeRate call fills it.
     */
    public static Map<String, Map<String, BigDecimal>> exchangeRates;

    /**
     * Returns the code of the selected currency only when it is among the available ones, and the
     * empty string otherwise.
     */
    public static String getCurrencyCode(Context context) {
        String selectedCurrency = getSelectedCurrency(context);

        for (Map.Entry<String, CurrencyInfo> entry: getAvailableCurrencies(context).entrySet()) {
            if (entry.getKey().equals(selectedCurrency)) {
                return entry.getValue().code;
            }
        }

        return "";
    }

    /**
     * Returns the display value of the selected language only when it is available, and the empty
     * string otherwise.
     */
    public static String getLanguageDisplayName(Context context) {
        String selectedLang = getSelectedLanguage(context);

        for (Map.Entry<String, Map<String, String>> entry: getAvailableLanguages(context).entrySet()) {
            if (entry.getKey().equals(selectedLang)) {
                return entry.getValue().get("display");
            }
        }

        return "";
    }

    /**
     * Falls back to the default language's entry when langKey is not available or maps to an empty
     * map.
     */
    public static String getDisplayName(Context context, String langKey) {
        Map<String, String> displayMap = getAvailableLanguages(context).get(langKey);
        if (displayMap == null || displayMap.isEmpty()) {
            // best similar fallback.
            displayMap = getAvailableLanguages(context).get(LocaleManager.getDefaultLanguage(context));
        }

        return displayMap.get("display");
    }

    // region: base
    public static String getLanguageCode(Context context) {
        String defaultLanguage = getDefaultLanguage(context);
        String[] tokens = defaultLanguage.split("-");
        String language = tokens[0];

        String replaced = getSelectedLanguage(context);
        return replaced.isEmpty() ? language : replaced.split("-")[0];
    }

    /**
     * Takes the part after the first hyphen, so zh-TW gives TW. The default code is always indexed
     * at [1], so it must contain a hyphen, and so must any non-empty selected code.
     */
    public static String getRegionCode(Context context) {
        String defaultLanguage = getDefaultLanguage(context);
        String[] tokens = defaultLanguage.split("-");
        String region = tokens[1];

        String replaced = getSelectedLanguage(context);
        return replaced.isEmpty() ? region : replaced.split("-")[1];
    }

    public static String getBaseCurrency() {
        return AppConfig.ApiSettings.getBaseCurrency();
    }

    /**
     * A stored DEFAULT_LANG overrides the language configured in AppConfig.
     */
    public static String getDefaultLanguage(Context context) {
        String defaultLanguage = AppConfig.ApiSettings.getDefaultLanguage();
        return context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getString(DEFAULT_LANG, defaultLanguage);
    }

    // region: Alien & Switch
    public static String getSelectedCurrency(Context context) {
        // Falls back to the base currency, so isBaseCurrency stays true until a different currency
        // is stored.
        String defCurrency = context
                .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .getString(SWITCH_CURRENCY, getBaseCurrency());

        return defCurrency;
    }

    @NonNull
    public static String getSelectedLanguage(Context context) {
        // Falls back to the default language code when no switch language is stored.
        return context
                .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .getString(SWITCH_LANG, getDefaultLanguage(context));
    }

    public static void setSelectedCurrency(Context context, String currency) {
        // commit writes to disk before returning. Its boolean result is dropped.
        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putString(SWITCH_CURRENCY, currency)
                .commit();
    }

    public static boolean isBaseCurrency(@NonNull Context context) {
        String selected = getSelectedCurrency(context);
        String baseCurrency = getBaseCurrency();

        return baseCurrency.equals(selected);
    }

    public static void setSelectedLanguage(Context context, String language) {
        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putString(SWITCH_LANG, language)
                .commit();
    }

    // region: Alien
    public static void setAlienLocale(Context context, String lang, String region) {
        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putBoolean(ALIEN_TOGGLE, true)
                .apply();

        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putString(ALIEN_LANG, lang)
                .apply();
        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putString(ALIEN_REGION, region)
                .apply();
    }
}
