/*
 * Builds a dialog on each header click. Its first entry reloads all stores and each other entry
 * picks one area. The shop's city areas are fetched only when the shared LocationCache has none.
 */
package qe

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.display.LocationData
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.R
import kotlinx.coroutines.launch
import pi.O2OLocationViewModel
import qi.LocationCache

/**
 * The store list header's click: choose all stores (by distance from [location]) or one city area.
 * [type] 2 is the header's choice of stores.
 */
class LocationClickListener(private val type: Int, private val fragment: Fragment, private val location: LocationData?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = ViewModelProvider(fragment)[O2OLocationViewModel::class.java]
        fragment.lifecycleScope.launch {
            val cache = LocationCache.getInstance()
            // Reuses the cached cities when there are any. Otherwise it fetches them and caches
            // only a non-null result, while a failed or empty answer becomes an empty list, so the
            // next click tries again.
            val cities = cache.cityAreas ?: runCatching {
                TorlaNixApiClientKt.cdnService.getCityAreaList(viewModel.shopId).body()?.data
            }.getOrNull()?.also { cache.cityAreas = it }.orEmpty()
            // Flattens each city's areas into pairs of (city name followed by area name, area id);
            // a city with three areas yields three entries.
            val areas = cities.flatMap { city -> city.areaList.orEmpty().map { "${city.cityName.orEmpty()}${it.areaName.orEmpty()}" to it.areaId } }
            // The all-stores entry comes first, so the dialog always has at least one item even
            // with no areas.
            val names = listOf(fragment.getString(R.string.o2o_newlocation_header_left)) + areas.map { it.first }
            AlertDialog.Builder(fragment.requireContext())
                .setItems(names.toTypedArray()) { _, which ->
                    if (which == 0) {
                        viewModel.loadLocations(isRefresh = true)
                        viewModel.requestLocationData(true, location)
                    } else {
                        // Entry which maps to areas[which - 1] because of the leading all-stores
                        // entry; for example, entry 3 loads the area id of areas[2].
                        viewModel.loadByArea(areas[which - 1].second)
                    }
                }
                .show()
        }
    }
}
