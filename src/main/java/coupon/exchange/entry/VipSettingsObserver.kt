/*
 * Turns a single VIP display-settings result into the entry's visibility: the entry shows only
 * when IsShowPointExchangeCyteRo is true, and hides when it is false or the request fails.
 */
package coupon.exchange.entry

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.observers.DisposableSingleObserver

class VipSettingsObserver(val presenter: ExchangeEntryPresenterImpl) : DisposableSingleObserver<VIPMemberDisplaySettingsData>() {
    override fun onError(e: Throwable) {
        presenter.mView.hide()
    }

    override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
        if (vipMemberDisplaySettings.IsShowPointExchangeCyteRo) {
            presenter.mView.show()
        } else {
            presenter.mView.hide()
        }
    }
}
