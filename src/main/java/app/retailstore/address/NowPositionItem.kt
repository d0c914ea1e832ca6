/*
 * Row for the current position, carrying its LocationData.
 */
package app.retailstore.address

import app.display.LocationData

data class NowPositionItem(override val data: LocationData) : ListItem<LocationData>
