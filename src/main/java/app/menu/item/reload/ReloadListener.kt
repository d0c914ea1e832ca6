/*
 * Callback for the reload action; MenuActionAdapter gives it an empty default.
 */
package app.menu.item.reload

interface ReloadListener {

    fun onReload()
}
