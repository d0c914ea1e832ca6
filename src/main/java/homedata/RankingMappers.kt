package homedata

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode
import com.torlanix.graphql.api.HotSaleRankingListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import ranking.RankingItemData

/** A failed ranking call goes on with no ranking. */
class EmptyRankingFallback : Function<Throwable, Publisher<Any>> {
    override fun apply(t: Throwable): Publisher<Any> = Flowable.just(Unit)
}

/** Keeps the weekly ranking on the home page, then asks for the first page of recommended sale pages. */
class RankingFlatMapper(private val fragment: AbsShopHomeDataDroidFragmentV2) :
    Function<Any, Publisher<RecommendSalePageListReturnCode>> {

    override fun apply(result: Any): Publisher<RecommendSalePageListReturnCode> {
        val data = (result as? Response<*>)?.data() as? HotSaleRankingListQuery.Data
        fragment.rankingItems = data?.hotSaleRankingList()?.mapTo(ArrayList()) { RankingItemData(it) }
        return TorlaNixApiClient.getRecommendSalePageList(fragment.createRecommendParams())
    }
}
