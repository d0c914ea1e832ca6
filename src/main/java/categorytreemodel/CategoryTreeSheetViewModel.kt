package categorytreemodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import categorytree.CategoryTreeItem

/** What the category sheet shows: the categories, the one chosen before, and where a choice goes. */
class CategoryTreeSheetViewModel : ViewModel() {
    val items = mutableStateOf<List<CategoryTreeItem>>(emptyList())
    val selectedId = mutableStateOf(0)
    var onChosen: ((CategoryTreeItem) -> Unit)? = null
}
