package app.cart.promotion.holder

import android.view.View
import app.bridge.theme.CartItemSource
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder

/**
 * The space at the cart list's end that the loyalty point footer covers (view type 13).
 */
class CheckSalePageSummaryHolder(itemView: View) : BaseShoppingCartViewHolder<CartItemSource>(itemView)
