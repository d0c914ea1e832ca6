/*
 * Renders a product card in list layout by inflating its layout into itself and giving the base
 * card class the views it works with. The base class reaches the title, image, price and button
 * views through lazy overrides, and switches card states through the show methods, which here only
 * change the visibility of two overlays. Construction order matters, because the layout must be
 * inflated before any lookup or the init block runs.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.base.image.setting.ImageCustomSetting
import app.util.ImageLoader
import app.theme.showStrikeThrough
import com.torlanix.R
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.ui.AddShoppingCartButton

// The attribute set and flags are accepted but not used; the super view always gets no attributes.
class ListProductCardComponentView(
    context: Context,
    attrs: AttributeSet? = null,
    cartMode: AddShoppingCartButton.CartMode,
    flags: Int = 0
) : ProductCardComponentView(context, null, cartMode) {

    /**
     * With attachToRoot set to true, inflate returns the parent passed in, so root is this view
     * itself and every lookup below searches the inflated children.
     */
    val root = LayoutInflater.from(context).inflate(R.layout.product_card_component_list, this, true)
    /**
     * These lookups run on first access, which the base class reaches through these overrides.
     */
    override val titleView: TextView by lazy { root.findViewById<TextView>(R.id.product_card_title) }
    override val imageView: ProductInfoSmallImageView by lazy { root.findViewById<ProductInfoSmallImageView>(R.id.product_card_image) }
    override val suggestPriceView: TextView by lazy { root.findViewById<TextView>(R.id.product_card_suggest_price) }
    override val priceView: TextView by lazy { root.findViewById<TextView>(R.id.product_card_price) }
    override val addToFavButton: FavoriteButton by lazy { root.findViewById<FavoriteButton>(R.id.product_card_favorite_button) }
    override val addToShoppingCartButton: View by lazy { root.findViewById<View>(R.id.product_card_shopping_cart_button) }
    /**
     * These two are looked up eagerly, so they must stay declared after root.
     */
    private val soldOutCover: View = root.findViewById(R.id.product_card_soldout_cover)
    private val comingSoonLabel: View = root.findViewById(R.id.product_card_comingsoon_label)

    /**
     * Shows the coming-soon label, which only showSaleOn hides again.
     */
    override fun showBlank() {
        comingSoonLabel.visibility = VISIBLE
    }

    override fun showSaleOff() {
        soldOutCover.visibility = GONE
    }

    override fun showSaleOn() {
        comingSoonLabel.visibility = GONE
    }

    /**
     * Shows the sold-out cover, which only showSaleOff hides.
     */
    override fun showDisabled() {
        soldOutCover.visibility = VISIBLE
    }

    override fun setProductImages(imageScale: CmsProductCardEdge, picList: List<String>) {
        // Only the first URL is loaded; an empty list loads nothing, but the ratio setting below
        // is still applied.
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context).displayImage(picList.first(), imageView)
        }

        val setting = ImageCustomSetting().apply {
            heightWidthRatio = imageScale.heightWidthRatio
            // A ratio of exactly 1.0 keeps the default scale type; any other ratio, such as 1.5,
            // crops to fill the view.
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        (imageView).setCustomSetting(setting)
    }

    init {
        // This forces the lazy lookup of suggestPriceView, which works because root is already
        // inflated.
        suggestPriceView.showStrikeThrough(true)
    }
}
