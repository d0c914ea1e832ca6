package adapter

import app.ui.adapter.ClickListener
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on the "pull up for more" row opens the second screen, as pulling up does. */
class PleasePullUpListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        fragment.productActivityListener?.openDragLayout()
    }
}
