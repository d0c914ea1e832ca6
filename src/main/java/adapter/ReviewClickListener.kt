package adapter

import android.view.View
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on the review summary opens the second screen, where the reviews are. */
class ReviewClickListener(val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.productActivityListener?.openDragLayout()
    }
}
