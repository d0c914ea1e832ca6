/*
 * Contract for the exchange entry view, which a presenter can only show or hide.
 */
package coupon.exchange.entry

import app.coupon.detail.PresenterView

interface ExchangeEntryView : PresenterView<ExchangeEntryPresenter> {
    fun show()
    fun hide()
}
