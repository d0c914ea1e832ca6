package app.ui.refresh

/**
 * A screen that reloads its content when the user pulls it down.
 */
interface RefreshListener {
    fun onRefresh()
}
