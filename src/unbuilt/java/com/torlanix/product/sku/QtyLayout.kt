/*
 * Quantity picker with minus and plus buttons around a number field, built around holders passed
 * in by the caller. The bind method must run before anything else touches the view. It stores the
 * holders, locks the field, registers kj handler observers for the selected property, the max
 * quantity and the quantity, and then resets the quantity to 1. It also attaches the click
 * listeners and the text watcher. Both toast methods share one slot, and updateButtonStates reads
 * maxQty, so it throws if bind has not run yet.
 */
package com.torlanix.product.sku

import a2.R
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import f4.hideKeyboard
import f4.viewBinder
import kj.MaxQtyHandler
import kj.QtyChangeHandler
import kj.QtyTextWatcher
import kj.SkuPropertyHandler
import mj.SkuPropertyValue
import o8.PlusClickListener
import p8.MinusClickListener
import wn.DrawableTintHelper
import z4.QtyValueHolder
import z4.QtyValueProvider

class QtyLayout : LinearLayout {

    /**
     * This is the only constructor, so the view is built from XML. The watcher is created here but
     * only attached in bind.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.sku_qty_layout, this)
        qtyTextWatcher = QtyTextWatcher(this)
    }

    private val imgBtnMinus by viewBinder<ImageButton>(R.id.addcart_btn_qty_minus, this)

    private val imgBtnPlus by viewBinder<ImageButton>(R.id.addcart_btn_qty_plus, this)

    private val qtyEditText by viewBinder<EditText>(R.id.addcart_qty, this)

    /**
     * This is assigned only in bind. Earlier access throws because the property is lateinit.
     */
    private lateinit var qty: QtyValueHolder<Int>

    private lateinit var qtyTextWatcher: QtyTextWatcher

    internal lateinit var selectedSkuProperty: LiveData<SkuPropertyValue>

    internal lateinit var maxQty: QtyValueProvider<Int>

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxQty: QtyValueHolder<Int>,
        qty: QtyValueHolder<Int>,
        selectedSkuProperty: MutableLiveData<SkuPropertyValue>
    ) {
        this.maxQty = maxQty
        this.qty = qty
        this.selectedSkuProperty = selectedSkuProperty

        // Each bind leaves the field disabled for input.
        qtyEditText.isEnabled = false
        val skuPropertyHandler = SkuPropertyHandler(
            view = this
        )
        selectedSkuProperty.observe(lifecycleOwner, Observer(skuPropertyHandler))

        // Each bind starts the quantity at 1, so the minus button begins disabled once the
        // quantity handler applies it.
        qty.postValue(1)
        val maxQtyHandler = MaxQtyHandler(
            view = this
        )
        maxQty.observe(lifecycleOwner, Observer(maxQtyHandler))

        val qtyHandler = QtyChangeHandler(
            view = this
        )
        qty.observe(lifecycleOwner, Observer(qtyHandler))
        imgBtnPlus.setOnClickListener(PlusClickListener(this, 2))
        imgBtnMinus.setOnClickListener(MinusClickListener(this, 1))
        qtyEditText.addTextChangedListener(qtyTextWatcher)
    }

    /**
     * One slot is shared by both toast methods. The previous toast is cancelled before it is
     * replaced, so repeated taps show only the latest message.
     */
    private var toast: Toast? = null
    fun showMaxQtyToast(maxQty: Int) {
        toast?.cancel()
        toast = Toast.makeText(
                context.applicationContext,
                context.getString(R.string.add_cart_supply_equals_max_quantity, maxQty.toString()),
                Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    fun showChooseToast() {
        toast?.cancel()
        toast = Toast.makeText(
                context.applicationContext,
                context.getString(R.string.add_cart_choose_correct_prop_and_qty),
                Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    fun updateButtonStates(
        qty: Int
    ) {
        // Minus allows only quantities above 1. For example, qty 1 disables it and qty 2 enables
        // it.
        imgBtnMinus.isEnabled = qty > 1
        // Plus uses activated rather than enabled, so it still receives clicks at the limit. For
        // example, with maxQty 5, qty 4 is activated and qty 5 is not.
        imgBtnPlus.isActivated = qty < maxQty.value
        // The same red is passed as both tint colours for whichever button is active.
        val color = ContextCompat.getColor(context, k9.R.color.cms_color_regularRed)
        if (imgBtnPlus.isActivated) {
            imgBtnPlus.setImageDrawable(DrawableTintHelper.tintedDrawable(
                    imgBtnPlus.context, R.drawable.btn_item_add, color, color))
        } else {
            imgBtnPlus.setImageResource(R.drawable.btn_item_add_disable)
        }
        if (imgBtnMinus.isEnabled) {
            imgBtnMinus.setImageDrawable(DrawableTintHelper.tintedDrawable(
                    context, R.drawable.btn_item_minus, color, color))
        } else {
            imgBtnMinus.setImageResource(R.drawable.btn_item_minus_disable)
        }
    }

    override fun onDetachedFromWindow() {
        // The keyboard is hidden while the field is still attached, before the superclass detaches
        // the view.
        hideKeyboard(context, qtyEditText)
        super.onDetachedFromWindow()
    }
}
