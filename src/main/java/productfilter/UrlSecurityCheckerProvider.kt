package productfilter

/** A screen that hands the filter panel in it its source. */
interface UrlSecurityCheckerProvider {
    val urlSecurityChecker: DefaultList
}
