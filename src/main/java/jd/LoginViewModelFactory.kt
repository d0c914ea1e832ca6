/*
 * Builds the login view model with its two providers for a ViewModelProvider.
 */
package jd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jc.LineLoginProvider
import jc.LoginViewModel
import l8.LoginApiProvider

class LoginViewModelFactory(
    private val lineLoginProvider: LineLoginProvider,
    private val loginApiProvider: LoginApiProvider,
) : ViewModelProvider.Factory {
    /**
     * A LoginViewModel is returned whatever modelClass is asked for, so asking for any other class
     * fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(lineLoginProvider, loginApiProvider) as T
}
