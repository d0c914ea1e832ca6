/*
 * Shows a popup that invites the user to bind an account, with an alternate look when a coupon
 * already exists. onCreate reads the coupon flag and a title suffix from the arguments.
 * onCreateView builds the view, styles and wires the buttons, and, when the flag is set, changes
 * the image, title, hint, button margins and text. onStart sets the window width. The host sets
 * the click and dismiss lambdas, and this class invokes them.
 */
package com.torlanix.brivanor.linebind

import app.core.ShopApp
import com.torlanix.R
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.content.DialogInterface
import x4.DimensionUtils
import androidx.fragment.app.DialogFragment
import app.theme.ThemeColorManager

class LineBindingEntryDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView. Every lazy view below looks itself up in this view, so reading one
     * before onCreateView throws because the lateinit is not yet initialized.
     */
    lateinit var root: View

    /**
     * Public, but onCreate overwrites it whenever arguments exist. getBoolean returns false when
     * the key is absent.
     */
    var hasExistingCoupon = false
    var onDismissCallback: (() -> Unit)? = null
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    /**
     * Appended after a single space in the coupon title. It stays empty when the argument is
     * missing.
     */
    private var titleSuffix: String = ""
    private val titleView: TextView by lazy {
        root.findViewById(R.id.txt_title)
    }
    private val hintView: TextView by lazy {
        root.findViewById(R.id.txt_hint)
    }
    private val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }
    private val closeIcon: TextView by lazy {
        root.findViewById(R.id.icon_close)
    }
    private val giftImage: ImageView by lazy {
        root.findViewById(R.id.image_line_gift)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            hasExistingCoupon = getBoolean("com.torlanix.extra.exist.coupon")
            titleSuffix = this.getString("com.torlanix.title.suffix.text") ?: ""
        }
        // setStyle must run before the dialog is created, so it belongs in onCreate and not in
        // onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        root =
            inflater.inflate(R.layout.dialog_line_binding_entry, container, false)
        // The theme is applied first, and the coupon branch below may then replace the button text
        // and margins.
        ThemeColorManager.getInstance().applySecondaryButton(positiveButton)
        positiveButton.setOnClickListener {
            onPositiveClick?.invoke()
        }
        // The close icon only dismisses, and onDismiss then fires onDismissCallback.
        closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
        if (hasExistingCoupon) {
            giftImage.setImageResource(R.drawable.line_coupon)

            val descriptionText =
                requireContext().getString(R.string.brivanor_line_binding_entry_popup_title)
            // The span starts at descriptionText.length, so it covers the joining space as well.
            // With a 10-char description and a 3-char suffix, entireText has 14 chars and red
            // spans 10..14. With an empty suffix, only the trailing space is coloured.
            val entireText = "$descriptionText $titleSuffix"
            // Only the appended suffix is highlighted in red
            val descriptionSpannableStr = SpannableString(entireText)
            descriptionSpannableStr.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.cms_color_regularRed)),
                descriptionText.length,
                entireText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            titleView.text = descriptionSpannableStr
            hintView.visibility = View.VISIBLE
            val params = positiveButton.layoutParams as? ViewGroup.MarginLayoutParams
            // The margins are 16dp left and right, 10dp top and 0 bottom, taken from the companion
            // values.
            params?.setMargins(
                horizontalMargin,
                verticalMargin,
                horizontalMargin,
                0,
            )
            positiveButton.layoutParams = params
            positiveButton.text =
                requireContext().getString(R.string.brivanor_line_binding_entry_popup_btn)
        }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including the close icon, so hosts get this callback even
        // after a positive click.
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        // The dialog takes 80% of the screen width. For example, 1080 px gives 864 px. The height
        // wraps the content.
        val dialogWidth = (screenWidth * 0.8).toInt()
        dialog?.window?.setLayout(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    companion object {
        /**
         * Converted once, when the companion is first used, from the application context's display
         * metrics and not the fragment's.
         */
        private val verticalMargin = DimensionUtils.dpToPx(10f, ShopApp.context.resources.displayMetrics)
        private val horizontalMargin = DimensionUtils.dpToPx(16f, ShopApp.context.resources.displayMetrics)
    }
}
