package oi

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import r8.MapClickAction

/** Puts the page's stores on the map, each marker showing the store's name and address, and centres on the first. */
class MapReadyCallback(private val fragment: CustomMapFragment) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val shops = fragment.arguments?.getParcelableArrayList<LocationListDataList>("com.torlanix.o2oshop.shopList").orEmpty()
        shops.forEach { shop ->
            map.addMarker(MarkerOptions().position(LatLng(shop.latitude, shop.longitude)).title(shop.name).snippet(shop.address))?.tag = shop
        }
        map.setOnInfoWindowClickListener(MapClickAction(fragment, 2))
        shops.firstOrNull()?.let { CustomMapFragment.moveCameraTo(map, it.latitude, it.longitude, false) }
    }
}
