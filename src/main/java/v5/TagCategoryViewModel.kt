/*
 * Builds the smart tag query from the tag keys and the current sort, runs it through the API
 * client and spreads the answer over LiveData for the page's observers. reload is the single entry
 * point: it runs at creation and after each setOrder. It cancels the previous request, then
 * publishes the titles and progress before any answer arrives.
 */
package v5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cms.config.AppConfig
import app.salepage.category.ProductCardData
import app.salepage.category.SalePageOrder
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.retrofit.TorlaNixApiClient
import hotsaledata.HotSaleDataHolder
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal

/**
 * The smart tag page: the products carrying all of [tagKeys] and the tags related to them, loaded
 * by the smart tag query in the chosen order. Loads when created.
 */
class TagCategoryViewModel(
    private val tagKeys: List<String>,
    private val filterData: HotSaleDataHolder,
    private val showSoldOutProducts: Boolean,
) : ViewModel() {

    /**
     * Holds the request in flight, so that a reload or onCleared can drop its answer.
     */
    private val disposables = CompositeDisposable()

    val tagList = MutableLiveData<List<Android_smartTagDataQuery.Tag>>()
    val products = MutableLiveData<List<ProductCardData>>()
    val errorState = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Boolean>()
    val sortOrder = MutableLiveData(SalePageOrder.c)
    val filterTitle = MutableLiveData<String>()
    val selectedTag = MutableLiveData<String>()
    val tagChanges = MutableLiveData<List<String>>()
    val resultCount = MutableLiveData<Int>()

    init {
        reload()
    }

    fun setOrder(order: SalePageOrder) {
        sortOrder.value = order
        reload()
    }

    fun reload() {
        // Dropping the earlier request keeps an answer for an old order from overwriting a newer
        // one.
        disposables.clear()
        progress.value = true
        val title = tagKeys.joinToString(", ")
        // The shared filter holder receives the same comma-joined title.
        filterData.title = title
        selectedTag.value = title
        filterTitle.value = title
        tagChanges.value = tagKeys.toList()
        // Only the first page is requested: up to MAX_COUNT products from offset 0, and no more
        // pages are fetched.
        val query = Android_smartTagDataQuery(
            shopId = AppConfig.getShopId(),
            pageType = SmartTagPageType.TAG,
            primaryKey = tagKeys.joinToString(","),
            isLoadProductInfo = true,
            paging = Input.optional(PagingInput(Input.optional(MAX_COUNT), 0)),
            sort = Input.optional(sortOrder.value?.orderType)
        )
        disposables.add(TorlaNixApiClient.executeCall(query).subscribe({ response ->
            val page = response.data?.smartTag?.page
            // A response without a page counts as an error, and the previous products and tags
            // stay as they were.
            errorState.value = page == null
            if (page != null) {
                // The count below is taken after hiding sold-out cards. For example, 10 returned
                // with 3 sold out gives 7 when showSoldOutProducts is false.
                val cards = page.productInfo?.productList.orEmpty().filterNotNull()
                    .filter { showSoldOutProducts || it.isSoldOut != true }
                    .map { card(it) }
                tagList.value = page.tags.orEmpty().filterNotNull()
                resultCount.value = cards.size
                // Products are posted last, after the tags and the count.
                products.value = cards
            }
            progress.value = false
        }, {
            errorState.value = true
            progress.value = false
        }))
    }

    /**
     * A missing id becomes 0 and missing prices become 0. Prices pass through their text form to
     * build the BigDecimal.
     */
    private fun card(product: Android_smartTagDataQuery.ProductList) = ProductCardData(
        id = product.id ?: 0,
        title = product.title.orEmpty(),
        pics = listOfNotNull(product.imageUrl),
        coverImageUrl = product.imageUrl.orEmpty(),
        price = BigDecimal(product.salePrice?.toString() ?: "0"),
        suggestPrice = BigDecimal(product.suggestPrice?.toString() ?: "0"),
        isSoldOut = product.isSoldOut == true,
    )

    /**
     * Disposes of a pending request when the page goes away.
     */
    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /**
         * The page size of the single request.
         */
        const val MAX_COUNT = 100
    }
}
