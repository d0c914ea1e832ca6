package productfilter

/** A screen that hands the filter panel in it its source. */
interface FilterSourceProvider {
    val filterSource: FilterSource
}
