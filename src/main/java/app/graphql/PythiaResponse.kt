package app.graphql

import com.apollographql.apollo.api.Error

/**
 * A GraphQL answer: its data, null when the server sent none, and its errors, empty when there
 * were none.
 */
data class PythiaResponse<T>(val data: T?, val errors: List<Error>)
