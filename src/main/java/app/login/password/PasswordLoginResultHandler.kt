/*
 * Routes a password login response by its return code to the presenter's view; the branches that
 * cast need that view to be a LoginPasswordFragment. API3024 opens the forced password reset
 * screen for the stored phone. API3091 continues into the post-login flow, API3092 counts a wrong
 * password, and API3099 shows the message in a confirm dialog. Other codes are ignored and leave
 * progress as it is.
 */
package app.login.password

import com.torlanix.R

import app.login.action.LoginAction
import app.login.forcereset.ForceResetPasswordFragment
import app.theme.showForgetPasswordDialog
import app.theme.showLoginConfirmDialog
import com.torlanix.data.model.login.LoginReturnCode

internal class PasswordLoginResultHandler(private val passwordLoginPresenter: PasswordLoginPresenter): (LoginReturnCode) -> Unit {
    override fun invoke(data: LoginReturnCode) {
        when (data.ReturnCode) {
            "API3024" -> {
                (passwordLoginPresenter.loginPasswordView as LoginPasswordFragment).apply {
                    hideProgress()
                    (presenter as PasswordLoginPresenter).repo.run {
                        // The country code, id and phone come from the presenter's CellPhoneInfo.
                        showFragment(ForceResetPasswordFragment.newInstance(countryCode, countryId, cellPhone, profileId))
                    }
                }
            }
            "API3091" -> {
                // Unlike the other branches, this one shows progress instead of hiding it.
                passwordLoginPresenter.loginPasswordView.showProgress()
                passwordLoginPresenter.afterLoginHelper.afterLogin(LoginAction.TorlaNixLogin)
            }
            "API3092" -> {
                data.Message.run {
                    passwordLoginPresenter.loginPasswordView.hideProgress()
                    (passwordLoginPresenter.loginPasswordView as LoginPasswordFragment).apply {
                        // The counter lives on the fragment and grows with each API3092 response.
                        // A step from 4 to 5 shows the over-limit dialog with the stored country
                        // code and number, while lower counts shake the password field.
                        inputTimes++
                        (presenter as PasswordLoginPresenter).apply {
                            loginPasswordView.hideProgress()
                            if (inputTimes >= 5) {
                                with(loginPasswordView as LoginPasswordFragment) {
                                    showForgetPasswordDialog(
                                        hostActivity,
                                        "",
                                        getString(
                                            R.string.login_password_over_limits,
                                            (presenter as PasswordLoginPresenter).repo.countryCode,
                                            (presenter as PasswordLoginPresenter).repo.cellPhone,
                                        ),
                                        DismissClickListener(this),
                                        BackClickListener(this),
                                    )
                                }
                            } else {
                                with(loginPasswordView as LoginPasswordFragment) {
                                    // this@run is the response message, passed to the animator
                                    // listener together with the fragment.
                                    passwordInput.shake(MessageAnimatorListener(this, this@run))
                                }
                            }
                        }
                    }
                }
            }
            "API3099" -> {
                data.Message.run {
                    passwordLoginPresenter.loginPasswordView.hideProgress()
                    (passwordLoginPresenter.loginPasswordView as LoginPasswordFragment).apply {
                        showLoginConfirmDialog(hostActivity, "", this@run, ErrorDismissListener(this), null)
                    }
                }
            }
        }
    }
}
