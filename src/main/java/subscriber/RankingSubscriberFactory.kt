package subscriber

import com.torlanix.module.hotsale.HotSaleRankingItem
import io.reactivex.subscribers.DisposableSubscriber

/** Subscribers that hand the loaded ranking to a callback; a failed load hands it null. */
object RankingSubscriberFactory {
    fun create(onResult: (List<HotSaleRankingItem>?) -> Unit) = object : DisposableSubscriber<List<HotSaleRankingItem>>() {
        override fun onNext(t: List<HotSaleRankingItem>) = onResult(t)
        override fun onError(t: Throwable) = onResult(null)
        override fun onComplete() {}
    }
}
