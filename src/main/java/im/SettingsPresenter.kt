/*
 * Builds the settings screen's rows from the switches kept on the device and the referee profile
 * held by the repository, and sends the changed e-mail and SMS switches to the shop. loadSettings
 * empties and refills the shared item list of repository.emailPresenter, then hands the view a
 * copy. refresh, updateRefereeState and every answer from the shop end in a rebuild, so the list
 * always shows the switch values as they stand afterwards. The lateinit fields must be set before
 * any method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package im

import android.content.Context
import app.core.MemberPreferences
import app.ui.radio.SchedulerTransformer
import app.util.LocaleManager
import com.apollographql.apollo.api.Response
import com.torlanix.R
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.SettingsAdapter.ItemClickListener
import io.reactivex.subscribers.DisposableSubscriber
import km.MessageReceiver
import km.ReferralMessageReceiver
import o2.ShopConfig

/** Builds the settings list from the device's switches and the shop's profiles, and sends the changes. */
class SettingsPresenter {
    /**
     * Receives the rebuilt list and any error messages or network dialogs.
     */
    lateinit var view: SettingsView
    lateinit var repository: SettingsRepository
    lateinit var emailRepository: EmailLangRepository
    lateinit var memberCardIdStore: MemberPreferences

    /** Shows the settings list as the device's switches and the profiles now stand. */
    fun loadSettings() {
        // This context is never null, because EmailLangRepository force-unwraps it when it is
        // built.
        val context = emailRepository.context
        val storage = emailRepository.settings.storage
        // A switch row whose checked state is read once, as the row is built; a key never written
        // reads as on. A null message leaves the row without a subtitle.
        fun switch(title: Int, message: Int?, key: String, click: (ItemClickListener) -> Unit) = MessageReceiver(
            context.getString(title), message?.let { context.getString(it) }, EmailLangSettings.isChecked(key, storage), click = click
        )
        // A row with no switch; a null summary shows no second line.
        fun entry(title: Int, summary: String?, click: (ItemClickListener) -> Unit) =
            MessageReceiver(context.getString(title), summary, click = click)

        // The same list is cleared and refilled on every call, so repeated refreshes never stack
        // duplicate rows.
        val items = repository.emailPresenter.items
        items.clear()
        items += header(context, R.string.setting_notify_title)
        items += switch(R.string.setting_promotion_title, R.string.setting_promotion_msg, "pref_promotion") { it.onPromotionClick() }
        items += switch(R.string.setting_price_drop_title, R.string.setting_price_drop_msg, "pref_price_drop") { it.onPriceDropClick() }
        items += switch(R.string.setting_trades_order_title, R.string.setting_trades_order_msg, "pref_trades_order") { it.onTradesOrderClick() }
        items += switch(R.string.setting_qa_title, R.string.setting_qa_msg, "pref_serv_reply") { it.onCustomerServiceClick() }
        items += switch(R.string.setting_cytero_title, R.string.setting_cytero_msg, "pref_cytero") { it.onCyteRoClick() }
        items += header(context, R.string.setting_email_notify_title)
        items += switch(R.string.setting_email_promotion_title, null, "pref_email_promotion") { it.onEmailPromotionClick() }
        items += switch(R.string.setting_email_price_drop_title, null, "pref_email_price_drop") { it.onEmailPriceDropClick() }
        items += switch(R.string.setting_email_trades_order_title, null, "pref_email_trades_order") { it.onEmailTradesOrderClick() }
        items += header(context, R.string.setting_email_lang_notify_title)
        items += entry(R.string.setting_item_email_lang_title, LocaleManager.getDisplayName(context, emailRepository.settings.currentLanguage())) { it.onEmailLangClick() }
        items += header(context, R.string.setting_sms_notify_title)
        items += switch(R.string.setting_sms_promote_title, R.string.setting_sms_promote_msg, "pref_sms_promote") { it.onSmsPromoteClick() }
        items += header(context, R.string.setting_other_title)
        // A null profile (not yet arrived) hides the referee row, just as a disabled one does.
        if (repository.refereeProfile?.isEnabled == true) {
            val settings = emailRepository.settings
            // listOfNotNull drops whichever name is missing: location "Store A" with referee "Ann"
            // gives "Store A Ann", location alone gives "Store A", and neither gives "" and so the
            // fallback text.
            val referee = listOfNotNull(settings.getLocationName(), settings.getRefereeName()).joinToString(" ")
            items += ReferralMessageReceiver(context.getString(R.string.setting_referee_msg1), referee.ifEmpty { context.getString(R.string.setting_referee_msg2) })
        }
        items += entry(R.string.setting_service_announcement, null) { it.onServiceDescriptionClick() }
        items += entry(R.string.setting_privacy_announcement, null) { it.onPrivacyClick() }
        items += entry(R.string.setting_3rd_party_sorfware_notice, null) { it.onLicensesClick() }
        items += entry(R.string.setting_rating_title, context.getString(R.string.setting_rating_msg)) { it.onMarketClick() }
        items += entry(R.string.setting_clear_temp_title, null) { it.onClearCacheClick() }
        items += entry(R.string.setting_update_check_title, context.getString(R.string.setting_version_title, ShopConfig.getVersionName())) { it.onVersionClick() }
        // A copy is passed so the view's list is not the one the next rebuild clears.
        view.setItems(ArrayList<Any>(items))
    }

    /**
     * Rebuilds from the current switches and the cached referee profile only; nothing is fetched.
     */
    fun refresh() = loadSettings()

    /** Asks the shop for the referee profile again when [reload], then redraws. */
    fun updateRefereeState(reload: Boolean) {
        // Without reload, the cached referee profile is reused.
        if (!reload) return refresh()
        // On success, RefereeProfileObserver stores the profile and names and then refreshes; on
        // error it only prints the trace, so the list is not redrawn.
        repository.disposables.add(
            TorlaNixApiClient.instance.webApiService.getAppRefereeProfile(ShopConfig.getShopId())
                .compose(SchedulerTransformer())
                .subscribeWith(RefereeProfileObserver(repository, RefereeCallback(this)))
        )
    }

    /** Sends the e-mail switches changed on the device; when the shop refuses them they are turned back. */
    fun uploadEmailSettings() {
        val settings = repository.emailRepository.settings
        // The keys are copied and then cleared, so switches changed while the request is pending
        // go into a fresh set for the next upload, and only these keys are reverted.
        val keys = settings.changedEmailSettings.toList()
        settings.changedEmailSettings.clear()
        repository.disposables.add(
            repository.emailRepository.upload(keys, null)
                .subscribeWith(object : DisposableSubscriber<Response<Android_switchNotifySettingsMutation.Data>>() {
                    override fun onNext(response: Response<Android_switchNotifySettingsMutation.Data>) {
                        // Both GraphQL errors and a null mutation result count as a refusal.
                        if (response.hasErrors() || response.data?.switchNotifySettings == null) {
                            revert(keys)
                            // With no error message, an empty string is shown.
                            view.showError(response.errors?.firstOrNull()?.message.orEmpty())
                        }
                        refresh()
                    }

                    override fun onError(e: Throwable) {
                        revert(keys)
                        view.showNetworkDisabledDialog()
                        refresh()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Each key is flipped once, away from the value that was sent.
     */
    private fun revert(keys: List<String>) = keys.forEach { EmailLangSettings.toggle(it, repository.emailRepository.settings.storage) }

    /** Turns the SMS promotions over and sends the change. */
    fun toggleSmsPromote() {
        val settings = repository.emailPresenter.emailRepository.settings
        // Toggle, then mark, then upload: upload reads each switch's value when it builds the
        // mutation, so the new value is sent.
        EmailLangSettings.toggle("pref_sms_promote", settings.storage)
        settings.updateEmailSetting("pref_sms_promote", settings.storage)
        uploadEmailSettings()
    }

    companion object {
        private fun header(context: Context, title: Int) = MessageReceiver(context.getString(title), isHeader = true)

        /** A dotted version as one number, three digits a part: "1.2.10" is 1002010000; what isn't a number counts 0. */
        @JvmStatic
        fun parseVersion(version: String?): Long {
            // A null version becomes "", whose single empty part parses as 0.
            val parts = version.orEmpty().split('.')
            return (0 until 4).fold(0L) { total, i -> total * 1000 + (parts.getOrNull(i)?.trim()?.toLongOrNull() ?: 0L) }
        }
    }
}
