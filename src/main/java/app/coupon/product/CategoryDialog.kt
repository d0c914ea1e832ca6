/*
 * Builds an AlertDialog that shows the root view of a CategoryTreeAdapter made from the given
 * category list; callers open or close it through the exposed dialog field.
 */
package app.coupon.product

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.core.categorytree.tree.CategoryTreeAdapter
import app.core.categorytree.tree.item.CategoryItem

class CategoryDialog(context: Context, list: List<CategoryItem>) {
    /**
     * The dialog takes this tree's root view once, in init, so assigning a new adapter here later
     * does not change what the dialog shows.
     */
    var categoryTree = CategoryTreeAdapter(context, list, false)
    var dialog: AlertDialog

    init {
        dialog = AlertDialog.Builder(context)
            .setView(categoryTree.rootView)
            .create()
    }
}
