/*
 * Shows a list of PromotionItem rows, choosing each row's holder from the item's runtime class.
 * Every holder gets the fixed forward relay rather than the listener, and the relay reads the
 * current listener at tap time. A listener set or replaced later therefore applies to rows that
 * already exist, without a rebind.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.SalePage
import promotion.cart.salepage.OnDetailClickListener
import promotion.engine.holder.BaseViewHolder
import promotion.engine.holder.CategoryViewHolder
import promotion.engine.holder.SalePageViewHolder
import promotion.engine.holder.UnknownViewHolder
import promotion.engine.model.CategoryWrapper
import promotion.engine.model.PromotionItem
import promotion.engine.model.SalePageItem
import promotion.engine.view.PromoteSalePageView

/**
 * The rows of one promotion engine tab: category header, sale pages. Taps go to [listener], which
 * may be set or replaced after the rows exist.
 */
class PromoteSalePageAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * While this is null, the relay drops every tap.
     */
    var listener: OnDetailClickListener? = null

    private var items: List<PromotionItem<*>> = emptyList()

    private val forward = object : OnDetailClickListener {
        override fun onSalePageClick(data: SalePage) {
            listener?.onSalePageClick(data)
        }

        override fun onSalePageItemClick(data: SalePageItem, position: Int) {
            listener?.onSalePageItemClick(data, position)
        }

        override fun onCategoryClick(data: CategoryWrapper) {
            listener?.onCategoryClick(data)
        }
    }

    /** The adapter shows [data] itself, so later changes to it show after a notify. */
    fun setData(data: List<PromotionItem<*>>) {
        items = data
        // notifyDataSetChanged redraws every row, with no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Sale pages and category headers get their own types; any other item class falls to
     * TYPE_UNKNOWN.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is SalePageItem -> TYPE_SALE_PAGE
        is CategoryWrapper -> TYPE_CATEGORY
        else -> TYPE_UNKNOWN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> = when (viewType) {
        TYPE_SALE_PAGE -> SalePageViewHolder(PromoteSalePageView(parent.context), forward, null)
        TYPE_CATEGORY -> CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.promote_head_category, parent, false), forward
        )
        else -> UnknownViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.promote_head_category, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bind(items[position], position)
    }

    companion object {
        /**
         * These constants link getItemViewType to onCreateViewHolder; changing one without the
         * other gives rows the wrong holder.
         */
        const val TYPE_SALE_PAGE = 0
        const val TYPE_CATEGORY = 1
        const val TYPE_UNKNOWN = 2
    }
}
