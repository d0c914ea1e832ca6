/*
 * Contract for CMS components that must react to start, stop, refresh and final cleanup.
 */
package app.cms

interface CmsLifecycle {
    fun onStart()

    fun onStop()

    fun onRefresh()

    fun cleanUp()
}
