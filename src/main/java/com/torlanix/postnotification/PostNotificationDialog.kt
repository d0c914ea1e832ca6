/*
 * Shows a dialog about the post-notification permission whose text depends on permissionState. The
 * back key and outside touches cannot close it, so the user closes it with the positive button,
 * which dismisses the dialog and then runs onDismissAction. The caller must set both properties
 * before the view is created, because onCreateView reads them only once.
 */
package com.torlanix.postnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import com.torlanix.R as CommonR
import permission.PostPermissionState
import app.theme.ThemeColorManager

class PostNotificationDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, and every lazy view lookup below resolves through it, so touching
     * those lookups earlier throws.
     */
    private lateinit var root: View

    private val positiveButton by lazy {
        root.findViewById<TextView>(R.id.dialog_positive_btn)
    }

    private val requestDescription by lazy {
        root.findViewById<TextView>(R.id.description_request)
    }

    private val settingPrimaryDescription by lazy {
        root.findViewById<TextView>(R.id.description_to_setting_primary)
    }

    private val settingSecondaryDescription by lazy {
        root.findViewById<TextView>(R.id.description_to_setting_secondary)
    }

    /**
     * A null value dismisses the dialog at once. A value other than REQUEST or TO_SETTING keeps
     * the layout's default visibilities.
     */
    var permissionState: PostPermissionState? = null

    var onDismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, CommonR.style.CustomDialogFragment)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_post_permission, container, false)
        when (permissionState) {
            null -> {
                dismiss()
            }
            PostPermissionState.REQUEST -> {
                requestDescription.visibility = View.VISIBLE
                settingPrimaryDescription.visibility = View.GONE
                settingSecondaryDescription.visibility = View.GONE
            }
            PostPermissionState.TO_SETTING -> {
                requestDescription.visibility = View.GONE
                settingPrimaryDescription.visibility = View.VISIBLE
                settingSecondaryDescription.visibility = View.VISIBLE
            }
            else -> { }
        }

        positiveButton.setOnClickListener {
            this.dismiss()
            onDismissAction?.invoke()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // The width is 80% of the screen width, so a 1080 px screen gives 864 px, and the height
        // wraps the content. This runs in onStart because the dialog's window exists by then.
        val width = (displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the lazy positiveButton finds root already set.
        ThemeColorManager.getInstance().applyPrimaryButton(positiveButton)
    }
}
