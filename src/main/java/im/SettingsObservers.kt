package im

import app.api.ApiReturnCode
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.referee.RefereeProfile
import io.reactivex.subscribers.DisposableSubscriber

/** Keeps the shop's referee profile and the device's referee; [callback] redraws the list. */
class RefereeProfileObserver(private val repository: SettingsRepository, private val callback: RefereeCallback) :
    DisposableSubscriber<RefereeProfile>() {

    override fun onNext(profile: RefereeProfile) {
        val data = profile.data
        if (ApiReturnCode.from(profile.returnCode) == ApiReturnCode.API0001 && data != null) {
            repository.refereeProfile = data
            repository.emailRepository.settings.apply {
                setShowWorker(data.isShowEmployee)
                setNeedRefereeLogin(data.isNeedLogin)
                setLocationName(data.locationName)
                setRefereeName(data.employeeName)
            }
            callback.onLoaded()
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}

/** Keeps the device's push profiles and sets its switches from them; [callback] redraws the list. */
class AppPhshProfileObserver(private val repository: SettingsRepository, private val callback: AppPhshCallback) :
    DisposableSubscriber<NotifyProfileReturnCode>() {

    override fun onNext(profiles: NotifyProfileReturnCode) {
        if (ApiReturnCode.from(profiles.ReturnCode) == ApiReturnCode.API0001 && profiles.Data != null) {
            repository.savePushProfiles(profiles)
            callback.onLoaded()
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}

/** Redraws the settings once the referee profile has arrived. */
class RefereeCallback(private val presenter: SettingsPresenter) {
    fun onLoaded() = presenter.refresh()
}

/** Redraws the settings once the push profiles have arrived. */
class AppPhshCallback(private val presenter: SettingsPresenter) {
    fun onLoaded() = presenter.refresh()
}
