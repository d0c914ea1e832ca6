/*
 * Renders one staff board product card by filling in the hooks of ProductCardComponentView. The
 * constructor inflates the card layout, and the overridden view properties at the end hand the
 * bound child views to the superclass. Each sale-state override changes a single view: showBlank
 * and showSaleOn show and hide the coming-soon label, while showDisabled and showSaleOff show and
 * hide the sold-out cover. setData keeps the item and passes it to setup, and getData returns it,
 * or a placeholder when none is set.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R
import com.torlanix.base.image.setting.ImageCustomSetting
import app.util.ImageLoader
import app.theme.showStrikeThrough
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.salepage.category.ProductCardData
import com.torlanix.ui.AddShoppingCartButton
import f4.bindView
import java.math.BigDecimal

class SingleItemView : ProductCardComponentView {

    private val brandNameView by bindView<TextView>(
        R.id.staff_board_product_card_brand_name,
        this
    )

    private val productNameView by bindView<TextView>(
        R.id.staff_board_product_card_product_name,
        this
    )

    private val skuInfoView by bindView<TextView>(
        R.id.staff_board_product_card_sku_info,
        this
    )

    private val productImageView by bindView<ProductInfoSmallImageView>(
        R.id.product_card_product_img,
        this
    )

    private val suggestPriceTextView by bindView<TextView>(
        R.id.product_card_suggest_price,
        this
    )

    private val priceTextView by bindView<TextView>(
        R.id.product_card_price,
        this
    )

    private val favButton by bindView<FavoriteButton>(
        R.id.product_card_fav_button,
        this
    )

    private val shoppingCartButton by bindView<View>(
        R.id.product_card_add_to_shopping_cart,
        this
    )

    private val soldOutImageCover by bindView<View>(
        R.id.product_card_soldout_cover,
        this
    )

    private val comingSoonLabel by bindView<View>(
        R.id.product_card_comingsoon_label,
        this
    )

    private var data: ProductCardData? = null

    /**
     * attrs has a default but addToShoppingCardMode after it does not, so callers must pass the
     * cart mode by name, as in SingleItemView(context, addToShoppingCardMode = ...).
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        addToShoppingCardMode: AddShoppingCartButton.CartMode
    ) :
        super(context, null, addToShoppingCardMode) {
        // Inflation must come first because the delegated view properties used on the next two
        // lines resolve children of this view by id.
        View.inflate(context, R.layout.staff_board_product_card_list, this)
        suggestPriceTextView.showStrikeThrough(true)
        favButton.setViewType(context.getString(R.string.fa_staff_board_detail))
    }

    override fun showSaleOn() {
        comingSoonLabel.visibility = GONE
    }

    override fun showSaleOff() {
        soldOutImageCover.visibility = GONE
    }

    /**
     * Only the first picture is loaded, into imageView, which is productImageView, and imageScale
     * is not read here. The center-crop setting is applied even when picList is empty and nothing
     * is loaded.
     */
    override fun setProductImages(imageScale: CmsProductCardEdge, picList: List<String>) {
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context)
                .displayImage(picList.first(), imageView)
        }
        imageView.setCustomSetting(
            ImageCustomSetting().apply {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
            })
    }

    override fun showBlank() {
        comingSoonLabel.visibility = VISIBLE
    }

    override fun showDisabled() {
        soldOutImageCover.visibility = VISIBLE
    }

    /**
     * The card refreshes each time its lifecycle owner resumes, after the superclass has handled
     * the event.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refresh()
    }

    /**
     * While no item is set, each call builds a new placeholder with id 0, empty text and pictures,
     * zero prices and every flag false. data itself stays null.
     */
    fun getData(): ProductCardData = data ?: ProductCardData(
        id = 0,
        title = "",
        pics = emptyList(),
        onlineDate = "",
        price = BigDecimal.ZERO,
        suggestPrice = BigDecimal.ZERO,
        hasProperty = false,
        isAddFav = false,
        isSaleActive = false,
        isSaleActiveForSetTime = false
    )

    fun setData(ixroRixSingleItem: ProductCardData) {
        // The item is stored before setup runs, so getData() returns it rather than the
        // placeholder from then on.
        this.data = ixroRixSingleItem
        setup(ixroRixSingleItem)
    }

    override val brandName: TextView get() = brandNameView

    override val imageView: ProductInfoSmallImageView get() = productImageView

    override val titleView: TextView get() = productNameView

    override val skuInfo: TextView get() = skuInfoView

    override val addToFavButton: FavoriteButton get() = favButton

    override val addToShoppingCartButton: View get() = shoppingCartButton

    override val suggestPriceView: TextView get() = suggestPriceTextView

    override val priceView: TextView get() = priceTextView
}
