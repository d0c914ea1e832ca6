package app.action.url

import android.content.Context

import app.bridge.action.ContextAction
import util.StringUtils

/**
 * Jump to a different APP or the Play Store if the other APP is not installed.
 */
class OpenAppOrStoreAction(@JvmField val url: String) : ContextAction {

  /**
   * Must be assigned before run with a non-null context, or access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var packageName: String

  override fun run(context: Context?) {
    context?.let {
      // Installed apps get the url opened; otherwise the store page for packageName opens.
      if (StringUtils.isPackageInstalled(it, packageName)) {
        StringUtils.openUrl(it, url)
      } else {
        StringUtils.openStore(it, packageName)
      }
    }
  }

  override fun isAvailable(): Boolean {
    return false
  }
}
