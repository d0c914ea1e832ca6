/*
 * A base dialog fragment that places a content view supplied by a subclass inside a full-screen
 * root layout. Tapping the root outside the content dismisses the dialog only when the subclass
 * reports it as cancelable. onCreate applies the custom dialog style, onCreateView builds the view
 * tree, and onStart stretches the window to fill the screen.
 */
package com.torlanix.base.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import com.torlanix.R

@StabilityInferred(parameters = 1)
abstract class CustomViewDialogFragment : DialogFragment() {

    abstract val contentView: View

    abstract override fun isCancelable(): Boolean

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_fragment_custom_view, container, false) as ViewGroup

        root.setOnClickListener {
            if (isCancelable) {
                dismiss()
            }
        }
        // Detaching the view from any earlier parent lets the same content view be reused when the
        // fragment's view is recreated, because addView throws for a view that already has a
        // parent.
        if (contentView.parent != null) {
            (contentView.parent as ViewGroup).removeView(contentView)
        }
        root.addView(contentView)
        // A clickable content view takes taps on itself, so those taps don't reach the root's
        // dismiss listener.
        contentView.isClickable = true
        // Passes the subclass's answer to DialogFragment's setter, so the dialog applies the same
        // rule to the back button.
        isCancelable = isCancelable
        return root
    }

    final override fun onStart() {
        super.onStart()
        // The window exists only after the dialog has been created, which is why the layout is set
        // here.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
