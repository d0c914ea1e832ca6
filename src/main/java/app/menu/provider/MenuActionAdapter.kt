package app.menu.provider

import app.menu.item.close.CloseListener
import app.menu.item.reload.ReloadListener
import app.menu.listener.ClickListener

/**
 * Implementation of common menu callback.
 * One need to override only the necessary methods.
 */
abstract class MenuActionAdapter : ClickListener, ReloadListener, CloseListener {

    /**
     * Empty defaults, so subclasses override only the callbacks they need.
     */
    override fun onClick() {}

    override fun onReload() {}

    override fun onClose() {}
}
