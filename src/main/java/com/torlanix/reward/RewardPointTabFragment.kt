/*
 * Hosts a two-tab pager and loads two sets of reward data for one activity id read from the
 * navigation arguments: the activity detail once per view in onViewCreated, and the member's
 * points on every resume through refresh. Each load that succeeds sets its flag and calls
 * notifyRewardData, which pushes whatever is held to child tabs that implement RewardDataListener.
 * A lifecycle callback on childFragmentManager covers tabs whose views appear later. When both
 * loads finish on a first load, the pager jumps to the second tab, and page-change analytics are
 * sent only after view state has been restored.
 */
package com.torlanix.reward

import app.analytics.AnalyticsFacade
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.reward.list.RewardListener
import app.util.Logger
import com.torlanix.R
import com.torlanix.activity.TabPagerFragment
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.navigation.NavArgsLazy

class RewardPointTabFragment : TabPagerFragment(), RewardListener {

    private var rewardPointDetail: RewardPointDetailRoot? = null
    private var memberRewardPoint: MemberRewardPointRoot? = null
    /**
     * Set only after a detail response that succeeds and has a non-null datum.
     */
    private var detailLoaded = false
    /**
     * Cleared when every refresh starts, so it stays false until that refresh's response arrives,
     * even while older data is still held in memberRewardPoint.
     */
    private var pointsLoaded = false

    /**
     * Set on the first restore and never cleared, so page selections made while the pager is still
     * being set up are not tracked.
     */
    private var viewStateRestored = false

    /** A tab whose view comes up after the loads gets their data then. */
    private val tabViewCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // One flag is enough; the tab gets null for whichever side has not loaded yet.
            if (detailLoaded || pointsLoaded) notifyRewardData(f)
        }
    }

    /**
     * Parses the arguments on first access and throws if the fragment was created without
     * arguments.
     */
    private val argsLazy = NavArgsLazy(RewardPointTabFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    interface RewardDataListener {
        /**
         * Either argument can be null, for example while only one of the two loads has finished.
         */
        fun onRewardDataChanged(memberDatum: MemberRewardPointDatum?, detailDatum: RewardPointDetailDatum?)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tab order fixes the positions used elsewhere: 0 is the my-point tab and 1 is the
        // gift-detail tab, which onPageSelected and setCurrentItem(1) both rely on.
        tabPagerAdapter.addTabItem(getString(R.string.reward_mypoint), RewardMyPointFragment::class.java)
        tabPagerAdapter.addTabItem(getString(R.string.reward_giftdetail), RewardGiftDetailFragment::class.java)
        tabPagerAdapter.notifyDataSetChanged()
        tabLayout.setViewPager(viewPager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = createTabView(inflater, container)
        // A recreated view starts with neither load counted, so tabs are not fed until fresh
        // responses arrive; the held root objects are kept.
        detailLoaded = false
        pointsLoaded = false
        return view
    }

    override fun onPageSelected(position: Int) {
        if (viewStateRestored)
            when (position) {
                // The detail name is null here until the detail load has succeeded.
                0 -> AnalyticsFacade.getInstance().trackEvent(getString(R.string.fa_location_point_check), rewardPointDetail?.datum?.name, argsLazy.value.activityId.toString())
                1 -> AnalyticsFacade.getInstance().trackEvent(getString(R.string.fa_location_point_gift_list), rewardPointDetail?.datum?.name, argsLazy.value.activityId.toString())
            }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun refresh() {
        // Read before the flag is cleared, so it is true when no point load has succeeded since
        // the view was created, or when the previous refresh failed or is still in flight.
        val firstLoad = !pointsLoaded
        pointsLoaded = false
        lifecycleScope.launch {
            runCatching {
                // The call runs on the IO dispatcher, and the code after it resumes on the main
                // thread through lifecycleScope.
                val response = withContext(Dispatchers.IO) { RewardPointRepository.getMemberRewardPoint(argsLazy.value.activityId) }
                memberRewardPoint = response
                pointsLoaded = true
                notifyRewardData()
                // If the detail loaded first and this is the first point load, the pager jumps to
                // tab 1; later resumes skip this, so the tab the user picked is kept. If points
                // arrive first, the detail handler makes the jump instead.
                if (firstLoad && detailLoaded && pointsLoaded) {
                    viewPager.post { viewPager.setCurrentItem(1, false) }
                }
            }.getOrElse {
                // Any thrown error is only logged, and pointsLoaded stays false.
                Logger.getInstance().log(it)
            }
        }
    }

    /** Hands what has loaded to each tab whose view is up. */
    private fun notifyRewardData(vararg tabs: Fragment = childFragmentManager.fragments.toTypedArray()) {
        // With no argument, every fragment that childFragmentManager currently holds is checked;
        // the lifecycle callback passes a single fragment instead.
        tabs.filter { it is RewardDataListener && it.view != null }
            .forEach { (it as RewardDataListener).onRewardDataChanged(memberRewardPoint?.datum, rewardPointDetail?.datum) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tab whose view comes up after the loads gets their data then.
        childFragmentManager.registerFragmentLifecycleCallbacks(tabViewCallbacks, false)
        lifecycleScope.launch {
            runCatching {
                val activityId = argsLazy.value.activityId

                val response =
                    withContext(Dispatchers.IO) { RewardPointRepository.getRewardPointDetail(activityId) }
                // Success needs both the expected returnCode and a non-null datum. Either failure
                // shows a dialog that cannot be cancelled, and its OK button leaves the screen
                // through onBackPressed.
                if (response.returnCode == "API0001") {
                    if (response.datum != null) {
                        rewardPointDetail = response
                        detailLoaded = true
                        notifyRewardData()
                        showMessage(response.datum?.name ?: "")
                        // Covers the case where the point load finished before the detail. There
                        // is no first-load check here because this handler runs once per view.
                        if (detailLoaded && pointsLoaded) {
                            viewPager.post { viewPager.setCurrentItem(1, false) }
                        }
                    } else {
                        AlertDialog.Builder(activity)
                            .setMessage(response.message).setPositiveButton(
                                R.string.ok
                            ) { _: DialogInterface?, _: Int -> activity?.onBackPressed() }
                            .setCancelable(false).show()

                    }
                } else {
                    AlertDialog.Builder(activity)
                        .setMessage(response.message).setPositiveButton(
                            R.string.ok
                        ) { _: DialogInterface?, _: Int -> activity?.onBackPressed() }
                        .setCancelable(false).show()
                }

            }.getOrElse {
                // Network or parsing errors are only logged, with no dialog, and detailLoaded
                // stays false.
                Logger.getInstance().log(it)
            }
        }
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so each view lifetime holds one registration.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(tabViewCallbacks)
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewStateRestored = true
    }
}
