package app.cms.banner

/**
 * A pager adapter that shows its pages endlessly; getRealCount is the number of distinct pages
 * behind the large count it reports to the pager.
 */
interface CmsBannerItemHolder {
    fun getRealCount(): Int
}
