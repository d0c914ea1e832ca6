/*
 * Draws the brand list as a two-column lazy grid, each cell showing a brand's logo and name. A tap
 * calls the BrandItem's own onClick, so the grid needs no callback of its own. It reads
 * brands.value, so replacing the list in that state recomposes the grid.
 */
package brandui

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.util.ImageLoader
import brandlist.BrandItem

/** The brands, two a row: each its logo and name; a tap runs the brand's action. */
@Composable
fun BrandGrid(brands: State<List<BrandItem>>) {
    LazyVerticalGrid(columns = GridCells.Fixed(2), contentPadding = PaddingValues(8.dp)) {
        // No key is given, so cells are tracked by position, and a reloaded list reuses cells by
        // index.
        items(brands.value) { brand ->
            Column(
                Modifier.padding(8.dp).clickable(onClick = brand.onClick),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // FIT_CENTER keeps the whole logo visible inside the square cell; update loads
                // picUrl again on every recomposition.
                AndroidView(
                    factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
                    update = { ImageLoader.getInstance(it.context).displayImage(brand.picUrl, it) },
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                )
                Text(brand.name, Modifier.padding(top = 4.dp))
            }
        }
    }
}
