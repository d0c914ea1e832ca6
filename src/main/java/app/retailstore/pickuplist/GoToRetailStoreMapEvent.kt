/*
 * Holds the store list that the map screen gets after a row tap.
 */
package app.retailstore.pickuplist

import com.torlanix.px.selectstore.model.RetailStoreWrapper

data class GoToRetailStoreMapEvent(
    val retailStorePickupList: List<RetailStoreWrapper>
)
