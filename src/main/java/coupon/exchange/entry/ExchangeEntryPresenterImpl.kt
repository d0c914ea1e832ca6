/*
 * Holds the coupon repository, the view and a disposable holder and defines no methods;
 * VipSettingsObserver reaches the view through mView.
 */
package coupon.exchange.entry

import app.rx.DisposableHolder
import coupon.repository.CouponRepository

class ExchangeEntryPresenterImpl(
        val mCouponManager: CouponRepository,
        val mView: ExchangeEntryView,
        val mCompositeDisposableHelper: DisposableHolder
) : ExchangeEntryPresenter
