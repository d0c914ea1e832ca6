package im

import app.types.NotifyProfileType
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.referee.RefereeProfile
import com.torlanix.retrofit.TorlaNixApiClient
import y3.DisposableBag

/** The settings the screen shows: the device's push profiles and the shop's referee profile. */
class SettingsRepository {
    lateinit var emailRepository: EmailLangRepository
    lateinit var emailPresenter: EmailLangPresenter
    lateinit var disposables: DisposableBag

    /** The device's push profiles as the shop last sent them; null until they arrive. */
    var pushProfiles: NotifyProfileReturnCode? = null
    var refereeProfile: RefereeProfile.Profile? = null

    /** Writes each push profile's switch to the device's switch of that type. */
    fun savePushProfiles(profiles: NotifyProfileReturnCode) {
        pushProfiles = profiles
        val editor = emailRepository.settings.storage.prefs.edit()
        for (profile in profiles.Data?.APPPushProfileList.orEmpty()) {
            PUSH_KEYS[profile.type]?.let { editor.putBoolean(it, profile.switchValue) }
        }
        editor.apply()
    }

    /** Sends the push profile of [type], set as the device's switch for it now is; [action] gets the answer. */
    fun updateNotification(type: NotifyProfileType, action: NotifyAction) {
        val profiles = pushProfiles
        val profile = profiles?.Data?.APPPushProfileList?.find { it.type == type.name }
        if (profile == null) {
            action.onError(IllegalStateException("no push profile " + type.name))
            return
        }
        profile.switchValue = EmailLangSettings.isChecked(PUSH_KEYS.getValue(type.name), emailRepository.settings.storage)
        disposables.add(TorlaNixApiClient.setAppPushProfile(profiles).subscribeWith(action))
    }

    companion object {
        /** The device's switch of each push profile type. */
        val PUSH_KEYS = mapOf(
            NotifyProfileType.Activity.name to "pref_promotion",
            NotifyProfileType.TraceList.name to "pref_price_drop",
            NotifyProfileType.TradesOrder.name to "pref_trades_order",
            NotifyProfileType.CustomerService.name to "pref_serv_reply",
            NotifyProfileType.CyteRo.name to "pref_cytero",
        )
    }
}
