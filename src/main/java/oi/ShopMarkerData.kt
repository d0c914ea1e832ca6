package oi

import com.google.android.gms.maps.model.Marker
import com.torlanix.data.model.newo2o.LocationListDataList

/** A store's marker on the store map. */
data class ShopMarkerData(val marker: Marker, val shop: LocationListDataList)
