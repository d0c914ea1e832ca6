/*
 * Shows the stores available for pickup, with a debounced search field; each start fetches the
 * stores, refills the view model's retailStores and sends the empty-state event.
 * RetailStoreAdapter observes retailStores, and a row tap posts to pendingEvent, which this
 * fragment turns into a RetailStoreMapFragment transaction. The three event LiveData share one
 * ResultObserver class, whose integer code picks the cast and the handling. The views are looked
 * up in onCreateView and must be set before onViewCreated attaches listeners and observers to
 * them.
 */
package app.retailstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.core.StringResources
import app.core.ViewIds
import app.display.LocationData
import app.navigation.FragmentSwitcher
import app.retailstore.map.RetailStoreMapFragment
import app.selectstore.tabs.SelectStoreViewModel
import app.theme.notifyObserver
import app.ui.fragment.BaseFragment2 as BaseFragment
import app.util.DebouncedTextWatcher
import app.util.FeatureToggle
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PickupListFragment : BaseFragment(), FeatureToggle {

    companion object {
        @StringRes
        @JvmField
        val pickupTabTextRes = StringResources.select_retail_store_tab_text_pickup
    }

    /**
     * Created in onCreate and scoped to this fragment; onStart, onViewCreated and the adapter all
     * rely on it.
     */
    private lateinit var viewModel: RetailStorePickupListViewModel

    private lateinit var rootView: View

    private lateinit var retailStoreSearch: ClearableEditText
    private lateinit var pickupDescription: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyViewGroup: Group
    private lateinit var blurView: View

    /**
     * Activity-scoped, so it is shared with anything else that uses the hosting activity's view
     * models.
     */
    private val mapViewModel: SelectStoreViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RetailStorePickupListViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(getString(StringResources.actionbar_title_select_retail_store_hour_delivery))

        // The safe cast makes the receiver null for any other host, so both calls are then
        // skipped.
        with(context as? SelectRetailStoreActivity) {
            this?.updateMenu(true)
            this?.requestLocationPermission()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.retail_store_pickup_list_fragment, container, false)

        retailStoreSearch = rootView.findViewById(ViewIds.retail_store_pickup_list_search)
        pickupDescription = rootView.findViewById(ViewIds.retail_store_pickup_list_description_layout)
        emptyViewGroup = rootView.findViewById(ViewIds.retail_store_pickup_list_empty_view)
        recyclerView = rootView.findViewById(ViewIds.retail_store_pickup_list_recycler_view)
        blurView = rootView.findViewById(ViewIds.retail_store_address_select_fragment_blur)

        // Enables onCreateOptionsMenu, which sets the title and asks the activity for location
        // permission.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs again on every onStart, and it runs in viewModelScope rather than the view's scope;
        // the null coordinates request the list without a position.
        viewModel.viewModelScope.launch {
            try {
                val stores = viewModel.repo.fetchRetailStorePickupList(null, null)
                viewModel.retailStores.run {
                    // The list is mutated in place, so changing its contents alone does not reach
                    // observers; notifyObserver pushes the change.
                    value.clear()
                    value.addAll(
                        stores
                    )
                    notifyObserver()
                }
                // Only reached after a successful fetch; the failure path clears the list and
                // sends the empty-state event itself.
                viewModel.notifyEmptyState()
            } catch (ex: Exception) {
                // Any exception leaves the list empty, so a failed fetch looks to the user the
                // same as finding zero stores.
                viewModel.retailStores.run {
                    value.clear()
                    notifyObserver()
                }
                viewModel.notifyEmptyState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each debounced text change launches searchRetailStoreList in viewModelScope with the
        // callback's text.
        retailStoreSearch.addTextChangedListener(
            DebouncedTextWatcher(Ref.ObjectRef<String>().apply { element = "" }, this, 250L) {
                viewModel.viewModelScope.launch {
                    searchRetailStoreList(viewModel, it)
                }
            }
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Passing viewLifecycleOwner ties the adapter's retailStores observation to this view, so
        // it ends when the view is destroyed.
        adapter = RetailStoreAdapter(viewLifecycleOwner, viewModel).also {
            recyclerView.adapter = it
        }
        // The codes are 0 for map navigation, 1 for the empty view and 2 for the description; each
        // code's cast must match the event type of the LiveData it observes.
        viewModel.pendingEvent.value.observe(viewLifecycleOwner, ResultObserver(0, this))
        viewModel.emptyStateEvent.value.observe(viewLifecycleOwner, ResultObserver(1, this))
        viewModel.resultEvent.value.observe(viewLifecycleOwner, ResultObserver(2, this))
        // Keeps searchFocused in step with the field and shows the blur overlay only while the
        // search field has focus.
        retailStoreSearch.setOnFocusChangeListener { _, hasFocus ->
            blurView.isVisible = hasFocus
            searchFocused = hasFocus
        }
        mapViewModel.location.observe(viewLifecycleOwner,
            MapEventObserver()
        )
    }

    /**
     * For example, if the search field is focused, the first call returns true and drops focus;
     * the focus listener then resets the flag, so a second call returns false.
     */
    override fun isEnabled(): Boolean {
        // Read before clearing, since losing focus resets the flag
        val wasFocused = searchFocused
        retailStoreSearch.clearFocus()
        return wasFocused
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Written only by the search field's focus listener.
     */
    private var searchFocused = false

    private lateinit var adapter: RetailStoreAdapter

    /**
     * T is unchecked, so pairing a code with the wrong LiveData fails with a ClassCastException in
     * onChanged.
     */
    private class ResultObserver<T>(
        @Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate") private val eventType: Int,
        @Suppress("MemberVisibilityCanBePrivate") private val fragment: PickupListFragment
    ): Observer<T> {
        override fun onChanged(t: T) {

            when(eventType) {
                0 -> {
                    val event = t as GoToRetailStoreMapEvent
                    val args = Bundle().also {
                        // putParcelableArrayList accepts only an ArrayList, so the event's list is
                        // copied into one.
                        it.putParcelableArrayList("arg_retail_store_list", ArrayList(event.retailStorePickupList))
                    }
                    // Inside apply, fragment means the switcher's property; after apply,
                    // fragment.context refers back to this observer's PickupListFragment.
                    FragmentSwitcher().apply {
                        containerId = ViewIds.content_frame
                        mode = FragmentSwitcher.Mode.AddStack
                        fragment = RetailStoreMapFragment()
                        bundle = args
                    }.run(fragment.context)
                }
                1 -> {
                    fragment.emptyViewGroup.isVisible = (t as ShowEmptyView).shouldShow
                }
                2 -> {
                    fragment.pickupDescription.isVisible = (t as ShowPickupListTitle).shouldShow
                }

                else -> {
                    // Only codes 0 to 2 are registered, so this branch catches any new code that
                    // has no handling.
                    throw NullPointerException()
                }
            }


        }
    }

    /**
     * Receives the activity's location updates (null until the first); the value is cast but not used.
     */
    private class MapEventObserver<T>: Observer<T> {
        override fun onChanged(t: T) {
            val location = t as LocationData?
        }
    }

}
