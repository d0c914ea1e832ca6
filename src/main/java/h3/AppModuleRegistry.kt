package h3

import app.core.ShopApp
import app.login.prefs.LoginPrefs
import dialog.DialogHelper

/** The app's modules as the member screens read them: the logged-in member's phone from the login preferences. */
class AppModuleRegistry private constructor() {

    fun getMemberInfo(): MemberInfo = MemberInfo(LoginPrefs(ShopApp.context))

    class MemberInfo(private val prefs: LoginPrefs) {
        fun getCountryCode(): String = prefs.preferences.getString("com.torlanix.country.code", "") ?: ""
        fun getPhoneNumber(): String = prefs.preferences.getString("torlaNixCellPhone", "") ?: ""
    }

    companion object {
        private val instance = AppModuleRegistry()

        @JvmStatic
        fun getInstance(): AppModuleRegistry = instance

        @JvmStatic
        fun getDialogHelper(): DialogHelper = DialogHelper
    }
}
