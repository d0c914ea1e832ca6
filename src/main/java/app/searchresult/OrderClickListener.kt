/*
 * Mirrors the filter listener: it closes an open order layout first, then toggles the filter
 * layout once the close has finished.
 */
package app.searchresult

import android.view.View
import com.torlanix.searchview.ui.DropdownLayout

class OrderClickListener(private val fragment: SearchResultFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the order layout is closed, the filter layout is toggled at once, with no hide step.
        if (fragment.orderLayout.shown) {
            fragment.orderLayout.hide(object : DropdownLayout.HideCallback {
                override fun onComplete() {
                    fragment.filterLayout.toggle(null)
                }
            })
        } else {
            fragment.filterLayout.toggle(null)
        }
    }
}
