/*
 * Declares one callback, onReload, taking no arguments and returning nothing.
 */
package app.cms

interface CmsPageCallback {
    fun onReload()
}
