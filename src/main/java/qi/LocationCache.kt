package qi

import com.torlanix.data.model.newo2o.CityAreaData

/** The shop's cities and areas, loaded once for the store list's area choice and dropped with its view. */
class LocationCache private constructor() {
    var cityAreas: List<CityAreaData>? = null

    fun clear() {
        cityAreas = null
    }

    companion object {
        private val instance = LocationCache()

        @JvmStatic
        fun getInstance(): LocationCache = instance
    }
}
