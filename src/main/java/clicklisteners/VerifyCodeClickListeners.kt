package clicklisteners

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

/** Looks up the member's cards with the code entered. */
class NextStepClickListener(private val fragment: VerifyCodeFragment, @Suppress("UNUSED_PARAMETER") which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val code = fragment.requireView().findViewById<EditText>(R.id.verify_code_field).text.toString().trim()
        ViewModelProvider(fragment.requireActivity())[ForgetCardViewModel::class.java].findCards(code)
    }
}

/** Texts a new code, once the wait is over. */
class ResendClickListener(private val fragment: VerifyCodeFragment, @Suppress("UNUSED_PARAMETER") which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.resendEnabled) fragment.verifyCodeViewModel.resend(VerifyCodeFragment.VerifyCodeChannel.SMS)
    }
}

/** No text came: offers a call that reads the code out, where the shop has it, else texts it again. */
class SmsNotReceiveClickListener(private val fragment: VerifyCodeFragment, @Suppress("UNUSED_PARAMETER") which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!fragment.resendEnabled) return
        if (fragment.voiceButtonVisible) fragment.showVoiceConfirmDialog()
        else fragment.verifyCodeViewModel.resend(VerifyCodeFragment.VerifyCodeChannel.SMS)
    }
}

/** Asks before calling the member to read out a new code. */
class VoiceButtonClickListener(private val fragment: VerifyCodeFragment, @Suppress("UNUSED_PARAMETER") which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.resendEnabled) fragment.showVoiceConfirmDialog()
    }
}
