/*
 * Bottom sheet that hosts a Compose screen listing related categories. The content view is sized
 * to 80% of the screen height. The screen reads the fragment's category list, and each tap is
 * passed to the optional click callback.
 */
package com.torlanix.product.relatedcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.bffmodel.salepage.RelatedCategory

@StabilityInferred(parameters = 0)
class ProductRelatedCategoryBottomSheetFragment() : NyBottomSheetDialogFragment() {

    /**
     * The Compose screen reads this list directly. If nothing is added to it, the screen gets an
     * empty list.
     */
    private val relatedCategories = mutableListOf<RelatedCategory>()
    /**
     * Stays null until it is set. While it is null, a tap on a category does nothing.
     */
    private var onCategoryClick: ((RelatedCategory) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.related_category_bottom_sheet, container, false)

        val screenHeight = inflater.context.resources.displayMetrics.heightPixels
        // toInt truncates the result. For example, a screen 2340 px tall gives 1872 px, and 2341
        // px gives 1872.8, which becomes 1872.
        val desiredHeight = (screenHeight * 0.8).toInt()

        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            desiredHeight
        )

        view.findViewById<ComposeView>(R.id.related_category_compose_container).apply {
            // The composition is disposed when the lifecycle of the view tree's owner is
            // destroyed, not just when the view is detached, so it lasts as long as the sheet's
            // view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The lambda does not call onCategoryClick directly. It reads the callback at the
            // moment of each tap, so a callback set after this point is still used.
            setContent {
                RelatedCategoryScreen(
                    categories = relatedCategories,
                    categoryClickListener = { category ->
                        onCategoryClick?.invoke(category)
                    }
                )
            }
        }

        return view
    }

}
