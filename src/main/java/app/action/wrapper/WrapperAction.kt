/*
 * Adapts an ActionWrapper to ContextAction: run fetches the wrapper's function and calls it with a
 * non-null context, and does nothing on null.
 */
package app.action.wrapper

import android.content.Context

import app.bridge.action.ContextAction

class WrapperAction(private val wrapper: ActionWrapper) : ContextAction {

  override fun run(context: Context?) {
    context?.let { wrapper.getAction().invoke(it) }
  }

  override fun isAvailable(): Boolean {
    return false
  }
}
