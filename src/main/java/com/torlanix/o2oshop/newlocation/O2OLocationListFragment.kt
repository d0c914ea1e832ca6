/*
 * Shows a paged, pull-to-refresh list of shop locations for one shop id, drawing rows from
 * O2OLocationViewModel's listState and its current location. On the first resume it asks for
 * location permission or starts location updates, and it shows a snackbar when GPS is off. The
 * first location fix requests location data and then stops the updates. Scrolling loads further
 * pages by distance or by area. Many layout, menu and tracking choices depend on whether the
 * fragment is top-level or nested in a parent fragment.
 */
package com.torlanix.o2oshop.newlocation

import com.torlanix.R
import app.display.LocationData
import a3.LocationListener
import a3.LocationManagerV2
import a3.PermissionHelper
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.permissions.runtime.PermissionRequester
import c5.EndlessScrollListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import app.analytics2.GaEventTracker
import f4.GpsUtils
import io.reactivex.subjects.ReplaySubject
import o2.ShopConfig
import p7.O2OLocationListBinding
import pi.EnableGpsClickListener
import pi.GpsSettingsCallback
import pi.LocationType
import pi.O2OLocationViewModel
import qe.LocationClickListener
import qi.LocationCache
import com.torlanix.shopapp.SnackbarEvent
import qm.SnackbarEventSource
import qm.SnackbarUtils
import x4.DrawableUtils
import app.theme.Elevation
import app.ui.radio.Navigator
import yf.SnackbarActionListener

/**
 * Whenever parentFragment is null the fragment acts as a standalone screen: it gets a
 * zero-elevation toolbar, the map menu item, screen tracking, an elevated header and the default
 * empty-view position.
 */
@StabilityInferred(parameters = 0)
class O2OLocationListFragment : PullToRefreshFragmentV3(),
    EndlessScrollListener.OnLoadMoreListener, SnackbarEventSource {
    companion object {
        /**
         * Compared with viewModel.pageNumber, so a location update requests data only while the
         * first page is in view.
         */
        const val defaultPosition = 0
    }

    /**
     * Set in onCreateView and cleared in both onDestroyView and onDestroy.
     */
    private var mBinding: O2OLocationListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: O2OLocationListBinding
        get() = mBinding!!
    /**
     * Assigned in onViewCreated; loadNextPage and onOptionsItemSelected read its items, so they
     * must not run before then.
     */
    private lateinit var adapter: LocationListAdapter
    /**
     * Created in onCreateView and reset each time a non-empty list state replaces the adapter
     * contents.
     */
    private lateinit var scrollListener: EndlessScrollListener
    /**
     * Kept after onPause dismisses it so that onResume can show it again; dropped in
     * onDestroyView.
     */
    private var snackbar: Snackbar? = null
    /**
     * Stays null until setSnackbarEvents is called, and snackbar shown or dismissed events before
     * then are dropped.
     */
    private var snackbarEvents: ReplaySubject<SnackbarEvent>? = null

    private lateinit var locationManager: LocationManagerV2
    private lateinit var permissionHelper: PermissionHelper
    /**
     * Makes the first-resume permission and GPS check run once per fragment instance.
     */
    private var locationPermissionRequested = false
    /**
     * When it is true at the next onResume, the location check runs again and the flag is cleared.
     */
    var pendingLocationCheck = false

    override fun setSnackbarEvents(observable: ReplaySubject<SnackbarEvent>) {
        this.snackbarEvents = observable
    }

    /**
     * Forwards each show and dismiss of the snackbar to snackbarEvents with the matching isShowing
     * flag.
     */
    inner class SnackbarCallback : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar, event: Int) {
            snackbarEvents?.onNext(SnackbarEvent(snackbar, isShowing = false))
        }

        override fun onShown(snackbar: Snackbar) {
            snackbarEvents?.onNext(SnackbarEvent(snackbar, isShowing = true))
        }
    }

    private val viewModel: O2OLocationViewModel by viewModels()

    /**
     * The current row count is the offset for the next page. For example, 20 rows with
     * locationType 1 call loadMoreByArea(20). Types other than 1 and 2 load nothing.
     */
    override fun loadNextPage() {
        val size = adapter.items.size
        with(viewModel) {
            if (locationType == 2) {
                loadMoreByDistance(size, isRefresh = false)
            } else if (locationType == 1) {
                loadMoreByArea(size, isRefresh = false)
            }
        }
    }

    override fun getToolbarLevel(): Elevation {
        return if (parentFragment == null) Elevation.LevelZero else Elevation.DontChange
    }

    /**
     * Prefers the parent's view, so a nested fragment's snackbar anchors in the parent layout;
     * null when neither view exists.
     */
    private val anchorView: View?
        get() = parentFragment?.view ?: view

    private fun isLocationServiceEnabled(): Boolean {
        return GpsUtils.isGpsEnabled(requireContext())
    }

    // 顯示 Alert Dialog，詢問使用者是否開啟 GPS
    private fun showGpsDialog(gpsSettingsCallback: GpsSettingsCallback) {
        // The dialog cannot be cancelled, so the user must pick a button. The positive button goes
        // to EnableGpsClickListener and the negative one to the given callback.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.gps_service_alert_title)
            .setMessage(requireContext().getString(R.string.gps_service_alert_message, getString(R.string.app_name)))
            .setPositiveButton(requireContext().getString(R.string.enable_rightnow), EnableGpsClickListener(this))
            .setNegativeButton(requireContext().getString(R.string.cancel), gpsSettingsCallback)
            .setCancelable(false)
            .show()
    }

    private fun requestLocationPermission() {
        permissionHelper.requestPermissions(
            requireActivity(),
            PermissionResultListener(this),
            *PermissionHelper.PERMISSIONS,
        )
    }

    /**
     * With permission, location updates start. If GPS is also off and the prompt record has no
     * entry for this class name, an indefinite snackbar is built. Without permission, only the
     * permission request runs.
     */
    private fun checkLocationAndPrompt() {
        if (locationManager.hasPermission()) {
            locationManager.startLocationUpdates()

            if (!isLocationServiceEnabled() && !GpsPromptRecord.getInstance().hasShown(
                    O2OLocationListFragment::class.java.simpleName,
                )
            ) {
                // A new snackbar is built only when an anchor view exists. It is styled and shown
                // right after.
                anchorView?.let {
                    snackbar = Snackbar.make(
                        it,
                        resources.getString(R.string.gps_service_alert_message2),
                        Snackbar.LENGTH_INDEFINITE,
                    )
                        .setAction(getString(R.string.ok), SnackbarActionListener(this, 1))
                        .addCallback(SnackbarCallback())
                }
                snackbar?.let(SnackbarUtils::style)
                snackbar?.show()
            }
        } else {
            requestLocationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is inflated only when the fragment is top-level. The shop id below is read via
        // requireArguments, which throws without an arguments bundle. The fully qualified key wins
        // over "shopId".
        setHasOptionsMenu(true)
        // Routes give the shop id as "shopId"; without one the configured default shop is shown.
        viewModel.shopId =
            requireArguments().getInt("com.torlanix.o2oshop.shoplist.ShopId", requireArguments().getInt("shopId", ShopConfig.defaultShopId()))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (parentFragment == null) {
            inflater.inflate(R.menu.new_o2o_map_menu, menu)
            // The icon is drawn from a string resource and tinted with the sub-theme color.
            menu.findItem(R.id.new_o2o_menu_item).icon = DrawableUtils.createIconDrawable(
                requireContext(),
                R.string.icon_location,
                color = requireContext().getColor(R.color.default_sub_theme_color),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = O2OLocationListBinding.inflate(inflater, container, false).apply {
            // The listener only unregisters itself on the first pre-draw and returns true so that
            // frame still draws. It uses binding safely because mBinding is assigned before any
            // draw happens.
            o2oNewstoreListHeader.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.o2oNewstoreListHeader.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
            locationRecyclerview.layoutManager = LinearLayoutManager(activity)
            // The fragment is passed as the load-more listener, so scrolling near the end calls
            // loadNextPage.
            scrollListener = EndlessScrollListener(this@O2OLocationListFragment, null)
            locationRecyclerview.addOnScrollListener(scrollListener)
            // The base class's swipeRefreshLayout must be set before setupSwipeRefresh runs.
            swipeRefreshLayout = o2oRefreshLayout
            setupSwipeRefresh()
            if (parentFragment == null) {
                Elevation.elevate(o2oNewstoreListHeader, Elevation.LevelOne)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached locations are cleared whenever the view goes away, along with the snackbar.
        LocationCache.getInstance().clear()
        snackbar?.dismiss()
        snackbar = null
        mBinding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.new_o2o_menu_item) {
            // With no rows the item is still consumed (returns true) but does nothing.
            if (adapter.items.size == 0) {
                // No Shops, just do nothing.
            } else {
                // With GPS off, the dialog opens and carries the Play services result to its
                // callback. With GPS on, the map list opens only if Play services report SUCCESS,
                // otherwise nothing happens.
                val isGooglePlayServicesAvailable =
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS

                if (!isLocationServiceEnabled()) {
                    showGpsDialog(GpsSettingsCallback(isGooglePlayServicesAvailable, this))
                } else {
                    if (isGooglePlayServicesAvailable) {
                        Navigator.openO2oShopList(
                            activity,
                            adapter.items,
                            CustomMapFragment.ShopType.SHOP_TYPE_LIST.description,
                        )
                    }
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Updates stop while paused. The snackbar is only dismissed, not cleared, so onResume can
        // show it again.
        locationManager.stopLocationUpdates()
        snackbar?.dismiss()
    }

    override fun onRefresh() {
        viewModel.loadLocations(isRefresh = true)
        // Falls back to the default provider's location when no fix has arrived yet.
        val location = locationManager.lastLocation ?: locationManager.defaultLocationProvider.value.location
        viewModel.requestLocationData(true, location)
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment == null) {
            GaEventTracker.trackScreenName(
                getString(R.string.fa_store_list),
                null,
                null,
            )
        }
        // The first check runs on the first resume rather than in onViewCreated. A pending recheck
        // can add another run in the same resume.
        if (!locationPermissionRequested) {
            locationPermissionRequested = true
            checkLocationAndPrompt()
        }
        if (pendingLocationCheck) {
            pendingLocationCheck = false
            checkLocationAndPrompt()
        }
        snackbar?.show()
    }

    override fun onStart() {
        super.onStart()
        if (parentFragment == null) {
            logDebug(getString(R.string.ga_screen_name_o2o_location_list))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The permission helper and location manager exist only after view creation, and onPause
        // and onRefresh rely on them being set.
        permissionHelper = PermissionHelper(PermissionRequester(requireActivity()))

        // Only the first fix is used because updates stop after it. Data is requested only on page
        // 0 when the view model's locationType is 0.
        locationManager = LocationManagerV2(permissionHelper, object : LocationListener {
            override fun onLocationUpdate(location: LocationData) {
                with(viewModel) {
                    if (pageNumber == defaultPosition && locationType == 0) {
                        requestLocationData(
                            false,
                            location,
                        )
                    }
                }
                locationManager.stopLocationUpdates()
            }
        }, null)

        adapter = LocationListAdapter(requireContext(), LocationItemClickListener(this))

        binding.locationRecyclerview.adapter = adapter

        // A non-empty state replaces all rows and resets paging. Distances are shown only when the
        // state is location-based and permission and GPS are both present. An empty state shows
        // the empty view only when it is location-based and not on the last page.
        viewModel.listState.observe(viewLifecycleOwner) {
            if (it.isRefreshing) {
                stopRefreshing()
            }
            val items = it.dataList
            val isLocationBased = it.isLocationBased
            if (!items.isNullOrEmpty()) {
                viewModel.apply {
                    adapter.items.clear()
                    scrollListener.reset()
                    binding.o2oEmptyView.hide()
                    adapter.showLocation =
                        isLocationBased && locationManager.hasPermission() && isLocationServiceEnabled()
                    adapter.items.addAll(items)
                    adapter.notifyDataSetChanged()
                }
            } else {
                if (isLocationBased && !it.isLastPage) {
                    if (parentFragment == null) {
                        binding.o2oEmptyView.setDefaultPosition()
                    } else {
                        binding.o2oEmptyView.setMarginTopWithGravityTop(100)
                    }
                    binding.o2oEmptyView.setEmptyImage(R.drawable.no_location)
                    binding.o2oEmptyView.visibility = View.VISIBLE
                }
            }
            // The header title follows the state's type. City and Area use the first row, so the
            // title stays unchanged when there are no rows.
            when (it.locationType) {
                LocationType.AllLocation -> context?.getString(R.string.o2o_newlocation_header_left)
                LocationType.OverSea -> context?.getString(R.string.o2o_newlocation_footer_oversea)
                LocationType.City -> items?.firstOrNull()?.cityName
                // City and area names are joined with no separator; city "A" and area "B" give
                // "AB".
                LocationType.Area -> items?.firstOrNull()?.let { first -> "${first.cityName}${first.areaName}" }
                else -> null
            }?.let { title ->
                binding.o2oNewstoreLeftTitle.text = title
            }
        }
        viewModel.currentLocation.observe(viewLifecycleOwner) {
            adapter.location = it
        }
        val lastLocation = locationManager.lastLocation ?: locationManager.defaultLocationProvider.value.location
        // The initial load and header click wiring happen only while the adapter has no rows. The
        // header listener captures the location known at this moment.
        if (adapter.items.size == 0) {
            viewModel.loadLocations(isRefresh = true)
            viewModel.requestLocationData(false, lastLocation)

            binding.o2oNewstoreListHeader.setOnClickListener(
                LocationClickListener(2, this, lastLocation),
            )
        }

        if (parentFragment == null && arguments != null) {
            showMessageRes(R.string.actionbar_title_physicalstore_info)
        }
    }
}
