package im

import android.content.Context
import android.content.SharedPreferences
import app.util.LocaleManager

/**
 * The settings screen's choices kept on the device: the push, e-mail and SMS switches (on until
 * switched off), the e-mail language and the referee the device is bound to.
 */
class EmailLangSettings(val context: Context?) {

    /** The preferences file the switches are kept in. */
    class Storage(val prefs: SharedPreferences)

    val storage = Storage(context!!.getSharedPreferences("com.torlanix.settings", Context.MODE_PRIVATE))

    /** The e-mail switches changed since they were last sent to the shop. */
    val changedEmailSettings = LinkedHashSet<String>()

    /** Marks the e-mail switch [key] to be sent with the next upload. */
    fun updateEmailSetting(key: String, storage: Storage) {
        changedEmailSettings.add(key)
    }

    /** The language the shop's e-mails come in: the chosen one, else the app's language. */
    fun currentLanguage(): String = storage.prefs.getString(EMAIL_LANG, null)
        ?: LocaleManager.getSelectedLanguage(context).ifEmpty { LocaleManager.getDefaultLanguage(context) }

    fun setLanguage(language: String) = storage.prefs.edit().putString(EMAIL_LANG, language).apply()

    /** Whether the device is bound to a referee store. */
    fun hasReferee(): Boolean = storage.prefs.getString(LOCATION_NAME, null) != null

    /** Whether the shop has a referee chosen among a store's employees rather than the store. */
    fun isShowWorker(): Boolean = storage.prefs.getBoolean(SHOW_WORKER, false)

    /** Whether binding a referee needs the member to be logged in. */
    fun hasNeedRefereeLogin(): Boolean = storage.prefs.getBoolean(NEED_LOGIN, false)

    /** Whether the referee bound is an employee. */
    fun isBindRefereeMan(): Boolean = storage.prefs.getString(REFEREE_NAME, null) != null

    fun setShowWorker(showWorker: Boolean) = storage.prefs.edit().putBoolean(SHOW_WORKER, showWorker).apply()

    fun setNeedRefereeLogin(needLogin: Boolean) = storage.prefs.edit().putBoolean(NEED_LOGIN, needLogin).apply()

    fun getLocationName(): String? = storage.prefs.getString(LOCATION_NAME, null)

    fun setLocationName(name: String?) = storage.prefs.edit().putString(LOCATION_NAME, name).apply()

    fun setStoreName(name: String?) = storage.prefs.edit().putString(STORE_NAME, name).apply()

    fun getRefereeName(): String? = storage.prefs.getString(REFEREE_NAME, null)

    fun setRefereeName(name: String?) = storage.prefs.edit().putString(REFEREE_NAME, name).apply()

    companion object {
        private const val EMAIL_LANG = "pref_email_lang"
        private const val SHOW_WORKER = "refereeShowWorker"
        private const val NEED_LOGIN = "refereeNeedLogin"
        private const val LOCATION_NAME = "newrefereeLocation"
        private const val STORE_NAME = "newrefereeStore"
        private const val REFEREE_NAME = "newrefereeName"

        /** Turns the switch [key] over. */
        @JvmStatic
        fun toggle(key: String, storage: Storage) {
            storage.prefs.edit().putBoolean(key, !isChecked(key, storage)).apply()
        }

        @JvmStatic
        fun isChecked(key: String, storage: Storage): Boolean = storage.prefs.getBoolean(key, true)
    }
}
