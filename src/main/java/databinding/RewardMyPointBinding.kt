/*
 * Binds the my-points page: a swipe-to-refresh layout, its list, and a bottom button area with its
 * text. inflate builds the tree and hands the root to bind, which casts it to a LinearLayout and
 * finds the four views by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/reward_my_point.xml. */
class RewardMyPointBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ptrLayout: SwipeRefreshLayout,
    @JvmField val mypointRecyclerview: RecyclerView,
    @JvmField val rewardBottomButtonLayout: FrameLayout,
    @JvmField val bottomText: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardMyPointBinding {
            // With attachToParent true the root joins the parent only after inflation, as its last
            // child; a null parent skips that step.
            val root = inflater.inflate(R.layout.reward_my_point, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The argument order must follow the constructor's, since bind passes the views by
         * position.
         */
        @JvmStatic
        fun bind(rootView: View): RewardMyPointBinding = RewardMyPointBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.ptr_layout),
            rootView.findViewById(R.id.mypoint_recyclerview),
            rootView.findViewById(R.id.reward_bottom_button_layout),
            rootView.findViewById(R.id.bottom_text)
        )
    }
}
