package app.coupon.product

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.category.tree.CategoryTreeAdapter
import app.category.tree.item.CategoryItem

/**
 * Wraps a category tree in dialog mode inside an AlertDialog; the caller shows it.
 */
class CategoryDialog(context: Context, list: List<CategoryItem>) {
    var categoryTree = CategoryTreeAdapter(context, list, false)
    var dialog: AlertDialog

    init {
        // Dialog mode must be set before the tree's view is placed in the dialog.
        categoryTree.config.isDialog = true
        dialog = AlertDialog.Builder(context)
            .setView(categoryTree.view)
            .create()
    }
}
