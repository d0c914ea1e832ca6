/*
 * Declares the callback for clicks on a product card in the item list.
 */
package app.ixrorix

import app.salepage.category.ProductCardData

interface IxroRixSingleItemListener {
    fun onItemClick(item: ProductCardData)
}
