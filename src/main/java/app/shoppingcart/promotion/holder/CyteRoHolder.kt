/*
 * Renders the e-coupon row of the cart from a CyteRoItem. bind casts the item and resets both text
 * views and the root layout to their default colours, visibility and enabled state. The coupon's
 * usage type then overwrites the texts and styling. Only the TICKET branch formats money, choosing
 * a percent or a fixed-amount title and an optional maximum-limit prefix. Clicks on the root
 * layout go through CyteRoClickListener to the adapter listener, which reads the listener field
 * from the holder.
 */
package app.shoppingcart.promotion.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bridge.theme.CartItemSource
import com.torlanix.R
import app.cart.promotion.CouponUsageType
import app.cart.promotion.ShoppingCartAdapter
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder
import app.cytero.CyteRoUtil
import app.price.PriceFormatHelper
import java.math.BigDecimal

/**
 * Row that shows the current e-coupon state, styled per CyteRoOwner.
 */
internal open class CyteRoHolder(
    itemView: View,
    internal val listener: ShoppingCartAdapter.ShoppingCartAdapterListener,
) : BaseShoppingCartViewHolder<CartItemSource>(itemView) {
    /**
     * View references are looked up once at construction, and bind only changes them.
     */
    private var useTitleView: TextView = itemView.findViewById(R.id.cytero_use_title)
    private var discountTitleView: TextView = itemView.findViewById(R.id.cytero_discount_title)
    private var rootLayout: RelativeLayout = itemView.findViewById(R.id.cytero_root_layout)

    override fun bind(item: CartItemSource) {
        // Throws ClassCastException unless the item is an CyteRoItem.
        val cyteRoItem = item as CyteRoItem
        // Defaults are restored on every bind so that a branch which leaves a property alone does
        // not inherit what an earlier bind set, for example CANNOT_USE_NOW keeping the blue use
        // title.
        useTitleView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.cms_color_regularBlue,
            ),
        )
        useTitleView.visibility = View.VISIBLE
        discountTitleView.setTextColor(Color.parseColor("#9b9b9b"))
        discountTitleView.visibility = View.VISIBLE
        rootLayout.isEnabled = true
        when (cyteRoItem.owner) {
            // The row stays visible but is disabled, so the click listener attached at the end of
            // bind does not fire. INVISIBLE keeps the use title's space in the layout.
            CouponUsageType.DISABLE -> {
                discountTitleView.text =
                    itemView.context.getString(R.string.shopping_cart_all_products_exclude_cytero)
                discountTitleView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.cms_color_black,
                    ),
                )
                discountTitleView.visibility = View.VISIBLE
                useTitleView.visibility = View.INVISIBLE
                rootLayout.isEnabled = false
            }
            // Unlike the no-code case, the use title stays visible in the default blue and the row
            // stays clickable.
            CouponUsageType.CANNOT_USE_NOW -> {
                useTitleView.text =
                    itemView.context.getString(R.string.shoppingcart_code_cytero)
                discountTitleView.visibility = View.VISIBLE
                discountTitleView.text =
                    itemView.context.getString(R.string.shopping_cart_all_cannot_use_now)
                discountTitleView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.cms_color_black,
                    ),
                )
            }
            // useTitleView.text is not updated here, so it keeps whatever an earlier bind wrote,
            // but it is hidden and the row is disabled.
            CouponUsageType.CANNOT_USE_NOW_NO_CODE -> {
                discountTitleView.visibility = View.VISIBLE
                discountTitleView.text =
                    itemView.context.getString(R.string.shopping_cart_all_cannot_use_now)
                discountTitleView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.cms_color_black,
                    ),
                )
                useTitleView.visibility = View.INVISIBLE
                rootLayout.isEnabled = false
            }
            CouponUsageType.TICKET -> {
                var useTitle: String
                val discountType = cyteRoItem.couponDetail.DiscountTypeDef
                // A null discount type falls through to the fixed-amount title, which formats
                // DiscountPrice without its currency symbol.
                if (discountType != null && CyteRoUtil.isByPercent(discountType)) {
                    useTitle = itemView.context.getString(
                        R.string.shoppingcart_use_cytero_percent,
                        CyteRoUtil.getPercentText(
                            itemView.context,
                            cyteRoItem.couponDetail.DiscountPercent,
                        ),
                    )
                } else {
                    val cost = PriceFormatHelper.newFormatter(cyteRoItem.couponDetail.DiscountPrice)
                    cost.hideSymbol = true
                    useTitle = itemView.context.getString(
                        R.string.shoppingcart_use_cytero,
                        cost.toString(),
                    )
                }
                useTitleView.text = useTitle
                // The discount amount is put into the format string without a currency symbol and
                // is coloured black along its whole length.
                val moneyString = itemView.context.getString(R.string.shoppingcart_cytero_discount)
                val cost = PriceFormatHelper.newFormatter(cyteRoItem.discount)
                cost.makeAbsolute()
                cost.hideSymbol = true
                val discountMoneyInfo = String.format(moneyString, cost.toString())
                val spanMoney = SpannableString(discountMoneyInfo)
                val spanColor =
                    ContextCompat.getColor(itemView.context, R.color.cms_color_black)
                spanMoney.setSpan(
                    ForegroundColorSpan(spanColor),
                    0,
                    discountMoneyInfo.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                discountTitleView.visibility = View.VISIBLE
                val couponDetail = cyteRoItem.couponDetail
                val original: String?
                if (couponDetail.cyteRoMaxDiscountLimit.compareTo(BigDecimal.ZERO) != 0) {
                    original = String.format(
                        itemView.context.getString(R.string.shoppingcart_cytero_discount_max_limit_percent),
                        CyteRoUtil.getDiscountText(itemView.context, cyteRoItem.couponDetail),
                    )
                    // TextUtils.concat keeps the black span on the amount, while the prefix keeps
                    // the discount title's colour set at the start of bind.
                    discountTitleView.text = TextUtils.concat(original, spanMoney)
                } else {
                    discountTitleView.text = spanMoney
                }
            }
            // This branch and the next two use GONE, so the discount line takes no space and only
            // the use title shows.
            CouponUsageType.CODE -> {
                discountTitleView.visibility = View.GONE
                useTitleView.text =
                    itemView.context.getString(R.string.shoppingcart_code_cytero)
            }
            CouponUsageType.NONE -> {
                discountTitleView.visibility = View.GONE
                useTitleView.text =
                    itemView.context.getString(R.string.shoppingcart_not_use_cytero)
            }
            CouponUsageType.SELF_CHOOSE_CYTERO -> {
                discountTitleView.visibility = View.GONE
                useTitleView.text = itemView.context.getString(
                    R.string.shoppingcart_usable_ecoupons,
                    cyteRoItem.extraCode.toString(),
                )
            }
            else -> {
            }
        }
        // A new listener is attached on every bind. For rows disabled above, Android does not
        // deliver the click to it.
        rootLayout.setOnClickListener(CyteRoClickListener(this))
    }
}
