/*
 * Both builders give the product page's route key a fresh bundle of arguments, which RouteComposer
 * merges into the looked-up route's own arguments.
 */
package a4

import android.os.Bundle

/**
 * Product page routes, in the form the determiners document:
 * `com.torlanix.base.router.args.ProductMainFragment?productId=30555721&isFullStackScreen=false`.
 */
object RouteBuilder {
    const val PRODUCT_PAGE = "com.torlanix.base.router.args.ProductMainFragment"

    @JvmStatic
    fun productIdRoute(productId: Int, isFullStackScreen: Boolean) = RouteComposer.compose(
        PRODUCT_PAGE,
        Bundle().apply {
            putInt("productId", productId)
            putBoolean("isFullStackScreen", isFullStackScreen)
        }
    )

    @JvmStatic
    fun productSlugRoute(productCode: String, isFullStackScreen: Boolean) = RouteComposer.compose(
        PRODUCT_PAGE,
        Bundle().apply {
            // Carries the product code under the key productSlug instead of productId.
            putString("productSlug", productCode)
            putBoolean("isFullStackScreen", isFullStackScreen)
        }
    )
}
