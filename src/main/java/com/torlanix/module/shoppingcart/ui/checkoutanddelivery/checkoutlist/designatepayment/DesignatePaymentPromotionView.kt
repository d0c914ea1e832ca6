/*
 * Horizontal strip of payment promotion items inside a ConstraintLayout. The init block inflates
 * the layout, resolves the recycler lazily through ViewBinder, and attaches the adapter, a
 * horizontal layout manager and item spacing. In the layout editor it shows one sample item.
 * bindData replaces the items and listener, redraws the list and scrolls to the selected item.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.R

import binding.ViewBinder

import kotlin.math.max

import promotion.DesignatePaymentAdapter
import promotion.PromotionItem
import promotion.PromotionItemDecoration

/**
 * 付款時 弱化/活動 UI
 */
class DesignatePaymentPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val recyclerViewLazy: Lazy<View>
    /**
     * Each read takes the lazy value and casts it, so the id must resolve to a RecyclerView or
     * this throws ClassCastException.
     */
    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value as RecyclerView

    val adapter = DesignatePaymentAdapter()

    init {
        val view = inflate(context, R.layout.shoppingcart_checkout_designate_payment_promotion_layout, this)
        recyclerViewLazy = ViewBinder.findLazy(
            R.id.checkout_designate_payment_promotion_recycler_view,
            view,
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(PromotionItemDecoration(context))

        if (isInEditMode) {
            val promotionItems = listOf(
                PromotionItem(123, "展示用", "很短的內容", false),
            )
            adapter.items = promotionItems
        }
    }

    fun bindData(data: List<PromotionItem>, listener: PromotionSelectListener) {
        adapter.items = data
        adapter.listener = listener
        adapter.notifyDataSetChanged()
        // indexOfFirst gives -1 when no item is selected; max then clamps it, for example -1
        // becomes position 0, the start of the strip.
        val itemPosition = adapter.items.indexOfFirst { it.isSelected }
        recyclerView.scrollToPosition(max(itemPosition, 0))
    }
}
