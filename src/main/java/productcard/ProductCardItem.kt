package productcard

import android.view.View
import com.torlanix.graphql.api.type.PriceDisplayType
import label.ProductCardLabel
import java.math.BigDecimal

/** What one product card shows of a product, and its click handlers. */
data class ProductCardItem(
    val pid: Int,
    val title: String,
    val prices: List<BigDecimal>,
    val bankName: String?,
    val originPrice: BigDecimal?,
    val price: BigDecimal,
    val priceType: PriceDisplayType?,
    val activityPrice: BigDecimal?,
    val productSalePageType: String?,
    val brandTagGroups: List<String>,
    val isSoldOut: Boolean,
    val isEasyOrder: Boolean,
    val isAddToCartShown: Boolean,
    val isAddToFavoriteShown: Boolean,
    val showingPrice: BigDecimal?,
    val tag: String?,
    val groupId: Int,
    val onClickListener: View.OnClickListener?,
    val addToFavoriteClickListener: View.OnClickListener?,
    val productPageItemClickListener: View.OnClickListener?,
    val addToCartClickListener: View.OnClickListener?,
    val renewButtonClickListener: View.OnClickListener?,
    val productCardLabel: ProductCardLabel,
    val redeemQuantity: Int,
    val giftPromotionInfo: String?,
    val promotions: List<String>,
    val isAvailableForGroupBuy: Boolean,
)
