/*
 * Wraps one sale page, built from either of two source types, as an object for the product image
 * and card interfaces. Each constructor copies the id, title, prices, chosen picture URL and
 * sold-out flag once, and the getters only return those copies.
 */
package app.salepage.category

import app.salepage.data.SalePageData as SalePageDataSource
import app.shop.base.product.image.ProductImageInfo
import app.shop.base.product.image.ProductSoldOutInfo as SalePageInfo
import app.shop.base.product.image.SalePageData2
import com.torlanix.data.model.salepage.SalePageShort
import java.math.BigDecimal

/**
 * [SalePageData2] adapter.
 */
class SalePageItem : SalePageData2, ProductImageInfo, SalePageInfo {
    private val id: Int
    private val title: String?
    private val price: BigDecimal
    private val suggestPrice: BigDecimal
    private val picUrl: String?
    private val soldOut: Boolean

    /**
     * Missing prices become zero, and the dynamic picture URL replaces the static one when the
     * source marks its picture as dynamic.
     */
    constructor(data: SalePageDataSource) {
        id = data.id
        title = data.title
        price = data.price ?: BigDecimal.ZERO
        suggestPrice = data.suggestPrice ?: BigDecimal.ZERO
        picUrl = when {
            data.isDynamicPic -> {
                data.dynamicPicUrl
            }
            else -> {
                data.picUrl
            }
        }

        soldOut = data.isSoldOut
    }

    /**
     * The values are copied as given, with no defaults for missing prices.
     */
    constructor(item: SalePageShort) {
        id = item.SalePageId
        title = item.Title
        price = item.Price
        suggestPrice = item.SuggestPrice
        picUrl = when {
            item.IsDynamicPic -> {
                item.DynamicPicUrl
            }
            else -> {
                item.PicUrl
            }
        }

        soldOut = item.IsSoldOut
    }

    override fun isSoldOut(): Boolean {
        return soldOut
    }

    /**
     * Prefixes "https:" to the stored URL, so a value starting with "//" becomes a full https
     * address.
     */
    override fun getImageUrl(): String {
        return "https:$picUrl"
    }

    override fun getId(): Int {
        return id
    }

    override fun getSuggestPrice(): BigDecimal {
        return suggestPrice
    }

    override fun getPrice(): BigDecimal {
        return price
    }

    override fun getTitle(): String? {
        return title
    }
}
