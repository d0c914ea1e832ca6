package app.menu.provider

import app.menu.listener.ClickListener

/**
 * Callback that listens to the click event of the share action.
 */
interface ShareListener : ClickListener
