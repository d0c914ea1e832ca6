package app.api.graphql

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * Turns a stream of GraphQL responses into their data; a response without data fails the stream
 * with the server's first error message.
 */
class GraphqlResponseMapper<T> : FlowableTransformer<Response<T>, T> {
    override fun apply(upstream: Flowable<Response<T>>): Publisher<T> = upstream.map { response ->
        response.data ?: throw IllegalStateException(response.errors?.firstOrNull()?.message ?: "GraphQL response without data")
    }
}
