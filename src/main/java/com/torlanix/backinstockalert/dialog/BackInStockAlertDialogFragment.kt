/*
 * Dialog that collects an email for a back-in-stock alert. It only reports submit and close clicks
 * through Listener and leaves validation to the owner, which reads emailField and calls
 * showEmailError. Each time the dialog becomes visible, onStart fixes the window width and resets
 * the field border and error text to their neutral state.
 */
package com.torlanix.backinstockalert.dialog

import app.core.ShopApp
import com.torlanix.R
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.base.views.custom.IconTextView
import app.theme.ThemeColorManager
import app.util.string.FormatUtils

class BackInStockAlertDialogFragment : DialogFragment() {
    interface Listener {
        fun onSubmit()
        fun onClose()
    }

    /**
     * Assigned in onCreateView, and the lazy view lookups below must not be touched before that.
     */
    private lateinit var root: View
    private val closeButton by lazy { root.findViewById<IconTextView>(R.id.back_in_stock_alert_dialog_close) }
    private val submitButton by lazy { root.findViewById<Button>(R.id.back_in_stock_alert_dialog_button) }
    val emailField: EditText by lazy { root.findViewById<EditText>(R.id.back_in_stock_alert_dialog_email) }
    private val emailErrorText by lazy { root.findViewById<TextView>(R.id.back_in_stock_alert_dialog_email_error) }
    /**
     * 280dp converted to pixels once, when the fragment is constructed, using the application
     * context.
     */
    private val dialogWidth = FormatUtils.dpToPxWithContext(ShopApp.context, 280f)

    /**
     * While null, both buttons do nothing when clicked.
     */
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless style and custom theme must be set here, before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.back_in_stock_alert_dialog_view, container, false)

        submitButton.setOnClickListener {
            listener?.onSubmit()
        }

        closeButton.setOnClickListener {
            listener?.onClose()
        }
        ThemeColorManager.getInstance().applyPrimaryButton(submitButton)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The width is fixed and the height wraps the content; this happens in onStart, once the
        // dialog's window exists.
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A border is applied only when the background is a GradientDrawable, and only while the
        // fragment's view exists to supply a context.
        if (emailField.background is GradientDrawable) {
            val border = emailField.background as GradientDrawable
            val activity = view
            if (activity != null) {
                border.setStroke(1, ContextCompat.getColor(activity.context, R.color.cms_color_black_865))
            }
        }
        // INVISIBLE keeps the error text's space, so the layout does not shift when an error later
        // appears.
        emailErrorText.visibility = View.INVISIBLE
    }

    /**
     * Turns the border red and shows the message; both stay until the next onStart resets them.
     */
    fun showEmailError(errMsg: String) {
        if (emailField.background is GradientDrawable) {
            val border = emailField.background as GradientDrawable
            val activity = view
            if (activity != null) {
                border.setStroke(1, ContextCompat.getColor(activity.context, R.color.cms_color_regularRed))
            }
        }
        emailErrorText.visibility = View.VISIBLE
        emailErrorText.text = errMsg
    }
}
