/*
 * Pairs a root RelativeLayout with its reward list. The constructor is public and there is no bind
 * or inflate, so the caller finds both views and passes them in.
 */
package databinding

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of layout/reward_gift_list_recycleview_layout.xml. */
class RewardGiftListRecycleviewLayoutBinding(
    private val rootView: RelativeLayout,
    @JvmField val rewardDetailRecyclerview: RecyclerView
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView
}
