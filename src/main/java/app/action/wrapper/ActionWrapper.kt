/*
 * Supplies a function that takes a context; WrapperAction runs it as an action.
 */
package app.action.wrapper

import android.content.Context

interface ActionWrapper {

  fun getAction(): (Context) -> Unit
}
