package common

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.WalletErrorType
import com.torlanix.R

/**
 * Stand-in for the wallet SDK's dialogs and screen navigation (the SDK is not rebuilt here): plain
 * alert dialogs, and screens shown in the wallet's content frame.
 */
object DialogUtils {
    /** The message with one button, which runs the given step. */
    fun showMessageDialog(activity: FragmentActivity, message: String, onPrimaryButtonClick: (FragmentActivity) -> Unit) {
        AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPrimaryButtonClick(activity) }
            .show()
    }

    /** A typed error ends the wallet: it closes and goes back to the app. */
    fun showErrorDialog(activity: FragmentActivity, errorType: WalletErrorType) {
        activity.finish()
    }

    fun navigate(activity: FragmentActivity, fragment: Fragment, arguments: Bundle = Bundle(), behavior: TransitionMode) {
        fragment.arguments = arguments
        val manager = activity.supportFragmentManager
        when (behavior) {
            TransitionMode.PopStackAndAdd -> manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        manager.beginTransaction().replace(R.id.content_fragment, fragment).addToBackStack(null).commit()
    }
}

enum class TransitionMode { PopStackAndAdd }
