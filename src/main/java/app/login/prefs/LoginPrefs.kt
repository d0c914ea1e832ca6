package app.login.prefs

import android.content.Context
import android.content.SharedPreferences
import app.login.verifytype.LoginType
import app.prefs.store.CookiePreferences

/**
 * The login module's preferences: the member's phone, country code, last login version and the
 * kind of account the member logged in with; the member counts as logged in while the backend's
 * AUTH cookie is kept.
 */
class LoginPrefs(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.login", Context.MODE_PRIVATE)

    private val cookies = CookiePreferences.getInstance(context)

    val isLoggedIn: Boolean
        get() = cookies.authToken != null

    /** A phone number is kept from the last login. */
    val isEnabled: Boolean
        get() = preferences.contains("torlaNixCellPhone")

    /** The version of the last login is kept (MemberSession.refresh). */
    val isReady: Boolean
        get() = preferences.contains("com.torlanix.module.login.last.login.version")

    /** The kind of account of the last login (AfterLoginHelper keeps it); Normal until one is kept. */
    var loginType: LoginType
        get() = LoginType.valueOf(preferences.getString("com.torlanix.login.type", null) ?: LoginType.Normal.name)
        set(value) = preferences.edit().putString("com.torlanix.login.type", value.name).apply()
}
