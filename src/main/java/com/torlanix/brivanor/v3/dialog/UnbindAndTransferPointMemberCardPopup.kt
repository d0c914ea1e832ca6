/*
 * Shows a dialog that cannot be cancelled and offers three choices for a member card: unbind it,
 * unbind it and transfer its points, or cancel. The caller puts the point amount and the card
 * details in the arguments under "arg_point", "arg_card_title" and "arg_card_code", and assigns
 * the three callbacks. Each button runs its callback, if one is set, and then dismisses the
 * dialog.
 */
package com.torlanix.brivanor.v3.dialog

import com.torlanix.R
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import f4.PointFormatter
import androidx.core.os.BundleCompat
import java.math.BigDecimal
import p7.MemberCardUnbindAndTransferPointDialogBinding
import app.theme.ThemeColorManager

class UnbindAndTransferPointMemberCardPopup : DialogFragment() {
    private lateinit var binding: MemberCardUnbindAndTransferPointDialogBinding

    var cancelAction: (() -> Unit)? = null
    var confirmAction: (() -> Unit)? = null
    var unbindAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = MemberCardUnbindAndTransferPointDialogBinding.bind(
            inflater.inflate(R.layout.member_card_manager_unbind_and_transfer_point_dialog, container, false)
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The same sizing as NormalCustomPopup uses: 80% of the display width, with the height
        // following the content.
        val width = resources.displayMetrics.widthPixels * 0.8f
        dialog?.window?.apply {
            setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false

        // Android 13+ reads the point through the typed serializable API
        val point: BigDecimal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A missing bundle, a missing key or a value of another type all fall back to zero, so
            // the message always shows a number.
            arguments?.let { BundleCompat.getSerializable(it, "arg_point", BigDecimal::class.java) } ?: BigDecimal.ZERO
        } else {
            arguments?.getSerializable("arg_point") as? BigDecimal ?: BigDecimal.ZERO
        }

        // The card title fills two placeholders in the string. A missing title or code becomes an
        // empty string.
        binding.message.text = view.context.getString(
            R.string.member_card_manager_unbind_and_transfer_point_popup_message,
            PointFormatter.format(point),
            arguments?.getString("arg_card_title", "").orEmpty(),
            arguments?.getString("arg_card_code", "").orEmpty(),
            arguments?.getString("arg_card_title", "").orEmpty(),
        )
        ThemeColorManager.getInstance().applySecondaryButton(binding.unbindBtn)
        ThemeColorManager.getInstance().applyPrimaryButton(binding.unbindAndTransferBtn)
        ThemeColorManager.getInstance().applySecondaryButton(binding.cancelBtn)

        // The callback runs before dismiss, while the dialog is still attached. If the callback is
        // null, the button only closes the dialog.
        binding.cancelBtn.setOnClickListener {
            cancelAction?.invoke()
            dismiss()
        }
        binding.unbindAndTransferBtn.setOnClickListener {
            confirmAction?.invoke()
            dismiss()
        }
        binding.unbindBtn.setOnClickListener {
            unbindAction?.invoke()
            dismiss()
        }
    }
}
