package app.core.module.cart.ui.salepage.scrim

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checksalepage.oversea.NyBottomSheetDialog

/**
 * Shows the scrim beside the sheet while the sheet is open and hides it once the sheet is closed.
 */
class ScrimClickListener(private val dialog: NyBottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        (dialog.parent as? View)?.findViewById<View>(R.id.scrimView)?.visibility =
            if (dialog.isPartiallyShown()) View.VISIBLE else View.GONE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
