/*
 * Shows a shop's coupons, either all coupons (COUPON_ALL) or the user's usable ones
 * (COUPON_CANUSE), as chosen by a fragment argument read in onCreate. onCreateView builds the
 * list, adapter and decoration. Each onResume refetches data; for COUPON_ALL it also filters out
 * or keeps first-download coupons based on shared-preference flags. showCouponList then either
 * shows the empty view or builds rows, with unused coupons first, a section row, then used ones,
 * and keeps the decoration's itemCount equal to the row count. Taps go through itemClickListener,
 * which may ignore them.
 */
package app.coupon.storelist

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.config.AppConfig
import app.core.StringResources
import app.navigation.PageNavigator
import com.torlanix.R
import app.resources.StringIds
import app.resources.ViewIds
import app.rx.ErrorLoggingSubscriber
import app.lib.rx.util.RxHelper
import app.ui.fragment.BaseFragment2
import util.StringUtils
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.graphql.api.CouponListPageQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView

class StoreCouponListFragment: BaseFragment2() {

    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TorlanixEmptyView
    private lateinit var adapter: CouponListAdapter
    /**
     * Kept as a field so showCouponList can update its itemCount after every reload.
     */
    private val itemDecoration = CouponItemDecoration()
    /**
     * Stays COUPON_ALL when there are no arguments. getInt also returns 0, which is COUPON_ALL,
     * when the key is missing.
     */
    private var couponType = COUPON_ALL

    private val itemClickListener = object : CouponListAdapter.ItemClickListener {
        override fun onItemClick(item: PhpCouponItem) {
            if (couponType != COUPON_CANUSE) {
                // Outside the usable list, a tap is ignored when count_limit <= usage_limit. For
                // example, 5 and 5 returns early, while 5 and 3 opens the detail page.
                if (item.coupon.count_limit <= item.coupon.usage_limit) {
                    return
                }
            }
            PageNavigator.openShopCouponDetail(activity, item.id, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            couponType = it.getInt("com.torlanix.module.coupon.ui.my.store.coupon.type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.coupon_list_layout, container, false)

        progressBar = view.findViewById(ViewIds.coupon_list_progressbar)
        emptyView = view.findViewById(ViewIds.coupon_list_empty)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.coupon_list_recyclerview)
        // Both values are copied before the adapter creates any holder, because ticket holders
        // capture them at creation.
        adapter = CouponListAdapter(requireContext()).apply {
            couponType = this@StoreCouponListFragment.couponType
            itemClickListener = this@StoreCouponListFragment.itemClickListener
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume. The bar is hidden again only when showCouponList runs.
        progressBar.visibility = View.VISIBLE
        when (couponType) {
            COUPON_ALL -> {
                addDisposable(TorlaNixApiClient.executeCall(CouponListPageQuery(AppConfig.ApiSettings.getShopId()))
                        .map(CouponListResponseMapper.instance)
                        .subscribeWith(StringUtils.createDefaultSubscriber { phpCouponList: PhpCouponList ->
                            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                            // If the show-first-download flag (default true) is false, every
                            // first-download coupon is dropped before the checks below.
                            if (!sharedPreferences.getBoolean("com.is.show.firstdownload", true)) {
                                phpCouponList.feed = removeFirstDownloadCoupons(phpCouponList)
                            }
                            if (StringUtils.isFirstDownloadCouponEnabled()) {
                                // Keep other coupons; keep the first-download coupon only while it may still be shown
                                phpCouponList.feed = phpCouponList.feed.filterTo(ArrayList()) {
                                    // This can only narrow the feed further, since any earlier
                                    // removal has already happened.
                                    !isFirstDownloadCoupon(it) ||
                                            (isFirstDownloadCoupon(it) && isFirstDownloadCouponVisible(it, sharedPreferences))
                                }
                            } else if (sharedPreferences.getBoolean("com.coupon.is.firstdownload.picked", false)) {
                                // With the feature off, first-download coupons are dropped only
                                // once the picked flag (default false) has been set.
                                phpCouponList.feed = removeFirstDownloadCoupons(phpCouponList)
                            }
                            showCouponList(phpCouponList)
                        }))
            }
            COUPON_CANUSE -> {
                val shopId = AppConfig.ApiSettings.getShopId()
                // Usable coupons get no first-download filtering.
                addDisposable(RxHelper.prepare(TorlaNixApiClient.instance.api2Service.getMyCoupon(shopId))
                .subscribeWith(object: ErrorLoggingSubscriber<PhpCouponList>() {
                    override fun onNext(phpCouponList: PhpCouponList) {
                        showCouponList(phpCouponList)
                    }
                }))
            }
        }
    }

    private fun isFirstDownloadCoupon(item: PhpCouponItem): Boolean {
        // The kind is passed through StringUtils.normalize before it is compared.
        return StringUtils.normalize(item.coupon.kind) == "appfirstdownload"
    }

    private fun isFirstDownloadCouponVisible(item: PhpCouponItem, sharedPreferences: SharedPreferences): Boolean {
        val userTakeStatus = item.coupon.user_take_status
        // Reduces to userTakeStatus || !picked. The coupon stays if the user has taken it, or if
        // the picked flag is still false.
        return userTakeStatus ||
                (!userTakeStatus && !sharedPreferences.getBoolean("com.coupon.is.firstdownload.picked", false))
    }

    private fun removeFirstDownloadCoupons(phpCouponList: PhpCouponList): ArrayList<PhpCouponItem> {
        // Builds a new list. The caller must assign it back to feed for the removal to take
        // effect.
        return phpCouponList.feed.filterTo(ArrayList()) {
            StringUtils.normalize(it.coupon.kind) != "appfirstdownload"
        }
    }

    private fun showCouponList(list: PhpCouponList) {
        val feed = list.feed
        progressBar.visibility = View.GONE
        // Both null and empty feeds reach this branch. The rows are cleared and itemCount is reset
        // to 0 so that no stale rows or last-row spacing remain.
        if (feed.isNullOrEmpty()) {
            adapter.apply {
                items.clear()
                notifyDataSetChanged()
            }
            itemDecoration.itemCount = 0
            when (couponType) {
                COUPON_ALL -> {
                    emptyView.apply {
                        setTitle(StringIds.coupon_list_empty_title)
                        setSubTitle(StringIds.empty_string_please_wait)
                        // For COUPON_ALL the empty view's button is hidden. Only COUPON_CANUSE
                        // wires it to open the store list.
                        emptyButton.visibility = View.GONE
                        visibility = View.VISIBLE
                    }
                }
                COUPON_CANUSE -> {
                    emptyView.apply {
                        setTitle(StringResources.empty_mycoupon_title)
                        setSubTitle(StringResources.empty_string_limit)
                        setOnEmptyBtnClickListener(StoreCouponEmptyClickListener.instance)
                        visibility = View.VISIBLE
                    }
                }
            }
        } else {
            emptyView.visibility = View.GONE
            adapter.apply {
                items.clear()
                notifyDataSetChanged()
            }
            val couponList = arrayListOf<CouponListItem>()
            // usedList holds coupons whose user_usage_status is false, and expiredList holds those
            // where it is true. The section row is added only when expiredList has entries.
            val usedList = feed.filter { !it.coupon.user_usage_status } .map {
                CouponItem(it)
            }
            val expiredList = feed.filter { it.coupon.user_usage_status } .map {
                CouponItem(it)
            }
            couponList += usedList

            if (expiredList.isNotEmpty()) {
                couponList += EmptyCouponItem()
                couponList += expiredList
            }

            val shouldLoadMore = couponType == COUPON_CANUSE
            if (shouldLoadMore) {
                // A trailing "more" row, adapter type 2. For example, 3 false and 2 true coupons
                // of COUPON_CANUSE give 3 + 1 + 2 + 1 = 7 rows.
                couponList += LoadingCouponItem()
            }

            adapter.apply {
                items += couponList
                notifyDataSetChanged()
            }
            // Must follow the adapter refill so that the last row (index 6 in the example above)
            // gets the larger bottom gap.
            itemDecoration.itemCount = couponList.size
        }
    }

    companion object {
        /**
         * This value is both the fragment argument and the adapter's couponType.
         */
        private const val COUPON_ALL = 0
        private const val COUPON_CANUSE = 1
    }
}
