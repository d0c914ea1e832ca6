/*
 * A compound view that inflates its own layout into itself and exposes the title, edit icon,
 * shipping time and delivery store views, plus two visibility groups, as public properties so that
 * callers can fill them in and show or hide them directly. It holds no logic of its own; callers
 * also set callback to a nullable ShippingProfileType.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.R
import app.shipping.ShippingProfileType

class ShoppingCartRetailStoreSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    val titleText: TextView
    val editImg: IconTextView
    val shippingTime: TextView
    /**
     * A Group shows or hides all of its referenced views together, so set visibility here rather
     * than on shippingTime alone.
     */
    val shippingTimeGroup: Group
    val deliveryStore: TextView
    val deliverGroup: Group

    var callback: ShippingProfileType? = null

    init {
        // Inflating with this as the root attaches the layout's children to this ConstraintLayout,
        // so every findViewById below searches those children; the non-null vals have to be
        // assigned here in init.
        val v = inflate(context, R.layout.shoppingcart_retail_store_selector, this)
        titleText = v.findViewById(R.id.shoppingcart_retail_store_selector_title_text)
        editImg = v.findViewById(R.id.shoppingcart_retail_store_selector_edit_img)
        shippingTime = v.findViewById(R.id.shoppingcart_retail_store_selector_shipping_time)
        shippingTimeGroup = v.findViewById(R.id.shoppingcart_retail_store_selector_shipping_time_group)
        deliveryStore = v.findViewById(R.id.shoppingcart_retail_store_selector_delivery_store)
        deliverGroup = v.findViewById(R.id.shoppingcart_retail_store_selector_deliver_group)
    }
}
