/*
 * Callback with one method that takes a vertical scroll amount, dy.
 */
package app.cms

interface ScrollListener {
    fun onScrolled(dy: Int)
}
