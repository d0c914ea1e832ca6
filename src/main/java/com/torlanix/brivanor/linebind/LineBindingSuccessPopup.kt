/*
 * Shows a frameless confirmation dialog after a successful line binding. Its primary-styled button
 * and its close icon both just dismiss it, and onStart sizes it to 80% of the screen width.
 */
package com.torlanix.brivanor.linebind

import com.torlanix.R
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.theme.ThemeColorManager

class LineBindingSuccessPopup : DialogFragment() {
    /**
     * Both lazy lookups read root, so they must not be touched before onCreateView assigns it.
     */
    private val positiveButton : TextView by lazy{root.findViewById(R.id.dialog_positive_btn) as TextView}
    private val closeButton : TextView by lazy{root.findViewById(R.id.icon_close) as TextView}

    lateinit var root : View;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        root = inflater.inflate(R.layout.dialog_line_binding_success,container,false)
        ThemeColorManager.getInstance().applyPrimaryButton(positiveButton)

        positiveButton.setOnClickListener {
            dismiss()
        }

        closeButton.setOnClickListener {
            dismiss()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        val displayRectangle = Rect()
        resources.displayMetrics.also { displayMetrics->displayRectangle.right = displayMetrics.widthPixels }
        // The width is 80% of the display width, truncated to an int; for example, 1080 px gives
        // 864.
        displayRectangle.right = (displayRectangle.right * 0.8).toInt()
        // The height wraps the content; if there is no dialog or window, nothing is resized.
        dialog?.window?.setLayout(displayRectangle.right, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
