/*
 * Creates a fresh SingleEventLiveData of ShowRetailStoreList and serves as the view model's lazy
 * initializer.
 */
package app.selectstore.area

import app.livedata.SingleEventLiveData

object AreaIdEventFactory : () -> SingleEventLiveData<ShowRetailStoreList> {
    override fun invoke(): SingleEventLiveData<ShowRetailStoreList> {
        return SingleEventLiveData()
    }
}
