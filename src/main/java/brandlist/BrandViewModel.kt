package brandlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.data.model.brand.Brand
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.coroutines.launch
import o2.ShopConfig
import uistate.UiState
import xl.ArgsRouteBuilder

/** The shop's brands, loaded from the brand list call; a tap on one routes to its sale pages. */
class BrandViewModel : ViewModel() {

    val brands = mutableStateOf<List<BrandItem>>(emptyList())
    val loadState = mutableStateOf(UiState.Loading)

    /** The route the screen starts next; the screen clears it once it has navigated. */
    val navigation = MutableLiveData<RouteMeta?>()

    /** Loads the brands, unless some are shown already and [forceRefresh] is not set; a failed load keeps them. */
    fun loadBrands(forceRefresh: Boolean) {
        if (!forceRefresh && brands.value.isNotEmpty()) return
        loadState.value = UiState.Loading
        viewModelScope.launch {
            val loaded = runCatching {
                TorlaNixApiClientKt.cdnService.getBrandList(ShopConfig.getShopId()).body()?.Data
            }.getOrNull()
            if (loaded != null) {
                brands.value = loaded.map { brand -> BrandItem(brand.Name, brand.PicUrl) { open(brand) } }
            }
            loadState.value = if (loaded == null) UiState.Error else UiState.Completed
        }
    }

    private fun open(brand: Brand) {
        navigation.value = ArgsRouteBuilder.build(BrandSalePageArg(brand.BrandId))
    }
}

/** A brand as the grid shows it: its name, logo and what a tap does. */
class BrandItem(val name: String, val picUrl: String?, val onClick: () -> Unit)
