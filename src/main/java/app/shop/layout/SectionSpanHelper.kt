package app.shop.layout

/**
 * Where a cell of a three-column row sits: items holds the adapter positions of the row cells in
 * order, so entries go first, middle, last in turn; other positions are NONE.
 */
class SectionSpanHelper {

    enum class SpanType { FIRST, MIDDLE, LAST, NONE }

    val items = mutableListOf<Int>()

    fun getSpanType(position: Int): SpanType {
        val index = items.indexOf(position)
        return if (index < 0) SpanType.NONE else SpanType.values()[index % 3]
    }
}
