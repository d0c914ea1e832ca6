package promotion

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.theme.dpToPx

/** A gap after each promotion (or pay promotion picture) but the last. */
class PromotionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = dpToPx(8f, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = gap
        }
    }
}
