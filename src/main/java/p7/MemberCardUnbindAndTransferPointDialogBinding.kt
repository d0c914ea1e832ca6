/*
 * Wraps a dialog layout with a message text and three button texts: unbind and transfer, unbind
 * only, and cancel. inflate creates the LinearLayout root detached and attaches it to the parent
 * only when asked. It then passes the root to bind, which casts it and looks up the four children
 * by id in constructor order.
 */
package p7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/member_card_manager_unbind_and_transfer_point_dialog.xml. */
class MemberCardUnbindAndTransferPointDialogBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val message: TextView,
    @JvmField val unbindAndTransferBtn: TextView,
    @JvmField val unbindBtn: TextView,
    @JvmField val cancelBtn: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberCardUnbindAndTransferPointDialogBinding {
            val root = inflater.inflate(R.layout.member_card_manager_unbind_and_transfer_point_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The arguments must follow the constructor's order; swapping two of these TextView ids
         * would still compile but would wire the wrong button.
         */
        @JvmStatic
        fun bind(rootView: View): MemberCardUnbindAndTransferPointDialogBinding = MemberCardUnbindAndTransferPointDialogBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.message),
            rootView.findViewById(R.id.unbind_and_transfer_btn),
            rootView.findViewById(R.id.unbind_btn),
            rootView.findViewById(R.id.cancel_btn)
        )
    }
}
