/*
 * Renders one product in grid form: the layout is inflated into this ConstraintLayout, and its
 * children are read lazily through bindView. setup copies a ProductCardItemInfo into the title,
 * the promoted price, the image, the favorite button, the cart button and, when enabled, the sale
 * page group. Lifecycle binding and release are passed straight to a presenter that
 * observerFactory builds from this view. shouldShowSalePageGroup must be set before setup for it
 * to take effect.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import appresources.IdRes2
import appresources.LayoutRes
import baseresources.ColorRes
import bindings.bindView
import cardclick.ItemClickListener
import cardinfo.ProductCardItemInfo
import cardobserver.GridObserverFactory
import cardobserver.ProductCardView
import cardprice.PriceViewComponent
import cardview.ProductCardInit
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import kotlin.jvm.functions.Function1
import salepage.ProductCardExtra

class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (View) -> ProductCardView = GridObserverFactory
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    ProductCardView, ProductCardInit, ProductCardExtra {

    private val imageView = bindView<ProductCardImageView>(IdRes2.product_card_image, this)
    private val nameText = bindView<TextView>(IdRes2.product_card_title, this)
    private val priceLabel = bindView<PromotionPriceTag>(IdRes2.product_card_price_label, this)
    private val priceText1 = bindView<TextView>(IdRes2.product_card_price1, this)
    private val priceText2 = bindView<TextView>(IdRes2.product_card_price2, this)
    override val favoriteButton: ProductCardFavButton by bindView(IdRes2.product_card_fav_button, this)
    override val addShoppingCartButton: TextView by bindView(IdRes2.product_card_add_to_shopping_cart, this)

    /**
     * Property initializers run before the init block, so the factory receives this view before
     * the grid layout has been inflated into it.
     */
    private val presenter: ProductCardView = observerFactory(this)
    override var itemViewClickListener: ItemClickListener? = null
    override var onShoppingCartButtonClickListener: Function1<ProductCardItemInfo, Unit>? = null
    override var onFavoriteButtonClickListener: Function1<ProductCardItemInfo, Unit>? = null
    override val salePageGroupView: SalePageGroupView by bindView(IdRes2.sale_page_group_layout, this)
    /**
     * Read only inside setup, so changing it has no effect until the next setup call.
     */
    var shouldShowSalePageGroup = false

    /**
     * Child views are resolved through bindView only when first read, which happens after this
     * inflation, so setup must not run before construction finishes.
     */
    init {
        View.inflate(context, LayoutRes.product_card_v2_grid, this)
        setBackgroundColor(context.getColor(ColorRes.cms_color_white))
    }

    override fun release() = presenter.release()

    override fun bindToLifecycle(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        appearance: Int
    ) =
        presenter.bindToLifecycle(viewModelStoreOwner, lifecycleOwner, appearance)

    override fun setup(info: ProductCardItemInfo) {
        nameText.value.text = info.title

        priceLabel.value.setHideableText(info.promotion?.label)
        // With a promotion, the shown price is the result of applying it to the base price.
        // Without one, the base price is shown unchanged.
        val displayPrice = info.promotion?.applyTo(info.price) ?: info.price
        PriceViewComponent(priceText1.value, priceText2.value, displayPrice).bind()

        // A tap on the image is forwarded to the card's own click handling, so it behaves like a
        // tap anywhere on the card.
        imageView.value.setOnClickListener { performClick() }
        imageView.value.setup(info.image)

        // When hidden, the checked state is not touched, so a stale state from a recycled card
        // stays until the favorite is visible again.
        if (info.favorite.isVisible) {
            favoriteButton.visibility = View.VISIBLE
            favoriteButton.setCheckWithoutAnimation(info.favorite.isChecked)
        } else {
            favoriteButton.visibility = View.GONE
        }

        addShoppingCartButton.visibility = when (info.isShoppingCartVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // The sale page group is bound with the card's sale page id and the ProductCard display
        // type. With the flag off it is hidden regardless of the info.
        if (shouldShowSalePageGroup) {
            salePageGroupView.bindSalePageGroup(info.salePageId, info.salePageGroup, SalePageGroupView.DisplayType.ProductCard)
        } else {
            salePageGroupView.visibility = View.GONE
        }
    }
}
