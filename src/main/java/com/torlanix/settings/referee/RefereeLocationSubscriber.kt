package com.torlanix.settings.referee

import app.api.ApiReturnCode
import com.torlanix.R
import com.torlanix.data.model.referee.RefereeLocationList
import app.rx.ErrorLoggingSubscriber

/** The shop's stores for the referee list: handed to [callback]; a refusal or failure is told in a dialog. */
class RefereeLocationSubscriber(private val callback: RefereeLocationCallback, private val fragment: LocationRefereeListFragment) :
    ErrorLoggingSubscriber<RefereeLocationList>() {

    override fun onNext(list: RefereeLocationList) {
        if (ApiReturnCode.from(list.returnCode) == ApiReturnCode.API0001 && list.data != null) {
            callback.onLoaded(list.data.LocationList)
        } else {
            callback.onLoaded(emptyList())
            LocationRefereeListFragment.showErrorDialog(fragment, list.message)
        }
    }

    override fun onError(e: Throwable) {
        callback.onLoaded(emptyList())
        LocationRefereeListFragment.showErrorDialog(fragment, fragment.getString(R.string.alert_system_busy))
    }
}
