/*
 * Shows a searchable list of pickup stores and opens a map fragment when the shared store view
 * model publishes list items. Both view models are scoped to the host activity, so their data
 * outlives this fragment's view. The adapter is built in onCreate, the views are bound in
 * onCreateView, and onViewCreated then wires the search field, the list and the observers. Loading
 * starts in onStart only while the store list is empty, and each search is launched in the view
 * model's scope.
 */
package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import navigation.FragmentTransactionBuilder
import resources.IdRes2
import resources.LayoutRes
import resources.StringRes2
import retailstore.LoadStoresCoroutine
import retailstore.RetailStoreListViewModel
import retailstore.SearchFocusListener
import retailstore.SearchKeyListener
import retailstore.SearchStoresCoroutine
import retailstore.StoreListAdapter
import selectarea.SelectAreaViewModel
import ui.BackPressHandler
import ui.SearchTextWatcher

class RetailStorePickupListFragment : ActionBarFragment(), BackPressHandler {

    /**
     * Shared with other fragments of the same activity; the adapter, both coroutines and every
     * observer here use this one instance.
     */
    private val retailStoreViewModel: RetailStoreListViewModel by activityViewModels()
    private val selectAreaViewModel: SelectAreaViewModel by activityViewModels()

    /**
     * Indicates the back-press is been handled by [onBackPressed], and will not hit the back-stack.
     * */
    private var backHandled = false

    override fun onBackPressed(): Boolean {
        // Back is consumed only while the search field has focus. The first press clears focus and
        // returns true; a later press, with no focus, returns false.
        backHandled = retailStoreSearch.hasFocus()
        val back = backHandled
        retailStoreSearch.clearFocus()
        return back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, before any view exists, so onViewCreated can attach
        // the same adapter to each recreated RecyclerView.
        adapter = StoreListAdapter(this, retailStoreViewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        showMessage(getString(StringRes2.actionbar_title_select_retail_store_hour_delivery))
        (context as? SelectRetailStoreActivity)?.apply {
            this.actionbarCleanMode(true)
            // The action-bar back button runs the same focus check, but its Boolean result is
            // dropped here.
            this.setOnBackClickCallback { onBackPressed() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(LayoutRes.retail_store_pickup_list_fragment, container, false)

        val rootLayout = rootView as? ViewGroup
        // Stops change animations inside this layout from also animating its parent views.
        rootLayout?.let { it.layoutTransition.setAnimateParentHierarchy(false) }

        retailStoreSearch = rootView.findViewById(IdRes2.retail_store_pickup_list_search)
        emptyViewGroup = rootView.findViewById(IdRes2.retail_store_pickup_list_empty_view)
        recyclerView = rootView.findViewById(IdRes2.retail_store_pickup_list_recycler_view)
        blurView = rootView.findViewById(IdRes2.retail_store_address_select_fragment_blur)
        // Without this call onCreateOptionsMenu would not run, and the title and back callback
        // would never be set.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // Only fetch initial data if the store list is empty
        if (retailStoreViewModel.storeListLiveData.value.isEmpty()) {
            // Launched in the view model's scope, so the load keeps running if this view is
            // destroyed; coming back with stores already loaded skips it.
            retailStoreViewModel.viewModelScope.launch(
                block = LoadStoresCoroutine(retailStoreViewModel, null, null, null)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the search-view.
        val lastText = Ref.ObjectRef<String>()
        // The holder is seeded before the watcher sees its first change and is passed as a mutable
        // reference rather than a fixed value.
        lastText.element = ""
        retailStoreSearch.addTextChangedListener(
            SearchTextWatcher(lastText, this) {
                // Each text change the watcher passes on starts a new search with that text;
                // earlier searches are not cancelled here.
                retailStoreViewModel.viewModelScope.launch(
                    block = SearchStoresCoroutine(retailStoreViewModel, it, null)
                )
            }
        )

        // Setup the recycler view
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Observe list item and open the pickup map with the emitted store list. The map goes to
        // the activity's content frame, so a map already there (the last value redelivered to a
        // recreated view) is not stacked again.
        retailStoreViewModel.listItems.observe(viewLifecycleOwner) {
            if (requireActivity().supportFragmentManager.fragments.any { f -> f is RetailStorePickupMap }) return@observe
            val retailStoreList = it.storeList
            FragmentTransactionBuilder().apply {
                containerViewId = IdRes2.content_frame
                transactionType = FragmentTransactionBuilder.TransactionType.AddStack
                fragment = RetailStorePickupMap().apply {
                    arguments = Bundle().apply {
                        putBoolean("arg_is_retail_store_enable_mode", true)
                        // The list is copied into an ArrayList because the bundle takes only that
                        // type for a parcelable list.
                        putParcelableArrayList("arg_retail_store_list", ArrayList(retailStoreList))
                    }
                }
            }.commit(context)
        }

        // Observe view states
        retailStoreViewModel.emptyViewState.observe(viewLifecycleOwner) {
            // Each of these views follows its own state, and nothing here ties the empty view and
            // the list together.
            emptyViewGroup.isVisible = it.showEmpty
        }
        retailStoreViewModel.listVisibilityState.observe(viewLifecycleOwner) {
            recyclerView.isVisible = it.showList
        }

        // Setup search bar focus and key listeners.
        retailStoreSearch.onFocusChangeListener = SearchFocusListener(this)
        // The key listener gets the root view as well as the fragment.
        retailStoreSearch.setOnKeyListener(SearchKeyListener(this, view))

        selectAreaViewModel.storeListLiveData.observe(viewLifecycleOwner) {
            // The emitted value is not used here.
        }
    }

    /**
     * All these views are set in onCreateView; reading one earlier, as onBackPressed would before
     * a view exists, throws.
     */
    private lateinit var rootView: View
    private lateinit var retailStoreSearch: ClearableEditText
    private lateinit var emptyViewGroup: Group
    private lateinit var recyclerView: RecyclerView
    private lateinit var blurView: View

    private lateinit var adapter: StoreListAdapter

    companion object {
        val PICKUP_TAB_TEXT = StringRes2.select_retail_store_tab_text_pickup
    }
}
