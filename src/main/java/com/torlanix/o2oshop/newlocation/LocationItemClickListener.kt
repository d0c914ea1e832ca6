package com.torlanix.o2oshop.newlocation

import android.os.Bundle
import app.ui.radio.Navigator
import com.torlanix.data.model.newo2o.LocationListDataList

/** A store row's click: opens the store's detail page with the store it shows. */
class LocationItemClickListener(private val fragment: O2OLocationListFragment) {
    fun onClick(store: LocationListDataList) {
        val b = Bundle()
        b.putInt("com.torlanix.o2oshop.shopDetail", store.locationId)
        b.putParcelable("o2oStore", store)
        Navigator.createPageRoute("com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment", b).run(fragment.requireContext())
    }
}
