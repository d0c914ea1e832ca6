/*
 * Creates a new SingleEventLiveData of SignalEvent and serves as the lazy initializer for the view
 * model's signal.
 */
package app.selectstore.area

import app.livedata.SingleEventLiveData

object SignalEventFactory : () -> SingleEventLiveData<SignalEvent> {
    override fun invoke(): SingleEventLiveData<SignalEvent> {
        return SingleEventLiveData()
    }
}
