/*
 * Each invocation builds a new, empty SingleEventLiveData for pickup description events.
 */
package app.retailstore.pickuplist

import app.livedata.SingleEventLiveData

object PickupTitleLiveDataFactory: () -> SingleEventLiveData<ShowPickupListTitle> {
    override fun invoke(): SingleEventLiveData<ShowPickupListTitle> {
        return SingleEventLiveData()
    }
}
