/*
 * Inflates the grid card layout into itself and supplies the base card's views from it. The title,
 * picture, prices and buttons are found lazily on first use, and the sold-out cover and
 * coming-soon label right away. The base class's state hooks show or hide those two overlays, and
 * setProductImages loads the first picture and sets its aspect.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.theme.showStrikeThrough
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.base.image.setting.ImageCustomSetting
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.ui.AddShoppingCartButton

/**
 * The product card of the grid layout of a sale page list: the picture on top, then the title, the
 * prices and the favourite and cart buttons.
 */
open class SmallProductCardComponentView(
    context: Context,
    attrs: AttributeSet? = null,
    cartMode: AddShoppingCartButton.CartMode,
) : ProductCardComponentView(context, attrs, cartMode) {

    /**
     * Attaching to this card makes inflate return the card itself, so every lookup below searches
     * the card's own tree.
     */
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.product_card_component_grid, this, true)

    override val titleView: TextView by lazy { contentView.findViewById<TextView>(R.id.product_card_title) }
    override val imageView: ProductInfoSmallImageView by lazy { contentView.findViewById<ProductInfoSmallImageView>(R.id.product_card_image) }
    override val suggestPriceView: TextView by lazy { contentView.findViewById<TextView>(R.id.product_card_suggest_price) }
    override val priceView: TextView by lazy { contentView.findViewById<TextView>(R.id.product_card_price) }
    override val addToFavButton: FavoriteButton by lazy { contentView.findViewById<FavoriteButton>(R.id.product_card_favorite_button) }
    override val addToShoppingCartButton: View by lazy { contentView.findViewById<View>(R.id.product_card_shopping_cart_button) }
    /**
     * These eager lookups depend on contentView being declared above them, since properties are
     * initialised in declaration order.
     */
    private val soldOutCover: View = contentView.findViewById(R.id.product_card_soldout_cover)
    private val comingSoonLabel: View = contentView.findViewById(R.id.product_card_comingsoon_label)

    override fun showBlank() {
        comingSoonLabel.visibility = VISIBLE
    }

    override fun showSaleOff() {
        soldOutCover.visibility = GONE
    }

    override fun showSaleOn() {
        comingSoonLabel.visibility = GONE
    }

    override fun showDisabled() {
        soldOutCover.visibility = VISIBLE
    }

    /**
     * With no pictures, the image view keeps whatever it showed before, but the aspect setting is
     * still applied.
     */
    override fun setProductImages(edge: CmsProductCardEdge, imgs: List<String>) {
        if (imgs.isNotEmpty()) {
            ImageLoader.getInstance(context).displayImage(imgs.first(), imageView)
        }
        imageView.setCustomSetting(ImageCustomSetting().apply {
            heightWidthRatio = edge.heightWidthRatio
            // Only an exact 1.0 ratio keeps the setting's default scale type; for example, 1.5
            // crops to fill.
            if (edge.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    /**
     * This runs after the property initialisers above it, so the strike-through view can already
     * be found.
     */
    init {
        orientation = VERTICAL
        suggestPriceView.showStrikeThrough(true)
    }
}
