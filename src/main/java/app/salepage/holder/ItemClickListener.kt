/*
 * Receives a product card click as the product's id, title and adapter position.
 */
package app.salepage.holder

fun interface ItemClickListener {
    fun onItemClicked(id: Int, name: String, position: Int)
}
