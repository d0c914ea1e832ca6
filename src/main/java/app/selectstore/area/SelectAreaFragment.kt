/*
 * Drives a drill-down from city to area to store list inside one fragment. The fragment-scoped
 * view model feeds both adapters and fires events, which this fragment turns into visibility
 * changes. Choosing an area hides the grid and loads that area's stores, and the title events fill
 * a breadcrumb of city and area labels. Tapping a breadcrumb label, or stepping back through
 * isEnabled, moves up one level. Views are bound in onCreateView, adapters and observers are wired
 * in onViewCreated, and the city list is fetched again on every onStart.
 */
package app.selectstore.area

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
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.core.StringResources
import app.core.ViewIds
import app.ui.fragment.BaseFragment2 as BaseFragment
import app.theme.dpToPx
import app.ui.radio.Navigator
import app.util.FeatureToggle
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import kotlinx.coroutines.launch

class SelectAreaFragment : BaseFragment(), FeatureToggle {

    companion object {
        @JvmField
        @StringRes
        val titleResId = StringResources.select_retail_store_tab_area_search
    }

    lateinit var areaRecyclerView: RecyclerView
    lateinit var storeRecyclerView: RecyclerView
    lateinit var selectedAreaTitle: TextView
    private lateinit var selectedCity: TextView
    lateinit var selectedArea: TextView
    lateinit var arrow1: IconTextView
    lateinit var arrow2: IconTextView

    lateinit var viewModel: SelectAreaViewModel
    lateinit var areaAdapter: AreaAdapter
    lateinit var storeAdapter: StoreListAdapter

    /**
     * Returns to the area grid, either from the store list or from the city label. The city label
     * and first arrow stay visible because the chosen city still applies. This method notifies the
     * adapter after changing mode, so callers need not refresh it.
     */
    fun showAreaList() {
        areaRecyclerView.visibility = View.VISIBLE
        storeRecyclerView.visibility = View.GONE
        arrow2.visibility = View.GONE
        selectedArea.visibility = View.GONE
        areaAdapter.mode = AreaAdapter.AreaMode.Area
        areaAdapter.notifyDataSetChanged()
    }

    /**
     * Returns to the top level by hiding the whole breadcrumb and restoring the title colour. When
     * the fragment has no context, it falls back to a fixed grey.
     */
    fun showCityList() {
        areaRecyclerView.visibility = View.VISIBLE
        storeRecyclerView.visibility = View.GONE
        selectedAreaTitle.setTextColor(context?.let {
            ContextCompat.getColor(
                it,
                R.color.cms_color_black
            )
        } ?: Color.parseColor("#333333"))
        selectedCity.visibility = View.GONE
        arrow1.visibility = View.GONE
        arrow2.visibility = View.GONE
        selectedArea.visibility = View.GONE
        areaAdapter.mode = AreaAdapter.AreaMode.City
        areaAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SelectAreaViewModel::class.java)
    }

    /**
     * Runs because onCreateView calls setHasOptionsMenu(true). The title falls back to an empty
     * string when there is no context. The location permission request and menu update happen only
     * when the context is a SelectRetailStoreActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val title = context?.getString(StringResources.actionbar_title_select_history_retail_store)
            .orEmpty()
        if (isAdded) {
            setActionBarTitle(title)
        }
        (context as? SelectRetailStoreActivity)?.apply {
            this.requestLocationPermission()
            this.updateMenu(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(
            R.layout.retail_store_select_area_list_fragment,
            container, false
        )
        areaRecyclerView = root.findViewById(ViewIds.retail_store_select_area_recycler_view)
        storeRecyclerView = root.findViewById(ViewIds.retail_store_select_area_retail_store_list_recycler_view)
        selectedAreaTitle = root.findViewById(ViewIds.retail_store_select_area_title)
        selectedCity = root.findViewById(ViewIds.retail_store_select_area_title_city)
        selectedArea = root.findViewById(ViewIds.retail_store_select_area_title_area)
        arrow1 = root.findViewById(ViewIds.retail_store_select_area_title_arrow_1)
        arrow2 = root.findViewById(ViewIds.retail_store_select_area_title_arrow_2)
        setHasOptionsMenu(true)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The fetch runs in the view model's scope, so it outlives a destroyed view and is
        // cancelled only when the view model is cleared. Each restart fetches again.
        viewModel.viewModelScope.launch { fetchCityAreaList(viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The decoration's span count must match these 3 columns, or its column arithmetic places
        // the gaps wrongly.
        areaRecyclerView.layoutManager = GridLayoutManager(context, 3)
        areaAdapter = AreaAdapter(viewLifecycleOwner, viewModel)
        areaRecyclerView.adapter = areaAdapter
        areaRecyclerView.addItemDecoration(GridSpacingDecoration(3, dpToPx(12f, resources.displayMetrics)))

        storeRecyclerView.layoutManager = LinearLayoutManager(context)
        storeAdapter = StoreListAdapter(viewLifecycleOwner, viewModel)
        storeRecyclerView.adapter = storeAdapter

        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and not
        // stacked up when it is recreated. The event carries the area whose stores are fetched.
        viewModel.showRetailStoreListEvent.value.observe(viewLifecycleOwner) {
            areaRecyclerView.visibility = View.GONE
            storeRecyclerView.visibility = View.VISIBLE
            viewModel.viewModelScope.launch { fetchRetailStoreListByArea(viewModel, it.areaId) }
        }

        viewModel.showTitleCityEvent.value.observe(viewLifecycleOwner) {
            selectedAreaTitle.setTextColor(Color.parseColor("#428bca"))
            selectedCity.visibility = View.VISIBLE
            arrow1.visibility = View.VISIBLE
            selectedCity.text = it.city
        }

        viewModel.showTitleAreaEvent.value.observe(viewLifecycleOwner) {
            selectedCity.setTextColor(Color.parseColor("#428bca"))
            selectedArea.visibility = View.VISIBLE
            arrow2.visibility = View.VISIBLE
            selectedArea.text = it.area
        }

        // Any signal from the view model restarts the main activity.
        viewModel.signal.value.observe(viewLifecycleOwner) {
            Navigator.restartMainActivity(context)
        }

        selectedAreaTitle.setOnClickListener {
            showCityList()
        }

        selectedCity.setOnClickListener {
            showAreaList()
        }
    }

    // Steps back one level in the city/area selection; false when there is nothing to step back from
    override fun isEnabled(): Boolean {
        // Checks the deepest level first: whenever the area label is visible the city label is
        // too, so testing city first would skip the area grid. Calling this before onCreateView
        // throws, because the lateinit views are not yet set.
        return when (true) {
            (selectedArea.visibility == View.VISIBLE) -> {
                showAreaList()
                true
            }
            (selectedCity.visibility == View.VISIBLE) -> {
                showCityList()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
