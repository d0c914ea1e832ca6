package brandpage

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.display.FavoriteStore
import app.salepage.category.OrderType
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.R
import com.torlanix.data.model.salepage.SalePageShort
import hotsaledata.HotSaleDataHolder
import hotsaledata.HotSaleTagHelper
import kotlinx.coroutines.launch
import o2.ShopConfig

/**
 * A brand's sale pages, loaded a page at a time in the chosen order (of one category when the
 * link names one), the brand's name for the top bar and the sort chooser's state.
 */
class BrandSaleViewModelImpl(
    private val brandId: String,
    order: OrderType,
    private val categoryId: Int?,
    val holder: HotSaleDataHolder,
    val tagHelper: HotSaleTagHelper,
) : ViewModel() {

    val products = mutableStateOf<List<SalePageShort>>(emptyList())
    val isLoading = mutableStateOf(false)

    /** The top bar's title: the brand's name once loaded. */
    val topBarState = mutableStateOf("")
    val bottomBarState = SortSheetState(mutableStateOf(false), mutableStateOf(order)) { sortBy(it) }

    /** A message to show (a failed load), as its string resource. */
    val messageEvent = MutableLiveData<Int>()

    private var totalSize = 0
    private var favorites: FavoriteStore? = null
    private var generation = 0

    /** Loads the first page. */
    fun load() {
        products.value = emptyList()
        totalSize = 0
        generation++
        isLoading.value = false
        loadMore()
    }

    /** Loads the next page, unless one is loading or all are shown. */
    fun loadMore() {
        if (isLoading.value || (products.value.isNotEmpty() && products.value.size >= totalSize)) return
        isLoading.value = true
        val gen = generation
        viewModelScope.launch {
            val answer = runCatching {
                TorlaNixApiClientKt.cdnService.getBrandSalePageList(
                    ShopConfig.getShopId(), brandId, bottomBarState.order.value.orderType, categoryId,
                    products.value.size, PAGE_SIZE,
                ).body()?.Data
            }.getOrNull()
            if (gen != generation) return@launch
            if (answer == null) {
                messageEvent.value = R.string.brand_sale_page_load_failed
            } else {
                topBarState.value = answer.BrandName.orEmpty()
                totalSize = answer.TotalSize
                products.value = products.value + answer.SalePageList.orEmpty()
                refreshFavorites()
            }
            isLoading.value = false
        }
    }

    /** Reloads in [order] when it differs from the shown one. */
    fun sortBy(order: OrderType) {
        bottomBarState.shown.value = false
        if (order == bottomBarState.order.value) return
        bottomBarState.order.value = order
        load()
    }

    /** Marks the shown pages that are in the shopper's favourites [store], which later pages are marked from too. */
    fun refreshFavorites(store: FavoriteStore) {
        favorites = store
        refreshFavorites()
    }

    private fun refreshFavorites() {
        val store = favorites ?: return
        products.value = products.value.onEach { it.IsFav = store.isFavorite(it.SalePageId.toString()) }.toList()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
