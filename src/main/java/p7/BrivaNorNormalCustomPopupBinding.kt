/*
 * Wraps a popup layout whose root is a LinearLayout and exposes its title, its message and its
 * negative and positive button texts. inflate builds the tree detached and adds it to the parent
 * only when asked. It then passes the root to bind, which casts the root and looks up each child
 * by id.
 */
package p7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/member_zone_normal_custom_popup.xml. */
class BrivaNorNormalCustomPopupBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val message: TextView,
    @JvmField val negativeBtn: TextView,
    @JvmField val positiveBtn: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BrivaNorNormalCustomPopupBinding {
            // Passing false makes inflate return the layout's own root, so bind gets that root
            // even when the root is then attached by hand.
            val root = inflater.inflate(R.layout.member_zone_normal_custom_popup, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BrivaNorNormalCustomPopupBinding = BrivaNorNormalCustomPopupBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.message),
            rootView.findViewById(R.id.negative_btn),
            rootView.findViewById(R.id.positive_btn)
        )
    }
}
