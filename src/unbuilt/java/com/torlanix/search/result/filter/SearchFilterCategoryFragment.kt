/*
 * Hosts a Compose category tree for the search filter and feeds it from a category view model that
 * is shared across the activity. Each time the category list changes, the list and the selected id
 * are handed to a tree view model owned by this fragment, which CategoryContent renders.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import categorytree.CategoryTreeItem
import categorytree.CategoryTreeSheetViewModel
import res.StringRes2
import searchfilter.CategoryViewModel

internal class SearchFilterCategoryFragment : Fragment() {
    private val categoryViewModel by activityViewModels<CategoryViewModel>()
    private val orderViewModel by viewModels<CategoryTreeSheetViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is registered again with each new view. A missing selected id falls back to 0, the same
        // id the appended "all" item carries, so with no selection the two ids are equal.
        categoryViewModel.categories.observe(viewLifecycleOwner) {
            // The "all" entry for the current category goes after its children
            orderViewModel.updateCategories(
                selectedCategoryId = categoryViewModel.selectedCategory.value.id ?: 0,
                categories = it.items + listOf(
                    CategoryTreeItem(
                        id = 0,
                        categoryId = it.id,
                        name = resources.getString(StringRes2.search_filter_category_all),
                        children = emptyList()
                    )
                )
            )
        }
        return ComposeView(requireContext()).apply {
            // The composition is released when the lifecycle of the view tree is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CategoryContent(orderViewModel)
            }
        }
    }
}
