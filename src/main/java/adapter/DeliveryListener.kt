package adapter

import app.ui.adapter.ClickListener
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on the delivery row opens the second screen, which holds the delivery and payment details. */
class DeliveryListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        fragment.productActivityListener?.openDragLayout()
    }
}
