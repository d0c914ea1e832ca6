/*
 * Shows a list of reward point gifts passed in through the fragment arguments and opens a location
 * screen when one is tapped. onViewCreated reads the title, gift list, member point and activity
 * id from the arguments and builds the adapter. onResume then refetches the member's point for
 * that activity and pushes it into the adapter. The title decides which analytics events and
 * screen names are reported: the all-choose gift title gets one set, and any other title, null
 * included, gets the other.
 */
package com.torlanix.reward

import app.analytics.AnalyticsFacade
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ShopApp
import app.ui.radio.Navigator
import app.util.Logger
import com.torlanix.R
import app.databinding.RewardPointGiftBinding
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList
import kotlinx.coroutines.launch
import com.torlanix.R as TrackingR
import com.torlanix.reward.RewardPointGiftAdapter

class RewardPointGiftListFragment : ActionBarFragment(), RewardPointGiftAdapter.Listener {

    /**
     * Stays null if the fragment has no arguments, so onResume reaches it only through safe calls.
     */
    private var adapter: RewardPointGiftAdapter? = null
    private var binding: RewardPointGiftBinding? = null

    private var title: String? = null

    /**
     * Stays 0 until onViewCreated reads it from the arguments, and since onViewCreated runs before
     * onStart and onResume, the first point fetch already uses that id.
     */
    private var activityId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RewardPointGiftBinding.inflate(inflater, container, false)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(
            activity
        )
        return binding!!.root
    }

    /**
     * Unhooks the adapter, which outlives the view in this fragment's field, from the RecyclerView
     * before the binding is dropped.
     */
    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The binding is cleared in onDestroyView, once the view is gone.
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume in the fragment's lifecycleScope, so the point is refreshed each
        // time the screen returns, and a failed call leaves the earlier value in place.
        lifecycleScope.launch {
            try {
                val settings = RewardPointRepository.getMemberRewardPoint(activityId)
                // Only the literal return code API0001 updates the adapter, and any other code is
                // ignored without a log entry.
                if (settings.returnCode == "API0001") {
                    adapter?.memberPoint = settings.datum.memberRewardPoint
                    adapter?.notifyDataSetChanged()
                }
            } catch (e: Throwable) {
                // Failures are reported instead of crashing the screen
                Logger.getInstance().recordException(e)
            }
        }

        // A null title fails this comparison and falls to the else branch, so it is tracked under
        // the single gift event.
        if (getString(R.string.reward_all_choose_gift_title_text) == title) {
            AnalyticsFacade.getInstance().trackEvent(
                getString(TrackingR.string.fa_location_point_gift_list),
                title,
                activityId.toString(),
            )
        } else {
            AnalyticsFacade.getInstance().trackEvent(
                getString(TrackingR.string.fa_location_point_gift),
                title,
                activityId.toString(),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (getString(R.string.reward_all_choose_gift_title_text) == title) {
            logDebug(getString(TrackingR.string.ga_screen_name_reward_all_choose_gift))
        } else {
            logDebug(getString(TrackingR.string.ga_screen_name_single_point_reward_free_gift))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            title = bundle.getString("reward.point.gift.list.title")
            val values = bundle.getParcelableArrayList<RewardPointGiftList>(
                "reward.point.gift.list.data",
            ) ?: ArrayList()

            // getInt gives 0 when the key is missing, so a missing point reads as zero.
            val memberPoint = bundle.getInt(
                "reward.point.gift.list.mypoint",
            )
            activityId = bundle.getInt("reward.point.activity.id")
            title?.let { showMessage(it) }

            val adapter = RewardPointGiftAdapter()
            adapter.items = values
            adapter.memberPoint = memberPoint
            adapter.listener = this

            this.adapter = adapter
            binding!!.recyclerView.adapter = adapter
        }
    }

    /**
     * The click is always tracked, but navigation needs a non-null item, so a null item only
     * records the event.
     */
    override fun onItemClick(list: RewardPointGiftList?) {
        if (title == ShopApp.context.resources.getString(R.string.reward_all_choose_gift_title_text)) {
            AnalyticsFacade.getInstance().trackEvent(
                getString(TrackingR.string.ga_category_reward_point),
                getString(TrackingR.string.ga_action_btn_press),
                getString(TrackingR.string.ga_label_select_exchange_reward_free_gift),
            )
        } else {
            AnalyticsFacade.getInstance().trackEvent(
                getString(TrackingR.string.ga_category_reward_point),
                getString(TrackingR.string.ga_action_btn_press),
                getString(TrackingR.string.ga_label_single_exchange_reward_free_gift),
            )
        }
        if (list != null) {
            Navigator.openRewardLocation(
                activity,
                list.id,
                list.name,
                list.imageUrl,
                list.barCode,
                list.barCodeTypeDef,
                activityId,
            )
        }
    }
}
