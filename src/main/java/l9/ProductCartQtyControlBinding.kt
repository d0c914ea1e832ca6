/*
 * Looks up the quantity control's views once, starting from the root that inflate picks: the
 * parent when the layout was attached to it, otherwise the inflated view itself.
 */
package l9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.R

/** The views of `product_cart_qty_control`. */
class ProductCartQtyControlBinding private constructor(val root: View) {
    val productCartQty: TextView = root.findViewById(R.id.product_cart_qty)
    val invalidRegion: View = root.findViewById(R.id.invalid_region)
    val controllerLayout: View = root.findViewById(R.id.controller_layout)
    val increase: TextView = root.findViewById(R.id.increase)
    val reduce: TextView = root.findViewById(R.id.reduce)

    companion object {
        /** Inflates the layout into [parent] (attached: the parent is the root). */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ProductCartQtyControlBinding {
            val view = inflater.inflate(R.layout.product_cart_qty_control, parent, attachToParent)
            // An attached inflation returns the parent, so root is where each lookup starts. Each
            // id must be found under it, or building the binding throws.
            return ProductCartQtyControlBinding(if (attachToParent) parent else view)
        }
    }
}
