package app.retailstore.address

import app.display.LatLng2

/**
 * Row for the current position, carrying its coordinates as data.
 */
data class NowPositionItem(override val data: LatLng2) : ListItem<LatLng2>
