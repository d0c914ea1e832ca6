package k7

import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType

/**
 * One filter of the staff board list: the works whose [params] field holds one of [values],
 * matched the [operator] way (a [WorkFilterType] raw value), and the [name] its tab shows.
 */
data class IxroRixFilter(
    val params: String,
    val values: List<String>,
    val operator: String,
    val name: String? = null
) {
    fun toWorkFilterInput() = WorkFilterInput(params, values, WorkFilterType.safeValueOf(operator))
}
