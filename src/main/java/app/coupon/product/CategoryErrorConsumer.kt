/*
 * Marks category loading as failed on the presenter, then has the presenter recompute its view
 * state.
 */
package app.coupon.product

import io.reactivex.functions.Consumer

class CategoryErrorConsumer(private val presenter: CouponProductPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.categoryFailed = true
        presenter.refreshViewState()
    }
}
