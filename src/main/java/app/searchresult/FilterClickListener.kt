/*
 * Switches the dropdowns when clicked: if the filter layout is open, it first closes it and
 * toggles the order layout once the close finishes.
 */
package app.searchresult

import android.view.View
import com.torlanix.searchview.ui.DropdownLayout

class FilterClickListener(private val fragment: SearchResultFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The toggle runs in the hide callback, so the two dropdowns never animate at the same
        // time.
        if (fragment.filterLayout.shown) {
            fragment.filterLayout.hide(object : DropdownLayout.HideCallback {
                override fun onComplete() {
                    fragment.orderLayout.toggle(null)
                }
            })
        } else {
            fragment.orderLayout.toggle(null)
        }
    }
}
