package options

import app.util.LocaleManager
import q2.LocaleConfig

/** The choices the language pickers offer: the shop's languages, each with its "display" name. */
object LocaleOptions {

    @JvmStatic
    fun getOptions(config: LocaleConfig): Map<String, Map<String, String>> = LocaleManager.getAvailableLanguages(config.context)

    /** The languages the shop's e-mails can come in: the shop's languages. */
    @JvmStatic
    fun emailLangOptions(config: LocaleConfig): Map<String, Map<String, String>> = getOptions(config)
}
