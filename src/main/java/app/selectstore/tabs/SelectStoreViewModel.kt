/*
 * Holds store-selection state as LiveData: the latest location, which the location relay posts,
 * plus tab-type and result arrays, each starting as null. The location manager is lateinit and
 * must be assigned before anything starts location updates.
 */
package app.selectstore.tabs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.display.LocationData
import a3.LocationManagerV2

class SelectStoreViewModel(application: Application) : AndroidViewModel(application) {

    val mutableLocation: MutableLiveData<LocationData?> = MutableLiveData(null)
    val location: MutableLiveData<LocationData?> = mutableLocation

    val mutableTabTypes: MutableLiveData<Array<String>?> = MutableLiveData(null)
    val tabTypes: LiveData<Array<String>?> = mutableTabTypes

    val mutableResult: MutableLiveData<Array<String>?> = MutableLiveData(null)
    val result: LiveData<Array<String>?> = mutableResult

    lateinit var locationManager: LocationManagerV2
}
