/*
 * Shows a dialog that cannot be cancelled, with an optional title, an optional message and up to
 * two buttons. newInstance packs the texts into the arguments bundle. onCreateView inflates the
 * layout, onStart sizes the window, and onViewCreated reads the bundle back and wires the buttons.
 * The two click callbacks are plain properties rather than arguments, so they must be assigned
 * before the view is created to have any effect. A button whose callback is null is hidden.
 */
package com.torlanix.brivanor.v3.dialog

import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import p7.BrivaNorNormalCustomPopupBinding
import app.theme.ThemeColorManager

class NormalCustomPopup : DialogFragment() {
    private lateinit var binding: BrivaNorNormalCustomPopupBinding

    /**
     * Read only once, in onViewCreated. Assigning it after the view exists changes nothing,
     * because the listener keeps the value it saw at that moment.
     */
    var negativeAction: (() -> Unit)? = null
    var positiveAction: (() -> Unit)? = null

    companion object Factory {
        fun newInstance(
            title: String = "",
            message: String = "",
            negativeBtnText: String = "",
            positiveBtnText: String = "",
        ): NormalCustomPopup {
            // Empty strings are stored as they are, and onViewCreated treats an empty value as not
            // given.
            return NormalCustomPopup().apply {
                arguments = bundleOf(
                    "arg_title" to title,
                    "arg_message" to message,
                ).apply {
                    putString("negative_btn_text", negativeBtnText)
                    putString("positive_btn_text", positiveBtnText)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = BrivaNorNormalCustomPopupBinding.bind(
            inflater.inflate(R.layout.member_zone_normal_custom_popup, container, false)
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Example: a display 1080 pixels wide gives a window 864 pixels wide, and the height
        // follows the content. This runs in onStart because the dialog window exists by then.
        val width = resources.displayMetrics.widthPixels * 0.8f
        dialog?.window?.apply {
            setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and touches outside do not close the dialog. No button here calls dismiss,
        // so closing it is left to whatever the callbacks do.
        this.isCancelable = false

        val title = arguments?.getString("arg_title", "").orEmpty()
        val message = arguments?.getString("arg_message", "").orEmpty()
        val negativeBtnText = arguments?.getString("negative_btn_text", "").orEmpty()
        val positiveBtnText = arguments?.getString("positive_btn_text", "").orEmpty()

        // An empty title or message is hidden, so no blank gap is left in the layout.
        if (title.isEmpty()) binding.title.visibility = View.GONE
        else {
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        }
        if (message.isEmpty()) binding.message.visibility = View.GONE
        else {
            binding.message.visibility = View.VISIBLE
            binding.message.text = message
        }
        // An empty text keeps whatever label the layout already defines for the button.
        if (negativeBtnText.isNotEmpty()) binding.negativeBtn.text = negativeBtnText
        if (positiveBtnText.isNotEmpty()) binding.positiveBtn.text = positiveBtnText

        ThemeColorManager.getInstance().applySecondaryButton(binding.negativeBtn)
        ThemeColorManager.getInstance().applyPrimaryButton(binding.positiveBtn)

        // Copied to a local so the listener keeps the callback present now, even if the property
        // is cleared later.
        val negative = negativeAction
        if (negative != null) {
            binding.negativeBtn.visibility = View.VISIBLE
            binding.negativeBtn.setOnClickListener {
                negative.invoke()
            }
        } else binding.negativeBtn.visibility = View.GONE

        val positive = positiveAction
        if (positive != null) {
            binding.positiveBtn.visibility = View.VISIBLE
            binding.positiveBtn.setOnClickListener {
                positive.invoke()
            }
        } else binding.positiveBtn.visibility = View.GONE
    }
}
