/*
 * Supplies a SingleEventLiveData seeded with the retail location id read from RetailStorePrefs,
 * read afresh each time the provider is invoked.
 */
package app.coupon

import android.content.Context
import app.livedata.SingleEventLiveData
import app.prefs.store.RetailStorePrefs

class NavigationBadgeCountProvider(private val context: Context) : Function0<SingleEventLiveData<Int?>> {

    override fun invoke(): SingleEventLiveData<Int?> {
        val retailSelectedLocationId = RetailStorePrefs.getInstance(context).getLocationId()
        return SingleEventLiveData(retailSelectedLocationId)
    }
}
