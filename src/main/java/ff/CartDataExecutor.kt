package ff

import y3.DisposableBag

/** The subscriptions and shop the cart's presenter and loader run their requests with. */
class CartDataExecutor(val disposables: DisposableBag, val shopId: Int)
