/*
 * Shows a frameless, non-cancellable dialog asking the user about screenshots. Each button reports
 * to an optional callback and then dismisses. onCreateView must inflate the layout before the
 * lazily found buttons are touched. onViewCreated then colours them, and onStart sizes the window
 * to 80% of the screen width.
 */
package com.torlanix.base.screenshotdetect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import screenshot.ScreenshotRequestDialogCallback
import app.theme.ThemeColorManager

class ScreenshotRequestDialog : DialogFragment() {

    /**
     * Assigned by the host before showing. While it is null, both buttons only dismiss.
     */
    var dialogCallback: ScreenshotRequestDialogCallback? = null

    private lateinit var rootView: View
    /**
     * These lookups read rootView, so touching them before onCreateView assigns it throws, since
     * rootView is lateinit.
     */
    private val positiveButton by lazy {
        rootView.findViewById<TextView>(R.id.dialog_positive_btn)
    }

    private val negativeButton by lazy {
        rootView.findViewById<TextView>(R.id.dialog_negative_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.dialog_screenshot_permission_view, container, false
        )

        positiveButton.setOnClickListener {
            dialogCallback?.onClickPositiveButton()
            dismiss()
        }
        negativeButton.setOnClickListener {
            dialogCallback?.onClickNegativeButton()
            dismiss()
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // For example, a 1080 px wide screen gives 864 px, while the height wraps the content.
        val dialogWidth = (screenWidth * 0.8).toInt()
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The positive button gets primary styling and the negative button gets secondary styling
        // from the shared theme manager.
        ThemeColorManager.getInstance().applyPrimaryButton(positiveButton)
        ThemeColorManager.getInstance().applySecondaryButton(negativeButton)
    }
}
