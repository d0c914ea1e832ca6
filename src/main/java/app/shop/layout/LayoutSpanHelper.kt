package app.shop.layout

/**
 * Where a cell of a two-column run sits: items holds the adapter positions of the run's cells in
 * order, so even entries are left cells and odd ones right cells; other positions are NONE.
 */
class LayoutSpanHelper {

    enum class SpanType { LEFT, RIGHT, NONE }

    val items = mutableListOf<Int>()

    fun getSpanType(position: Int): SpanType {
        val index = items.indexOf(position)
        return when {
            index < 0 -> SpanType.NONE
            index % 2 == 0 -> SpanType.LEFT
            else -> SpanType.RIGHT
        }
    }
}
