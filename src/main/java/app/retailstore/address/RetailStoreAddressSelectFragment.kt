/*
 * Lets the user pick a delivery address for retail store delivery. Typed text feeds an autofill
 * suggestion list, Enter sends the text to storeListViewModel.confirmAddress, and the result code
 * that comes back on addressStateLiveData decides whether to save the shipping type and finish the
 * host activity. A device location fix adds a NowPositionItem at the top of the address list, and
 * store items from searchViewModel are handed to ShowStoresOnMapCoroutine. All three view models
 * live in the activity's ViewModelStore, so anything else using that store shares them. The
 * embedded MapView gets each lifecycle callback forwarded by hand.
 */
package app.retailstore.address

import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.BaseFragment2 as BaseFragment
import com.torlanix.R
import app.core.ShopApp
import app.core.StringResources
import app.core.ViewIds
import app.display.LocationData
import app.prefs.store.RetailStorePrefs
import app.selectstore.tabs.SelectStoreViewModel
import app.shipping.ShippingProfileType
import app.theme.hideKeyboard
import app.util.FeatureToggle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import kotlinx.coroutines.launch

class RetailStoreAddressSelectFragment : BaseFragment(), FeatureToggle {

    private lateinit var rootView: View
    private lateinit var addressEditText: EditText
    private lateinit var blurView: View
    /**
     * Public, and the fragment itself is passed to ShowStoresOnMapCoroutine; it is bound in
     * onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mapView: MapView
    private lateinit var autoFillRecyclerView: RecyclerView
    /**
     * Nothing in this class assigns it, so it stays null unless outside code sets it.
     */
    var googleMap: GoogleMap? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Created on first access; the factory casts the attached context's application context, so
     * first access must happen while the fragment is attached or the cast fails.
     */
    private val searchViewModel: AddressSelectViewModel by createViewModelLazy(
        AddressSelectViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { AddressSelectViewModelFactory(context?.applicationContext as Application) }
    )
    private val storeListViewModel: DeliveryRepoViewModel by createViewModelLazy(
        DeliveryRepoViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { DeliveryRepoViewModelFactory(context?.applicationContext as Application) }
    )
    /**
     * Uses the activity's default factory rather than a custom one; its location LiveData and
     * locationManager are read in onActivityCreated.
     */
    private val locationViewModel: SelectStoreViewModel by createViewModelLazy(
        SelectStoreViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Mirrors the address field's latest focus state; the focus listener sets it, and isEnabled
     * reads it before clearing focus.
     */
    private var addressFocused = false

    companion object {
        /**
         * Computed on each read, it returns the string resource id for the tab title without
         * needing an instance.
         */
        val tabTitleRes: Int
            get() {
                return StringResources.select_retail_store_tab_delivery
            }
    }

    private val tag = RetailStoreAddressSelectFragment::class.java.simpleName

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed,
        // and a recreated view registers a fresh observer instead of stacking old ones.
        storeListViewModel.addressStateLiveData.observe(viewLifecycleOwner, Observer {
            it?.returnCode?.let { code ->
                // Return codes are matched by their declaration order
                when (code.ordinal) {
                    // Ordinals 0 and 3 take the success path. For example, a code with ordinal 3
                    // shows the fixed literal text, records RetailStoreDelivery as the selected
                    // shipping type and asks the host to finish. Reordering the enum constants
                    // would silently move codes into other branches.
                    0, 3 -> {
                        Toast.makeText(
                            context,
                            "成功",
                            Toast.LENGTH_SHORT
                        ).show();

                        // Stored as the enum constant's name string, so renaming
                        // RetailStoreDelivery changes the saved value.
                        RetailStorePrefs.getInstance(ShopApp.context).selectedShippingType =
                            ShippingProfileType.RetailStoreDelivery.name

                        (context as? SelectRetailStoreActivity)?.handleFinishAction()
                    }
                    // Ordinal 2 shows the not-in-delivery-area toast and leaves the user on this
                    // screen.
                    2 -> {
                        Toast.makeText(
                            context,
                            getString(StringResources.toast_not_in_retail_store_delivery_area),
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                    // Ordinals 1 and 4 share the generic data error toast; any other ordinal falls
                    // through to the empty else and is ignored.
                    1, 4 -> {
                        Toast.makeText(
                            context,
                            getString(StringResources.data_error),
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                    else -> {
                    }
                }
            }
        })

        // Runs in the view model's scope, so the fetch outlives this view and is cancelled only
        // when searchViewModel is cleared with the activity; each onActivityCreated call starts
        // another one.
        searchViewModel.viewModelScope.launch {
            FetchLocationListCoroutine(this, searchViewModel)()
        }

        searchViewModel.storeItemsLiveData.observe(viewLifecycleOwner, Observer {
            // Launched in the view lifecycle scope, so map work for a store list is cancelled if
            // the view is destroyed; each new emission starts its own coroutine.
            viewLifecycleOwner.lifecycleScope.launch {
                ShowStoresOnMapCoroutine(this, this@RetailStoreAddressSelectFragment, it)()
            }
        })

        locationViewModel.location.observe(viewLifecycleOwner, object : Observer<LocationData?> {
            override fun onChanged(t: LocationData?) {
                // Null locations are ignored, so no NowPositionItem is added until a real fix
                // arrives.
                if (null == t) {
                    return
                }
                // Updates stop at the first non-null fix, but any later emission still runs the
                // check below.
                locationViewModel.locationManager.stopLocationUpdates()

                // This guard keeps at most one NowPositionItem: a second fix with different
                // coordinates leaves the existing entry unchanged.
                if (null == storeListViewModel.addresses.find { item -> item is NowPositionItem }) {
                    storeListViewModel.addresses.add(
                        0,
                        NowPositionItem(
                            t
                        )
                    )
                    // The same mutable list instance is posted again so observers redraw even
                    // though the reference is unchanged; postValue delivers it on the main thread.
                    storeListViewModel.addressesMutable.postValue(
                        storeListViewModel.addresses
                    )
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the window gains focus, so it does not pop up on its
        // own when this screen appears.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(getString(StringResources.actionbar_title_select_retail_store_hour_delivery))

        (context as? SelectRetailStoreActivity)?.run {
            // Runs each time the options menu is created, so the permission request repeats
            // whenever the menu is rebuilt; if the host is another activity type, nothing happens.
            updateMenu(true)
            requestLocationPermission()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.retail_store_address_select_fragment,
            container, false
        )
        // The EditText is later cast to ClearableEditText, so the layout must use that class for
        // this id or the cast throws.
        addressEditText = rootView.findViewById(ViewIds.retail_store_address_select_fragment_edittext)
        blurView = rootView.findViewById(ViewIds.retail_store_address_select_fragment_blur)
        mapView = rootView.findViewById(ViewIds.retail_store_address_select_fragment_map)
        autoFillRecyclerView =
            rootView.findViewById(ViewIds.retail_store_address_select_fragment_suggest)
        recyclerView = rootView.findViewById(ViewIds.retail_store_address_select_recyclerview)

        (addressEditText as ClearableEditText).run {
            // Reacts only to the ACTION_DOWN of Enter, so one press confirms once. Returning false
            // leaves the event unconsumed for the field's own handling, and null text is sent as
            // an empty string.
            this.setOnKeyListener { view, i, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN &&
                    i == KeyEvent.KEYCODE_ENTER) {

                    this@RetailStoreAddressSelectFragment.context?.run {
                        hideKeyboard(this, rootView)
                    }
                    storeListViewModel.confirmAddress(this.text?.toString() ?: "")
                }
                false
            }

            // Resetting the text to its own content fires the TextWatcher, which fills
            // locationItems with one AutoFillAddressItem. On focus loss, the empty list set
            // afterwards overrides that, so the suggestions vanish while the text stays. The
            // overlay and suggestion list show only while the field has focus.
            addressEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    (view as EditText).setText(addressEditText.editableText)
                    blurView.visibility = if (hasFocus) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    autoFillRecyclerView.visibility = if (hasFocus) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (!hasFocus) {
                        searchViewModel.locationItems.setValue(listOf())
                    }
                    addressFocused = hasFocus
                }
            }

            // Every edit replaces the suggestion list: empty text gives no items, and typing
            // "Main" gives exactly one AutoFillAddressItem("Main").
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val input = editable?.toString() ?: ""
                    if (input.isEmpty()) {
                        searchViewModel.locationItems.setValue(listOf())
                    } else {
                        searchViewModel.locationItems.setValue(listOf(
                            AutoFillAddressItem(input)
                        ))
                    }
                }
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }
            })
        }

        // MapView needs its lifecycle forwarded by hand. This call pairs with onDestroy in
        // onDestroyView, and each override below forwards its matching event.
        mapView.onCreate(savedInstanceState)

        autoFillRecyclerView.run {
            // With no item animator, suggestions that change on each keystroke redraw without
            // change animations.
            this.itemAnimator = null

            this.adapter = AutoFillAddressAdapter(
                viewLifecycleOwner,
                searchViewModel,
                storeListViewModel
            )
            layoutManager = LinearLayoutManager(this@RetailStoreAddressSelectFragment.context)
        }

        recyclerView.run {
            adapter = DeliveryNowAdapter(
                viewLifecycleOwner,
                storeListViewModel
            )
            layoutManager = LinearLayoutManager(this@RetailStoreAddressSelectFragment.context)
        }

        // Without this, onCreateOptionsMenu never runs, and the title and the location permission
        // request are set there.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with mapView.onCreate in onCreateView, so each recreated view creates and
        // destroys its own MapView.
        mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the MapView save its state into the fragment's bundle, which it gets back through
        // savedInstanceState in onCreateView.
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    /**
     * Returns the focus state from before the call, then clears focus. Clearing runs the focus
     * listener with hasFocus false, which hides the overlay and suggestions and resets
     * addressFocused. So with the field focused, two calls in a row return true, then false.
     */
    override fun isEnabled(): Boolean {
        val focused = addressFocused
        addressEditText.clearFocus()
        return focused
    }
}
