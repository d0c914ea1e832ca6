package viewholder

import android.view.View
import android.widget.TextView
import app.core.common.ui.adapter.BaseViewHolder
import app.price.PriceFormatHelper
import app.salepage.model.DeliveryModel
import com.torlanix.R

/** How the product is delivered and paid for, and its free-shipping line when it has one. */
class DeliveryViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val deliveryTypesView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_delivery_shipping_title_textview)!!
    val freeShippingTextView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_delivery_free_shipping_text_textview)!!

    override fun bind(item: Any, position: Int) {
        val data = item as DeliveryModel
        deliveryTypesView.text = data.deliveryTypes?.joinToString(" / ")
        val freeShippingText = data.freeShippingText
        freeShippingTextView.visibility = if (freeShippingText.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (freeShippingText != null) {
            freeShippingTextView.text = PriceFormatHelper.formatPricesIn(freeShippingText)
        }
    }
}
