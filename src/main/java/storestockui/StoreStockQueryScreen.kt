/*
 * Lays out the store stock query page: the first product image, a city dropdown, an area dropdown
 * and the query button. The screen keeps no choice itself. Each pick goes out through
 * onCitySelected or onAreaSelected and comes back through the State arguments, which recomposes
 * the labels. Choice is the shared dropdown; it reports only an index, which each caller maps back
 * to its own list.
 */
package storestockui

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.data.model.newo2o.AreaData
import com.torlanix.data.model.newo2o.CityAreaData

/** The store stock query page: the product's picture, a city and an area to look in, and the query button. */
@Composable
fun StoreStockQueryScreen(
    cityList: State<List<CityAreaData>>,
    areaList: State<List<AreaData>>,
    mainImageList: List<String>,
    selectedCity: State<CityAreaData?>,
    selectedArea: State<AreaData?>,
    onCitySelected: (CityAreaData) -> Unit,
    onAreaSelected: (AreaData?) -> Unit,
    onQueryClicked: () -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        // Only the first image is shown, and with no images the picture is left out. ImageLoader
        // loads the URL into the ImageView on each update.
        mainImageList.firstOrNull()?.let { url ->
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
                update = { ImageLoader.getInstance(it.context).displayImage(url, it) },
                modifier = Modifier.fillMaxWidth().height(160.dp),
            )
        }
        // The label shows a prompt until a city is chosen. Menu index i maps to cityList[i],
        // because the names are built from that same list.
        Choice(
            selectedCity.value?.cityName ?: stringResource(R.string.store_stock_query_choose_city),
            cityList.value.map { it.cityName.orEmpty() },
        ) { onCitySelected(cityList.value[it]) }
        val allAreas = stringResource(R.string.store_stock_query_all_areas)
        // The area menu puts the all-areas entry at index 0, so picks shift by one. Index 0
        // reports null, and index 3 reports areaList[2].
        Choice(
            selectedArea.value?.areaName ?: allAreas,
            listOf(allAreas) + areaList.value.map { it.areaName.orEmpty() },
        ) { onAreaSelected(if (it == 0) null else areaList.value[it - 1]) }
        Button(onClick = onQueryClicked, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.store_stock_query_button))
        }
    }
}

/** A line showing [current] that drops down [options]; picking one reports its index. */
@Composable
private fun Choice(current: String, options: List<String>, onPick: (Int) -> Unit) {
    // Whether the menu is open is local to each Choice and kept across recompositions by remember.
    // A pick or a dismiss closes it.
    var expanded by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Text(current, Modifier.fillMaxWidth().clickable { expanded = true }.padding(12.dp))
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEachIndexed { index, option ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onPick(index)
                }) { Text(option) }
            }
        }
    }
}
