/*
 * Shows a fixed dialog after a carrier update, with two themed buttons at 90% of screen width. The
 * positive button reports onPositive and the negative one reports onNeutral to the optional
 * actionListener, and either button then dismisses the dialog. Unlike
 * EInvoiceCarrierDialogFragment, it reads no arguments and has no dismiss listener.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import m8.EInvoiceCarrierActionListener
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class FinishedUpdateEInvoiceCarrierDialog : DialogFragment() {

    var actionListener: EInvoiceCarrierActionListener? = null

    private lateinit var root: View
    /**
     * Both lazy lookups rely on root, which onCreateView assigns before wiring the clicks.
     */
    private val positiveButton: TextView by lazy { root.findViewById(R.id.dialog_positive_btn) }
    private val negativeButton: TextView by lazy { root.findViewById(R.id.dialog_negative_btn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_finish_einvoice_carrier_view, container, false)

        // With no actionListener set, the click only dismisses the dialog.
        positiveButton.setOnClickListener {
            actionListener?.onPositive()
            dismiss()
        }
        negativeButton.setOnClickListener {
            actionListener?.onNeutral()
            dismiss()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        val width = (dm.widthPixels * 0.9).toInt()
        // Width is 90% of the screen width in pixels, truncated; 720 px gives 648, while the
        // height wraps the content.
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The positive button gets the primary style and the negative one the secondary style, the
        // reverse of the pairing in EInvoiceCarrierDialogFragment.
        ThemeColorManager.getInstance().applyPrimaryButton(positiveButton)
        ThemeColorManager.getInstance().applySecondaryButton(negativeButton)
    }
}
