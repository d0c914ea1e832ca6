/*
 * SkuView is a FrameLayout that inflates the product SKU layout and lets the shopper choose an
 * option combination, a points-pay option and a quantity before confirming. bindSalePage fills a
 * new SkuPropertyStore with each property set, its display name and its picture. It also wires the
 * header image, title, price range, quantity buttons and confirm button. On attach, the view
 * fetches selling and stock quantities for every SKU id in the store, then builds one button row
 * per option group plus an optional points-pay row, and chains the rows as notifiers.
 * getSelectedProp and refreshSkuState turn the chosen buttons into an SKU id that drives max
 * quantity, starting quantity and picture, so bindSalePage must run before the view is attached.
 */
package app.sku.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torlanix.R
import app.core.ShopApp
import app.core.StringResources
import app.core.ViewIds
import app.price.PriceFormatter
import app.rx.DisposableHolder
import app.rx.ErrorLoggingSubscriber
import app.theme.ThemeColorManager
import app.theme.createButtonStateDrawable
import app.theme.dpToPx
import app.theme.getDimensionPixelSize
import app.theme.setSelectableTextColor
import app.ui.flipper.PointsPayLayoutCalculator
import app.ui.flipper.SkuPropertyAdapter
import app.ui.radio.AppLogger
import app.ui.radio.Navigator
import app.util.ImageLoader
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepage.SKUData
import com.torlanix.data.model.salepage.SKUPropertySetWithPic
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.AddShoppingCartButton
import com.torlanix.ui.AutoPlacePointsPayView
import com.torlanix.ui.AutoPlaceView
import com.torlanix.ui.QtyLayout
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * The view acts as the SelectedPropProvider for its own store and is handed to each option row
 * through setCallback, so getSelectedProp is the single place where the current combination string
 * is assembled.
 */
class SkuView(context: Context) : FrameLayout(context), SkuPropertyStore.SelectedPropProvider {
    @JvmField
    val priceView: ProductPriceView
    /**
     * Replaced with a new store on every bindSalePage call. Being lateinit, any read in
     * onAttachedToWindow or refreshSkuState before bindSalePage throws
     * UninitializedPropertyAccessException.
     */
    lateinit var propStore: SkuPropertyStore
    var addCartImage: ImageView? = null
    lateinit var skuPropertyLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var qtyLayout: QtyLayout
    /**
     * Holds one entry per option row built on attach, in the same order as the rows are added to
     * skuPropertyLayout. getSelectedProp relies on index i here matching child i of that layout.
     * The points-pay row is added to the layout after these rows but never to this list, so that
     * loop's bound never reaches it.
     */
    var skuPropViews: MutableList<SkuPropertyStore.SelectionNotifier> = ArrayList()
    @JvmField
    val stockQtyView: TextView
    @JvmField
    val disposables = DisposableHolder()
    /**
     * Read by bindSalePage, getSelectedProp, refreshSkuState and the attach callback, so it must
     * be set before any of them runs.
     */
    lateinit var salePage: SalePageWrapper
    @JvmField
    var buttonType: AddShoppingCartButton.CartMode? = null
    /**
     * refreshSkuState takes its starting quantity from the first item whose SKU id matches the
     * selection. With an empty list, the quantity starts at 1.
     */
    var promotionItems: List<PromotionEngineCalculateSalePage> = ArrayList()

    /**
     * Looks up the SkuType whose name equals currentType's name. The !! throws a
     * NullPointerException if the lookup returns null.
     */
    private val skuCurrentType: SkuType
        get() = Navigator.findEnumByName(currentType.name, SkuType.values())!!

    @JvmField
    var pointsPayOptions = ArrayList<PointsPayOption>()
    @JvmField
    var selectedProp: String? = null
    @JvmField
    var selectedPointsProp: String? = null
    @JvmField
    var callback: SkuCallback? = null

    /**
     * Must be called before the view is attached, because onAttachedToWindow requests quantities
     * for the keys this method puts into propStore.
     */
    fun bindSalePage(salePage: SalePageWrapper) {
        propStore = SkuPropertyStore()
        // collect the property sets of the sale page, each with its picture, into the property store
        if (salePage.majorList != null && salePage.majorList.size > 0) {
            for (skuPropSetWithPic_src in salePage.skuPropertySetList) {
                // Copies eight fields into a fresh object, so that PicUrl, SellingQty and StockQty
                // can later be set on the copy that the store owns.
                val skuPropSetWithPic = SKUPropertySetWithPic().apply {
                    this.GoodsSKUId = skuPropSetWithPic_src.GoodsSKUId
                    this.IsShow = skuPropSetWithPic_src.IsShow
                    this.OnceQty = skuPropSetWithPic_src.OnceQty
                    this.PropertyNameSet = skuPropSetWithPic_src.PropertyNameSet
                    this.PropertySet = skuPropSetWithPic_src.PropertySet
                    this.SaleProductSKUId = skuPropSetWithPic_src.SaleProductSKUId
                    this.Price = skuPropSetWithPic_src.Price
                    this.SuggestPrice = skuPropSetWithPic_src.SuggestPrice
                }
                val sb = skuPropSetWithPic.PropertyNameSet
                var formatPropertyName = ""
                // The display name keeps the last ":"-separated piece of each ";"-separated part
                // and joins those pieces with "/". For example, "Color:Red;Size:M" becomes
                // "Red/M", and a part with no ":" is kept whole.
                val names = sb
                    .split(";".toRegex()).dropLastWhile { it.isEmpty() }
                for (i in names.indices) {
                    val name = names[i].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    // The slash goes only between parts, so a single part produces no separator.
                    if (i != 0) {
                        formatPropertyName = formatPropertyName + "/"
                    }
                    formatPropertyName = formatPropertyName + name[name.size - 1]
                }
                // Keyed by the raw PropertyNameSet, so other code can turn a stored combination
                // back into its readable "Red/M" form.
                propStore.propDisplayNames[skuPropSetWithPic.PropertyNameSet] = formatPropertyName
                var found = false
                // The first image whose SKUPropertyNameSet equals the display name, ignoring case,
                // supplies the picture, and later matches are ignored.
                for (image2 in salePage.imageList) {
                    if (formatPropertyName.equals(image2.SKUPropertyNameSet, ignoreCase = true)) {
                        skuPropSetWithPic.PicUrl = image2.PicUrl
                        found = true
                        break
                    }
                }
                // When no image matches, the first image of the sale page becomes the picture.
                // With no images at all, PicUrl is left as copied.
                if (!found && salePage.imageList != null && !salePage.imageList.isEmpty()) {
                    // Use first image as default
                    skuPropSetWithPic.PicUrl = salePage.imageList[0].PicUrl
                }
                // The two maps are inverse lookups: SKU id to property set, and raw name set back
                // to SKU id. A repeated id or name set overwrites the earlier entry.
                propStore.skuPropSetMap[skuPropSetWithPic_src.SaleProductSKUId] = skuPropSetWithPic
                propStore.skuIdByProp[skuPropSetWithPic.PropertyNameSet] = skuPropSetWithPic.SaleProductSKUId
                AppLogger.loga(" ---> skuPropSetWithPic.PropertyNameSet:  " + skuPropSetWithPic.PropertyNameSet + " , skuPropSetWithPic:PropertySet: " + skuPropSetWithPic.PropertySet + ",   qty: " + skuPropSetWithPic.OnceQty + " : goosId: " + skuPropSetWithPic.GoodsSKUId + " , skuId: " + skuPropSetWithPic.SaleProductSKUId)
            }
        }
        addCartImage = findViewById(ViewIds.layout_product_sku_addcart_image)
        // The stored picture path gets the "https:" prefix and a ".png" suffix. refreshSkuState
        // builds SKU picture URLs the same way.
        var picUrl = "https:" + salePage.picURL
        picUrl =
            "$picUrl.png"
        ImageLoader.getInstance(context).displayImage(picUrl, addCartImage)
        val addCartTitle: TextView = findViewById(ViewIds.layout_product_sku_addcart_title)
        addCartTitle.text = this.salePage.title

        // Shows the price range from the minimum and maximum prices and suggested prices, together
        // with the points-pay pairs.
        priceView.setPriceRange(
            this.salePage.minPrice,
            this.salePage.maxPrice,
            this.salePage.minSuggestPrice,
            this.salePage.maxSuggestPrice,
            this.salePage.pointsPayPairs
        )
        skuPropertyLayout = findViewById(ViewIds.layout_product_sku_addcart_skuproperty_layout)
        progressBar = findViewById(ViewIds.layout_product_sku_addcart_progress_bar)
        qtyLayout = findViewById(ViewIds.layout_product_sku_qtylayout)
        // Both listeners receive this view, so quantity changes can consult the current selection
        // and the max quantity that refreshSkuState sets.
        qtyLayout.setPlusListener(QtyIncreaseListener(this))
        qtyLayout.setMinusListener(QtyDecreaseListener(this))

        val confirmBtn: Button = findViewById(ViewIds.layout_product_sku_confirm_btn)
        // AddToCard, WishListAddToCart and ShoppingCartAddToCart share the add-to-cart label,
        // BuyNow gets the checkout label and PromotionDetail gets the promotion basket label.
        // SalePgeCategory and BoardDetailAddToCard keep whatever text the layout gives the button.
        when (this.skuCurrentType) {
            SkuType.AddToCard -> {
                confirmBtn.text = this.getResources().getString(
                    StringResources.btn_label_sku_addtocart
                )
            }
            SkuType.BuyNow -> {
                confirmBtn.text = this.getResources().getString(
                    StringResources.btn_label_sku_checkout
                )
            }
            SkuType.WishListAddToCart -> {
                confirmBtn.text = this.getResources().getString(
                    StringResources.btn_label_sku_addtocart
                )
            }
            SkuType.PromotionDetail -> {
                confirmBtn.text = this.getResources().getString(
                    StringResources.btn_label_sku_add_to_promote_detail_basket
                )
            }
            SkuType.ShoppingCartAddToCart -> {
                confirmBtn.text = this.getResources().getString(
                    StringResources.btn_label_sku_addtocart
                )
            }
            else -> {
            }
        }
        ThemeColorManager.getInstance().applyPrimaryButton(confirmBtn)
        confirmBtn.setOnClickListener(AddToCartClickListener(this, 1000L))
    }

    @JvmField
    var firstPropView: AutoPlaceView? = null

    @JvmField
    var currentType: SkuType = SkuType.AddToCard

    /**
     * currentType holds one of these values, and bindSalePage switches on it to pick the confirm
     * label.
     */
    enum class SkuType {
        AddToCard, BuyNow, ShoppingCartAddToCart, PromotionDetail, WishListAddToCart, SalePgeCategory, BoardDetailAddToCard,
    }

    /**
     * Has no members. dismissCallback treats a non-null callback as a SkuDialog.
     */
    interface SkuCallback

    /**
     * view.tag carries the option label set when the points-pay button was built. Selection and
     * prop name change only when the tapped button is not already selected, but the price and
     * selectedPointsProp are updated on every tap, including a repeat tap.
     */
    fun onPointsPayClick(
        autoPlacePointsPayView: AutoPlacePointsPayView,
        index: Int,
        view: View
    ) {
        if (!view.isSelected) {
            autoPlacePointsPayView.setPropName(view.tag.toString())
            autoPlacePointsPayView.setSelect(index)
        }
        priceView.setPointsPayPrice(view.tag.toString(), salePage.price, salePage.suggestPrice)
        selectedPointsProp = view.tag.toString()

    }

    /**
     * For a product without SKU options, the first property set's name is returned directly.
     * Otherwise the string is assembled from the option rows.
     */
    override fun getSelectedProp(): String {
        // without SKU options the first property set is the selection
        if (!salePage.hasSKU() && salePage.skuPropertySetList != null
            && !salePage.skuPropertySetList.isEmpty()
        ) {
            return salePage.skuPropertySetList[0].PropertyNameSet
        }
        // Appends each row's propName in row order, separated by ";". For example, rows holding
        // "A" and "B" give "A;B". A row whose propName is null adds nothing.
        val propSB = StringBuffer()

        val size = skuPropViews.size
        for (i in 0 until size) {
            // Row i is looked up by child index in skuPropertyLayout, and a child without the
            // button container is skipped.
            if (skuPropertyLayout.getChildAt(i)
                    .findViewById<View>(ViewIds.addcart_sku_property_btn_layout) != null
            ) {
                val view = skuPropertyLayout.getChildAt(i)
                    .findViewById<AutoPlaceView>(ViewIds.addcart_sku_property_btn_layout)
                if (view.propName != null) {
                    propSB.append(view.propName)
                    if (i + 1 < size) {
                        propSB.append(";")
                    }
                }
            }
        }
        return propSB.toString()
    }

    /**
     * Turns the current combination into an SKU id, then caps the quantity with that SKU's max,
     * sets the starting quantity and swaps in the SKU's picture.
     */
    fun refreshSkuState() {
        selectedProp = getSelectedProp()
        // The max comes from the store for the resolved SKU id, so the plus button cannot go past
        // the stock known for that SKU.
        val skuQty = propStore.getMaxQty(propStore.getSkuId(selectedProp))
        qtyLayout.setMaxQty(skuQty)
        // Starts at 1 unless a promotion basket item has the same SKU id, in which case that
        // item's quantity is used. Only the first match counts.
        var qty = 1
        val skuid = propStore.getSkuId(selectedProp).toLong()

        for (basketItem in promotionItems) {
            if (basketItem.saleProductSKUId == skuid) {
                qty = basketItem.qty
                break
            }
        }

        qtyLayout.setQty(qty)

        AppLogger.loga(" --- skuqty: $skuQty , sku prop: $selectedProp")

        // The picture is changed only when the store has a property set for the resolved id, so an
        // unknown combination leaves the current image in place.
        if (propStore.getPropertySet(propStore.getSkuId(selectedProp)) != null) {
            val skkIdProp = propStore.getSkuId(selectedProp)
            val picURL = propStore.skuPropSetMap[skkIdProp]
            val imageUrl =
                "https:" + (if (picURL != null) picURL.PicUrl else "") + ".png"
            ImageLoader.getInstance(context).displayImage(imageUrl, addCartImage)

        }
    }

    /**
     * Each attach starts a fresh request and rebuilds all rows in onNext. onDetachedFromWindow
     * clears the holder, which disposes the request.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Asks for quantities of every SKU id that bindSalePage stored. The row building below
        // runs only once the result arrives.
        val disposable: Disposable =
            TorlaNixApiClient.getSellingQtyList(ArrayList(propStore.skuPropSetMap.keys))
                .subscribeWith(object : ErrorLoggingSubscriber<ArrayList<SellingQty>>() {
                    override fun onNext(arrayList: ArrayList<SellingQty>) {
                        for (sellingQtyItem in arrayList) {
                            // Ids in the reply that are not in the store are ignored, and SKUs
                            // missing from the reply keep their earlier quantities.
                            val skuPropSetWithPic = propStore.skuPropSetMap[sellingQtyItem.SaleProductSKUId]
                            if (skuPropSetWithPic != null) {
                                skuPropSetWithPic.SellingQty = sellingQtyItem.SellingQty
                                skuPropSetWithPic.StockQty = sellingQtyItem.StockQty
                            }
                        }

                        // Rows from an earlier attach are dropped, so this attach builds them anew.
                        skuPropViews.clear()
                        // This also removes a points-pay row from an earlier attach, which is
                        // rebuilt further down.
                        skuPropertyLayout.removeAllViews()
                        // Option rows are built only when the page has SKU options and a non-empty
                        // major list, and only the first major entry's SKUList is used.
                        if (salePage.hasSKU() && (salePage.majorList != null && salePage.majorList.size > 0)) {
                            val list: ArrayList<SKUData> = salePage.majorList[0].SKUList
                            val layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.setMargins(0, 10, 0, 10)
                            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            val inflater = LayoutInflater.from(context)
                            // Each SKUData group becomes one inflated row with its title, an
                            // AutoPlaceView fed by a SkuPropertyAdapter, the shared store and this
                            // view as callback.
                            for (list_index in list.indices) {// for each option sets
                                val child =
                                    inflater.inflate(R.layout.salepage_addcart_sku_property, null)
                                val title: TextView =
                                    child.findViewById(ViewIds.addcart_sku_property_title)
                                title.text = list[list_index].Title

                                var propertyLayout: AutoPlaceView =
                                    child.findViewById(ViewIds.addcart_sku_property_btn_layout)
                                propertyLayout.setAdapter(
                                    SkuPropertyAdapter(
                                        context,
                                        list[list_index].PropertyList
                                    )
                                )
                                propertyLayout.setSalePageSKUHelper(propStore)
                                propertyLayout.setCallback(this@SkuView)

                                if (list_index == 0) firstPropView = propertyLayout

                                // One button is created per property of the group, in the
                                // adapter's property order, which matches the index i used to read
                                // name and tag.
                                for (i in 0 until list[list_index].PropertyList.size) {
                                    val propertyClickListener =
                                        SkuOptionClickListener(this@SkuView, propertyLayout)

                                    val skuPropertyAdapter =
                                        propertyLayout.viewHelper as SkuPropertyAdapter
                                    // The column width starts as the adapter's available width. It
                                    // becomes a third if three of the widest labels plus 4dp
                                    // margins fit, a half if two fit, and otherwise stays whole.
                                    // For example, with 900px available and 250px needed, 750 <
                                    // 900 gives 300, minus both margins.
                                    val margin4 = dpToPx(4f, ShopApp.getResources().displayMetrics)
                                    var container =
                                        skuPropertyAdapter.calculator.getAvailableWidth()
                                    val max =
                                        skuPropertyAdapter.maxTextWidth + margin4 * 2
                                    if (3 * max < container) {
                                        container /= 3
                                    } else if (2 * max < container) {
                                        container /= 2
                                    }
                                    val size = container - margin4 * 2


                                    val adapter =
                                        propertyLayout.viewHelper as SkuPropertyAdapter

                                    val button = inflater.inflate(
                                        R.layout.btn_sku_layout,
                                        null
                                    ) as Button

                                    setSelectableTextColor(button)
                                    val text: String = adapter.properties[i].Name
                                    val margin = dpToPx(8f, button.context.resources.displayMetrics)
                                    // Text width plus 8dp padding on each side, capped by
                                    // availableWidth and then raised to at least itemWidth. The
                                    // minimum is applied last, so it wins if it is larger than the
                                    // cap.
                                    var itemWidth = button.paint.measureText(text)
                                        .toInt() + margin + margin
                                    // For example, a label measuring 60px with 16px margins gives
                                    // 92. A cap of 300 leaves 92, and a minimum of 120 then raises
                                    // it to 120.
                                    itemWidth =
                                        if (itemWidth > adapter.availableWidth) adapter.availableWidth else itemWidth
                                    itemWidth =
                                        if (itemWidth < adapter.itemWidth) adapter.itemWidth else itemWidth

                                    val params =
                                        LinearLayout.LayoutParams(
                                            itemWidth,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    params.setMargins(0, 0, 0, 0)
                                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

                                    button.layoutParams = params
                                    button.text = text
                                    // The tag holds the property's own PropertyNameSet. The
                                    // first-row check below compares it with the first ";" segment
                                    // of each SKU's name set.
                                    button.tag = adapter.properties[i].PropertyNameSet
                                    button.setGravity(Gravity.CENTER)
                                    button.background = createButtonStateDrawable(button.context, 
                                        ThemeColorManager.getInstance().getPrimaryButtonDrawable(button.context))

                                    if (list_index == 0) {
                                        // an option of the first row is enabled only while some SKU starting with it still sells
                                        val skuHelper = propertyLayout.salePageSkuHelper
                                        val tag = button.tag.toString()
                                        var hasSellingSku = false
                                        // Relies on SellingQty having been filled from the reply
                                        // earlier in this same callback. For example, SKUs "X;1"
                                        // with 0 sold-able and "X;2" with 2 keep the "X" button
                                        // enabled. A copy of the keys is iterated.
                                        for (skuId in ArrayList(skuHelper.skuPropSetMap.keys)) {
                                            val propertySet = skuHelper.getPropertySet(skuId)
                                            if (propertySet.PropertyNameSet.split(";".toRegex())
                                                    .dropLastWhile { it.isEmpty() }[0] == tag && propertySet.SellingQty > 0
                                            ) {
                                                hasSellingSku = true
                                                break
                                            }
                                        }
                                        if (!hasSellingSku)
                                            button.isEnabled = false
                                    }

                                    button.setOnClickListener(propertyClickListener)

                                    // The FlowLayout is created for the first button of a row and
                                    // stored as the row's adapter. Later buttons of the same row
                                    // are added to it.
                                    if (propertyLayout.adapter == null) {
                                        val layout =
                                            FlowLayout(propertyLayout.context)
                                        propertyLayout.adapter = layout
                                        layout.itemSideMargin = getDimensionPixelSize(R.dimen.small_margin_right)
                                        layout.itemBottomMargin = getDimensionPixelSize(R.dimen.small_margin_bottom)
                                        val lp = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        layout.layoutParams = lp
                                        propertyLayout.addView(layout)
                                    }

                                    // The row's maxWidth grows by one column width per button.
                                    propertyLayout.maxWidth += size
                                    propertyLayout.adapter.addView(button)
                                    (propertyLayout.viewHelper as SkuPropertyAdapter).views.add(
                                        button
                                    )
                                }
                                // The row is registered before its view is added, keeping list
                                // index and layout child index equal for getSelectedProp.
                                skuPropViews.add(propertyLayout)
                                skuPropertyLayout.addView(child)
                            }
                            // Chains each row to the one after it as its next notifier, and the
                            // last row gets none. The chain follows the order in which the groups
                            // were listed.
                            for (d in skuPropViews.indices) {
                                val skuPropView = skuPropViews[d]
                                if (d + 1 < skuPropViews.size) {
                                    skuPropView.setNextNotifier(skuPropViews[d + 1])
                                }
                            }
                        }

                        // The points-pay row is built only for points-pay products, and is skipped
                        // in the two promotion-detail cart modes. A null buttonType counts as not
                        // promotion.
                        if (salePage.isPointsPayProduct) {
                            val promotionDisplayMode = if (null != buttonType) {
                                (buttonType is AddShoppingCartButton.CartMode.PromotionDetailShoppingCartMode) ||
                                        buttonType is AddShoppingCartButton.CartMode.PromotionDetailMode
                            } else {
                                false
                            }
                            if (!promotionDisplayMode) {
                                val layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                layoutParams.setMargins(0, 10, 0, 10)
                                layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                val inflater = LayoutInflater.from(context)
                                val child =
                                    inflater.inflate(
                                        R.layout.salepage_addcart_points_pay_property,
                                        null
                                    )
                                val title: TextView =
                                    child.findViewById(
                                        ViewIds.addcart_points_pay_property_title
                                    )
                                title.text = context.getString(
                                    StringResources.select_way_to_buy
                                )

                                val autoPlacePointsPayView: AutoPlacePointsPayView =
                                    child.findViewById(
                                        ViewIds.addcart_points_pay_property_btn_layout
                                    )
                                // Cleared so that a repeated attach does not append duplicate
                                // options.
                                pointsPayOptions.clear()
                                for (pair in salePage.pointsPayPairs) {
                                    val propName = pair.pointsPayId
                                    val points = pair.pairsPoints
                                    val price = pair.pairsPrice
                                    // The label combines the pair's points, the localized points
                                    // word and the price. The same label becomes the button text
                                    // and tag and the value of selectedPointsProp.
                                    val displayName = PriceFormatter.format(
                                        points,
                                        context.getString(StringResources.points),
                                        price
                                    )
                                    val payOption = PointsPayOption(
                                        propName,
                                        displayName,
                                        pair.pairsPoints,
                                        pair.pairsPrice,
                                        salePage.price
                                    )
                                    pointsPayOptions.add(payOption)
                                }
                                autoPlacePointsPayView.setAdapter(PointsPayLayoutCalculator(context, pointsPayOptions))

                                // Each listener captures its own index i, so onPointsPayClick
                                // selects the matching option.
                                for (i in 0 until pointsPayOptions.size) {
                                    val pointsPayOptionListener =
                                        View.OnClickListener { v ->
                                            onPointsPayClick(
                                                autoPlacePointsPayView, i, v
                                            )
                                        }
                                    var btn: Button? = null
                                    // When viewHelper is null, size stays 0 and no button is made.
                                    // The FlowLayout is still created and maxWidth does not grow.
                                    val adapter =
                                        autoPlacePointsPayView.viewHelper
                                    var size = 0
                                    if (adapter != null) {
                                        val margin4 = dpToPx(
                                            4f,
                                            ShopApp.getResources().displayMetrics
                                        )
                                        var baseWidth: Int = adapter.calculator.getAvailableWidth()
                                        val size2: Int = adapter.iMaxTextWidth + margin4 * 2
                                        // Uses the same thirds-or-halves rule as the option
                                        // buttons, based on the widest points-pay label.
                                        if (3 * size2 < baseWidth) baseWidth /= 3 else if (2 * size2 < baseWidth) baseWidth /= 2
                                        size = baseWidth - margin4 * 2
                                    }
                                    val adapter1 =
                                        autoPlacePointsPayView.viewHelper

                                    if (adapter1 != null) {
                                        btn = inflater.inflate(R.layout.btn_sku_layout, null) as Button
                                        setSelectableTextColor(btn)
                                        val text: String = adapter1.mPointsPayProperties[i].label
                                        val margin =
                                            dpToPx(8f, btn.context.resources.displayMetrics)
                                        var itemWidth =
                                            btn.getPaint().measureText(text)
                                                .toInt() + margin + margin
                                        itemWidth =
                                            if (itemWidth > adapter1.availableWidth) adapter1.availableWidth else itemWidth
                                        itemWidth =
                                            if (itemWidth < adapter1.itemWidth) adapter1.itemWidth else itemWidth
                                        val params =
                                            LinearLayout.LayoutParams(
                                                itemWidth,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                        params.setMargins(0, 0, 0, 0)
                                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                        btn.setLayoutParams(params)
                                        btn.setText((text))
                                        // The tag is the label, which onPointsPayClick reads back
                                        // as the chosen option.
                                        btn.setTag(adapter1.mPointsPayProperties[i].label)
                                        btn.setGravity(Gravity.CENTER)
                                        btn.setBackground(createButtonStateDrawable(btn.context, 
                                            ThemeColorManager.getInstance().getPrimaryButtonDrawable(btn.context)))
                                    }
                                    if (btn != null) {
                                        btn.setOnClickListener(pointsPayOptionListener)
                                    }
                                    if (autoPlacePointsPayView.flowLayout == null) {
                                        val layout =
                                            FlowLayout(autoPlacePointsPayView.getContext())
                                        autoPlacePointsPayView.flowLayout = layout
                                        layout.itemSideMargin = getDimensionPixelSize(R.dimen.small_margin_right)
                                        layout.itemBottomMargin = getDimensionPixelSize(R.dimen.small_margin_bottom)
                                        val lp = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        layout.setLayoutParams(lp)
                                        autoPlacePointsPayView.addView(layout)
                                    }
                                    autoPlacePointsPayView.maxWidth += size
                                    if (btn != null) {
                                        autoPlacePointsPayView.flowLayout?.addView(btn)
                                        autoPlacePointsPayView.viewHelper?.itemViews?.add(
                                            btn
                                        )
                                    }
                                    // The first option is preselected when the row is built, so
                                    // the price view shows a points-pay price and
                                    // selectedPointsProp is set before any tap.
                                    if (i == 0) {
                                        autoPlacePointsPayView.setSelect(i)
                                        priceView.setPointsPayPrice(
                                            pointsPayOptions[i].label, salePage
                                                .price, salePage.suggestPrice
                                        )
                                        selectedPointsProp = pointsPayOptions[i].label
                                    }
                                }
                                skuPropertyLayout.addView(child)
                            }
                        }
                        // Products without SKU options have no rows to pick from, so the state is
                        // computed here once from the first property set. Products with options do
                        // not call it here.
                        if (!salePage.hasSKU()) {
                            refreshSkuState()
                        }
                    }
                })
        // Kept in the holder so that detaching can dispose the pending request.
        disposables.disposables.add(disposable)
    }

    /**
     * Clearing the holder disposes the request, so a reply that arrives after detach is not
     * delivered to onNext.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the request. A later attach fetches again and rebuilds the rows.
        disposables.disposables.clear()
    }

    /**
     * The list is read only by refreshSkuState, so it must be set before that runs for the basket
     * quantity to take effect.
     */
    fun setPromotionBasketItemList(items: List<PromotionEngineCalculateSalePage>) {
        this.promotionItems = items
    }

    /**
     * Replaces any earlier callback. Passing null makes dismissCallback do nothing.
     */
    fun setSKUCallback(callback: SkuCallback?) {
        this.callback = callback
    }

    companion object {

        /**
         * Exposes the private skuCurrentType under the getter name currentTypeOf.
         */
        @JvmStatic
        @get:JvmName("currentTypeOf")
        val SkuView.currentTypeOf: SkuType
            get() = skuCurrentType

        @JvmStatic
        fun SkuView.dismissCallback() {
            // Does nothing when no callback is set, and otherwise dismisses the callback as a
            // SkuDialog.
            if (this.callback != null) {
                (this.callback as SkuDialog).dismiss()
            }
        }
    }

    /**
     * The layout is inflated into this frame first, because priceView and stockQtyView are
     * non-lateinit vals that can only be assigned here, after their views exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_product_sku, this, true)
        priceView = findViewById(ViewIds.layout_product_sku_priceview)
        stockQtyView = findViewById(ViewIds.layout_product_sku_stock_qty)
    }

}
