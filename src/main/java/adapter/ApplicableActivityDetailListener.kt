/*
 * Passes the tapped row's activity model to the fragment. The row model must be an
 * ApplicableActivityDetailItem, or the cast throws.
 */
package adapter

import activityitem.ApplicableActivityDetailItem
import app.ui.adapter.ClickListener
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on an applicable activity opens it. */
class ApplicableActivityDetailListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        fragment.onApplicableActivityClick((model as ApplicableActivityDetailItem).model)
    }
}
