/*
 * Row model for both adapters: type selects the row layout, and data fills it.
 */
package app.salepage.holder

interface CategoryItem<D> {
    val type: Int
    val data: D
}
