/*
 * Lists the shop's referee locations, lets the user search them, orders them by distance from the
 * device, and binds the user to a chosen location or opens that location's staff list. On creation
 * the fragment requests the location list from the web API and separately starts location updates.
 * The first update sorts locationList by distance and then stops the updates. Search text is run
 * through filterLocations, which also rebuilds the adapter rows from locationList; neither path
 * writes locationList itself. InsertResultCallback reacts to the binding reply by its return code.
 * The snackbar callbacks move the list up while a notice is on screen and record in ShownNotices
 * that it has been shown.
 */
package com.torlanix.settings.referee

import app.lib.rx.util.RxHelper
import app.core.ShopApp
import com.torlanix.R
import app.display.LocationData
import a3.LocationListener
import a3.LocationManagerV2
import a3.PermissionHelper
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.permissions.runtime.PermissionRequester as PermissionRequestHandler
import bd.DialogClickListener
import bd.RetryClickListener
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationListInfo
import com.torlanix.o2oshop.newlocation.ShownNotices
import com.torlanix.retrofit.TorlaNixApiClient
import f4.GpsUtils
import im.EmailLangSettings
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import lm.ConfirmClickListener
import lm.DistanceComparator
import lm.LocationPermissionCallback
import lm.ReduceClickListener
import lm.ScrollToEndRunnable
import app.api.ApiReturnCode
import n8.ActionClickListener
import o2.ShopConfig
import qm.SnackbarUtils
import app.action.wrapper.ActivityNavigator as ActivityRouteBuilder
import app.theme.ThemeColorManager
import x4.DrawableUtils
import app.ui.radio.AppLogger
import xo.RouteFactory
import app.rx.ErrorLoggingSubscriber

class LocationRefereeListFragment : RetrofitActionBarListFragment(), AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built in onCreateView and used by checkLocationAndNotify to request location permissions, so
     * it must not be read before the view is created.
     */
    private lateinit var mPermissionHelper: PermissionHelper
    /**
     * Key under which this fragment records in the ShownNotices maps that a notice was shown.
     */
    private val fragmentName = LocationRefereeListFragment::class.java.simpleName
    private var searchMenuItem: MenuItem? = null
    /**
     * Latest text from onQueryTextChange; submitted text is filtered without being stored here.
     */
    private var searchQuery = ""
    private var progressBar: ProgressBar? = null
    /**
     * Unfiltered source list; filterLocations and checkLocationAndNotify_sort only read it and
     * build new lists for the adapter from it.
     */
    val locationList = ArrayList<RefereeLocationListInfo>()
    private lateinit var mAdapter: RefereeStoreAdapter
    /**
     * Last binding reply, stored by InsertResultCallback.onNext before its return code is checked.
     */
    private var refereeInsert: RefereeInsert? = null

    interface RefereeListener

    /**
     * isShowWorker from these navigation arguments decides which of the two branches onItemClick
     * takes.
     */
    private val argsLazy: Lazy<LocationRefereeListFragmentArgs> = navArgs()
    /**
     * Attached to the GPS-off snackbar; marks the page-shown map so that checkLocationAndNotify
     * does not show that snackbar again.
     */
    private val snackbarShownCallback = PageShownCallback()
    private val snackbarHiddenCallback = PageShownFlagCallback()
    /**
     * Assigned in onCreateView; onResume, onPause and both location checks dereference it with !!,
     * so they rely on the view having been created.
     */
    private var locationHelper: LocationManagerV2? = null

    private lateinit var settings: EmailLangSettings
    /**
     * Made visible only when a non-blank search matches no location name; every other filter
     * result hides it.
     */
    private var hideText: TextView? = null
    /**
     * 綁定推薦人的結果 callback
     */
    class InsertResultCallback(private val fragment: LocationRefereeListFragment) : ErrorLoggingSubscriber<Any?>() {
        /**
         * Any failure of the binding request shows the generic system-busy text in the failure
         * dialog.
         */
        override fun onError(e: Throwable) {
            showErrorDialog(fragment, fragment.getString(R.string.alert_system_busy))
        }

        /**
         * 根據結果返回碼來判斷，成功的話 Toast 並返回首頁。
         * 失敗就依照情況顯示 Dialog。
         */
        override fun onNext(o: Any?) {
            // The progress bar is hidden even when the reply is null, and a null reply does
            // nothing else.
            val refereeInsert = o as RefereeInsert?

            fragment.progressBar!!.visibility = View.GONE
            fragment.refereeInsert = refereeInsert
            if (refereeInsert != null) {
                // The location name is always saved on success, but the store name is only
                // overwritten when the reply has one, so an earlier store name survives otherwise.
                if (ApiReturnCode.API0001.toString() == fragment.refereeInsert!!.returnCode) {
                    AppLogger.showToast(ShopApp.context, fragment.getString(R.string.referee_binding_succeed_title))
                    fragment.settings.setLocationName(fragment.refereeInsert!!.data?.locationName)
                    if (fragment.refereeInsert!!.data?.name != null) {
                        fragment.settings.setStoreName(fragment.refereeInsert!!.data?.name)
                    }
                    fragment.activity!!.finish()
                    RouteFactory.navigateToHome(fragment.getActivity())
                } else if (ApiReturnCode.API0002.toString() == fragment.refereeInsert!!.returnCode) {
                    // A null message becomes an empty string, so the dialog still opens with only
                    // its title.
                    showErrorDialog(fragment, if (fragment.refereeInsert!!.message != null) fragment.refereeInsert!!.message else "")
                } else if (ApiReturnCode.API2001.toString() == fragment.refereeInsert!!.returnCode) {
                    // Unlike the plain failure dialog, this one has the referee dialog title and
                    // RetryClickListener on OK, and it cannot be cancelled.
                    val errorInfo = if (fragment.refereeInsert!!.message != null) fragment.refereeInsert!!.message else ""
                    val builder = AlertDialog.Builder(fragment.getActivity())
                    builder.setTitle(R.string.referee_dialog_title)
                    builder.setMessage(errorInfo)
                    builder.setPositiveButton(R.string.ok, RetryClickListener(fragment, 2))
                    builder.setCancelable(false)
                    builder.show()
                } else if (ApiReturnCode.API2002.toString() == fragment.refereeInsert!!.returnCode) {
                    // Leaves like success but shows no toast and saves no settings; any return
                    // code not matched above does nothing.
                    fragment.activity!!.finish()
                    RouteFactory.navigateToHome(fragment.getActivity())
                }
            }
        }
    }

    /**
     * Shared snackbar layout handling; both subclasses add their ShownNotices marker and then
     * defer to these methods.
     */
    open inner class SnackbarCallback : Snackbar.Callback() {
        override fun onShown(snackbar: Snackbar) {
            // 留出 snackbar 的高度，避免列表底部被 snackbar 遮住
            if (view != null && swipeRefreshLayout != null) {
                // New params are copied from the list's current params, and the same object is
                // applied to both the refresh layout and the list so they keep matching margins.
                val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(listView.layoutParams)
                params.setMargins(0, 0, 0, snackbar.view.height)
                swipeRefreshLayout!!.layoutParams = params
                listView.layoutParams = params
                val lastIndex = listView.adapter.count - 1
                // Scrolls only when the list is not at its top and its last row is visible, e.g.
                // 10 rows with rows 3 to 9 on screen posts lastIndex 9; a list that fits entirely
                // starts at row 0 and is left alone.
                if (listView.firstVisiblePosition != 0 && listView.lastVisiblePosition == lastIndex) {
                    listView.post(ScrollToEndRunnable(this@LocationRefereeListFragment, lastIndex))
                }
            }
        }

        override fun onDismissed(snackbar: Snackbar, event: Int) {
            // snackbar 消失後恢復列表的邊距
            if (view != null && swipeRefreshLayout != null) {
                val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(listView.layoutParams)
                params.setMargins(0, 0, 0, 0)
                swipeRefreshLayout!!.layoutParams = params
                listView.layoutParams = params
            }
        }
    }

    /**
     * Records the page-shown flag before the base class adjusts margins.
     */
    inner class PageShownCallback : SnackbarCallback() {
        override fun onShown(snackbar: Snackbar) {
            ShownNotices.lazyInstance.get().getPageShownMap().put(fragmentName, true)
            super.onShown(snackbar)
        }
    }

    /**
     * Records the page-shown flag in the second ShownNotices map; this class never reads that map.
     */
    inner class PageShownFlagCallback : SnackbarCallback() {
        override fun onShown(snackbar: Snackbar) {
            ShownNotices.lazyInstance.get().getPageShownFlagMap().put(fragmentName, true)
            super.onShown(snackbar)
        }
    }

    /**
     * Set to the tapped row only in the confirm-dialog branch of onItemClick.
     */
    private var selectedPosition: Int = DEFAULT_VALUE
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter starts in All mode with an empty list, so the list is blank until loading or
        // sorting replaces its items.
        mAdapter = RefereeStoreAdapter().apply {
            mode = RefereeStoreAdapter.Mode.All
            inflater = LayoutInflater.from(activity)
            items = mutableListOf()
        }
        listAdapter = mAdapter
        listView.onItemClickListener = this
        // Loading starts before the location check; either the load result or the first location
        // fix can fill the adapter first.
        loadRefereeLocations()

        checkLocationAndNotify()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 從定位相關的請求返回後重新檢查定位狀態
        when (requestCode) {
            // Either of these request codes runs the permission and GPS check again.
            998, 999 -> {
                checkLocationAndNotify()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        requireActivity().menuInflater.inflate(R.menu.referee_menu, menu)

        searchMenuItem = menu.findItem(R.id.referee_search)
        // The search icon takes the sub theme color, with the default sub theme color when none is
        // configured.
        val drawable: Drawable = DrawableUtils.createIconDrawable(context, R.string.icon_common_search, null, null, 0, ThemeColorManager.getInstance().getSubThemeColor(requireContext().getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color), 0, 186)
        searchMenuItem?.icon = drawable
        // The cast is non-null, so a menu item without a SearchView action view throws here.
        val searchView = searchMenuItem?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                filterLocations(this@LocationRefereeListFragment, s)
                // Returning false leaves SearchView's own submit handling in place.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                searchQuery = s
                // Typing before any locations are present does not rebuild the list.
                if (locationList.size != 0) {
                    filterLocations(this@LocationRefereeListFragment, searchQuery)
                }
                return false
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.referee_specify, container, false)
        mPermissionHelper = PermissionHelper(PermissionRequestHandler(requireActivity()))
        // Each update re-sorts the list and then stops updates, so every start of updates produces
        // at most one sort.
        locationHelper = LocationManagerV2(mPermissionHelper, object : LocationListener {
            override fun onLocationUpdate(location: LocationData) {
                checkLocationAndNotify_sort()
                locationHelper!!.stopLocationUpdates()
            }
        }, null)
        this.settings = EmailLangSettings(this.context)
        progressBar = view.findViewById(R.id.progressbar)
        hideText = view.findViewById(R.id.hide_Text)
        swipeRefreshLayout = view.findViewById(R.id.ptr_layout)
        swipeRefreshLayout?.setOnRefreshListener(this)
        // The pull-refresh spinner uses the main theme color, falling back to the pull-refresh
        // background color.
        val color = ThemeColorManager.getInstance().getMainThemeColorWithDefault(swipeRefreshLayout!!.context.resources.getColor(
                R.color.bg_common_pullrefresh), R.color.bg_common_pullrefresh)
        swipeRefreshLayout?.setColorSchemeColors(color)
        val title: String = ShopConfig.getShopTitle()
        // A blank configured shop title falls back to the default specify-referee title.
        if (title.isBlank()) {
            showMessage(requireActivity().getString(R.string.actionbar_title_specify_referee))
        } else {
            showMessage(title)
        }

        return view
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Taps are ignored when the adapter is empty or when the tapped row's id is 0.
        if (mAdapter.items.size != 0 && mAdapter.getItemId(position) != 0L) {
            val storeId: Int = mAdapter.getItemId(position).toInt()
            val locationName: String? = mAdapter.items[position].Name
            // In worker mode the location id and name are passed as extras to
            // RefereeEmployeeListFragment instead of binding directly.
            if (argsLazy.value.isShowWorker) {
                val args = Bundle()
                args.putInt("com.torlanix.location.id", storeId)
                args.putString("com.torlanix.location.name", locationName)
                val route = ActivityRouteBuilder.set(RefereeEmployeeListFragment::class.java)
                route.extras = args
                route.run(activity)
            } else {
                selectedPosition = position
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.referee_notice_dialog_title_onlystore)
                // The location name plus two line breaks is enlarged to 20 dp, and the notice text
                // that follows keeps the default size.
                val stringOne = locationName + getString(R.string.nextline) + getString(R.string.nextline)
                val stringTwo: String = ShopApp.context.getString(R.string.referee_notice_dialog_content_test)
                val spannableStringBuilderTwo = SpannableString(stringTwo)
                val spannableStringBuilderOne = SpannableString(stringOne)
                spannableStringBuilderOne.setSpan(AbsoluteSizeSpan(20, true), 0, spannableStringBuilderOne.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val fullString = TextUtils.concat(spannableStringBuilderOne, spannableStringBuilderTwo)
                builder.setMessage(fullString)

                // OK hands the store id to ConfirmClickListener; the dialog cannot be cancelled,
                // so the user must choose one of the two buttons.
                builder.setPositiveButton(R.string.ok, ConfirmClickListener(this, storeId))
                builder.setNegativeButton(R.string.referee_notice_dialog_reduce, ReduceClickListener(this))
                builder.setCancelable(false)
                builder.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping updates here and restarting them in onResume keeps updates running only while
        // the fragment is in the foreground.
        locationHelper!!.stopLocationUpdates()
        val searchMenuItem = searchMenuItem
        // Collapses the search view so it is closed when the page returns.
        searchMenuItem?.collapseActionView()
    }

    override fun onRefresh() {
        loadRefereeLocations()
    }

    override fun onResume() {
        super.onResume()
        // Restarting updates on each resume allows one new distance sort once the next fix
        // arrives.
        locationHelper!!.startLocationUpdates()
    }

    private fun checkLocationAndNotify() {
        val locationHelper = locationHelper!!
        // Updates start only with permission; without it the permissions are requested and
        // LocationPermissionCallback receives the result.
        if (locationHelper.hasPermission()) {
            locationHelper.startLocationUpdates()
            val context = context
            // A missing context is treated the same as GPS being off.
            if (context == null || !GpsUtils.isGpsEnabled(context)) {
                val pageShown = ShownNotices.lazyInstance.get().getPageShownMap()[fragmentName]
                // The snackbar is skipped once the page-shown flag is true, which
                // snackbarShownCallback sets when the snackbar appears.
                if (pageShown == null || !pageShown) {
                    val view = requireView()
                    val hint = String.format(getString(R.string.gps_service_alert_message2), getString(R.string.app_name))
                    // Indefinite length keeps the notice up until its action or another dismissal
                    // removes it.
                    val snackbar: Snackbar = Snackbar.make(view, hint, Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.ok), ActionClickListener(this, 3))
                        .addCallback(snackbarShownCallback)
                    SnackbarUtils.style(snackbar)
                    snackbar.show()
                }
            }
        } else {
            mPermissionHelper.requestPermissions(requireActivity(), LocationPermissionCallback(this), *PermissionHelper.PERMISSIONS)
        }
    }

    private fun checkLocationAndNotify_sort() {
        val locationHelper = locationHelper!!
        // Falls back to the default provider's location when there is no last fix; if that is also
        // null, !! throws.
        var location: LocationData? = locationHelper.lastLocation

        if (location == null) {
            location = locationHelper.defaultLocationProvider.value.location!!
        }

        val comparator = DistanceComparator()
        // Creates the comparator origin if there is none, then sets it to the current coordinates.
        if (comparator.origin == null) {
            comparator.origin = DistanceComparator.Origin()
        }
        val origin = comparator.origin
        origin.latitude = location.latitude
        origin.longitude = location.longitude

        val locationLatIsNullOrEmptyList: MutableList<RefereeLocationListInfo> = mutableListOf()
        val locationLatNotNullList: MutableList<RefereeLocationListInfo> = mutableListOf()
        for (refereeLocationListInfo: RefereeLocationListInfo in locationList) {
            // Rows missing either coordinate cannot be measured, so they are kept apart and later
            // appended unsorted.
            if (refereeLocationListInfo.Latitude.isNullOrEmpty() || refereeLocationListInfo.Longitude.isNullOrEmpty()) {
                locationLatIsNullOrEmptyList.add(refereeLocationListInfo)
            } else {
                locationLatNotNullList.add(refereeLocationListInfo)
            }
        }

        val gpsErrorLocationList: MutableList<RefereeLocationListInfo> = mutableListOf()
        gpsErrorLocationList.addAll(locationLatNotNullList)
        // Only rows with coordinates are sorted; a stable sort keeps equal distances in their
        // original order, and unmeasured rows follow in list order.
        Collections.sort(gpsErrorLocationList, comparator)
        gpsErrorLocationList.addAll(locationLatIsNullOrEmptyList)

        // Example: A at 3 km, B at 1 km and C with no coordinates gives [open, B, all, A, C]; a
        // single location gives [open, X], size 2, so no second header is added.
        gpsErrorLocationList.add(0, RefereeLocationListInfo(getString(R.string.referee_location_list_open)))
        if (gpsErrorLocationList.size > 2) {
            gpsErrorLocationList.add(2, RefereeLocationListInfo(getString(R.string.referee_location_all_list)))
        }
        mAdapter.items = (gpsErrorLocationList)
        mAdapter.mode = RefereeStoreAdapter.Mode.Nearest
        mAdapter.notifyDataSetChanged()
        this.progressBar!!.visibility = View.GONE
    }

    /**
     * Shows the progress bar and requests this shop's locations; the subscription is kept in
     * disposables and the result goes to RefereeLocationSubscriber with RefereeLocationCallback.
     */
    private fun loadRefereeLocations() {
        val callback = RefereeLocationCallback(this)
        progressBar!!.visibility = View.VISIBLE
        val disposable: Disposable = RxHelper.prepare(TorlaNixApiClient.instance.webApiService.getAppRefereeLocationList(ShopConfig.getShopId()))
                .subscribeWith(RefereeLocationSubscriber(callback, this))
        disposables.add(disposable)
    }

    companion object {
        /**
         * Initial value of selectedPosition.
         */
        const val DEFAULT_VALUE = 0
        /**
         * A blank query restores the full list with headers, and any other query shows the
         * case-insensitive name matches under a fit-store header.
         */
        fun filterLocations(fragment: LocationRefereeListFragment, s: String) {
            val arrayList = ArrayList<RefereeLocationListInfo>()
            // The trim drops spaces and control characters, and lowercasing with the root locale
            // keeps the comparison independent of the device language.
            val s = s.trim { it <= ' ' }.lowercase(Locale.ROOT)
            arrayList.clear()
            if ("" == s) {
                arrayList.addAll(fragment.locationList)
                // With location enabled and GPS on, the header layout matches the distance sort,
                // but the rows stay in locationList order.
                if (ShopConfig.isLocationEnabled()) {
                    val context = fragment.context
                    val isGps = context != null && GpsUtils.isGpsEnabled(context)
                    if (isGps) {
                        arrayList.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_list_open)))
                        if (arrayList.size > 2) {
                            arrayList.add(2, RefereeLocationListInfo(fragment.getString(R.string.referee_location_all_list)))
                        }
                        fragment.mAdapter.items = arrayList
                        fragment.mAdapter.mode = RefereeStoreAdapter.Mode.Nearest
                        fragment.mAdapter.notifyDataSetChanged()
                    } else {
                        // Without GPS, or when location is disabled, a single all-locations header
                        // comes before the full list in All mode.
                        arrayList.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_all_list)))
                        fragment.mAdapter.items = arrayList
                        fragment.mAdapter.mode = RefereeStoreAdapter.Mode.All
                        fragment.mAdapter.notifyDataSetChanged()
                    }
                    fragment.hideText!!.visibility = View.GONE
                    return
                }
                arrayList.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_all_list)))
                fragment.mAdapter.items = arrayList
                fragment.mAdapter.mode = RefereeStoreAdapter.Mode.All
                fragment.mAdapter.notifyDataSetChanged()
                fragment.hideText!!.visibility = View.GONE
                return
            }
            for (info: RefereeLocationListInfo in fragment.locationList) {
                // Names are also lowercased and trimmed, so a query of " Tai " matches "Taipei
                // Store"; rows with a null name never match.
                if (info.Name != null && info.Name.lowercase(Locale.ROOT).trim { it <= ' ' }.contains(s)) {
                    arrayList.add(info)
                }
            }
            if (arrayList.size <= 0) {
                fragment.hideText!!.visibility = View.VISIBLE
                // Clears the adapter's current item list in place rather than giving it a new
                // list, leaving the no-result text as the only content.
                fragment.mAdapter.items.clear()
                fragment.mAdapter.notifyDataSetChanged()
                return
            }
            fragment.hideText!!.visibility = View.GONE
            arrayList.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_fit_store)))
            fragment.mAdapter.items = arrayList
            fragment.mAdapter.mode = RefereeStoreAdapter.Mode.FitSearch
            fragment.mAdapter.notifyDataSetChanged()
        }

        /**
         * Shared failure dialog used for request errors and the API0002 reply; it cannot be
         * cancelled and has only an OK button.
         */
        fun showErrorDialog(fragment: LocationRefereeListFragment, message: String?) {
            val builder = AlertDialog.Builder(fragment.getActivity())
            builder.setTitle(R.string.referee_binding_failed_title)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.ok, DialogClickListener(1))
            builder.setCancelable(false)
            builder.show()
        }
    }
}
