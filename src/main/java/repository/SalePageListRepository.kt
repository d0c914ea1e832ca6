/*
 * Wraps the PX sale page list's network calls as suspend functions. Each one turns the Rx Flowable
 * it gets into a single value with awaitOne. The GraphQL calls share the same chain of backup
 * call, response conversion, retry and mapper. Category checks go through the shared
 * CategoryTreeHelper singleton, which categories() refills, and retail store requests add the
 * member's store id from RetailStorePrefs.
 */
package repository

import android.content.Context
import app.category.CategoryTreeHelper
import app.core.api.model.promotion.CategoryPromotion
import app.prefs.store.RetailStorePrefs
import app.salepage.category.ProductCardData
import app.salepage.category.SalePageOrder
import app.salepage.data.SalePageData
import app.salepage.mapper.InitQueryMapper
import app.salepage.mapper.PromotionListMapper
import app.salepage.mapper.SalePageInitResult
import app.salepage.mapper.SalePageListMapper
import app.share.url.ShareLinkBuilder
import app.theme.retryOnError
import app.theme.toPythiaResponse
import com.apollographql.apollo.api.Input
import com.torlanix.data.model.category.Category
import com.torlanix.graphql.api.Android_getSalePageInitQuery
import com.torlanix.graphql.api.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.salePageList.Android_getSalePagePagingQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import kotlinx.coroutines.suspendCancellableCoroutine
import px.PageType
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The PX sale page list's calls: the shop's category tree, a category's first slice (with its
 * header and total), later slices and promotions, through the same GraphQL operations as the
 * category list; a retail store page asks for the products of the member's store.
 */
class SalePageListRepository(val shopId: Int, private val context: Context) {

    /**
     * A null Data gives an empty list, which also empties the helper's category list.
     */
    suspend fun categories(): List<Category> {
        val data = TorlaNixApiClient.instance.webApiService.getShopCategoryList(shopId).awaitOne().Data ?: emptyList()
        // Replaces the shared helper's categories with this answer rather than appending, so the
        // helper holds a single copy of the latest list.
        CategoryTreeHelper.getInstance().categories.run { clear(); addAll(data) }
        return data
    }

    /**
     * Asks for the first slice from index 0. A null order is sent as an empty order type, and the
     * category id also goes as a string.
     */
    suspend fun firstSlice(categoryId: Int, order: SalePageOrder?): SalePageInitResult =
        TorlaNixApiClient.executeBackupCall(
            Android_getSalePageInitQuery(
                shopId, categoryId, Input.fromNullable(order?.orderType ?: ""),
                Input.fromNullable(CategoryTreeHelper.getInstance().isCuratorableCategory(categoryId)), 0,
                Input.fromNullable(categoryId.toString()),
            )
        ).toPythiaResponse().retryOnError().map(InitQueryMapper).awaitOne()

    /**
     * Fetches the slice that starts at startIndex; only a RetailStore page sends a location id,
     * and any other page type sends null.
     */
    suspend fun slice(categoryId: Int, order: SalePageOrder?, startIndex: Int, pageType: PageType): List<SalePageData> =
        TorlaNixApiClient.executeBackupCall(
            Android_getSalePagePagingQuery(
                shopId, categoryId, Input.fromNullable(order?.orderType ?: ""),
                Input.fromNullable(CategoryTreeHelper.getInstance().isCuratorableCategory(categoryId)), startIndex,
                Input.fromNullable(locationId(pageType)), Input.fromNullable(null),
            )
        ).toPythiaResponse().retryOnError().map(SalePageListMapper).awaitOne()

    suspend fun promotions(categoryId: Int): List<CategoryPromotion> =
        TorlaNixApiClient.executeBackupCall(Android_getShopCategoryPromotionQuery(shopId, categoryId))
            .toPythiaResponse().retryOnError().map(PromotionListMapper).awaitOne()

    /** The short link of a category's page, for sharing. */
    suspend fun shareUrl(name: String, categoryId: Int): String =
        util.StringUtils.createShortUrl(app.shorturl.ShortUrlRequest(ShareLinkBuilder(name, categoryId).createLink())).awaitOne()

    fun string(id: Int): String = context.getString(id)

    fun isCuratorable(categoryId: Int) = CategoryTreeHelper.getInstance().isCuratorableCategory(categoryId)

    /** The member's store, for a retail store page; none for the online shop. */
    fun locationId(pageType: PageType): Int? =
        if (pageType == PageType.RetailStore) RetailStorePrefs.getInstance(context).getLocationId() else null

    /**
     * Prefixes https: to the protocol-relative picture paths and uses the dynamic picture when
     * isDynamicPic is set. Missing prices count as zero, and the card is marked buyable exactly
     * when the sale page is not sold out.
     */
    fun toCard(data: SalePageData) = ProductCardData(
        data.id, data.title.orEmpty(), data.picList?.map { "https:$it" } ?: emptyList(),
        if (data.isDynamicPic) "https:${data.dynamicPicUrl}" else "https:${data.picUrl}",
        data.price ?: BigDecimal.ZERO, data.suggestPrice ?: BigDecimal.ZERO, !data.isSoldOut, isSoldOut = data.isSoldOut,
    )

    /**
     * Takes only the first emitted item and resumes the coroutine with it. If the stream fails,
     * the coroutine resumes with that error; if it completes empty, firstOrError fails with
     * NoSuchElementException.
     */
    private suspend fun <T : Any> Flowable<T>.awaitOne(): T = suspendCancellableCoroutine { c ->
        val d = firstOrError().subscribe({ c.resume(it) }, { c.resumeWithException(it) })
        // Disposes the Rx subscription when the coroutine is cancelled, so the request stops
        // feeding a caller that has gone.
        c.invokeOnCancellation { d.dispose() }
    }
}

/** The list's order and whether the curator's order may be offered (a curated category). */
data class OrderState(val orderType: SalePageOrder?, val includeSelected: Boolean)
