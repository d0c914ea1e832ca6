package im

import app.api.ApiReturnCode
import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.subscribers.DisposableSubscriber

/**
 * The answer to a push switch sent to the shop: kept and redrawn when the shop takes it; otherwise
 * the switch [key] is turned back and the reason shown.
 */
open class NotifyAction(private val presenter: SettingsPresenter, private val key: String) : DisposableSubscriber<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        if (ApiReturnCode.from(returnCode.ReturnCode) != ApiReturnCode.API0001) {
            EmailLangSettings.toggle(key, presenter.repository.emailRepository.settings.storage)
            presenter.view.showError(returnCode.Message.orEmpty())
        }
        presenter.refresh()
    }

    override fun onError(e: Throwable) {
        EmailLangSettings.toggle(key, presenter.repository.emailRepository.settings.storage)
        presenter.view.showNetworkDisabledDialog()
        presenter.refresh()
    }

    override fun onComplete() {
    }
}

class PromotionAction(presenter: SettingsPresenter) : NotifyAction(presenter, "pref_promotion")

class PriceDropAction(presenter: SettingsPresenter) : NotifyAction(presenter, "pref_price_drop")

class TradesOrderAction(presenter: SettingsPresenter) : NotifyAction(presenter, "pref_trades_order")

class ServiceReplyAction(presenter: SettingsPresenter) : NotifyAction(presenter, "pref_serv_reply")

class CyteRoAction(presenter: SettingsPresenter) : NotifyAction(presenter, "pref_cytero")
