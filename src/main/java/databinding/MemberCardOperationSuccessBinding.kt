/*
 * Gives typed access to the member-card success dialog's title, message, OK and cancel texts.
 * inflate builds the tree and hands the root to bind, which casts it to a LinearLayout and finds
 * the four texts by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/member_card_operation_success.xml. */
class MemberCardOperationSuccessBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val message: TextView,
    @JvmField val okBtn: TextView,
    @JvmField val cancelBtn: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberCardOperationSuccessBinding {
            // Inflates detached; with attachToParent true and a non-null parent the root is then
            // appended as the parent's last child.
            val root = inflater.inflate(R.layout.member_card_operation_success, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are positional and all four after the root are TextViews, so swapping two
         * still compiles but binds the wrong views.
         */
        @JvmStatic
        fun bind(rootView: View): MemberCardOperationSuccessBinding = MemberCardOperationSuccessBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.message),
            rootView.findViewById(R.id.ok_btn),
            rootView.findViewById(R.id.cancel_btn)
        )
    }
}
