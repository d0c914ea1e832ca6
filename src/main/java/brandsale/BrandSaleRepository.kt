package brandsale

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.display.FavoriteStore
import hotsaledata.HotSaleDataHolder

/**
 * The favourites store and the screen's data holder, and the factory of the view model over them.
 */
class BrandSaleRepository(context: Context, val holder: HotSaleDataHolder) : ViewModelProvider.Factory {

    val favoriteStore = FavoriteStore(context)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BrandSaleViewModel(this) as T
}
