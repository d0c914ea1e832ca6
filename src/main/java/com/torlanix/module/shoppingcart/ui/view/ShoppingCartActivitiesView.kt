package com.torlanix.module.shoppingcart.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.cart.promotion.ShoppingCartAdapter.ShoppingCartAdapterListener
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList

/**
 * The promotions a cart item takes part in, reached ones first; tapping one opens it. A limited
 * item (its promotions exclude each other) says so under them.
 */
class ShoppingCartActivitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(isLimited: Boolean, promotions: List<SalePagePromotionList>, listener: ShoppingCartAdapterListener) {
        removeAllViews()
        for (promotion in promotions.sortedByDescending { it.isConditionMatched }) {
            addView(TextView(context).apply {
                text = promotion.title
                setOnClickListener { listener.onPromotionClick(promotion.promotionId, promotion.typeDef.orEmpty()) }
            })
        }
        if (isLimited) {
            addView(TextView(context).apply { setText(R.string.promotion_mutually_exclusive_dialog_message) })
        }
    }
}
