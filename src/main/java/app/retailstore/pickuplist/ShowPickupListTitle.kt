/*
 * Sets whether the fragment's pickup description layout is visible; defaults to showing it.
 */
package app.retailstore.pickuplist

data class ShowPickupListTitle(
    val shouldShow: Boolean = true
)
