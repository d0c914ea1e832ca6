/*
 * Spaces each coupon row in the list. Every row gets side margins and a small bottom gap. The
 * first row also gets top space, and the row at itemCount - 1 gets a larger bottom gap. The owner
 * must keep itemCount equal to the adapter's row count, or the wrong row gets the last-row gap.
 */
package app.coupon.storelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ShopApp
import com.torlanix.R

class CouponItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Set by the fragment after each reload. It is 0 when the list is empty.
     */
    var itemCount = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) + 0
        if (position == 0) {
            outRect.top = ShopApp.getResources().getDimension(R.dimen.middle_space).toInt()
        }
        outRect.left = ShopApp.getResources().getDimension(R.dimen.middle_margin_left).toInt()
        outRect.right = ShopApp.getResources().getDimension(R.dimen.middle_margin_right).toInt()
        outRect.bottom = ShopApp.getResources().getDimension(R.dimen.small_margin_bottom).toInt()
        if (position == itemCount - 1) {
            outRect.bottom = ShopApp.getResources().getDimension(R.dimen.middle_space).toInt()
        }
    }
}
