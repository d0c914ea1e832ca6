/*
 * Each invocation builds a new, empty SingleEventLiveData for empty-view events.
 */
package app.retailstore.pickuplist

import app.livedata.SingleEventLiveData

object ShowEmptyViewLiveDataFactory: () -> SingleEventLiveData<ShowEmptyView> {
    override fun invoke(): SingleEventLiveData<ShowEmptyView> {
        return SingleEventLiveData()
    }
}
