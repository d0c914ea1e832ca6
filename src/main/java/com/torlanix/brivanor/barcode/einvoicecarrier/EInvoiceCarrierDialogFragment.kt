/*
 * Shows a code as text and as a QR bitmap in a rounded, themed dialog at 90% of screen width.
 * Arguments are read in onCreate, views are bound and clicks wired in onCreateView, and content
 * and colours are applied in onViewCreated. qrBitmap and both listeners are plain properties the
 * caller sets. qrBitmap must be set before onViewCreated to be shown. Each button reports to
 * actionListener and then dismisses, which in turn reports to dismissListener.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import com.torlanix.R
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import m8.EInvoiceCarrierActionListener
import m8.EInvoiceCarrierDismissListener
import app.theme.DisplayUnits
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class EInvoiceCarrierDialogFragment : DialogFragment() {

    /**
     * Read from arguments in onCreate; false when the argument is missing.
     */
    private var showPositiveButton = false
    var actionListener: EInvoiceCarrierActionListener? = null
    var dismissListener: EInvoiceCarrierDismissListener? = null
    lateinit var codeText: CharSequence
    lateinit var positiveText: String

    private lateinit var root: View
    /**
     * These lazy lookups need root, so they may be touched only after onCreateView has assigned
     * it.
     */
    private val titleView: TextView by lazy { root.findViewById(R.id.einvoice_carrier_title) }
    private val hintView: TextView by lazy { root.findViewById(R.id.hint_txt) }
    private val backgroundLayout: ViewGroup by lazy { root.findViewById(R.id.bg_layout) }
    private val codeTextView: TextView by lazy { root.findViewById(R.id.code_text) }
    private val positiveButton: TextView by lazy { root.findViewById(R.id.dialog_positive_btn) }
    private val negativeButton: TextView by lazy { root.findViewById(R.id.dialog_negative_btn) }
    private var codeImageView: ImageView? = null
    /**
     * Read once in onViewCreated; a value set later is not shown, and null leaves the image empty.
     */
    var qrBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default to empty text and a hidden positive button.
        positiveText = arguments?.getString("com.torlanix.extra.positive.text") ?: ""
        codeText = arguments?.getCharSequence("com.torlanix.extra.code") ?: ""
        showPositiveButton = arguments?.getBoolean("com.torlanix.extra.show.positive.button") ?: false
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_einvoice_carrier_barcode_view, container, false)
        codeImageView = root.findViewById(R.id.code_img)
        if (showPositiveButton) {
            positiveButton.visibility = View.VISIBLE
            positiveButton.setOnClickListener {
                actionListener?.onPositive()
                dismiss()
            }
        } else {
            positiveButton.visibility = View.GONE
        }

        // The negative button reports onNeutral. dismiss() then reaches onDismiss, so
        // dismissListener.onDismiss follows every button click.
        negativeButton.setOnClickListener {
            actionListener?.onNeutral()
            dismiss()
        }

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // 90% of the screen width in pixels, truncated; 1080 px gives 972.
        val width = (dm.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // Runs on every onStart, including a return from the background, so onShow can fire more
        // than once per dialog.
        dismissListener?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        codeTextView.text = codeText
        codeImageView?.setImageBitmap(qrBitmap)
        titleView.setTextColor(ThemeColorManager.getInstance().getMainThemeColor())
        positiveButton.text = positiveText
        ThemeColorManager.getInstance().applySecondaryButton(positiveButton)
        ThemeColorManager.getInstance().applyPrimaryButton(negativeButton)
        hintView.setTextColor(ThemeColorManager.getInstance().getMainThemeColor())
        // Uses the theme's white with Color.WHITE as the fallback and 8 dp corners, which is 24 px
        // at density 3.0.
        val backGroundDrawable = GradientDrawable().apply {
            setColor(ThemeColorManager.getInstance().getRegularWhiteColor(android.graphics.Color.WHITE))
            cornerRadius = DisplayUnits.dpToPx(8.0f, context?.resources?.displayMetrics)
        }
        backgroundLayout.background = backGroundDrawable
        super.onViewCreated(view, savedInstanceState)
    }
}
