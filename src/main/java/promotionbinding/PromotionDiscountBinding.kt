/*
 * Finds the promotion discount list's recycler view, progress bar, empty view and toolbox once in
 * an inflated root, so callers reach them as typed fields.
 */
package promotionbinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import com.torlanix.R
import com.torlanix.views.TorlanixEmptyView

/** The views of promotion_discount_list. */
class PromotionDiscountBinding private constructor(
    val root: View,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val emptyView: TorlanixEmptyView,
    val toolbox: View,
) {
    companion object {
        /**
         * The only way to build one, since the constructor is private; root must be the inflated
         * promotion_discount_list layout that holds all four ids.
         */
        fun bind(root: View) = PromotionDiscountBinding(
            root,
            root.findViewById(R.id.promotion_discount_recycler_view),
            root.findViewById(R.id.promotion_discount_progress_bar),
            root.findViewById(R.id.promotion_discount_empty_view),
            root.findViewById(R.id.promotion_discount_toolbox),
        )
    }
}
