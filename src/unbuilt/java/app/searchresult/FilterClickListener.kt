package app.searchresult

import android.view.View
import com.torlanix.searchview.ui.DropdownLayout

class FilterClickListener(private val fragment: SearchResultFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The open filter dropdown is collapsed before the order one opens, so both are never
        // expanded together.
        if (fragment.filterLayout.isExpanded) {
            fragment.filterLayout.collapse(object : DropdownLayout.Callback {
                override fun onComplete() {
                    fragment.orderLayout.expand(null)
                }
            })
        } else {
            fragment.orderLayout.expand(null)
        }
    }
}
