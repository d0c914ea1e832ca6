/*
 * Lets the user pick a delivery address when choosing a retail store: an address field with a
 * history dropdown filtered as they type, a saved address-book list, a GPS button and a
 * delivery-store row shown according to stored settings. State is shared through three
 * activity-scoped view models, so the host activity and this fragment work on the same store,
 * address and location data. onCreateView binds the views, wires the listeners and installs a
 * location manager on the location view model. onViewCreated then fills in the last saved address
 * or starts auto-location, and registers its observers. onStop tears down any running location
 * work.
 */
package com.torlanix.px.selectstore.delivery

import a2.IdRes2
import a2.LayoutRes
import a2.StringRes2
import a3.AppUtils
import a3.LocationManagerV2
import a3.PermissionHelper
import a8.BlurClickListener
import al.RetailStoreListViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import aq.PermissionRequestHandler
import c9.MemberCardClickHandler
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import e6.DeliveryStoreClickListener
import ef.ActivityAction
import f4.BackPressHandler
import f4.BankNameFormatter
import k9.ColorRes
import k9.StringRes
import o2.ShopConfig
import wc.NavigationClickListener
import wk.SelectAreaCallback
import wk.SelectAreaViewModel
import x3.ServiceConfigProvider
import x4.DrawableUtils
import x4.ToolbarLevel
import xk.AddressBookAdapter
import xk.AddressBooksObserver
import xk.AddressListObserver
import xk.AddressViewModel
import xk.AddressViewModelFactory
import xk.CartObserver
import xk.CartProgressObserver
import xk.ErrorObserver
import xk.FocusChangeListener
import xk.HistoryAddressAdapter
import xk.HistoryKeyListener
import xk.HistoryObserver
import xk.HistoryTouchListener
import xk.LoadingObserver
import xk.LocationObserver
import xk.LocationSettingsFailureHandler
import xk.LocationSettingsSuccessHandler
import xk.NavigationObserver
import xk.OnSuccessListenerAdapter
import xk.SearchStateObserver
import xk.SelectedStoreObserver
import xk.SettingsObserver
import xk.StoreListObserver

/**
 * 零售門市 (宅配) 地址選擇 Fragment
 */
class RetailStoreAddressSelectFragment : ActionBarFragment(), BackPressHandler {

    companion object {
        @JvmField
        val DELIVERY_TAB_TITLE: Int = StringRes2.select_retail_store_tab_delivery
    }

    lateinit var rootView: View
    lateinit var addressEditText: ClearableEditText
    lateinit var blurView: View
    lateinit var historyAddressRecyclerView: RecyclerView
    lateinit var description: ConstraintLayout
    lateinit var emptyView: Group
    lateinit var addressProgressBar: ProgressBar
    lateinit var addAddressBook: TextView
    lateinit var addressBooksRecyclerView: RecyclerView
    lateinit var gpsBtn: IconTextView
    lateinit var locationLoading: ProgressBar
    lateinit var deliveryStoreSectionLayout: ConstraintLayout
    lateinit var deliveryStoreName: TextView

    lateinit var historyAddressAdapter: HistoryAddressAdapter
    var snackbar: Snackbar? = null

    var isLocationRequested: Boolean = false
    var isSearching = false
    var searchText: String = ""

    /**
     * Built lazily, on first use, when onCreateView passes it to the location manager.
     */
    val permissionHelper by lazy { PermissionHelper(PermissionRequestHandler(this)) }

    // ViewModels shared with the host activity
    val storeViewModel: RetailStoreListViewModel by activityViewModels()
    /**
     * The factory is used only if the activity has no AddressViewModel yet; otherwise the existing
     * shared instance is returned.
     */
    val addressViewModel: AddressViewModel by activityViewModels {
        AddressViewModelFactory(context?.applicationContext as Application, ServiceConfigProvider.getInstance(requireContext()))
    }
    val locationViewModel: SelectAreaViewModel by activityViewModels()

    override val toolbarLevel = ToolbarLevel.LevelZero

    /**
     * Needs locationViewModel.locationManager, which onCreateView assigns, so it must not run
     * before the view is created. If the manager reports location available, the settings client
     * checks the device settings against a default LocationRequest, and the result goes to the
     * success or failure handler. Otherwise the view model is marked as needing location settings,
     * and only when ShopConfig enables the location feature.
     */
    fun requestLocationSettings() {
        if (locationViewModel.locationManager.isLocationAvailable()) {
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest())
            val task = LocationServices.getSettingsClient(requireContext())
                .checkLocationSettings(builder.build())
            task.addOnSuccessListener(OnSuccessListenerAdapter(LocationSettingsSuccessHandler(this)))
            task.addOnFailureListener(LocationSettingsFailureHandler(this))
        } else if (ShopConfig.isLocationFeatureEnabled()) {
            locationViewModel.setLocationSettingsRequired()
        }
    }

    /**
     * Returns true to consume the back press only while the history dropdown is open, closing it
     * and its blur overlay; false lets the host handle back.
     */
    override fun handleBackPress(): Boolean {
        if (historyAddressRecyclerView.visibility == View.VISIBLE) {
            historyAddressRecyclerView.visibility = View.GONE
            blurView.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Does not hide the address-book views when delivery is disabled; it only reveals them when
     * delivery is enabled. showEmptyView is the reverse state.
     */
    fun showDeliveryDescription() {
        description.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (AppUtils.isDeliveryEnabled()) {
            addAddressBook.visibility = View.VISIBLE
            addressBooksRecyclerView.visibility = View.VISIBLE
        }
    }

    fun showEmptyView() {
        description.visibility = View.GONE
        addAddressBook.visibility = View.GONE
        addressBooksRecyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    /**
     * 配送門市區塊：依設定顯示或隱藏
     */
    fun updateDeliveryStoreSection() {
        // The row is hidden when the config hides delivery or has no delivery store. An empty name
        // leaves the row's current text unchanged.
        val config = ServiceConfigProvider.getInstance(requireContext())
        val isDeliveryHidden = config.isDeliveryHidden
        if (isDeliveryHidden || !config.hasDeliveryStore()) {
            deliveryStoreSectionLayout.visibility = View.GONE
        } else {
            deliveryStoreSectionLayout.visibility = View.VISIBLE
            val name = config.deliveryStoreName
            if (name.isNotEmpty()) {
                deliveryStoreName.text = BankNameFormatter.format(name)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001: location settings resolution request
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            // Location is requested again only when the returned states say location is usable and
            // the manager also reports it available; a cancelled or failed resolution does
            // nothing.
            val states = LocationSettingsStates.fromIntent(data)
            if (states != null && states.isLocationUsable) {
                if (locationViewModel.locationManager.isLocationAvailable()) {
                    locationViewModel.requestLocation()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the window gains focus, so it does not open for the
        // address field on entry.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        showMessage(getString(StringRes2.actionbar_title_select_retail_store_hour_delivery))
        (context as? SelectRetailStoreActivity)?.let {
            it.setNavigationIconVisible(true)
            it.setNavigationOnClickListener(ActivityAction(it, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(LayoutRes.retail_store_address_select_fragment, container, false)

        addressEditText = rootView.findViewById(IdRes2.retail_store_address_select_fragment_edittext)
        blurView = rootView.findViewById(IdRes2.retail_store_address_select_fragment_blur)
        historyAddressRecyclerView = rootView.findViewById(IdRes2.retail_store_history_address_list)
        description = rootView.findViewById(IdRes2.retail_store_delivery_description_layout)
        emptyView = rootView.findViewById(IdRes2.retail_store_delivery_empty_group)
        addressProgressBar = rootView.findViewById(IdRes2.retail_store_address_progressbar)
        addAddressBook = rootView.findViewById(IdRes2.retail_store_delivery_add_address_book)
        addressBooksRecyclerView = rootView.findViewById(IdRes2.retail_store_delivery_address_books)
        gpsBtn = rootView.findViewById(IdRes2.retail_store_address_select_gps_btn)
        locationLoading = rootView.findViewById(IdRes2.retail_store_address_location_loading)
        deliveryStoreSectionLayout = rootView.findViewById(IdRes2.delivery_store_layout)
        deliveryStoreName = rootView.findViewById(IdRes2.delivery_store_name)

        // Refreshes the shared address book each time a view is created, before its observer is
        // registered in onViewCreated.
        addressViewModel.updateRetailStoreAddressBook()
        deliveryStoreSectionLayout.setOnClickListener(DeliveryStoreClickListener(this, 4))

        // Builds the search icon placed at the start of the address field.
        val icon = DrawableUtils.createIconDrawable(
            rootView.context,
            StringRes.icon_search_solid,
            null,
            18f,
            1,
            rootView.context.getColor(ColorRes.cms_color_black_20),
            0,
            138
        )
        addressEditText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        addressEditText.setOnKeyListener(HistoryKeyListener(this))
        addressEditText.setOnFocusChangeListener(FocusChangeListener(this))
        addressEditText.addTextChangedListener(object : TextWatcher {
            // Read once, when the watcher is built during onCreateView, not on each keystroke;
            // every later filter works from this list.
            private val histories: List<String> =
                ServiceConfigProvider.getInstance(requireContext()).getHistory()

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                // Stored on the fragment rather than the view, so onViewCreated can still read it
                // after the view is recreated.
                searchText = input
                // Clearing the field restores the description state and the full history list.
                if (input.isEmpty()) {
                    showDeliveryDescription()
                    historyAddressAdapter.items = histories
                    historyAddressAdapter.notifyDataSetChanged()
                } else {
                    // A case-sensitive substring match against each history entry.
                    val filtered = histories.filter { it.contains(searchText) }
                    // The list is replaced only when it is empty or when the new matches differ
                    // from the rows already shown. For example, with histories "A St" and "AB
                    // St" both shown, typing "AB" filters to "AB St" only, so the list is
                    // replaced. If the new matches equal the shown rows, the list is left
                    // as it is and no refresh happens.
                    if (historyAddressAdapter.items.isEmpty() ||
                        filtered != historyAddressAdapter.items
                    ) {
                        historyAddressAdapter.items = filtered
                        historyAddressAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // The add-address-book and GPS buttons delegate to handler classes that receive this
        // fragment.
        addAddressBook.setOnClickListener(MemberCardClickHandler(this, 3))
        gpsBtn.setOnClickListener(NavigationClickListener(this, 2))

        addressBooksRecyclerView.adapter = AddressBookAdapter(viewLifecycleOwner, addressViewModel)
        addressBooksRecyclerView.layoutManager = LinearLayoutManager(context)

        historyAddressRecyclerView.itemAnimator = null
        // Must be assigned before any text change reaches the watcher, which reads this field. The
        // first programmatic setText happens in onViewCreated, after this assignment.
        historyAddressAdapter = HistoryAddressAdapter().apply {
            // Setting the text also runs the watcher, which narrows the dropdown to entries
            // containing the picked text, and then a search starts for it.
            onItemClick = {
                addressEditText.setText(it)
                addressViewModel.searchAddress(it)
            }
        }
        historyAddressRecyclerView.adapter = historyAddressAdapter
        historyAddressRecyclerView.layoutManager = LinearLayoutManager(historyAddressRecyclerView.context)
        historyAddressRecyclerView.setOnTouchListener(HistoryTouchListener(this, historyAddressRecyclerView))

        blurView.setOnClickListener(BlurClickListener(this, 6))
        emptyView.clearAnimation()

        // Replaced on every view creation. Because the view model is activity-scoped, the newest
        // fragment view owns the manager that requestLocationSettings and onStop use.
        locationViewModel.locationManager = LocationManagerV2(
            permissionHelper,
            SelectAreaCallback(locationViewModel),
            null
        )

        // Without this, onCreateOptionsMenu is not called and the toolbar title and navigation
        // icon are not set.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any snackbar still showing so it does not outlive the fragment.
        snackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the panel to the description state. Address books reload only when
        // delivery is enabled.
        showDeliveryDescription()
        if (AppUtils.isDeliveryEnabled()) {
            addressViewModel.loadAddressBooks()
        }
    }

    override fun onStop() {
        super.onStop()
        // The job is cancelled and cleared so that a later location request starts a new one
        // instead of reusing a cancelled one.
        locationViewModel.locationJob?.cancel(null)
        locationViewModel.locationJob = null
        locationViewModel.locationManager.stopLocationUpdates()
        // postValue delivers on the main thread, so the flag resets even if this is later called
        // off it.
        locationViewModel.isLocationUpdating.postValue(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the add-address-book button from the delivery flag at view creation;
        // showDeliveryDescription never hides it on its own.
        addAddressBook.visibility = if (AppUtils.isDeliveryEnabled()) View.VISIBLE else View.GONE

        // On view recreation, a kept search text together with a non-empty store list switches the
        // panel to the empty view.
        if (searchText.isNotEmpty() && storeViewModel.storeList.value.isNotEmpty()) {
            showEmptyView()
        }

        // A saved last address is put in the field, which runs the history filter. With none
        // saved, autoLocate is set before the settings check so that a later location result is
        // treated as automatic.
        val lastAddress = ServiceConfigProvider.getInstance(requireContext()).getLastAddress()
        if (lastAddress.isNotEmpty()) {
            addressEditText.setText(lastAddress)
        } else {
            locationViewModel.autoLocate = true
            requestLocationSettings()
        }

        updateDeliveryStoreSection()

        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and a recreated view registers a fresh set without duplicates.
        addressViewModel.addressBooks.observe(viewLifecycleOwner, AddressBooksObserver(this))
        addressViewModel.cartState.observe(viewLifecycleOwner, AddressListObserver(this))
        storeViewModel.selectedStore.observe(viewLifecycleOwner, SelectedStoreObserver(this))
        storeViewModel.storeListState.observe(viewLifecycleOwner, SearchStateObserver(this))
        addressViewModel.searchResults.observe(viewLifecycleOwner, LoadingObserver(this))
        addressViewModel.errorState.observe(viewLifecycleOwner, ErrorObserver(this))
        addressViewModel.navigationState.observe(viewLifecycleOwner, CartObserver(this))
        addressViewModel.historyState.observe(viewLifecycleOwner, StoreListObserver(this))
        addressViewModel.historyLive.observe(viewLifecycleOwner, HistoryObserver(this))
        locationViewModel.locationStatus.observe(viewLifecycleOwner, LocationObserver(this))
        locationViewModel.isLoading.observe(viewLifecycleOwner, SettingsObserver(this))
        locationViewModel.loadingState.observe(viewLifecycleOwner, NavigationObserver(this))
        locationViewModel.cartProgress.observe(viewLifecycleOwner, CartProgressObserver(this))
    }
}
