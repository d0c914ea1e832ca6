/*
 * Shows a bottom sheet that is 90% of the display height and hosts Compose content inside an
 * inflated layout. The selected id and title come from the fragment arguments. The selected id
 * goes to a `CategoryTreeObserver` that watches the activity-scoped selection LiveData. The title
 * goes to `CategoryTreeContent`, which draws from the fragment-scoped sheet view model and can
 * dismiss the sheet.
 */
package com.torlanix.categorytree

import com.torlanix.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

import categorytreeui.CategoryTreeContent
import categorytreeui.CategoryTreeObserver
import categoryviewmodel.CategoryTreeViewModel

import categorytree.CategoryTreeItem
import categorytreemodel.CategoryTreeSheetViewModel

class CategoryTreeBottomSheetDialogFragment : NyBottomSheetDialogFragment() {
    /**
     * Activity scope lets the selection be shared with the host activity and its other fragments;
     * the sheet view model below is scoped to this fragment alone and is cleared with it.
     */
    private val categoryTreeViewModel by activityViewModels<CategoryTreeViewModel>()
    private val bottomSheetViewModel by viewModels<CategoryTreeSheetViewModel>()

    var onCategorySelected: ((CategoryTreeItem) -> Unit)? = null

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): View {
        val rootView =
            inflater.inflate(
                R.layout.category_tree_bottom_sheet,
                parent,
                false,
            )

        // The sheet takes 90% of the screen height
        val displayHeight =
            (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            displayHeight,
        )

        val composeView: ComposeView =
            rootView.findViewById(R.id.compose_container)

        // Falls back to 0 when there are no arguments or the key is absent.
        val selectedId = arguments?.getInt("key.category.tree.selected.id") ?: 0
        val title = arguments?.getString("key.category.tree.title")

        // Bound to the view lifecycle so the observer is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        categoryTreeViewModel.selectionLiveData.observe(
            viewLifecycleOwner,
            CategoryTreeObserver(this, selectedId)
        )

        composeView.apply {
            // Disposes the composition together with the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CategoryTreeContent(
                    bottomSheetViewModel = bottomSheetViewModel,
                    onDismiss = this@CategoryTreeBottomSheetDialogFragment::dismiss,
                    title = title,
                )
            }
        }

        return rootView
    }
}
