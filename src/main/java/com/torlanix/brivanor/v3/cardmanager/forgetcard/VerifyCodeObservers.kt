package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.widget.TextView
import android.widget.Toast
import com.torlanix.R

/** A new code was sent: says how, and holds the resend buttons back for a while. */
internal class ChannelObserver(private val fragment: VerifyCodeFragment) : (VerifyCodeFragment.VerifyCodeChannel) -> Unit {
    override fun invoke(value: VerifyCodeFragment.VerifyCodeChannel) {
        if (!fragment.isResumed) return
        Toast.makeText(
            fragment.requireContext(),
            if (value == VerifyCodeFragment.VerifyCodeChannel.Voice) R.string.forget_member_card_verify_code_voice_sent
            else R.string.forget_member_card_verify_code_sms_sent,
            Toast.LENGTH_SHORT,
        ).show()
        VerifyCodeFragment.startCountdown(fragment)
    }
}

/** A code could not be sent: the shop's message, or that the system is busy. */
class ErrorObserver(private val fragment: VerifyCodeFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        Toast.makeText(fragment.requireContext(), value ?: fragment.getString(R.string.alert_system_busy), Toast.LENGTH_SHORT).show()
    }
}

/** The next step can be taken once a code is entered. */
class ButtonObserver(private val fragment: VerifyCodeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.view?.findViewById<TextView>(R.id.next_step_btn)?.isEnabled = value
    }
}

/** The code has run out: offers to send a new one. */
class TimerObserver(private val fragment: VerifyCodeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value || !fragment.isResumed) return
        val popup = VerifyCodeExpiredPopup()
        popup.callback = { fragment.verifyCodeViewModel.resend(VerifyCodeFragment.VerifyCodeChannel.SMS) }
        popup.show(fragment.parentFragmentManager, "VerifyCodeExpiredPopup")
    }
}
