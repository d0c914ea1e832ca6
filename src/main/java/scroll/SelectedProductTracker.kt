package scroll

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.salepage.category.ProductCardData

/**
 * Follows the finger over the PX list: the product it lands on is the selected one (its row is
 * redrawn pressed), and a scroll that comes to rest on the last product asks for more.
 */
class SelectedProductTracker {
    var layoutManager: RecyclerView.LayoutManager? = null
    var selectedPosition = -1
        private set
    private var products: List<ProductCardData> = emptyList()
    private var listener: ((isScrollSelect: Boolean) -> Unit)? = null

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && selectedPosition != -1) {
                selectedPosition = -1
                listener?.invoke(false)
            }
            val manager = layoutManager as? LinearLayoutManager ?: return
            val adapter = recyclerView.adapter ?: return
            if (newState == RecyclerView.SCROLL_STATE_IDLE && products.isNotEmpty() &&
                manager.findLastVisibleItemPosition() >= adapter.itemCount - 1
            ) {
                listener?.invoke(true)
            }
        }
    }

    fun setProducts(list: List<ProductCardData>) {
        products = list
        selectedPosition = -1
    }

    /** [x], [y] are screen coordinates. */
    fun onTouchDown(x: Float, y: Float) {
        val manager = layoutManager ?: return
        val rect = Rect()
        val location = IntArray(2)
        selectedPosition = (0 until manager.childCount).mapNotNull { manager.getChildAt(it) }.firstOrNull {
            it.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + it.width, location[1] + it.height)
            rect.contains(x.toInt(), y.toInt())
        }?.let { manager.getPosition(it) } ?: -1
        listener?.invoke(false)
    }

    fun setOnScrollSelectListener(listener: (isScrollSelect: Boolean) -> Unit) {
        this.listener = listener
    }
}
