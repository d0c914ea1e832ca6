/*
 * Callback for the close action; MenuActionAdapter implements it as a no-op.
 */
package app.menu.item.close

interface CloseListener {

    fun onClose()
}
