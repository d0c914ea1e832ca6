package productcard

import android.view.View
import com.torlanix.graphql.api.type.PriceDisplayType
import label.ProductCardLabel
import java.math.BigDecimal

/**
 * What one product card shows of a product, and its click handlers. The ranking passes the leading
 * values in order; the favourites screens name theirs.
 */
data class ProductCardItem(
    val pid: Int,
    val title: String,
    val prices: List<BigDecimal>,
    val imageUrl: String? = null,
    val originPrice: BigDecimal?,
    val price: BigDecimal,
    val priceType: PriceDisplayType?,
    val rating: BigDecimal? = null,
    val reviewCount: Int = 0,
    val brandTagGroups: List<String>,
    val isSoldOut: Boolean,
    val isEasyOrder: Boolean,
    val isAddToCartShown: Boolean,
    val isAddToFavoriteShown: Boolean,
    val totalSalesQuantityText: String? = null,
    val productVolumeText: String? = null,
    val bankName: String? = null,
    val activityPrice: BigDecimal? = null,
    val productSalePageType: String? = null,
    val showingPrice: BigDecimal? = null,
    val tag: String? = null,
    val groupId: Int = 0,
    val onClickListener: View.OnClickListener? = null,
    val addToFavoriteClickListener: View.OnClickListener? = null,
    val productPageItemClickListener: View.OnClickListener? = null,
    val addToCartClickListener: View.OnClickListener? = null,
    val renewButtonClickListener: View.OnClickListener? = null,
    val productCardLabel: ProductCardLabel? = null,
    val redeemQuantity: Int = 0,
    val giftPromotionInfo: String? = null,
    val promotions: List<String> = emptyList(),
    val isAvailableForGroupBuy: Boolean = false,
)
