package im

import android.content.Context
import app.core.MemberPreferences
import app.ui.radio.SchedulerTransformer
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationInput
import com.torlanix.graphql.api.type.EmailNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import o2.ShopConfig

/** Sends the device's e-mail and SMS switches and the e-mail language to the shop. */
class EmailLangRepository(context: Context?, val settings: EmailLangSettings) {

    /** Made once the screen is attached, so the context is there. */
    val context: Context = context!!

    /** Sends the switches [keys] with their values on the device, and [language] when given. */
    fun upload(keys: Collection<String>, language: String?): Flowable<Response<Android_switchNotifySettingsMutation.Data>> {
        val switches = keys.map {
            EmailNotificationSwitchInput(Input.fromNullable(EMAIL_TYPES[it]), Input.fromNullable(EmailLangSettings.isChecked(it, settings.storage)))
        }
        val email = EmailNotificationInput(
            notificationSwitches = if (switches.isEmpty()) Input.absent() else Input.fromNullable(switches),
            languageType = if (language == null) Input.absent() else Input.fromNullable(language),
        )
        val mutation = Android_switchNotifySettingsMutation(
            ShopConfig.getShopId(), MemberPreferences().guid, NotificationInput(emailNotification = Input.fromNullable(email))
        )
        return Rx2Apollo.from(TorlaNixApiClient.instance.callFactory.mutate(mutation))
            .toFlowable(BackpressureStrategy.BUFFER)
            .compose(SchedulerTransformer())
    }

    companion object {
        /** The shop's notification type of each e-mail or SMS switch. */
        val EMAIL_TYPES = mapOf(
            "pref_email_promotion" to EmailNotificationEnum.EDM,
            "pref_email_price_drop" to EmailNotificationEnum.PRICEREDUCTION,
            "pref_email_trades_order" to EmailNotificationEnum.TRADESORDER,
            "pref_sms_promote" to EmailNotificationEnum.EDMSMS,
        )
    }
}
