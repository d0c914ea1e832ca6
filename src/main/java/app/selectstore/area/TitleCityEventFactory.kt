/*
 * Creates a new SingleEventLiveData of ShowTitleCity and serves as the lazy initializer for
 * showTitleCityEvent.
 */
package app.selectstore.area

import app.livedata.SingleEventLiveData

object TitleCityEventFactory : () -> SingleEventLiveData<ShowTitleCity> {
    override fun invoke(): SingleEventLiveData<ShowTitleCity> {
        return SingleEventLiveData()
    }
}
