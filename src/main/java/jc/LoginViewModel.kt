package jc

import androidx.lifecycle.ViewModel
import app.login.state.LoginMainManager
import l8.LoginApiProvider

/** The login screen's social sign-in: the token of LINE's sign-in, else of Facebook's. */
class LoginViewModel(
    private val lineLoginProvider: LineLoginProvider,
    val loginApiProvider: LoginApiProvider,
) : ViewModel() {
    fun getLoginToken(): String = lineLoginProvider.getAccessToken() ?: LoginMainManager.getInstance().facebookToken

    fun isFbLogin(): Boolean = lineLoginProvider.getAccessToken() == null && LoginMainManager.getInstance().facebookToken.isNotEmpty()
}
