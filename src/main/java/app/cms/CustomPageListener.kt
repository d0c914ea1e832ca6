/*
 * Lets a host show a dialog message and set the page title.
 */
package app.cms

interface CustomPageListener {
    fun showDialogMessage(message: String)

    fun setTitle(title: String)
}
