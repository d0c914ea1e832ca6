package hd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.verifytype.VerifyType
import com.torlanix.module.login.socialsignin.SocialSignInViewModel
import l8.LoginApiProvider

/** The social sign-in's token, the shop and the flow (register or phone check) of its phone step. */
data class SocialSignInFactoryParams(val token: String, val shopId: Int, val mode: VerifyType)

/** The phone step's outcome: whether the member still sets a password, and whether the account was linked. */
data class SocialSignInResult(val needsPassword: Boolean, val isLinked: Boolean)

class SocialSignInViewModelFactory(private val params: SocialSignInFactoryParams) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SocialSignInViewModel(params, LoginApiProvider()) as T
}
