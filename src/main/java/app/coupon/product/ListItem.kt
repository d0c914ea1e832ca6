/*
 * A list entry exposing its view type and its typed data.
 */
package app.coupon.product

interface ListItem<out T> {
    fun getViewType(): Int

    fun getItemData(): T
}
