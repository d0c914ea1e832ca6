/*
 * Shows a success popup whose title and message come from the "arg_title" and "arg_message"
 * arguments, both defaulting to empty text. The window is sized to 80% of screen width in onStart,
 * and the dialog cannot be cancelled. OK runs onDismissCallback and then dismisses. A second
 * button appears only if onSecondaryAction was set before onViewCreated.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import databinding.MemberCardOperationSuccessBinding
import com.torlanix.R
import app.theme.ThemeColorManager

class MemberCardOperationSuccessPopup: DialogFragment() {
    private lateinit var binding: MemberCardOperationSuccessBinding

    /**
     * Called only from the OK button, not on every way the dialog can close.
     */
    var onDismissCallback: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MemberCardOperationSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        val dialogWidth = (screenWidth * 0.8f).toInt() // 80% 螢幕寬度
        dialog?.window?.apply {
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside touches and back presses are ignored, so OK is the only closing path shown here.
        isCancelable = false

        binding.title.text = arguments?.getString("arg_title", "") ?: ""

        binding.message.text = arguments?.getString("arg_message", "") ?: ""

        ThemeColorManager.getInstance().applyPrimaryButton(binding.okBtn)
        binding.okBtn.setOnClickListener {
            onDismissCallback?.invoke()
            dismiss()
        }

        // The action is read once, at view creation. Setting it later neither shows the button nor
        // changes its handler.
        val secondaryAction = onSecondaryAction
        if (null != secondaryAction) {
            binding.cancelBtn.visibility = View.VISIBLE
            // Unlike OK, this button runs its action without dismissing the dialog.
            binding.cancelBtn.setOnClickListener {
                secondaryAction()
            }
        } else {
            binding.cancelBtn.visibility = View.GONE
        }
    }
}
