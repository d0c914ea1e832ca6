/*
 * Walks the user from a city list to an area list to a retail store list, and then opens a pickup
 * map with the stores it loaded. SelectAreaViewModel runs the flow by emitting events. The
 * fragment observes those events to update a breadcrumb header (title → city → area, with arrows
 * between them) and to swap between the city/area grid and the store list, so only one of the two
 * lists is visible at a time. Tapping a breadcrumb or pressing back moves up one level through
 * showMode. onStop writes the visible state into the fragment's arguments, and onStart reads it
 * back instead of fetching the cities again.
 */
package com.torlanix.px.selectstore.selectarea

import resources.IdRes2
import resources.LayoutRes
import resources.StringRes2

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import area.DefaultList
import area.SelectAreaViewModel
import area.SpacingItemDecoration

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap

import navigation.BackPressHandler

import java.util.ArrayList

import theme.ColorRes

import transaction.FragmentTransactionBuilder

import display.DimensionUtils

import routing.RouteFactory

/*
 * Selects a retail store by city and area.
 * Reads arg_is_retail_store_enable_mode from the arguments.
 */
class SelectAreaFragment : ActionBarFragment(), BackPressHandler {

    /**
     * Scoped to this fragment and shared with both adapters, so list taps reach the same ViewModel
     * whose events are observed below.
     */
    private lateinit var viewModel: SelectAreaViewModel

    private lateinit var areaRecyclerView: RecyclerView
    private lateinit var retailStoreListRecyclerView: RecyclerView
    private lateinit var selectCityAreaTitle: TextView
    private lateinit var selectedCity: TextView
    private lateinit var selectedArea: TextView
    /**
     * arrow1 sits between the title and the city, and arrow2 between the city and the area; each
     * is shown and hidden together with the text that follows it.
     */
    private lateinit var arrow1: IconTextView
    private lateinit var arrow2: IconTextView

    /**
     * Read once in onCreate. When true, every fetch passes true as its filter, and when false it
     * passes null; the flag also picks the action bar title and is passed on to the pickup map.
     */
    private var retailStoreEnableMode = false

    private lateinit var areaAdapter: SelectAreaAdapter

    private lateinit var retailStoreListAdapter: DefaultList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SelectAreaViewModel::class.java]
        arguments?.let {
            retailStoreEnableMode = it.getBoolean("arg_is_retail_store_enable_mode", false)
        }
        // Both adapters are built here rather than in onCreateView, so they belong to the fragment
        // instance and are reused when its view is recreated.
        areaAdapter = SelectAreaAdapter(this, viewModel)
        retailStoreListAdapter = DefaultList(this, viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val title: String
        if (retailStoreEnableMode) {
            // Falls back to an empty title when the fragment has no context.
            title = context?.getString(StringRes2.actionbar_title_select_retail_store_hour_delivery) ?: ""
        } else {
            title = context?.getString(StringRes2.actionbar_title_select_history_retail_store) ?: ""
        }
        showMessage(title)

        (context as? SelectRetailStoreActivity)?.let { activity ->
            activity.handleActionBar { activity.onBackPressed() }
            activity.setActionBarBackEnabled(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.retail_store_select_area_list_fragment, container, false)

        areaRecyclerView = view.findViewById(IdRes2.retail_store_select_area_recycler_view)
        retailStoreListRecyclerView = view.findViewById(IdRes2.retail_store_select_area_retail_store_list_recycler_view)
        selectCityAreaTitle = view.findViewById(IdRes2.retail_store_select_area_title)
        selectedCity = view.findViewById(IdRes2.retail_store_select_area_title_city)
        selectedArea = view.findViewById(IdRes2.retail_store_select_area_title_area)
        arrow1 = view.findViewById(IdRes2.retail_store_select_area_title_arrow_1)
        arrow2 = view.findViewById(IdRes2.retail_store_select_area_title_arrow_2)

        // Without this call onCreateOptionsMenu never runs, and the title is never shown.
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        areaRecyclerView.layoutManager = GridLayoutManager(context, 3)
        areaRecyclerView.adapter = areaAdapter
        // Both spacings are given in dp and converted to pixels for the current display density.
        areaRecyclerView.addItemDecoration(SpacingItemDecoration(
            DimensionUtils.dp2px(10f, this.resources.displayMetrics),
            DimensionUtils.dp2px(16f, this.resources.displayMetrics)
        ))

        retailStoreListRecyclerView.layoutManager = LinearLayoutManager(context)
        retailStoreListRecyclerView.adapter = retailStoreListAdapter

        // Choosing an area first switches the screen to the store list, then asks for that area's
        // stores.
        viewModel.areaIdEvents.observe(viewLifecycleOwner) {
            showRetailStoreList()
            viewModel.fetchRetailStoreList(it.areaId, if (retailStoreEnableMode) true else null)
        }

        viewModel.cityNameEvents.observe(viewLifecycleOwner) {
            showSelectedCity(it.cityName)
        }

        viewModel.areaNameEvents.observe(viewLifecycleOwner) {
            showSelectedArea(it.areaName)
        }

        // Only opens a route via RouteFactory with the current context; the event's contents are
        // not read.
        viewModel.toastEvents.observe(viewLifecycleOwner) {
            RouteFactory.open(context)
        }

        // Each store list result pushes a RetailStorePickupMap onto the back stack inside
        // content_frame, passing the mode flag and the stores.
        viewModel.retailStoreListEvents.observe(viewLifecycleOwner) {
            val builder = FragmentTransactionBuilder()
            builder.containerId = IdRes2.content_frame
            builder.stackMode = FragmentTransactionBuilder.FragmentStackMode.AddStack
            val isRetailStoreEnableMode = retailStoreEnableMode
            val retailStoreList = it.retailStoreList
            builder.fragment = RetailStorePickupMap().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_is_retail_store_enable_mode", isRetailStoreEnableMode)
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList("arg_retail_store_list", ArrayList(retailStoreList))
                }
            }
            builder.commit(context)
        }

        // Tapping the title goes back to the city list, and tapping the selected city goes back to
        // that city's areas.
        selectCityAreaTitle.setOnClickListener {
            showMode(SelectAreaAdapter.AreaMode.City)
        }
        selectedCity.setOnClickListener {
            showMode(SelectAreaAdapter.AreaMode.Area)
        }
    }

    override fun onStart() {
        super.onStart()

        // This flag is set only by onStop. When it is true, the saved breadcrumb texts are
        // restored and the city fetch is skipped; a missing text becomes an empty string.
        if (arguments?.getBoolean(ARG_IS_RETAIL_STORE_LIST_VISIBLE, false) == true) {
            showRetailStoreList()
            showSelectedCity(arguments?.getString(ARG_LAST_SELECTED_CITY) ?: "")
            showSelectedArea(arguments?.getString(ARG_LAST_SELECTED_AREA) ?: "")
            return
        }
        // Otherwise the city list is fetched on every start.
        viewModel.fetchCityList(if (retailStoreEnableMode) true else null)
    }

    override fun onStop() {
        super.onStop()
        // Only works if the fragment was created with an arguments Bundle; with no Bundle nothing
        // is saved, and onStart always fetches the cities again.
        arguments?.let {
            // save the view state so onStart can restore it
            it.putBoolean(ARG_IS_RETAIL_STORE_LIST_VISIBLE, retailStoreListRecyclerView.visibility == View.VISIBLE)
            it.putString(ARG_LAST_SELECTED_CITY, selectedCity.text.toString())
            it.putString(ARG_LAST_SELECTED_AREA, selectedArea.text.toString())
        }
    }

    /**
     * Back moves up one breadcrumb level at a time. With a city and an area shown, the first press
     * returns to the area grid, the second returns to the city grid, and the third returns false
     * so the caller handles it.
     */
    override fun onBackPressed(): Boolean {
        if (selectedArea.visibility == View.VISIBLE) {
            showMode(SelectAreaAdapter.AreaMode.Area)
            return true
        }

        if (selectedCity.visibility == View.VISIBLE) {
            showMode(SelectAreaAdapter.AreaMode.City)
            return true
        }

        return false
    }

    /**
     * Hides every breadcrumb part deeper than the chosen level and resets the previous level's
     * text to black. It then shows the grid, hides the store list, and reloads the adapter in
     * full, since the mode changes every item.
     */
    private fun showMode(mode: SelectAreaAdapter.AreaMode) {
        when (mode) {
            SelectAreaAdapter.AreaMode.Area -> {
                arrow2.visibility = View.GONE
                selectedArea.visibility = View.GONE

                context?.let {
                    val color = ContextCompat.getColor(it, ColorRes.cms_color_black)
                    selectedCity.setTextColor(color)
                } ?: run {
                    // Used only when there is no context to resolve the color resource.
                    selectedCity.setTextColor(Color.parseColor("#333333"))
                }
            }

            SelectAreaAdapter.AreaMode.City -> {
                context?.let {
                    val color = ContextCompat.getColor(it, ColorRes.cms_color_black)
                    selectCityAreaTitle.setTextColor(color)
                } ?: run {
                    selectCityAreaTitle.setTextColor(Color.parseColor("#333333"))
                }

                selectedCity.visibility = View.GONE
                arrow1.visibility = View.GONE
                arrow2.visibility = View.GONE
                selectedArea.visibility = View.GONE
            }
        }

        areaRecyclerView.visibility = View.VISIBLE
        retailStoreListRecyclerView.visibility = View.GONE
        areaAdapter.mode = mode
        areaAdapter.notifyDataSetChanged()
    }

    /**
     * Highlights the title in #428bca, then shows the city text and the arrow in front of it.
     */
    private fun showSelectedCity(name: String) {
        selectCityAreaTitle.setTextColor(Color.parseColor("#428bca"))
        selectedCity.visibility = View.VISIBLE
        arrow1.visibility = View.VISIBLE
        selectedCity.text = name
    }

    /**
     * Does the same one level down: the city text is highlighted, and the area text and arrow2
     * appear.
     */
    private fun showSelectedArea(name: String) {
        selectedCity.setTextColor(Color.parseColor("#428bca"))
        selectedArea.visibility = View.VISIBLE
        arrow2.visibility = View.VISIBLE
        selectedArea.text = name
    }

    private fun showRetailStoreList() {
        areaRecyclerView.visibility = View.GONE
        retailStoreListRecyclerView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * These keys are written into the fragment's own arguments in onStop and read back in
         * onStart.
         */
        private const val ARG_IS_RETAIL_STORE_LIST_VISIBLE = "arg_is_retail_store_list_visible"
        private const val ARG_LAST_SELECTED_CITY = "arg_last_selected_city"
        private const val ARG_LAST_SELECTED_AREA = "arg_last_selected_area"

        @StringRes
        @JvmField
        val areaSearchTabId = StringRes2.select_retail_store_tab_area_search
    }
}
