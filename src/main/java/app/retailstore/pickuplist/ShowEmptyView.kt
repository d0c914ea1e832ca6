/*
 * Tells the fragment whether to show its empty-store group; defaults to showing it.
 */
package app.retailstore.pickuplist

data class ShowEmptyView(
    val shouldShow: Boolean = true
)
