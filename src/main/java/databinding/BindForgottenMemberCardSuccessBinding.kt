/*
 * Holds the views of the forgotten card bind success layout: a LinearLayout root with a message
 * and OK and cancel buttons, all found by id in bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/bind_forgotten_member_card_success.xml. */
class BindForgottenMemberCardSuccessBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val message: TextView,
    @JvmField val okBtn: TextView,
    @JvmField val cancelBtn: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BindForgottenMemberCardSuccessBinding {
            val root = inflater.inflate(R.layout.bind_forgotten_member_card_success, parent, false)
            // The layout is inflated unattached so the root, not parent, is returned. It joins
            // parent only on request.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): BindForgottenMemberCardSuccessBinding = BindForgottenMemberCardSuccessBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.message),
            rootView.findViewById(R.id.ok_btn),
            rootView.findViewById(R.id.cancel_btn)
        )
    }
}
