/*
 * Runs StringUtils.openUrl with its url when given a non-null context; a null context does
 * nothing.
 */
package app.action.url

import android.content.Context

import app.bridge.action.ContextAction
import util.StringUtils

class UrlAction(@JvmField val url: String) : ContextAction {

  override fun run(context: Context?) {
    context?.let { StringUtils.openUrl(it, url) }
  }

  override fun isAvailable(): Boolean {
    return false
  }
}
