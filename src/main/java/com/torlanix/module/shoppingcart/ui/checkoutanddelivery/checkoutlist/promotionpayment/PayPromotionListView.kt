/*
 * Vertical LinearLayout holding a horizontal list of promotion images, where clicking one opens
 * its URL through Navigator. The init block inflates the layout, resolves the recycler lazily via
 * ViewBinder, and sets up the adapter, layout manager and item decoration. setupPromotionImageList
 * submits no more than the first 20 images.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.radio.Navigator

import binding.ViewBinder

import com.torlanix.R

import promotion.PromotionItemDecoration as PromotionImageDecoration
import paypromotion.PromotionImageItem

/**
 * shopping cart checkout bank promotion list layout.
 */
class PayPromotionListView(
    val mContext: Context,
    mAttr: AttributeSet?,
) : LinearLayout(mContext, mAttr) {
    val recyclerLazy: Lazy<View>

    val adapter: PromotionImageAdapter

    /**
     * Each access casts the lazy value, so the id must resolve to a RecyclerView.
     */
    private val payPromotionListRecycler: RecyclerView
        get() = recyclerLazy.value as RecyclerView

    init {
        val view = inflate(mContext, R.layout.shoppingcart_checkout_pay_promotion_list_layout, this)

        recyclerLazy = ViewBinder.findLazy(R.id.checkout_bank_payment_promotion_recycler_view, view)
        // The click listener captures mContext, so opened URLs use the context this view was built
        // with.
        adapter = PromotionImageAdapter(
            object : PromotionImageAdapter.OnUrlClickListener {
                override fun onUrlClick(url: String) {
                    Navigator.openURL(mContext, url, true)
                }
            },
        )

        orientation = VERTICAL
        payPromotionListRecycler.adapter = adapter
        payPromotionListRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        payPromotionListRecycler.addItemDecoration(PromotionImageDecoration(context))
    }

    fun setupPromotionImageList(promotionImageList: List<PromotionImageItem>) {
        // Lists over 20 are cut to their first 20: 25 images submit indices 0 to 19. subList is a
        // view backed by the caller's list, not a copy.
        if (promotionImageList.size > 20) {
            adapter.submitList(promotionImageList.subList(0, 20))
        } else {
            adapter.submitList(promotionImageList)
        }
    }
}
