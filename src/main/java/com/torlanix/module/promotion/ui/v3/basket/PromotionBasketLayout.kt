/*
 * Keeps the shopper's chosen promotion lines in groupedBasketItemList, keyed by tab tag, and shows
 * them through an inner adapter that reads a flattened copy on every call. addBasketItem,
 * changeQuantity and removeBasketItem each replace or remove lines and then call basketChanged,
 * which drops empty tabs, updates the count, redraws the list and tells the host. BasketPresenter
 * sends the flattened lines to the cart API and either clears the basket or reports an error. Call
 * setup before submitting, because it stores the activity used for navigation and the groups whose
 * order turns a tab index into a tag.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.PromotionEngineCalculateData
import app.analytics2.GaEventTracker
import app.core.module.promotion.ui.detail.holder.PromotionBasketViewHolder
import app.navigation.PageNavigator
import app.price.PriceFormatHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promotion.engine.model.SalePageItem
import unnamed.BasketClickListener
import unnamed.BasketToggleClickListener
import yd.SellingQtyListener
import java.math.BigDecimal

/**
 * The promotion engine page's basket: the lines the shopper gathers for the promotion, grouped by
 * tab, the server's word on how far they are from the threshold, and a button that puts them in
 * the shopping cart.
 */
class PromotionBasketLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * changeBasketState shows the basket's content only for OpenBasket; CloseBasket hides it with
     * GONE, so it takes no space.
     */
    enum class BasketState { OpenBasket, CloseBasket }

    /**
     * The host's callbacks: this layout calls onPlusClick, onMinusClick, onReachMaxQty,
     * onItemClick and onRemoveClick from line taps, onBasketChanged then onRefresh after every
     * change, the progress pair around a submit, onError when a submit fails, and
     * onGoToPromotionPage from handleClick.
     */
    interface OnBasketItemClickListener {
        fun onMinusClick(tagIndex: Int, index: Int, skuProperty: String, imgUrl: String, title: String, price: BigDecimal)
        fun onReachMaxQty(qty: Int)
        fun onTypeChanged(type: String)
        fun onPlusClick(tagIndex: Int, index: Int, skuProperty: String, imgUrl: String, title: String, price: BigDecimal)
        fun onItemClick(salePageId: Long)
        fun onRemoveClick(position: Int, salePageId: Long, skuId: Long, title: String)
        fun onDeleteClick(position: Int, salePageId: Long, skuId: Long, title: String)
        fun onShowProgress()
        fun onHideProgress()
        fun onGoToPromotionPage()
        fun onRefresh()
        fun onError(errMsg: String)
        fun onBasketChanged()
    }

    /** Taps on a basket line. */
    interface BasketItemListener {
        fun onItemClick(salePageId: Long, skuId: Long, position: Int, title: String)
        fun onSkuChecked(salePageId: Int, skuId: Int, skuTitle: String?, price: BigDecimal?, imageUrl: String?, title: String, maxQty: Int)
        fun onSkuSelect(item: PromotionEngineCalculateSalePage?)
        fun onRemoveClick(salePageId: Long, skuId: Long, title: String, position: Int)
        fun onQuantityChange(salePageId: Int, skuId: Int, skuTitle: String?, price: BigDecimal?, imageUrl: String?, title: String, maxQty: Int)
    }

    /** Puts the basket into the shopping cart and logs the basket's taps. */
    class BasketPresenter(private val layout: PromotionBasketLayout) {
        /**
         * Each line becomes an object with SalePageId, SaleProductSKUId and Qty. An empty basket
         * returns before any progress is shown or any request is made.
         */
        fun submit() {
            val lines = layout.basketItemList
            if (lines.isEmpty()) {
                return
            }
            val data = JsonArray()
            for (line in lines) {
                data.add(JsonObject().apply {
                    addProperty("SalePageId", line.salePageId)
                    addProperty("SaleProductSKUId", line.saleProductSKUId)
                    addProperty("Qty", line.qty)
                })
            }
            layout.listener?.onShowProgress()
            // The coroutine runs on the main thread; only the blocking API call moves to the IO
            // dispatcher, so the views and listener are touched on the main thread.
            MainScope().launch {
                // Any exception from the request becomes a null result. A null result takes the
                // error branch with the default failure string.
                val result = runCatching {
                    withContext(Dispatchers.IO) { TorlaNixApiClient.instance.webApiService.getSendToCart(data.toString()).blockingFirst() }
                }.getOrNull()
                // Progress is hidden before the result is checked, so it is hidden on success and
                // on failure alike.
                layout.listener?.onHideProgress()
                // Only the return code API5101 counts as success; a success clears every tab, and
                // basketChanged then resets the count and the list.
                if (result?.returnCode == "API5101") {
                    layout.groupedBasketItemList.clear()
                    layout.basketChanged()
                    // Without an activity from setup, the basket is cleared but no page is opened.
                    // When the basket was opened from the cart, finishing returns to the cart;
                    // otherwise the cart is opened.
                    val activity = layout.activity ?: return@launch
                    if (layout.isShoppingCart) activity.finish() else PageNavigator.openShoppingCart(activity)
                } else {
                    layout.listener?.onError(result?.message ?: layout.context.getString(R.string.promotion_basket_add_failed))
                }
            }
        }

        fun sendClickEvent(name: String) {
            GaEventTracker.trackEvent(layout.context.getString(R.string.ga_category_promotion_detail_basket), name)
        }
    }

    var promotionEngineType: PromotionEngineTypeEnum? = null
    /**
     * Other classes can read the listener, as BasketPresenter does, but only
     * setOnBasketItemClickListener can set it.
     */
    var listener: OnBasketItemClickListener? = null
        private set
    private var activity: Activity? = null
    private var isShoppingCart = false
    private var groups: List<PromotionEngineGroup> = emptyList()
    private val presenter = BasketPresenter(this)

    /** The basket's lines by the tag of the tab they were chosen on, in the tabs' order. */
    val groupedBasketItemList = LinkedHashMap<String, MutableList<PromotionEngineCalculateSalePage>?>()

    /**
     * Each read builds a new list: tabs in map order, then lines in insertion order. Adding to or
     * removing from the result leaves the basket unchanged. Adapter positions index this list.
     */
    val basketItemList: MutableList<PromotionEngineCalculateSalePage>
        get() = groupedBasketItemList.values.flatMap { it.orEmpty() }.toMutableList()

    /** The basket's lines by sale page. */
    val basketMap: Map<Long, PromotionEngineCalculateSalePage>
        get() = basketItemList.associateBy { it.salePageId }

    private val basketContent: View
    private val messageText: TextView
    private val totalText: TextView
    private val countText: TextView
    private val adapter = BasketAdapter()

    init {
        orientation = VERTICAL
        // Inflating with attachToRoot true puts the layout's views under this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.promotion_basket_layout, this, true)
        basketContent = findViewById(R.id.promotion_basket_content)
        messageText = findViewById(R.id.promotion_basket_message)
        totalText = findViewById(R.id.promotion_basket_total)
        countText = findViewById(R.id.promotion_basket_count)
        findViewById<RecyclerView>(R.id.promotion_basket_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PromotionBasketLayout.adapter
        }
        findViewById<View>(R.id.promotion_basket_bar).setOnClickListener(BasketToggleClickListener(0, this))
        countText.setOnClickListener(BasketToggleClickListener(1, this))
        findViewById<View>(R.id.promotion_basket_close).setOnClickListener(BasketClickListener(1, this))
        findViewById<View>(R.id.promotion_basket_submit).setOnClickListener(BasketClickListener(0, this))
        messageText.setOnClickListener(BasketClickListener(2, this))
    }

    /**
     * Only the activity, the cart flag and the groups are kept. If setup has not been called,
     * groups is empty and tab indexes fall back to the basket's own key order.
     */
    fun setup(
        activity: Activity,
        promotionId: Int,
        shopId: Int,
        isShoppingCart: Boolean,
        groups: List<PromotionEngineGroup>,
        isGroupType: Boolean,
    ) {
        this.activity = activity
        this.isShoppingCart = isShoppingCart
        this.groups = groups
    }

    fun setOnBasketItemClickListener(listener: OnBasketItemClickListener) {
        this.listener = listener
    }

    /**
     * Adds [qty] of a SKU to the basket under [tagId]; a SKU already there gets the quantity
     * added, up to what the sale page has for sale.
     */
    fun addBasketItem(
        wrapper: SalePageItem,
        skuId: Int,
        qty: Int,
        skuPropertyName: String,
        price: BigDecimal,
        isFromSku: Boolean,
        title: String?,
        tagId: String,
        pairsPoints: Int?,
        pairsPrice: BigDecimal?,
        pointsPayId: Int?,
        sellingQtyListener: SellingQtyListener,
    ) {
        // getOrPut creates the list for a new tag; a tag mapped to null returns without any
        // change.
        val lines = groupedBasketItemList.getOrPut(tagId) { ArrayList() } ?: return
        val index = lines.indexOfFirst { it.saleProductSKUId == skuId.toLong() }
        val maxQty = wrapper.salePage.SellingQty
        val newQty = qty + (if (index >= 0) lines[index].qty else 0)
        // A limit applies only when SellingQty is at least 1. With SellingQty 5, a line of 3 plus
        // 3 more gives 6, so onExceedSellingQty(5) fires and the line stays at 3. Adding 2 instead
        // gives exactly 5, which is accepted.
        if (maxQty in 1 until newQty) {
            sellingQtyListener.onExceedSellingQty(maxQty)
            return
        }
        // The line is rebuilt rather than changed in place. Re-adding a SKU therefore takes the
        // new price and property name, and the title falls back to the sale page's title.
        val line = PromotionEngineCalculateSalePage(
            wrapper.salePage.SalePageId.toLong(), skuId.toLong(), title ?: wrapper.salePage.Title, skuPropertyName, price, newQty,
            wrapper.salePage.SalePageImageUrl,
        ).apply { setMaxQty(maxQty) }
        // A line that already exists is replaced at its own index, so its place in the list does
        // not change.
        if (index >= 0) lines[index] = line else lines.add(line)
        basketChanged()
    }

    /** Changes the quantity of the [index]-th line of the [tagIndex]-th tab by [delta]. */
    fun changeQuantity(tagIndex: Int, index: Int, delta: Int) {
        // An unknown tab, a tab mapped to null, or an index out of range ends silently.
        val lines = groupedBasketItemList[groupTag(tagIndex)] ?: return
        val old = lines.getOrNull(index) ?: return
        val qty = old.qty + delta
        // The check mirrors addBasketItem's limit. With maxQty 3, a line of 3 and a delta of 1
        // gives 4, so onReachMaxQty(3) fires and the line is unchanged.
        if (old.maxQty in 1 until qty) {
            listener?.onReachMaxQty(old.maxQty)
            return
        }
        // Zero or less removes the line; basketChanged then drops its tab if the tab is now empty.
        if (qty <= 0) {
            lines.removeAt(index)
        } else {
            lines[index] = PromotionEngineCalculateSalePage(
                old.salePageId, old.saleProductSKUId, old.saleProductTitle, old.skuDisplayTitle, old.price, qty, old.salePageImageUrl,
            ).apply { setMaxQty(old.maxQty) }
        }
        basketChanged()
    }

    fun removeBasketItem(salePageId: Long, skuId: Long) {
        // Lines match on both ids and are removed from every tab, not only from one tab.
        groupedBasketItemList.values.forEach { lines -> lines?.removeAll { it.salePageId == salePageId && it.saleProductSKUId == skuId } }
        basketChanged()
    }

    /** Shows the server's word on the basket: its total and what is still missing. */
    fun setCalculateResult(result: PromotionEngineCalculateData?) {
        // A null result clears both the message and the total.
        messageText.text = result?.message.orEmpty()
        // The total shown is totalPrice minus discountPrice; for example, 1000 and 150 show as the
        // formatted 850.
        totalText.text = result?.let { context.getString(R.string.promotion_basket_total, PriceFormatHelper.newFormatter(it.totalPrice.subtract(it.discountPrice)).toString()) }.orEmpty()
    }

    fun changeBasketState(state: BasketState) {
        basketContent.visibility = if (state == BasketState.OpenBasket) View.VISIBLE else View.GONE
    }

    /**
     * The fallback uses the position among basket keys, and those positions shift whenever
     * basketChanged drops an empty tab.
     */
    private fun groupTag(tagIndex: Int) = groups.getOrNull(tagIndex)?.tagId ?: groupedBasketItemList.keys.elementAtOrNull(tagIndex)

    /**
     * Empty tabs are dropped before anything reads the basket. The count is the sum of the
     * quantities, not the number of lines: lines of 2 and 3 show 5.
     */
    private fun basketChanged() {
        groupedBasketItemList.entries.removeAll { it.value.isNullOrEmpty() }
        countText.text = basketItemList.sumOf { it.qty }.toString()
        adapter.notifyDataSetChanged()
        listener?.onBasketChanged()
        listener?.onRefresh()
    }

    /** Where a line stands: its tab's index and its index within the tab. */
    private fun place(salePageId: Long, skuId: Long): Pair<Int, Int>? {
        // The first match in map order wins. Its tab index is the key's position in groups, or, if
        // the key is not in groups, its position among the basket's keys.
        groupedBasketItemList.entries.forEachIndexed { _, entry ->
            val index = entry.value.orEmpty().indexOfFirst { it.salePageId == salePageId && it.saleProductSKUId == skuId }
            if (index >= 0) {
                val tagIndex = groups.indexOfFirst { it.tagId == entry.key }.takeIf { it >= 0 } ?: groupedBasketItemList.keys.indexOf(entry.key)
                return tagIndex to index
            }
        }
        return null
    }

    /**
     * Passed to every holder; it turns line taps into host callbacks, and the two no-op methods
     * ignore their taps.
     */
    private val itemListener = object : BasketItemListener {
        override fun onItemClick(salePageId: Long, skuId: Long, position: Int, title: String) {
            listener?.onItemClick(salePageId)
        }

        override fun onSkuChecked(salePageId: Int, skuId: Int, skuTitle: String?, price: BigDecimal?, imageUrl: String?, title: String, maxQty: Int) {
        }

        override fun onSkuSelect(item: PromotionEngineCalculateSalePage?) {
        }

        override fun onRemoveClick(salePageId: Long, skuId: Long, title: String, position: Int) {
            listener?.onRemoveClick(position, salePageId, skuId, title)
        }

        // A quantity change from a line is reported as onMinusClick at the line's place. The
        // basket itself changes nothing here, and a line that is no longer in the basket is
        // ignored.
        override fun onQuantityChange(salePageId: Int, skuId: Int, skuTitle: String?, price: BigDecimal?, imageUrl: String?, title: String, maxQty: Int) {
            val (tagIndex, index) = place(salePageId.toLong(), skuId.toLong()) ?: return
            listener?.onMinusClick(tagIndex, index, skuTitle.orEmpty(), imageUrl.orEmpty(), title, price ?: BigDecimal.ZERO)
        }
    }

    private inner class BasketAdapter : RecyclerView.Adapter<PromotionBasketViewHolder>() {
        override fun getItemCount() = basketItemList.size

        /**
         * The lambda given to each holder reports onPlusClick for the holder's current line. It
         * does nothing if the holder has no item or the line can no longer be found. Missing text
         * fields are sent as empty strings and a missing price as zero.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromotionBasketViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.promotion_basket_item, parent, false), itemListener,
        ) { holder ->
            val line = holder.item ?: return@PromotionBasketViewHolder
            val (tagIndex, index) = place(line.salePageId, line.saleProductSKUId) ?: return@PromotionBasketViewHolder
            listener?.onPlusClick(tagIndex, index, line.skuDisplayTitle.orEmpty(), line.salePageImageUrl.orEmpty(), line.saleProductTitle.orEmpty(), line.price ?: BigDecimal.ZERO)
        }

        override fun onBindViewHolder(holder: PromotionBasketViewHolder, position: Int) {
            holder.bind(basketItemList[position])
        }
    }

    companion object {
        @JvmStatic
        fun getPresenter(layout: PromotionBasketLayout) = layout.presenter

        @JvmStatic
        fun getBasketContent(layout: PromotionBasketLayout) = layout.basketContent

        /** The progress message: opened from the shopping cart, it leads to the whole promotion page. */
        @JvmStatic
        fun handleClick(layout: PromotionBasketLayout) {
            // If the basket was not opened from the shopping cart, the tap does nothing.
            if (layout.isShoppingCart) {
                layout.listener?.onGoToPromotionPage()
            }
        }
    }
}
