/*
 * Drives the change password form. onFragmentCreated records the shop id and, on the first
 * creation, publishes the length limits and rule names. submit checks the typed passwords locally,
 * then calls the login API and maps its return code to a form state or an error state. Each
 * outcome is LiveData the fragment observes, and the RxJava subscription is held in a
 * CompositeDisposable that is cleared with the view model. submit needs onFragmentCreated to run
 * first, or the change goes out with shop id 0.
 */
package l8

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.ShopApp
import app.login.validation.PasswordValidator
import com.torlanix.R
import com.torlanix.brivanor.LoadState
import com.torlanix.brivanor.Password
import com.torlanix.brivanor.SubmitState
import io.reactivex.disposables.CompositeDisposable

/**
 * The change password form: the password rule to show, the check of the typed passwords, and the
 * change on the backend, which refuses a wrong current password.
 */
class ChangePasswordViewModel(private val api: LoginApiProvider) : ViewModel() {

    /**
     * Which field an error belongs to: the current password, the new one, or a dialog for anything
     * else.
     */
    enum class ErrorType { OrigPassword, NewPassword, MessageDialog }

    /** Where a message dialog leads once dismissed. */
    enum class ErrorDetail { ToOwner, ToPay, Stay }

    data class ErrorState(val errorType: ErrorType, val message: String, val errorDetail: ErrorDetail = ErrorDetail.Stay)

    data class FormState(val isValid: Boolean, val password: Password)

    private val _loadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = _loadState
    private val _passwdRules = MutableLiveData<List<String>>()
    val passwdRules: LiveData<List<String>> = _passwdRules
    private val _submitState = MutableLiveData<SubmitState>(SubmitState.Idle)
    val submitState: LiveData<SubmitState> = _submitState
    private val _errorState = MutableLiveData<ErrorState>()
    val errorState: LiveData<ErrorState> = _errorState
    private val _formState = MutableLiveData<FormState>()
    val formState: LiveData<FormState> = _formState

    private val disposables = CompositeDisposable()
    private var shopId = 0

    /** The rule is the one PasswordValidator checks: 6 to 20 characters with a letter and a digit. */
    fun onFragmentCreated(isFirstCreate: Boolean, shopId: Int) {
        this.shopId = shopId
        // Only the first creation publishes; a view model kept across a recreation still holds the
        // values in its LiveData.
        if (isFirstCreate) {
            _loadState.value = LoadState(true, MIN_LENGTH, MAX_LENGTH)
            _passwdRules.value = listOf("letter", "digit")
            _loadState.value = LoadState(false, MIN_LENGTH, MAX_LENGTH)
        }
    }

    fun submit(password: Password) {
        val context = ShopApp.context
        // The local checks come first and stop at the first failure, so no call is made. An empty
        // current password is reported before a new password that fails PasswordValidator.
        if (password.origPassword.isEmpty()) {
            _errorState.value = ErrorState(ErrorType.OrigPassword, context.getString(R.string.brivanor_change_password_old_passwd_error))
            return
        }
        if (!PasswordValidator.isValid(password.newPassword)) {
            _errorState.value = ErrorState(ErrorType.NewPassword, context.getString(R.string.brivanor_change_password_new_passwd_error))
            return
        }
        // Stays Loading until the call finishes, fails or is disposed; doFinally then puts Idle
        // back.
        _submitState.value = SubmitState.Loading
        disposables.add(
            api.changePassword(password.origPassword, password.newPassword, shopId)
                .doFinally { _submitState.value = SubmitState.Idle }
                .subscribe({ result ->
                    when (result.ReturnCode) {
                        // Example: "API3092" goes to the current password field with the server's
                        // message, and "API3093" goes to the new password field. Any other code,
                        // and any stream error, goes to a dialog. A null message shows as empty.
                        RETURN_SUCCESS -> _formState.value = FormState(true, password)
                        RETURN_WRONG_PASSWORD -> _errorState.value = ErrorState(ErrorType.OrigPassword, result.Message.orEmpty())
                        RETURN_NEW_PASSWORD_REFUSED -> _errorState.value = ErrorState(ErrorType.NewPassword, result.Message.orEmpty())
                        else -> _errorState.value = ErrorState(ErrorType.MessageDialog, result.Message.orEmpty())
                    }
                }, { e -> _errorState.value = ErrorState(ErrorType.MessageDialog, e.message.orEmpty()) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val MIN_LENGTH = 6
        const val MAX_LENGTH = 20
        const val RETURN_SUCCESS = "API0001"
        const val RETURN_WRONG_PASSWORD = "API3092"
        const val RETURN_NEW_PASSWORD_REFUSED = "API3093"
    }
}

/**
 * The requested class is not checked; the cast assumes ChangePasswordViewModel was asked for.
 */
class ChangePasswordViewModelFactory(private val api: LoginApiProvider) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChangePasswordViewModel(api) as T
}
