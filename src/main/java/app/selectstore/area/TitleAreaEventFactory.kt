/*
 * Creates a new SingleEventLiveData of ShowTitleArea and serves as the lazy initializer for
 * showTitleAreaEvent.
 */
package app.selectstore.area

import app.livedata.SingleEventLiveData

object TitleAreaEventFactory : () -> SingleEventLiveData<ShowTitleArea> {
    override fun invoke(): SingleEventLiveData<ShowTitleArea> {
        return SingleEventLiveData()
    }
}
