package adapter

import app.salepage.model.SkuEnabledModel
import app.ui.adapter.ClickListener
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on the options bar opens the SKU choice to add the product to the cart, when it can be. */
class OptionsBarListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        val activity = fragment.activity as? ProductPageActivity ?: return
        val salePage = activity.salePageWrapper ?: return
        if ((model as SkuEnabledModel).enabled) {
            activity.showAddToCartDialog(salePage)
        }
    }
}
