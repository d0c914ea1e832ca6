/*
 * Inflates or wraps the gift layout, whose root must be a FrameLayout, and finds its recycler
 * view.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/reward_point_gift.xml. */
class RewardPointGiftBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardPointGiftBinding {
            // Inflating with attach false still uses the parent for layout params; attaching is
            // left to the next line.
            val root = inflater.inflate(R.layout.reward_point_gift, parent, false)
            // With a null parent, the view is not added anywhere even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast fails unless the given view is the FrameLayout root of this layout.
         */
        @JvmStatic
        fun bind(rootView: View): RewardPointGiftBinding =
            RewardPointGiftBinding(rootView as FrameLayout, rootView.findViewById(R.id.recycler_view))
    }
}
