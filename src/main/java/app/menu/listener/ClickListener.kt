package app.menu.listener

/**
 * Listener that react to click action.
 */
interface ClickListener {

    /**
     * Called once for each click on the action.
     */
    fun onClick()
}
