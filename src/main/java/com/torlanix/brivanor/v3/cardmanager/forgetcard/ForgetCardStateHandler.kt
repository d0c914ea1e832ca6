package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torlanix.R
import app.theme.ThemeColorManager

/** The shop offers finding a forgotten card: the send-code button comes on and texts the code. */
class ForgetCardStateHandler(private val fragment: ForgetMemberCardFragment) {
    operator fun invoke(enabled: Boolean) {
        val button = fragment.view?.findViewById<TextView>(R.id.send_verify_code) ?: return
        button.isEnabled = enabled
        if (!enabled) return
        ThemeColorManager.getInstance().applyPrimaryButton(button)
        button.setOnClickListener {
            ViewModelProvider(fragment.requireActivity())[ForgetCardViewModel::class.java].sendVerifyCode()
        }
    }
}
