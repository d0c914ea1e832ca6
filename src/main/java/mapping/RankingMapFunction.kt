package mapping

import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function

/**
 * Maps a GraphQL response's data to rows through [mapper]; a response without data, or with fewer
 * than [minCount] rows, gives none.
 */
class RankingMapFunction<D, R>(private val mapper: (D) -> List<R>, private val minCount: Int) :
    Function<Response<D>, List<R>> {
    override fun apply(response: Response<D>): List<R> =
        response.data?.let(mapper)?.takeIf { it.size >= minCount } ?: emptyList()
}
