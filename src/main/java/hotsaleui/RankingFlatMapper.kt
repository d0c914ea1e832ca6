package hotsaleui

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Turns the shopper's collected ids into the ranking request that [load] makes with them. */
class RankingFlatMapper<R>(private val load: (List<Int>) -> Flowable<R>) : Function<List<Int>, Publisher<R>> {
    override fun apply(memberCollectionIds: List<Int>): Publisher<R> = load(memberCollectionIds)
}
