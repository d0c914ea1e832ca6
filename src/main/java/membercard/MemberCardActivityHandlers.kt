package membercard

import android.content.DialogInterface
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

/** Shows the shop's message (such as why a binding was refused). */
class CardMessageHandler(private val activity: MemberCardManagerActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
    }
}

/** Shows the progress bar while a card call runs. */
class CouponLoadRequest(private val activity: MemberCardManagerActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        MemberCardManagerActivity.setProgressVisible(activity, value)
    }
}

/** Tells how many forgotten cards were bound; either button goes back to the card list. */
class CouponSelectorRequest(private val activity: MemberCardManagerActivity) : (Pair<Int, Int>) -> Unit {
    override fun invoke(value: Pair<Int, Int>) {
        val popup = BindForgottenMemberCardSuccessPopup()
        popup.arguments = bundleOf("arg_success_count" to value.first.toString(), "arg_fail_count" to value.second.toString())
        val backToList = { activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
        popup.onOkCallback = backToList
        popup.onCancelCallback = backToList
        popup.show(activity.supportFragmentManager, "BindForgottenMemberCardSuccessPopup")
    }
}

/** A code that finds no cards: the shop's message, or that the code is wrong. */
class CouponErrorHandler(private val activity: MemberCardManagerActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        Toast.makeText(activity, value.ifEmpty { activity.getString(R.string.forget_member_card_verify_code_wrong) }, Toast.LENGTH_SHORT).show()
    }
}

/** The code found the member's cards: shows them to choose the ones to bind. */
class CouponRetryHandler(private val activity: MemberCardManagerActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, ForgottenMemberCardBindFragment())
                .addToBackStack("ForgottenMemberCardBindFragment")
                .commit()
        }
    }
}

/** Leaves the forgotten card flow, back to the bind card screen. */
class ProcessInterruptHandler(private val activity: MemberCardManagerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.openBindCardFragment()
    }
}

/** Keeps the member on the screen. */
class CancelDialogAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
