/*
 * Shows a dialog that loads a stored e-invoice carrier into a text field, lets the user edit it,
 * and sends the trimmed text to the view model. Three LiveData streams drive the screen: the
 * loading state locks the field, the carrier value fills the field, and the update result either
 * notifies both listeners or shows an inline error. Views are looked up lazily from root, so root
 * must be inflated before any observer or click handler first touches them. Each onStart triggers
 * a fresh load.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import com.torlanix.R
import app.brivanor.BrivaNorPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import m8.DialogDismissListener
import n8.EInvoiceCarrierRepository
import n8.EInvoiceCarrierViewModelFactory
import o2.ShopConfig
import app.theme.ThemeColorManager

class UpdateEInvoiceCarrierDialog : DialogFragment() {

    interface OnCarrierSubmitListener {
        fun onSubmit(carrier: String)
    }

    private val positiveButton by lazy {
        root.findViewById<TextView>(R.id.dialog_positive_btn)
    }

    private val negativeButton by lazy {
        root.findViewById<TextView>(R.id.dialog_negative_btn)
    }

    private val progressBar by lazy {
        root.findViewById<ProgressBar>(R.id.progress_view)
    }

    /**
     * The view model is scoped to this fragment. Its repository is built from the current shop id
     * and a preferences object on the fragment's context.
     */
    private val viewModel by viewModels<EInvoiceCarrierViewModel> {
        EInvoiceCarrierViewModelFactory(EInvoiceCarrierRepository(ShopConfig.getShopId(), BrivaNorPreferences(context)))
    }

    lateinit var root: View
    private val carrierEditText by lazy { root.findViewById<EditText>(R.id.carrier_edit_text) }
    private val errorText by lazy { root.findViewById<TextView>(R.id.carrier_error_text) }
    /**
     * Set by showError and cleared by the focus listener, so the error styling is reset once per
     * shown error.
     */
    private var hasError: Boolean = false

    var submitListener: OnCarrierSubmitListener? = null

    var dismissListener: DialogDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialogFragment)

        // observe
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                // While a request runs, the field cannot take focus by key or touch, which blocks
                // editing. When idle, the progress bar is INVISIBLE rather than GONE, so its
                // layout space is kept.
                carrierEditText.focusable = View.NOT_FOCUSABLE
                carrierEditText.isFocusableInTouchMode = false
                progressBar.visibility = View.VISIBLE
            } else {
                carrierEditText.focusable = View.FOCUSABLE
                carrierEditText.isFocusableInTouchMode = true
                progressBar.visibility = View.INVISIBLE
            }
        }

        viewModel.updateResult.observe(this) {
            when (it) {
                is EInvoiceCarrierUpdateResult.Success -> {
                    // Reads the field's text again instead of reusing the value passed to
                    // updateCarrier. dismissListener is called, but the dialog does not dismiss
                    // itself here.
                    submitListener?.onSubmit(carrierEditText.text.toString().trim())
                    dismissListener?.onDismiss()
                }
                is EInvoiceCarrierUpdateResult.Error -> {
                    showError(it.message)
                }
            }
        }

        viewModel.carrier.observe(this) {
            // An empty value clears the field; any other value replaces its text.
            when (it.isNotEmpty()) {
                true -> carrierEditText.setText(it)
                else -> carrierEditText.setText("")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dialog_set_einvoice_carrier_view, container, false)

        carrierEditText.extendSelection(0)
        // Focusing the field again clears a previously shown error
        carrierEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && hasError) {
                    hasError = false
                    with(carrierEditText) {
                        // Restores the default text color that showError replaced with red.
                        val defaultColor = context.getColor(R.color.cms_color_blacks)
                        setTextColor(defaultColor)
                    }
                    errorText.visibility = View.GONE
                }
            }

        positiveButton.setOnClickListener {
            // No check runs here, so even an empty string is sent.
            viewModel.updateCarrier(carrierEditText.text.toString().trim())
        }

        negativeButton.setOnClickListener {
            dismiss()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // The width is 90% of the screen, so 1080 px gives 972 px, and the height wraps the
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs on every start, so returning to the dialog reloads the carrier and overwrites
        // unsaved edits.
        viewModel.loadCarrier()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeColorManager.getInstance().applyPrimaryButton(positiveButton)
        ThemeColorManager.getInstance().applySecondaryButton(negativeButton)
    }

    private fun showError(errorMsg: String) {
        hasError = true
        // With no context, the red color is skipped, but the message is still shown.
        context?.let {
            val errorColor = it.getColor(R.color.cms_color_regularRed)
            carrierEditText.setTextColor(errorColor)
        }

        errorText.text = errorMsg
        errorText.visibility = View.VISIBLE
    }
}
