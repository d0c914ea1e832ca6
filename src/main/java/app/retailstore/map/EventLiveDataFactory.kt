/*
 * Creates a new SingleEventLiveData of RetailStoreEvent on each invocation.
 */
package app.retailstore.map

import app.livedata.SingleEventLiveData

object EventLiveDataFactory : () -> SingleEventLiveData<RetailStoreEvent> {
    override fun invoke() = SingleEventLiveData<RetailStoreEvent>()
}
