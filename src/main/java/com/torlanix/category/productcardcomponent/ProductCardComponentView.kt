/*
 * Binds one product's data to a card layout; subclasses supply the concrete views and the
 * show/hide hooks. setup stores a ProductCardData in the view model's entity LiveData, wires the
 * image and cart-button clicks, and formats the prices. onCreate subscribes observers to the view
 * model's message, dialog, tracking and progress streams and to mapped projections of entity. A
 * single ChangeObserver class serves every stream and picks its action by an integer index fixed
 * at registration. LiveData delivers the latest entity when an observer becomes active, so setup's
 * value reaches observers registered in onCreate either way round.
 */
package com.torlanix.category.productcardcomponent

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.torlanix.R
import app.core.StringResources
import app.analytics2.GaEventTracker
import app.display.PriceTextFormatter
import app.theme.ThemeColorManager
import app.theme.showMessageWithOk
import app.core.category.productcard.AddToCartClick
import app.core.category.productcard.AddToCartDialogEvent
import app.core.category.productcard.AddToCartEvent
import app.core.category.productcard.AvailabilityMapper
import app.core.category.productcard.BrandNameMapper
import app.core.category.productcard.CartEnabledMapper
import app.core.category.productcard.FavoriteIdMapper
import app.core.category.productcard.FavoriteStateMapper
import app.core.category.productcard.PriceColorMapper
import app.salepage.category.ProductCardData
import app.core.category.productcard.ProductCardMessage
import app.core.category.productcard.ProductCardViewModel
import app.core.category.productcard.ProductImageClick
import app.core.category.productcard.ProductImagesMapper
import app.core.category.productcard.ProgressMapper
import app.core.category.productcard.ProgressState
import app.core.category.productcard.SkuInfoMapper
import app.sku.ui.SkuDialog
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.AddShoppingCartButton
import util.clicks
import java.math.BigDecimal

abstract class ProductCardComponentView(
        context: Context,
        attrs: AttributeSet?,
        val addToShoppingCardMode: AddShoppingCartButton.CartMode
) : LifecycleLinearLayout(context, attrs) {

    /**
     * One spinner-only dialog on a transparent window. Both the progressState stream (index 7) and
     * ProgressObserver drive it, and each checks isShowing first, so repeated Show or Hide values
     * do not call show or dismiss twice.
     */
    private val loadingDialog = Dialog(context).apply {
        this.addContentView(ProgressBar(context), LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        this.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    /**
     * Subclasses provide these views and the show* hooks below; ChangeObserver reaches them
     * through the cast target.
     */
    abstract val addToFavButton: FavoriteButton
    abstract val addToShoppingCartButton: View
    abstract val imageView: View
    abstract val priceView: TextView
    abstract val suggestPriceView: TextView
    abstract val titleView: TextView
    /**
     * Left null by subclasses that lack these views; branches 9 and 10 then do nothing because of
     * the safe call.
     */
    open val brandName: TextView? = null
    open val skuInfo: TextView? = null

    abstract fun setProductImages(
            edge: CmsProductCardEdge,
            imgs: List<String>
    )

    abstract fun showSaleOn()
    abstract fun showSaleOff()
    abstract fun showDisabled()
    abstract fun showBlank()

    /**
     * Created on first access, so each card owns its own view model; setup and onCreate both
     * trigger that creation.
     */
    internal val vm: ProductCardViewModel by lazy { ProductCardViewModel() }

    fun refresh() {
        vm.apply {
            // Assigning the current value back makes LiveData dispatch it again, so every mapped
            // stream recomputes and its observer reruns with fresh state, such as the favourite
            // check in branch 8.
            entity.value = entity.value
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        vm.apply {
            // Each index selects a branch in ChangeObserver.onChanged that casts value to one
            // type. Each number must stay paired with a stream of that type, or the cast throws
            // ClassCastException.
            messageEvent.observe(owner, ChangeObserver<ProductCardMessage>(4, this@ProductCardComponentView))
            dialogEvent.observe(owner, ChangeObserver<AddToCartDialogEvent>(5, this@ProductCardComponentView))
            trackEvent.observe(owner, ChangeObserver<AddToCartEvent>(6, this@ProductCardComponentView))
            progressState().observe(owner, ChangeObserver<ProgressState>(7, this@ProductCardComponentView))

            entity.map(FavoriteIdMapper).observe(owner, ChangeObserver<Int>(8, this@ProductCardComponentView))
            entity.map(BrandNameMapper).observe(owner, ChangeObserver<String>(9, this@ProductCardComponentView))
            entity.map(SkuInfoMapper).observe(owner, ChangeObserver<String>(10, this@ProductCardComponentView))
            // Progress derived from the entity goes through ProgressObserver, not index 7, though
            // both toggle the same dialog.
            entity.map(ProgressMapper).observe(owner, ProgressObserver(owner, this@ProductCardComponentView))
            entity.map(ProductImagesMapper).observe(owner, ChangeObserver<Pair<CmsProductCardEdge, List<String>>>(11, this@ProductCardComponentView))
            entity.map(PriceColorMapper).observe(owner, ChangeObserver<Boolean>(0, this@ProductCardComponentView))
            entity.map(AvailabilityMapper).observe(owner, ChangeObserver<Boolean>(1, this@ProductCardComponentView))
            entity.map(FavoriteStateMapper).observe(owner, ChangeObserver<ProductCardViewModel.FavoriteState>(2, this@ProductCardComponentView))
            entity.map(CartEnabledMapper).observe(owner, ChangeObserver<Boolean>(3, this@ProductCardComponentView))
        }
    }

    /**
     * Shows the dialog on Show and dismisses it on Hide, only when its current state differs.
     */
    private class ProgressObserver(private val owner: LifecycleOwner, private val target: ProductCardComponentView) : Observer<ProgressState> {
        override fun onChanged(value: ProgressState) {
            when (value) {
                ProgressState.Show -> {
                    if (!target.loadingDialog.isShowing) {
                        target.loadingDialog.show()
                    }
                }
                ProgressState.Hide -> {
                    if (target.loadingDialog.isShowing) {
                        target.loadingDialog.dismiss()
                    }
                }
            }
        }

    }

    /**
     * target is cast to ProductCardComponentView on every call, so it must be that view.
     */
    private class ChangeObserver<T>(private val index: Int, private val target: Any) : Observer<T> {

        override fun onChanged(value: T) {
            val vv = target as ProductCardComponentView
            when (index) {
                0 -> {
                    // The cast smart-casts value for the if. True calls showDisabled and colours
                    // the price with the theme's black-40 colour; false calls showSaleOn and uses
                    // the money colour. Each colour call passes the matching resource colour as
                    // its argument.
                    value as Boolean
                    if (value) {
                        vv.showDisabled()
                        vv.priceView.setTextColor(ThemeColorManager.getInstance().getBlack40Color(vv.resources.getColor(R.color.cms_color_black_40)))
                    } else {
                        vv.showSaleOn()
                        vv.priceView.setTextColor(ThemeColorManager.getInstance().getMoneyColor(vv.resources.getColor(R.color.cms_color_regularRed)))
                    }
                }
                1 -> {
                    value as Boolean
                    // True calls showBlank and then showSaleOn; false calls only showSaleOff.
                    if (value) {
                        vv.showBlank()
                        vv.showSaleOn()
                    } else {
                        vv.showSaleOff()
                    }
                }
                2 -> {
                    val v = value as ProductCardViewModel.FavoriteState
                    // When enabled, showAddToFavButton makes the button visible and sets its
                    // itemName from the state's name.
                    if (v.enabled) {
                        vv.showAddToFavButton(
                                v.name,
                                v.price
                        )
                    } else {
                        vv.hideAddToFavButton()
                    }
                }
                3 -> {
                    value as Boolean
                    if (value) {
                        vv.showAddToShoppingCartButton()
                    } else {
                        vv.hideAddToShoppingCartButton()
                    }
                }
                4 -> {
                    // Each fixed message shows a short toast of its string resource. Error opens
                    // an OK dialog with the error's own text instead.
                    when (val message = value as ProductCardMessage) {
                        ProductCardMessage.NotAvailable -> {
                            vv.context.showToast(StringResources.salepage_not_available)
                        }
                        ProductCardMessage.NotStart -> {
                            vv.context.showToast(StringResources.salepage_not_start)
                        }
                        ProductCardMessage.SoldOut -> {
                            vv.context.showToast(StringResources.btn_label_soldout)
                        }
                        ProductCardMessage.ShareToBuy -> {
                            vv.context.showToast(StringResources.share_to_buy_dialog_title)
                        }
                        ProductCardMessage.AddCartSuccess -> {
                            vv.context.showToast(StringResources.add_cart_success)
                        }
                        is ProductCardMessage.Error -> {
                            showMessageWithOk(vv.context, message.message, null)
                        }
                    }
                }
                5 -> {
                    value as AddToCartDialogEvent
                    // Opens a SkuDialog for this sale page, using the card's cart mode.
                    vv.showAddToCartDialog(value.salePage)
                }
                6 -> {
                    value as AddToCartEvent
                    vv.trackAddToCart(value.salePage)
                }
                7 -> {
                    when (value as ProgressState) {
                        ProgressState.Show -> {
                            if (!vv.loadingDialog.isShowing) {
                                vv.loadingDialog.show()
                            }
                        }
                        ProgressState.Hide -> {
                            if (vv.loadingDialog.isShowing) {
                                vv.loadingDialog.dismiss()
                            }
                        }
                    }
                }
                8 -> {
                    // The cast through Number accepts any numeric value before converting it to
                    // Int for viewId.
                    val v = (value as Number).toInt()
                    vv.addToFavButton.apply {
                        viewId = v
                        // Favourite state is read only in mode 0. favoriteHelper must be set by
                        // then, or reading it throws.
                        if (mode == 0) {
                            // The favourite check uses the id as text; for example, id 1234 looks
                            // up "1234".
                            updateChecked(
                                    favoriteHelper.isFavorite(
                                            v.toString()
                                    ),
                                    false,
                                    true
                            )
                        }
                    }

                }
                9 -> {
                    value as String
                    // Null, empty or whitespace-only names are skipped, so a value like "  "
                    // leaves the previous brand text in place rather than clearing it.
                    if (!value.isNullOrBlank() && value.isNotEmpty()) {
                        vv.brandName?.text = value
                    }
                }
                10 -> {
                    value as String
                    // Same rule as branch 9: blank SKU text keeps what the view already shows.
                    if (!value.isNullOrBlank() && value.isNotEmpty()) {
                        vv.skuInfo?.text = value
                    }
                }
                11 -> {
                    // Because of generic erasure, only Pair is checked at runtime; the element
                    // types are checked when first and second are used.
                    value as Pair<CmsProductCardEdge, List<String>>
                    "on productImages change: setImage. $value"
                    vv.setProductImages(value.first, value.second)

                }
            }
        }
    }

    fun setTracking(viewTypeForTracking: String) {
        // Passes the tracking view type to the favourite button.
        addToFavButton.setFrom(viewTypeForTracking)
    }

    fun setup(productCardEntity: ProductCardData) {
        // resolve the lifecycle owner and the view model before binding
        getViewLifecycleOwner().hashCode()
        hashCode()
        vm.hashCode()
        vm.apply {
            // Observers that are already active receive this entity now; observers that become
            // active later receive it when they do.
            entity.value = productCardEntity
        }

        // ProductImageClick and AddToCartClick receive this view as their argument.
        imageView.setOnClickListener(ProductImageClick(this))
        addToShoppingCartButton.clicks(1000L, AddToCartClick(this))

        titleView.text = productCardEntity.title
        val productPrice = productCardEntity.price
        val productSuggestedPrice = productCardEntity.suggestPrice
        // Both price views are made visible before formatting, whatever they were showing before.
        priceView.visibility = View.VISIBLE
        suggestPriceView.visibility = View.VISIBLE
        when {
            // If either price is null, both are formatted as zero. For example, price 199 with a
            // null suggested price calls format(0, 0, null).
            productPrice == null || productSuggestedPrice == null -> {
                PriceTextFormatter(priceView, suggestPriceView).format(BigDecimal.ZERO, BigDecimal.ZERO, null)
            }
            else -> {
                PriceTextFormatter(priceView, suggestPriceView).format(productPrice, productSuggestedPrice, null)
            }
        }
    }

    companion object {

        /**
         * These helpers are extension functions in the companion, so ChangeObserver, a nested
         * class with no outer instance, calls them on its cast view.
         */
        fun ProductCardComponentView.hideAddToFavButton() {
            addToFavButton.visibility = View.GONE
        }

        fun ProductCardComponentView.showAddToCartDialog(salePage: SalePageWrapper) {
            // 開啟 SkuDialog
            SkuDialog.create(
                    context,
                    salePage,
                    addToShoppingCardMode,
                    null,
                    null
            ).show()
        }

        fun ProductCardComponentView.trackAddToCart(salePage: SalePageWrapper) {
            // Quantity is fixed at 1 for both logging calls below.
            val addCartQty = 1
            // track add to cart action
            GaEventTracker.logAddProduct(salePage.price.toDouble(), salePage.salePageId, salePage.title, addCartQty)

            // Takes the first SKU property set. An empty list throws IndexOutOfBoundsException,
            // and a non-SKUPropertySet element fails the cast.
            val sku = salePage.skuPropertySetList[0] as SKUPropertySet
            // The last argument is chosen from the cart mode's action: the category add-to-cart
            // action gives fa_sale_page_category, board-detail gives fa_staff_board_detail, and
            // any other action gives an empty string.
            GaEventTracker.logAddToCart(
                    addCartQty.toLong(), salePage.salePageId.toString(), salePage.title, salePage.price.toDouble(), sku.SaleProductSKUId.toString(), "", when (addToShoppingCardMode.action) {
                "com.torlanix.product.SALEPAGE_CATEGORY_ADD_TO_CART" -> {
                    context.getString(StringResources.fa_sale_page_category)
                }
                "com.torlanix.product.BOARD_DETAIL_ADD_TO_CART" -> {
                    context.getString(StringResources.fa_staff_board_detail)
                }
                else -> {
                    ""
                }
            }
            )
            // Also logs a fixed shopping-cart category event using the no-SKU add action and its
            // label.
            GaEventTracker.trackCategoryEventWithLabel(context.getString(StringResources.ga_category_shoppingcart), context.getString(StringResources.ga_addshoppingcart_nosku_action), context.getString(StringResources.ga_addshoppingcart_label))
        }


        fun ProductCardComponentView.hideAddToShoppingCartButton() {
            addToShoppingCartButton.visibility = View.GONE
        }

        fun ProductCardComponentView.showAddToFavButton(itemName: String, price: BigDecimal) {
            // The price parameter is not applied to the button here; only visibility and itemName
            // change.
            addToFavButton.apply {
                visibility = View.VISIBLE
                this.itemName = itemName
            }
        }

        fun ProductCardComponentView.showAddToShoppingCartButton() {
            addToShoppingCartButton.visibility = View.VISIBLE
        }
    }
}

/**
 * File-private helper that shows a short toast of a string resource.
 */
private fun Context.showToast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
