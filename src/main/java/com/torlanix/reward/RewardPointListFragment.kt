/*
 * Shows the shop's reward point activities in a list and, when one is tapped, routes to the tab
 * screen for that activity. onViewCreated creates the adapter over a field list and then launches
 * a coroutine. The coroutine fetches the JSON, parses its Data array, refills that list in place
 * and toggles the empty view.
 */
package com.torlanix.reward

import a4.RouteComposer
import app.analytics.AnalyticsFacade
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torlanix.R
import app.databinding.RewardPointListBinding
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointList
import app.util.Logger
import kotlinx.coroutines.launch
import com.torlanix.R as TrackingR

class RewardPointListFragment : ActionBarFragment(), RewardPointListAdapter.Listener {

    private var binding: RewardPointListBinding? = null

    private var rewardPointList: ArrayList<RewardPointList> = arrayListOf()

    /**
     * Assigned in onViewCreated before the loading coroutine is launched, so loadRewardPoints
     * never reads it uninitialised.
     */
    private lateinit var adapter: RewardPointListAdapter

    override fun onItemClick(pointlist: RewardPointList) {
        RouteComposer.compose(
            "com.torlanix.base.router.args.RewardPointTabFragment",
            RewardPointTabFragmentArgs(pointlist.id, 0).toBundle(),
        ).navigate(requireActivity(), null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RewardPointListBinding.inflate(inflater, container, false)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.getInstance().trackEvent(
            getString(TrackingR.string.fa_location_point_promotion_list),
            getString(R.string.brivanor_reward_point_title),
            null,
        )
    }

    override fun onStart() {
        super.onStart()
        logDebug(getString(TrackingR.string.ga_screen_name_reward_point))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMessageRes(R.string.brivanor_reward_point_title)
        adapter = RewardPointListAdapter().apply {
            items = rewardPointList
            listener = this@RewardPointListFragment
        }
        binding!!.recyclerView.adapter = adapter

        // lifecycleScope runs on the main thread and starts the block at once, so binding!! is
        // read while the view exists, and failures in fetching or parsing end in the catch.
        lifecycleScope.launch {
            try {
                loadRewardPoints(
                    binding!!.listFragmentEmptyview,
                    ::json2RewardPointList,
                )
            } catch (e: Throwable) {
                // Failures are reported instead of crashing the screen
                Logger.getInstance().recordException(e)
            }
        }
    }

    /** Shows the shop's reward point activities, or the empty view when there are none. */
    private suspend fun loadRewardPoints(emptyView: View, parse: (String) -> List<RewardPointList>) {
        val list = parse(RewardPointRepository.getRewardPointList())
        // The field list is cleared and refilled rather than replaced, so it stays the same
        // instance that was set as the adapter's items.
        rewardPointList.clear()
        rewardPointList.addAll(list)
        adapter.notifyDataSetChanged()
        // An empty parsed list shows the empty view, and any item hides it.
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Reads the Data member of the top-level JSON object as an array. If Data is missing, get
     * returns null, fromJson returns null, and orEmpty turns that into an empty list. Input that
     * is not a JSON object throws, and the caller's catch records it.
     */
    private fun json2RewardPointList(json: String): List<RewardPointList> =
        Gson().fromJson(JsonParser.parseString(json).asJsonObject.get("Data"), Array<RewardPointList>::class.java)?.toList().orEmpty()
}
