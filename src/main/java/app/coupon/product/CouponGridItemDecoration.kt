package app.coupon.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.theme.getDimensionPixelSize

class CouponGridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        // Offsets can be asked for while a view is being removed, when the position may be
        // RecyclerView.NO_POSITION.
        if (position == RecyclerView.NO_POSITION) return
        val viewType: Int = parent.adapter!!.getItemViewType(position)
        val smallMarginLeft = getDimensionPixelSize(R.dimen.small_margin_left)
        val smallMarginRight = getDimensionPixelSize(R.dimen.small_margin_right)
        val smallMarginBottom = getDimensionPixelSize(R.dimen.small_margin_bottom)
        val xsmallSpace = getDimensionPixelSize(R.dimen.xsmall_space)
        // Other view types get no offsets at all.
        if (viewType == 2) {
            // Even positions are treated as the left column, which holds only while the half-width
            // items start at an even adapter position.
            if (position % 2 == 0) {
                // this is left side item
                // add far left margin
                outRect.left = smallMarginLeft
                // add half of the middle space toward the center.
                outRect.right = xsmallSpace / 2
            } else {
                // this is right side item
                // add half of the middle space toward the center.
                outRect.left = xsmallSpace / 2
                // add far right margin
                outRect.right = smallMarginRight
            }
            outRect.bottom = smallMarginBottom // add bottom margin
        }
    }
}
