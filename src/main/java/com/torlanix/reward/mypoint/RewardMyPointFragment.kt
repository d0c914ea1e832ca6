/*
 * Shows the member's reward points as a grid that is rebuilt each time RewardPointTabFragment
 * pushes data through onRewardDataChanged. The list holds a date-range header, one cell per point
 * value capped at 50, and a member-point footer, and it is copied into the adapter. The same
 * callback enables the bottom button only when the member's points reach the highest-ranked gift's
 * points. That button opens the gift list through onClick. Pull-to-refresh asks the parent
 * RewardListener to reload, and the spinner stops when the next data callback arrives. memberPoint
 * and rewardPointDetail hold the last pushed data for onClick and getPointsNeeded.
 */
package com.torlanix.reward.mypoint

import com.torlanix.R
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import app.analytics.AnalyticsFacade
import java.util.Date
import databinding.RewardMyPointBinding
import app.cms.view.SpacingItemDecoration
import app.reward.data.DateRangeItem
import app.reward.data.MemberPointItem
import app.reward.data.RewardGiftItem
import app.reward.data.RewardPointItem as RewardItem
import app.reward.list.RedeemClickListener
import app.reward.list.RewardListener
import app.reward.list.RewardPointAdapter
import app.theme.ThemeColorManager
import app.ui.radio.Navigator
import app.util.date.DateRangeUtils

class RewardMyPointFragment : PullToRefreshFragmentV3(),
    RewardPointTabFragment.RewardDataListener,
    View.OnClickListener {

    private var rewardPointDetail: RewardPointDetailDatum? = null
    private var memberPoint: MemberRewardPointDatum? = null

    private var hasPullToRefresh = false

    private var _binding: RewardMyPointBinding? = null
    private val binding get() = _binding!!

    private val adapter: RewardPointAdapter = RewardPointAdapter()

    private val items = ArrayList<RewardItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RewardMyPointBinding.inflate(inflater, container, false).also {

            val gridLayoutManager = GridLayoutManager(activity, 5)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Any item whose type is not 1 takes all 5 spans. Type-1 items take one span,
                    // so they sit five to a row. Positions past the list also get one span.
                    return if (items.size > position && items[position].type != 1) {
                        5
                    } else {
                        1
                    }
                }
            }

            it.mypointRecyclerview.addItemDecoration(SpacingItemDecoration())
            it.mypointRecyclerview.setLayoutManager(gridLayoutManager)
            it.mypointRecyclerview.setAdapter(adapter)

            it.rewardBottomButtonLayout.setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColor())

            swipeRefreshLayout = it.ptrLayout
            setupSwipeRefresh()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        logDebug(getString(R.string.ga_screen_name_reward_my_point))
    }

    override fun onRewardDataChanged(
        memberPointDatum: MemberRewardPointDatum?,
        rewardPointDetailDatum: RewardPointDetailDatum?,
    ) {
        rewardPointDetail = rewardPointDetailDatum
        memberPoint = memberPointDatum

        // With null detail data the list and adapter keep their previous contents, and only the
        // bottom button is refreshed.
        rewardPointDetailDatum?.let {
            val startDate = DateRangeUtils.format(it.startDate.timeLong, DateRangeUtils.getDateFormat())
            val endDate = DateRangeUtils.format(it.endDate.timeLong, DateRangeUtils.getDateFormat())
            val exchangeStartDate = DateRangeUtils.format(it.exchangeStartDate.timeLong, DateRangeUtils.getDateFormat())
            val exchangeEndDate = DateRangeUtils.format(it.exchangeEndDate.timeLong, DateRangeUtils.getDateFormat())

            val interval = "$startDate~$endDate"
            val excessInterval = "$exchangeStartDate~$exchangeEndDate"

            items.clear()

            items.add(DateRangeItem(interval, excessInterval))

            memberPointDatum?.let { member ->
                val hasPoint = member.memberRewardPoint
                // Reads the point value of the last gift in list order, not a computed maximum,
                // and uses 0 when there are no gifts.
                val listSize = it.rewardPointGiftLists.lastOrNull()?.point ?: 0
                val itemSize = Math.max(hasPoint, listSize)
                // Example: the member has 12 points and the last gift needs 30, so itemSize is 30
                // and maxCount is 30. With 80 points, the count is capped at 50.
                val maxCount = if (itemSize > 50) {
                    50
                } else {
                    itemSize
                }

                // items.size is 1 here, after the header, so cells are numbered 1..maxCount
                // inclusive. With maxCount 0 the range is empty and no cells are added.
                for (i in items.size..maxCount) {
                    val isPointEnough = i <= member.memberRewardPoint
                    // A cell has a gift only if some gift needs exactly this point value. Only
                    // those cells get a RedeemClickListener.
                    val isHasGift = !it.rewardPointGiftLists.none { pointGift ->
                        i == pointGift.point
                    }

                    val intNumber = i

                    items.add(
                        RewardGiftItem(
                            number = intNumber,
                            isHasGift = isHasGift,
                            isPointEnough = isPointEnough,
                            listener = if (isHasGift) {
                                RedeemClickListener(this, intNumber)
                            } else {
                                null
                            }
                        )
                    )
                }

                // Without member data the list holds only the date-range header.
                items.add(MemberPointItem(member.memberRewardPoint))
            }

            adapter.items.clear()
            // Passes a copy, so a later items.clear() cannot empty the adapter's list.
            adapter.items.addAll(items.toList())

            adapter.notifyDataSetChanged()
            this.adapter.notifyDataSetChanged()
        }

        binding.rewardBottomButtonLayout.setOnClickListener(this)

        // Example: the highest gift needs 30 and the member has 35, so the result is -5 and the
        // button is enabled. With 12 points the result is 18, and the disabled text shows 18.
        val pointsNeeded = getPointsNeeded()
        if (pointsNeeded != null && pointsNeeded <= 0) {
            binding.bottomText.setText(R.string.reward_bottom_text)
            binding.bottomText.setTextColor(Color.WHITE)
            binding.rewardBottomButtonLayout.isClickable = true
            binding.rewardBottomButtonLayout.setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColor())
        } else {
            // When data is missing, pointsNeeded is null and the button is disabled with empty
            // text.
            binding.bottomText.text = if (pointsNeeded == null) "" else String.format(
                getString(
                    R.string.reward_bottom_text_notenough
                ), pointsNeeded
            )
            binding.bottomText.setTextColor(
                resources.getColor(
                    R.color.reward_bottom_text,
                    null
                )
            )
            binding.rewardBottomButtonLayout.isClickable = false
            binding.rewardBottomButtonLayout.setBackgroundColor(
                resources.getColor(
                    R.color.reward_bottom_background,
                    null
                )
            )
        }

        // Stops the spinner only if this update was started by a pull, then resets the flag for
        // the next pull.
        if (this.hasPullToRefresh) {
            this.swipeRefreshLayout?.apply {
                this.isRefreshing = false
                this@RewardMyPointFragment.hasPullToRefresh = false
            }
        }
    }

    override fun onRefresh() {
        // If the parent fragment is not a RewardListener, no reload happens and the flag stays set
        // until some later data callback.
        this.hasPullToRefresh = true
        (parentFragment as? RewardListener)?.refresh()
    }

    override fun onClick(view: View) {
        // The click is a no-op until both data objects have been received.
        if (memberPoint == null || rewardPointDetail == null) return
        AnalyticsFacade.getInstance().trackEvent(
            getString(R.string.ga_category_reward_point),
            getString(R.string.ga_action_btn_press),
            getString(R.string.ga_label_location_reward_free_gift)
        )
        // Passes a copy of the gift list as an ArrayList, along with the member's points and the
        // detail id.
        Navigator.openRewardPointGiftList(
            activity,
            memberPoint!!.memberRewardPoint,
            ArrayList(rewardPointDetail!!.rewardPointGiftLists),
            getString(R.string.reward_all_choose_gift_title_text),
            rewardPointDetail!!.id
        )
    }

    /**
     * 取得禮物所需點數與會員現有點數的差額，資料不足時回傳 null
     */
    private fun getPointsNeeded(): Int? {
        val hasPoint = memberPoint?.memberRewardPoint
        val list = rewardPointDetail?.rewardPointGiftLists

        // maxOrNull ranks gifts by their own compareTo, and the point of that top element is what
        // gets compared. An empty or null list yields null.
        val highestPoitList = list?.maxOrNull()?.point

        if (hasPoint == null) return null
        if (highestPoitList == null) return null

        return (highestPoitList - hasPoint)
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }
}
