/*
 * Reports the result of binding forgotten member cards. A string-resource template is filled with
 * a success count and a fail count, each shown in red. The counts come from string arguments that
 * default to "0". The dialog is sized to 80% of screen width in onStart, and it cannot be
 * cancelled. Only the OK and cancel buttons close it, and each first runs its optional callback.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import databinding.BindForgottenMemberCardSuccessBinding
import com.torlanix.R
import span.appendSpan
import span.replaceHighlight
import app.theme.ThemeColorManager

class BindForgottenMemberCardSuccessPopup: DialogFragment() {
    private lateinit var binding: BindForgottenMemberCardSuccessBinding

    var onOkCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindForgottenMemberCardSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens here because the dialog window is available once it starts. For example,
        // a 1080px-wide screen gives an 864px-wide dialog.
        val screenWidth = resources.displayMetrics.widthPixels
        val dialogWidth = (screenWidth * 0.8f).toInt() // 80% 螢幕寬度
        dialog?.window?.apply {
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so the two buttons are the
        // only exits.
        isCancelable = false

        val message = requireContext().getString(R.string.forget_member_card_bind_forgotten_popup_message)

        // The elvis covers a null arguments bundle, so both counts fall back to "0".
        val successCount = arguments?.getString("arg_success_count", "0") ?: "0"
        val failCount = arguments?.getString("arg_fail_count", "0") ?: "0"
        // Two spans are passed in order: the success count first, then the fail count. Each has
        // its own red ForegroundColorSpan.
        val replaceMessage = message.replaceHighlight(*arrayOf<CharSequence>(
            SpannableStringBuilder().apply { appendSpan(successCount, ForegroundColorSpan( requireContext().getColor(R.color.cms_color_regularRed))) },
            SpannableStringBuilder().apply { appendSpan(failCount, ForegroundColorSpan( requireContext().getColor(R.color.cms_color_regularRed))) }
        ))
        binding.message.text = replaceMessage

        ThemeColorManager.getInstance().applyPrimaryButton(binding.okBtn)
        // The callback runs before dismiss, so it sees the dialog still attached.
        binding.okBtn.setOnClickListener {
            onOkCallback?.invoke()
            dismiss()
        }

        binding.cancelBtn.setOnClickListener {
            onCancelCallback?.invoke()
            dismiss()
        }
    }
}
