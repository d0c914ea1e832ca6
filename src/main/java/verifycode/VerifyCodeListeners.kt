package verifycode

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import app.theme.ThemeColorManager

private fun VerifyCodeFragment.text(id: Int): TextView? = view?.findViewById(id)

/** Seconds left before a new code can be asked for. */
class CountdownTickListener(private val fragment: VerifyCodeFragment) : (Long) -> Unit {
    override fun invoke(seconds: Long) {
        fragment.resendEnabled = false
        fragment.text(R.id.verify_code_countdown_timer)?.text = fragment.getString(R.string.forget_member_card_verify_code_resend_countdown, seconds)
    }
}

/** A new code can be asked for again: the resend (and voice) buttons come back on. */
class CountdownFinishListener(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.resendEnabled = true
        fragment.text(R.id.verify_code_countdown_timer)?.visibility = View.GONE
        val buttons = listOfNotNull(fragment.text(R.id.resend_verify_code_btn), fragment.text(R.id.verify_code_by_voice_btn).takeIf { fragment.voiceButtonVisible })
        buttons.forEach {
            it.isEnabled = true
            ThemeColorManager.getInstance().applyPrimaryButton(it)
        }
    }
}

/** Seconds left of the code texted. */
class VerifyCodeTickListener(private val fragment: VerifyCodeFragment) : (Long) -> Unit {
    override fun invoke(seconds: Long) {
        fragment.text(R.id.sms_countdown_timer)?.text = fragment.getString(R.string.forget_member_card_verify_code_valid_countdown, seconds)
    }
}

/** The code texted has run out. */
class VerifyCodeFinishListener(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.text(R.id.sms_countdown_timer)?.visibility = View.GONE
        fragment.verifyCodeViewModel.onCodeExpired()
    }
}

/** Shows the host's progress bar while a code is sent. */
class ProgressObserver(private val fragment: VerifyCodeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        (fragment.activity as? MemberCardManagerActivity)?.let { MemberCardManagerActivity.setProgressVisible(it, value) }
    }
}

/** Lets the next step go once a code is entered. */
class VerifyCodeTextWatcher(private val fragment: VerifyCodeFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        fragment.verifyCodeViewModel.buttonData.value.value = !s.isNullOrBlank()
    }
}

/** The member agreed to a call that reads out a new code. */
class VoiceConfirmListener(private val fragment: VerifyCodeFragment, @Suppress("UNUSED_PARAMETER") which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.verifyCodeViewModel.resend(VerifyCodeFragment.VerifyCodeChannel.Voice)
    }
}
