/*
 * Loads the member's subscribed SKUs into items and cancels one subscription at a time, both on
 * viewModelScope. A successful cancel sets removal and status and then reloads the list, so items
 * is published again.
 */
package stockalert

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.MemberPreferences
import com.apollographql.apollo.coroutines.await
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_backInStockListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.launch
import o2.ShopConfig

/** The member's back-in-stock subscriptions, loaded from and removed through GraphQL. */
class BackInStockViewModel : ViewModel() {

    /** One load: [status] is the subscribed count, [keys] the products' keys in list order. */
    class Items(val status: Int, val products: List<BackInStockProduct>?, val keys: List<Int>)

    val items = MutableLiveData<Items>()

    /** The first row of the list, which the adapter draws from its header texts. */
    val header = Any()

    val status = MutableLiveData<RemoveResult?>()
    val removal = MutableLiveData<BackInStockProduct?>()

    /**
     * Any failure, including a missing API client or an exception, gives Items with status 0, no
     * products and no keys rather than an error.
     */
    fun loadItemsCoroutine() {
        viewModelScope.launch {
            val backInStock = runCatching {
                TorlaNixApiClient.instance?.callFactory
                    ?.query(Android_backInStockListQuery(ShopConfig.getShopId(), MemberPreferences().memberCode))
                    ?.await()?.data?.backInStock
            }.getOrNull()
            val products = backInStock?.subscribedSku?.skuList.orEmpty().map { BackInStockProduct.of(it) }
            // Keys follow the adapter's rule: the groupId, or the sale page id when groupId is 0.
            items.value = Items(
                backInStock?.totalSubscribedCount ?: 0,
                products,
                products.map { product -> product.groupId.takeIf { it != 0 } ?: product.id }
            )
        }
    }

    fun removeProductCoroutine(product: BackInStockProduct) {
        viewModelScope.launch {
            val response = runCatching {
                TorlaNixApiClient.instance?.callFactory
                    ?.mutate(
                        Android_backInStockListCancelMutation(
                            ShopConfig.getShopId(),
                            product.id.toString(),
                            product.skuId,
                            MemberPreferences().memberCode
                        )
                    )
                    ?.await()
            }.getOrNull()
            // Counts as removed only when the mutation returned a deleteBackInStock result and no
            // errors; a thrown exception or a null client leads to FAILURE.
            if (response?.data?.deleteBackInStock != null && !response.hasErrors()) {
                // removal is set before status, so a status observer that reads removal.value sees
                // this product.
                removal.value = product
                status.value = RemoveResult.SUCCESS
                loadItemsCoroutine()
            } else {
                status.value = RemoveResult.FAILURE
            }
        }
    }
}
