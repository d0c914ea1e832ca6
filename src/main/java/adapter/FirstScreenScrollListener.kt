package adapter

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** Tells the product page of each scroll of the first screen, to move its bars and toolbar. */
class FirstScreenScrollListener(val fragment: ProductFirstScreenFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.productScrollListener?.onFirstScreenScrolled(dy)
    }
}
