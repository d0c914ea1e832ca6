/*
 * Preselects the current sortOrder of the fragment-scoped TagCategoryViewModel among all
 * SalePageOrder values. The tapped order goes to setOrder after the dialog closes.
 */
package com.torlanix.category.tagcategory

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.salepage.category.SalePageOrder
import v5.TagCategoryViewModel

/** The sort orders to choose from; the chosen one reloads the page's products. */
internal fun TagCategoryFragment.showOrderByDialog() {
    val viewModel = ViewModelProvider(this)[TagCategoryViewModel::class.java]
    // If sortOrder is null or not among these values, indexOf gives -1 and no item is checked.
    val orders = SalePageOrder.values()
    AlertDialog.Builder(requireContext())
        .setSingleChoiceItems(orders.map { it.orderTypeString }.toTypedArray(), orders.indexOf(viewModel.sortOrder.value)) { dialog, which ->
            dialog.dismiss()
            viewModel.setOrder(orders[which])
        }
        .show()
}
