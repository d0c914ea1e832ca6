/*
 * Binds the expired-code popup's resend and cancel texts under a root LinearLayout. inflate
 * creates the tree and bind finds both texts by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/verify_code_expired_popup.xml. */
class VerifyCodeExpiredPopupBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val resendVerifyCodeBtn: TextView,
    @JvmField val cancelBtn: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyCodeExpiredPopupBinding {
            // The parent supplies layout params only, and the root joins it on the next line when
            // requested.
            val root = inflater.inflate(R.layout.verify_code_expired_popup, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Both buttons are TextViews, so swapping the two lookup lines compiles but swaps their
         * roles.
         */
        @JvmStatic
        fun bind(rootView: View): VerifyCodeExpiredPopupBinding = VerifyCodeExpiredPopupBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.resend_verify_code_btn),
            rootView.findViewById(R.id.cancel_btn)
        )
    }
}
