package options

import app.cms.config.model.CurrencyInfo
import app.util.LocaleManager
import q2.LocaleConfig

/** The choices the pickers offer: the shop's languages, each with its "display" name, and its currencies. */
object LocaleOptions {

    @JvmStatic
    fun getOptions(config: LocaleConfig): Map<String, Map<String, String>> = LocaleManager.getAvailableLanguages(config.context)

    /** The currencies the shop shows prices in. */
    @JvmStatic
    fun currencyOptions(config: LocaleConfig): Map<String, CurrencyInfo> = LocaleManager.getAvailableCurrencies(config.context)

    /** The languages the shop's e-mails can come in: the shop's languages. */
    @JvmStatic
    fun emailLangOptions(config: LocaleConfig): Map<String, Map<String, String>> = getOptions(config)
}
