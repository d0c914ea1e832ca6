/*
 * Gives typed access to the loyalty-point bottom sheet's close text, card list and confirm button.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id once,
 * so callers use the fields instead of searching again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/loyalty_point_switch_card_bottom_sheet.xml. */
class LoyaltyPointSwitchCardBottomSheetBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val close: TextView,
    @JvmField val list: RecyclerView,
    @JvmField val confirmBtn: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoyaltyPointSwitchCardBottomSheetBinding {
            // Inflates with attach off even when the caller asks to attach, so the parent only
            // supplies the root's layout params. The next line adds the root itself, and a null
            // parent leaves it detached without error.
            val root = inflater.inflate(R.layout.loyalty_point_switch_card_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
         */
        @JvmStatic
        fun bind(rootView: View): LoyaltyPointSwitchCardBottomSheetBinding = LoyaltyPointSwitchCardBottomSheetBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.close),
            rootView.findViewById(R.id.list),
            rootView.findViewById(R.id.confirm_btn)
        )
    }
}
