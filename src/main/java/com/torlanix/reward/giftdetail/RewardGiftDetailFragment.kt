/*
 * Gift-detail tab that turns the reward data pushed by RewardPointTabFragment into a list for
 * GiftDetailAdapter: a header row with two formatted date ranges, then one row per gift. Each gift
 * row is marked redeemable by comparing the member's point balance with the gift's point cost.
 * onCreateView wires the RecyclerView to the adapter, and rows arrive only through
 * onRewardDataChanged.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import app.util.date.DateRangeUtils
import databinding.RewardGiftListRecycleviewLayoutBinding
import java.util.Date
import com.torlanix.R

class RewardGiftDetailFragment : ActionBarFragment(), RewardPointTabFragment.RewardDataListener {

    private val adapter = GiftDetailAdapter()

    /**
     * Rebuilds the whole list on each call. When detailDatum is null, the adapter keeps its
     * previous items and is only redrawn, so a change in member points alone does not update the
     * redeem flags.
     */
    override fun onRewardDataChanged(
        memberDatum: MemberRewardPointDatum?,
        detailDatum: RewardPointDetailDatum?
    ) {
        val dataList = detailDatum?.run {
            //組header資料
            val startDate = DateRangeUtils.format(this.startDate.timeLong, DateRangeUtils.getDateFormat())
            val endDate = DateRangeUtils.format(this.endDate.timeLong, DateRangeUtils.getDateFormat())
            val exchangeStartDate = DateRangeUtils.format(this.exchangeStartDate.timeLong, DateRangeUtils.getDateFormat())
            val exchangeEndDate = DateRangeUtils.format(this.exchangeEndDate.timeLong, DateRangeUtils.getDateFormat())
            // Each range joins two formatted dates with a tilde, for example A and B become "A~B".
            val takeDate = "$startDate~$endDate"
            val exchangeDate = "$exchangeStartDate~$exchangeEndDate"
            val date = DateRange(takeDate, exchangeDate)
            //組receiver資料
            val itemList = rewardPointGiftLists
            // Typed as Any because the header model at index 0 and the gift rows after it are
            // different types.
            val list = ArrayList<Any>()
            val detailName = name
            val detailDescription = description
            val detailNote = note
            val storeList = rewardPointStoreLists
            //add header item
            val headerItem = GiftDetailHeaderItem(this@RewardGiftDetailFragment, detailDatum, date)
            val headerModel = GiftHeaderViewModel(0)
            headerModel.header = headerItem
            list.add(0, headerModel)
            //add item
            itemList?.forEach {
                val imageUrl = it.imageUrl
                
                val name = it.name
                val point = it.point

                fun checkCanExchange(memberDatum: MemberRewardPointDatum?): Boolean {
                    // A missing member datum or a null balance counts as zero. With a balance of
                    // 120, a gift costing 100 is redeemable and one costing 150 is not.
                    val takePoint = memberDatum?.memberRewardPoint ?: 0
                    return takePoint >= it.point
                }

                val canExchange = checkCanExchange(memberDatum)
                // Each row gets its own click action, bound to this gift and to the shared detail.
                val clickAction = GiftItemClickAction(this@RewardGiftDetailFragment,it, detailDatum)
                val barCode = it.barCode
                val barCodeTypeDef = it.barCodeTypeDef

                val giftItemViewModel = GiftItemViewModel()
                giftItemViewModel.name = name
                giftItemViewModel.imageUrl = imageUrl
                giftItemViewModel.point = point
                giftItemViewModel.canRedeem = canExchange
                giftItemViewModel.clickAction = clickAction
                list.add(giftItemViewModel)
            }
            return@run list
        }
        // Items are replaced only when detail was present.
        dataList?.let(adapter::setItems)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.reward_gift_list_recycleview_layout, container, false)


        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(
            root, R.id.reward_detail_recyclerview
        )

        // Fails early with the resource name if the layout has no view with this ID.
        if (recyclerView == null) {
            val missingId = root.resources.getResourceName(R.id.reward_detail_recyclerview)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        RewardGiftListRecycleviewLayoutBinding(root as RelativeLayout, recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(activity)


        // The adapter is a field, so items set earlier stay with it when the view is recreated.
        recyclerView.adapter = adapter

        return root
    }

    /**
     * Carries the two preformatted range strings into the header item.
     */
    inner class DateRange(val takeDate: String, val exchangeDate: String)

    override fun onStart() {
        super.onStart()
        /**
         * Runs on every start, not just the first one.
         */
        logDebug(getString(R.string.ga_screen_name_reward_gift_detail))
    }
}
