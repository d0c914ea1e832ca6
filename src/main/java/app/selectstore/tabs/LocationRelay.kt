/*
 * Posts each location update into the view model's mutable location LiveData, from any thread.
 */
package app.selectstore.tabs

import app.display.LocationData
import a3.LocationListener

class LocationRelay(
    val viewModel: SelectStoreViewModel
) : LocationListener {
    override fun onLocationUpdate(location: LocationData) { viewModel.mutableLocation.postValue(location) }
}
