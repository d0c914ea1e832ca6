/*
 * Wraps a layout whose LinearLayout root holds a cellphone text, a member info container and a
 * send-verify-code text. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates detached, attaches if asked, and hands the root to bind for the
 * cast and the id lookups.
 */
package p7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/forget_member_card.xml. */
class ForgetMemberCardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cellphone: TextView,
    @JvmField val memberInfoContainer: LinearLayout,
    @JvmField val sendVerifyCode: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a null parent, the root's own layout_ attributes are not turned into layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ForgetMemberCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ForgetMemberCardBinding {
            val root = inflater.inflate(R.layout.forget_member_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ForgetMemberCardBinding = ForgetMemberCardBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.cellphone),
            rootView.findViewById(R.id.member_info_container),
            rootView.findViewById(R.id.send_verify_code),
        )
    }
}
