/*
 * Each invocation builds a new, empty SingleEventLiveData that carries map navigation events.
 */
package app.retailstore.pickuplist

import app.livedata.SingleEventLiveData

object GoToMapEventLiveDataFactory: () -> SingleEventLiveData<GoToRetailStoreMapEvent> {
    override fun invoke(): SingleEventLiveData<GoToRetailStoreMapEvent> {
        return SingleEventLiveData()
    }
}
