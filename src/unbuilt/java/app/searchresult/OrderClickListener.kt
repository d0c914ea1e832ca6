package app.searchresult

import android.view.View
import com.torlanix.searchview.ui.DropdownLayout

class OrderClickListener(private val fragment: SearchResultFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The open order dropdown is collapsed before the filter opens, so both are never expanded
        // together.
        if (fragment.orderLayout.isExpanded) {
            fragment.orderLayout.collapse(object : DropdownLayout.Callback {
                override fun onComplete() {
                    fragment.filterLayout.expand(null)
                }
            })
        } else {
            fragment.filterLayout.expand(null)
        }
    }
}
