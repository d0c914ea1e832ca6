/*
 * Renders one product as a list row, filling the list layout from a ProductCardItemInfo the same
 * way the grid card does, with no sale page group. Child views are looked up lazily, and lifecycle
 * binding and release go to a presenter built from this view by observerFactory.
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
import cardobserver.ListObserverFactory
import cardobserver.ProductCardView
import cardprice.PriceViewComponent
import cardview.ProductCardInit
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import kotlin.jvm.functions.Function1

class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (View) -> ProductCardView = ListObserverFactory
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    ProductCardView,
    ProductCardInit {

    private val imageView = bindView<ProductCardImageView>(IdRes2.product_card_image, this)
    private val nameText = bindView<TextView>(IdRes2.product_card_title, this)
    private val priceLabel = bindView<PromotionPriceTag>(IdRes2.product_card_price_label, this)
    private val priceText1 = bindView<TextView>(IdRes2.product_card_price1, this)
    private val priceText2 = bindView<TextView>(IdRes2.product_card_price2, this)
    override val favoriteButton: ProductCardFavButton by bindView(IdRes2.product_card_fav_button, this)
    override val addShoppingCartButton: TextView by bindView(IdRes2.product_card_add_to_shopping_cart, this)

    /**
     * Created during property initialization, before init inflates the list layout, so the factory
     * gets the view while it still has no children.
     */
    private val presenter: ProductCardView = observerFactory(this)
    override var itemViewClickListener: ItemClickListener? = null
    override var onShoppingCartButtonClickListener: Function1<ProductCardItemInfo, Unit>? = null
    override var onFavoriteButtonClickListener: Function1<ProductCardItemInfo, Unit>? = null

    init {
        // Inflation here must precede any read of the bindView properties, which resolve their
        // views by id on first access.
        View.inflate(context, LayoutRes.product_card_v2_list, this)
        setBackgroundColor(context.getColor(ColorRes.cms_color_white))
    }

    override fun release() = presenter.release()

    override fun bindToLifecycle(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        appearance: Int
    ) {
        // Only forwards the call, so the lifecycle owners and appearance value are handled
        // entirely by the presenter.
        presenter.bindToLifecycle(viewModelStoreOwner, lifecycleOwner, appearance)
    }

    override fun setup(info: ProductCardItemInfo) {
        nameText.value.text = info.title
        priceLabel.value.setHideableText(info.promotion?.label)
        // A null promotion falls back to the raw price, and the label above is hidden through
        // setHideableText in that case.
        val displayPrice = info.promotion?.applyTo(info.price) ?: info.price
        PriceViewComponent(priceText1.value, priceText2.value, displayPrice).bind()

        // Routes image taps into performClick so they reach the card's click listeners.
        imageView.value.setOnClickListener { performClick() }
        imageView.value.setup(info.image)

        // The checked state is set without animation, so rebinding a recycled row does not replay
        // the toggle effect.
        if (info.favorite.isVisible) {
            favoriteButton.visibility = View.VISIBLE
            favoriteButton.setCheckWithoutAnimation(info.favorite.isChecked)
        } else {
            favoriteButton.visibility = View.GONE
        }

        // A when on a Boolean covers both cases, so every setup call leaves the cart button either
        // visible or gone.
        addShoppingCartButton.visibility = when (info.isShoppingCartVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
