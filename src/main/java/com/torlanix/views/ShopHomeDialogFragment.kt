/*
 * Shows a frameless dialog with a large title, an optional title, a subtitle, an optional image
 * and two buttons, all filled from the argument Bundle. onCreate sets the style, onCreateView
 * inflates root and wires both buttons to listener, onViewCreated copies the arguments into the
 * views, and onStart sizes the window.
 */
package com.torlanix.views

import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import x4.DimensionUtils
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class ShopHomeDialogFragment : DialogFragment() {
    /**
     * Each lookup runs once, on first access, and reads root, so it works only after onCreateView
     * has assigned the lateinit root; earlier access throws.
     */
    private val bigTitleView by lazy { root.findViewById<TextView>(R.id.shop_home_dialog_big_title) }
    private val titleView by lazy { root.findViewById<TextView>(R.id.shop_home_dialog_title) }
    private val subTitleView by lazy { root.findViewById<TextView>(R.id.shop_home_dialog_sub_title) }
    private val positiveButton by lazy { root.findViewById<TextView>(R.id.shop_home_dialog_positive_btn) }
    private val negativeButton by lazy { root.findViewById<TextView>(R.id.shop_home_dialog_negative_btn) }
    private val imageView by lazy { root.findViewById<ImageView>(R.id.shop_home_dialog_img) }

    private lateinit var root: View

    /**
     * Set by whoever shows the dialog; both button clicks do nothing while it stays null.
     */
    var listener: Listener? = null

    interface Listener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate, so the
        // no-frame style and theme reach it.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        root = inflater
            .inflate(
                R.layout.shop_home_coupon_dialog_view,
                container,
                false,
            )
        // The listener is read at click time, so one assigned after the view is built still gets
        // the click.
        positiveButton.setOnClickListener {
            listener?.onPositiveClick()
        }
        negativeButton.setOnClickListener {
            listener?.onNegativeClick()
        }
        ThemeColorManager.getInstance().applyPrimaryButton(positiveButton)
        return root
    }

    override fun onStart() {
        super.onStart()

        // The width is 280 dp converted to pixels with the current display metrics, and the height
        // follows the content; by this point the dialog's window exists.
        val width =
            DimensionUtils.dpToPx(280f, requireContext().resources.displayMetrics)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The keys must match these exact strings; a missing key or a null arguments Bundle both
        // give an empty string.
        val bigTitle = arguments?.getString("ShopHomeDialogFragment.BigTittle", "") ?: ""
        // Read as CharSequence so styled text is kept; an empty value hides the title view
        // entirely.
        val title = arguments?.getCharSequence("ShopHomeDialogFragment.Tittle", "") ?: ""
        val subTitle = arguments?.getString("ShopHomeDialogFragment.SubTittle", "") ?: ""
        val positiveText = arguments?.getString("ShopHomeDialogFragment.PositiveText", "") ?: ""
        val imageRes = arguments?.getInt("ShopHomeDialogFragment.IMAGE", 0) ?: 0
        bigTitleView.text = bigTitle
        if (title.isEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        subTitleView.text = subTitle
        positiveButton.text = positiveText
        // Zero means no image was passed, and then the ImageView is left untouched.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
