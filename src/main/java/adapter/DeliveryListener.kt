package adapter

import app.sale.delivery.DeliveryPaymentView
import app.sale.delivery.DeliveryDialog
import app.ui.adapter.ClickListener
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on the delivery row shows the sheet that lists the sale page's payment and shipping types. */
class DeliveryListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        val context = fragment.context ?: return
        val body = DeliveryPaymentView(context)
        body.salePageHolder = fragment.salePageWrapper
        DeliveryDialog(context).apply { setContentView(body) }.show()
    }
}
