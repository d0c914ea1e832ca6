/*
 * Draws a brand's sale pages in Compose: a tab row with the current sort order and a coupons
 * entry, above a two-column grid of product cards. It reads the view model's products, isLoading
 * and sort-order state, so each write to those states recomposes it. Paging is driven from the
 * grid: composing the last card asks for loadMore, and the view model's own guards decide whether
 * a request goes out. Taps go back to the caller's callbacks, and ProductCard draws one card from
 * a SalePageShort.
 */
package brandcontent

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.price.PriceFormatHelper
import app.util.ImageLoader
import brandpage.BrandSaleViewModelImpl
import com.torlanix.R
import com.torlanix.data.model.salepage.SalePageShort

/**
 * The brand's sale pages, two a row below the top bar, under a tab row of the order (a tap opens
 * the sort chooser) and the coupons; the next page loads when the last card shows.
 */
@Composable
fun BrandSaleContent(
    brandId: String,
    viewModel: BrandSaleViewModelImpl,
    onItemClick: (SalePageShort) -> Unit,
    onCouponClick: () -> Unit,
    onTabClick: () -> Unit,
) {
    // Read once per composition; products is Compose state, so each new list from load or loadMore
    // recomposes this content.
    val products = viewModel.products.value
    Column(Modifier.fillMaxSize().padding(top = 56.dp, bottom = 56.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(
                viewModel.bottomBarState.order.value.orderTypeString,
                Modifier.weight(1f).clickable(onClick = onTabClick).padding(12.dp),
            )
            Text(
                stringResource(R.string.brand_sale_page_coupons),
                Modifier.weight(1f).clickable(onClick = onCouponClick).padding(12.dp),
            )
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The empty text shows only after loading has ended with no products, so it does not
            // flash during the first load; the empty grid is still laid over it.
            if (products.isEmpty() && !viewModel.isLoading.value) {
                Text(stringResource(R.string.brand_sale_page_empty))
            }
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
                // Keys join the brand id and the sale page id, e.g. brand "12" and page 345 give
                // "12/345"; lazy grid keys must be unique, so a page id may appear only once in
                // the list.
                itemsIndexed(products, key = { _, page -> "$brandId/${page.SalePageId}" }) { index, page ->
                    if (index == products.lastIndex) {
                        // Keyed on the list size, the effect starts once per list length: after 20
                        // more pages arrive the size goes from 20 to 40, a new card is last, and
                        // it launches loadMore again. loadMore itself returns while a load runs or
                        // once TotalSize pages are shown.
                        LaunchedEffect(products.size) { viewModel.loadMore() }
                    }
                    ProductCard(page) { onItemClick(page) }
                }
            }
            // Drawn after the grid in the centred Box, the spinner sits over the middle of the
            // grid.
            if (viewModel.isLoading.value) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun ProductCard(page: SalePageShort, onClick: () -> Unit) {
    // Padding comes before clickable, so the 8dp gap around the card is not part of the tap area.
    Column(Modifier.padding(8.dp).clickable(onClick = onClick)) {
        // update runs on every recomposition of the card and loads PicUrl again; the 1:1 aspect
        // ratio makes the image as tall as its column is wide.
        AndroidView(
            factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
            update = { ImageLoader.getInstance(it.context).displayImage(page.PicUrl, it) },
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
        Text(page.Title.orEmpty(), Modifier.padding(top = 4.dp))
        Row {
            Text(PriceFormatHelper.newFormatter(page.Price).toString())
            // The spacer takes all remaining width, pushing the favourite mark to the right edge
            // of the row.
            Spacer(Modifier.weight(1f))
            // IsFav is set in place by the view model's favourites refresh, which then publishes a
            // new list so this card recomposes.
            if (page.IsFav) Text("\u2665")
        }
    }
}
