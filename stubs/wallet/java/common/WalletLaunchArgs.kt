package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletScreen
import com.garravio.sdk.wallet.WalletViewModel

/** Stand-in for the wallet SDK's launch arguments (the SDK is not rebuilt here): they make its view model. */
class WalletLaunchArgs(private val clientArgs: WalletScreen, private val hostAppArgs: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WalletViewModel(WalletViewModel.Config(clientArgs, hostAppArgs)) as T
}

/** Stand-in for the wallet SDK's event types. */
enum class WalletEventType { LoginVerificationRequired, SystemError }
