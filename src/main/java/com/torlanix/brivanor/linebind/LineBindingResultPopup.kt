/*
 * Shows a result popup whose title, subtitle, positive label and optional negative button come
 * from the arguments. onCreateView applies the theme to each button and wires it to its host
 * lambda before dismissing, and it hides the title when blank. The close icon acts like the
 * negative button. onStart sizes the window to 80% of the screen width.
 */
package com.torlanix.brivanor.linebind

import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.theme.ThemeColorManager

class LineBindingResultPopup : DialogFragment() {
    lateinit var root: View
    /**
     * Overwritten in onCreate from the arguments when they exist, so setting it before showing has
     * no effect in that case.
     */
    var showNegativeButton = false
    var onPositiveCallback: (() -> Unit)? = null
    var onNegativeCallback: (() -> Unit)? = null
    private var title: String = ""
    private var subtitle: String = ""
    private var positiveButtonText: String = ""

    private val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }
    private val negativeButton: TextView by lazy {
        root.findViewById(R.id.dialog_negative_btn)
    }
    private val closeIcon: TextView by lazy {
        root.findViewById(R.id.icon_close)
    }
    private val titleView: TextView by lazy {
        root.findViewById(R.id.txt_title)
    }
    private val subtitleView: TextView by lazy {
        root.findViewById(R.id.txt_subtitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Missing keys yield false, and null strings fall back to empty strings.
            showNegativeButton = getBoolean("com.torlanix.show.negative.btn")
            title = getString("com.torlanix.title.text") ?: ""
            subtitle = getString("com.torlanix.subtitle.text") ?: ""
            positiveButtonText = getString(
                "com.torlanix.show.positive.btn.text",
            ) ?: ""
        }
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        root = inflater.inflate(R.layout.dialog_line_binding_result, container, false)
        ThemeColorManager.getInstance().applyPrimaryButton(positiveButton)
        positiveButton.text = positiveButtonText
        // The host lambda runs before dismissal, so the dialog is still showing while the callback
        // executes.
        positiveButton.setOnClickListener {
            onPositiveCallback?.invoke()
            dismissAllowingStateLoss()
        }
        // When hidden, the negative button gets no listener and no theme styling.
        if (showNegativeButton) {
            ThemeColorManager.getInstance().applySecondaryButton(negativeButton)
            negativeButton.visibility = View.VISIBLE
            negativeButton.setOnClickListener {
                onNegativeCallback?.invoke()
                dismissAllowingStateLoss()
            }
        } else {
            negativeButton.visibility = View.GONE
        }

        // The close icon fires the negative lambda even when the negative button is hidden.
        closeIcon.setOnClickListener {
            onNegativeCallback?.invoke()
            dismissAllowingStateLoss()
        }

        // A blank title keeps its space but is not shown
        if (title.isBlank()) {
            titleView.visibility = View.INVISIBLE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }

        // An empty subtitle is set as empty text, and the view stays visible.
        subtitleView.text = subtitle

        return root
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, a 1080 px screen gives an 864 px wide dialog. The height wraps the content.
        val dialogWidth = (screenWidth * 0.8).toInt()
        dialog?.window?.setLayout(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    companion object {
        private const val RC_VIEW_COUPON = 0
    }
}
