/*
 * Inflates or wraps the point list layout, whose root must be a FrameLayout, and finds its
 * recycler view and empty-state text.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/reward_point_list.xml. */
class RewardPointListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val listFragmentEmptyview: TextView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardPointListBinding {
            // Inflating with attach false still lets the parent supply layout params; whether to
            // add the view is decided below.
            val root = inflater.inflate(R.layout.reward_point_list, parent, false)
            // If parent is null, nothing is added even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Both children are looked up on the given root, and the cast fails for any root that is
         * not a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): RewardPointListBinding = RewardPointListBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.recycler_view),
            rootView.findViewById(R.id.list_fragment_emptyview)
        )
    }
}
