/*
 * Hosts a list container for promotion gift entries inside a constraint layout that inflates its
 * own content when constructed, and exposes that container to callers that fill it.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import f4.bindView

import com.torlanix.R

class PromotionDetailGiftInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val containerLazy =
        bindView<LinearLayout>(R.id.gift_promotion_list_container, this)

    val container: LinearLayout
        get() = containerLazy.value

    /**
     * Inflating here attaches the layout's children to this view, and the gift list container is
     * one of them, so read container only after construction.
     */
    init {
        inflate(context, R.layout.promotion_engine_detail_gift_view, this)
    }
}
