package pi

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import app.ui.radio.Navigator
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment

/**
 * The GPS dialog's "cancel": the map still opens, without the device's location, when Google Play
 * services are there to show it.
 */
class GpsSettingsCallback(
    private val isGooglePlayServicesAvailable: Boolean,
    private val fragment: O2OLocationListFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (isGooglePlayServicesAvailable) {
            val stores = ViewModelProvider(fragment)[O2OLocationViewModel::class.java].listState.value?.dataList.orEmpty()
            Navigator.openO2oShopList(fragment.activity, ArrayList<LocationListDataList>(stores), CustomMapFragment.ShopType.SHOP_TYPE_LIST.description)
        }
    }
}
