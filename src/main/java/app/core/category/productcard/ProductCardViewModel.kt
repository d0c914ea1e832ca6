package app.core.category.productcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cms.config.AppConfig
import app.livedata.SingleEventLiveData
import app.salepage.category.ProductCardData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

/**
 * State of one product card: the product it shows, and the add-to-cart flow started from its
 * cart button, which loads the sale page and then opens its SKU dialog or says why it cannot.
 */
class ProductCardViewModel {

    /** Whether the card shows its favourite button, and the product it adds to the favourites. */
    class FavoriteState(val enabled: Boolean, val name: String, val price: BigDecimal)

    val entity = MutableLiveData<ProductCardData>()
    val messageEvent = SingleEventLiveData<ProductCardMessage>()
    val dialogEvent = SingleEventLiveData<AddToCartDialogEvent>()
    val trackEvent = SingleEventLiveData<AddToCartEvent>()
    private val progress = MutableLiveData<ProgressState>()
    private var loading: Disposable? = null

    fun progressState(): LiveData<ProgressState> = progress

    fun addToCart() {
        val product = entity.value ?: return
        loading?.dispose()
        progress.value = ProgressState.Show
        loading = TorlaNixApiClient.getSalePageV2Info(AppConfig.getShopId(), product.id.toString(), 1, "")
            .subscribe({
                progress.value = ProgressState.Hide
                val salePage = SalePageWrapper(it)
                when {
                    salePage.statusDef == "NoStart" -> messageEvent.setValue(ProductCardMessage.NotStart)
                    salePage.statusDef == "SoldOut" || salePage.skuPropertySetList.none { it.SellingQty > 0 } -> messageEvent.setValue(ProductCardMessage.SoldOut)
                    salePage.statusDef != null && salePage.statusDef != "Normal" -> messageEvent.setValue(ProductCardMessage.NotAvailable)
                    else -> dialogEvent.setValue(AddToCartDialogEvent(salePage))
                }
            }, {
                progress.value = ProgressState.Hide
                messageEvent.setValue(ProductCardMessage.Error(it.message ?: ""))
            })
    }
}

enum class ProgressState { Show, Hide }

/** What the card tells the user about an add to cart. */
sealed class ProductCardMessage {
    object NotAvailable : ProductCardMessage()
    object NotStart : ProductCardMessage()
    object SoldOut : ProductCardMessage()
    object ShareToBuy : ProductCardMessage()
    object AddCartSuccess : ProductCardMessage()
    class Error(val message: String) : ProductCardMessage()
}

/** The sale page whose SKU dialog the card opens. */
class AddToCartDialogEvent(val salePage: SalePageWrapper)

/** The sale page added to the cart, for tracking. */
class AddToCartEvent(val salePage: SalePageWrapper)
