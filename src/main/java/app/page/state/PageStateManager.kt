/*
 * A single shared instance, made lazily on the first getInstance call, holds visible and enabled
 * flags for each page in two public mutable maps; a page with no entry counts as false.
 */
package app.page.state

class PageStateManager {
  companion object {
    fun getInstance(): PageStateManager = lazyInstance.value

    private val lazyInstance = lazy { PageStateManager() }
  }

  val pageVisibleMap = mutableMapOf<String, Boolean>()
  val pageEnabledMap = mutableMapOf<String, Boolean>()

  fun isPageVisible(pageName: String): Boolean {
    return pageVisibleMap[pageName] ?: false
  }

  fun isPageEnabled(pageName: String): Boolean {
    return pageEnabledMap[pageName] ?: false
  }
}
