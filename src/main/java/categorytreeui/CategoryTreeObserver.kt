package categorytreeui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import categorytree.CategoryTreeItem
import categorytreemodel.CategoryTreeSheetViewModel
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment

/**
 * Hands the screen's categories to its category sheet, with [selectedId] marked; a category chosen
 * in the sheet goes to the sheet's [CategoryTreeBottomSheetDialogFragment.onCategorySelected] and
 * closes it.
 */
class CategoryTreeObserver(private val sheet: CategoryTreeBottomSheetDialogFragment, private val selectedId: Int) :
    Observer<List<CategoryTreeItem>> {
    override fun onChanged(value: List<CategoryTreeItem>) {
        ViewModelProvider(sheet)[CategoryTreeSheetViewModel::class.java].apply {
            items.value = value
            selectedId.value = this@CategoryTreeObserver.selectedId
            onChosen = { item ->
                sheet.onCategorySelected?.invoke(item)
                sheet.dismiss()
            }
        }
    }
}
