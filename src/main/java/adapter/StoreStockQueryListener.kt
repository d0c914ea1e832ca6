package adapter

import a4.RouteComposer
import app.ui.adapter.ClickListener
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on the store stock row opens the query of which stores have the product. */
class StoreStockQueryListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        val activity = fragment.activity as? ProductPageActivity ?: return
        RouteComposer.compose(
            "com.torlanix.base.router.args.StoreStockQueryFragment",
            StoreStockQueryFragmentArg(activity.salePageWrapper).toBundle()
        ).navigate(activity)
    }
}
