package app.cms

/**
 * What a CMS page view offers its host fragment and its adapter: loading, refreshing, the
 * countdown timer and the host's listeners.
 */
interface ScrollCallback {
    fun loadCms()

    fun refresh()

    fun startTimer()

    fun release()

    fun setCustomPageListener(listener: CustomPageListener)

    fun setOnCmsViewRefreshedListener(listener: CmsPageCallback)
}
