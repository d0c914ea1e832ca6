package app.paging

/**
 * Paging state of a list query: how many items the last page held, how many there are in all and
 * the start index of the next page (-1 when there is none). A fresh instance, before any response,
 * has totalLength -1.
 */
data class PagingInfo(
    val length: Int = 0,
    val totalLength: Int = -1,
    val next: Int = 0,
)
