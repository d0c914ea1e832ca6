/*
 * Shows a fixed dialog for an expired verification code, with a resend button and a cancel button.
 * The layout is inflated in onCreateView, the window is sized in onStart, and the buttons are
 * styled and wired in onViewCreated. Both buttons get a DismissClickListener built with this
 * fragment and a different integer: 0 for resend and 1 for cancel.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.VerifyCodeExpiredPopupBinding
import com.torlanix.R
import app.theme.ThemeColorManager
import verifycode.DismissClickListener

class VerifyCodeExpiredPopup : DialogFragment() {

    /**
     * Null until someone assigns it, and nothing in this class reads it.
     */
    internal var callback: (() -> Unit)? = null
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VerifyCodeExpiredPopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = VerifyCodeExpiredPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // The dialog takes 80% of the screen width, so a 1080 px wide screen gives 864 px.
        val width = (displayMetrics.widthPixels * 0.8f).toInt()
        // The dialog is null when the fragment is not shown as a dialog, and the safe call then
        // skips sizing.
        dialog?.window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside the dialog do not dismiss it.
        this.isCancelable = false

        ThemeColorManager.getInstance().applyPrimaryButton(binding.resendVerifyCodeBtn)

        ThemeColorManager.getInstance().applySecondaryButton(binding.cancelBtn)

        binding.resendVerifyCodeBtn.setOnClickListener(DismissClickListener(this, 0))
        binding.cancelBtn.setOnClickListener(DismissClickListener(this, 1))
    }
}
