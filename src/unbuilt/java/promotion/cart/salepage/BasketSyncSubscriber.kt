/*
 * On any emitted value it updates the basket item at the given position, highlights the promotion
 * and hides loading; on error it only hides loading.
 */
package promotion.cart.salepage

import app.rx.ErrorLoggingSubscriber

internal class BasketSyncSubscriber(
        private val presenter: ShoppingCartPromotionPresenter,
        private val promotionId: Long,
        private val timestamp: Long,
        private val position: Int
) : ErrorLoggingSubscriber() {
    override fun onNext(returnCode: Any) {
        presenter.view.run {
            getShoppingCart().updateBasketItem(promotionId, timestamp, position)
            highlightPromotion(promotionId)
            hideLoading()
        }
    }

    override fun onError(e: Throwable?) {
        presenter.view.hideLoading()
    }
}
