/*
 * Declares cart event callbacks that each take a DisposableHolder, plus a result listener, a tag
 * and text, an index and sort, or a filter.
 */
package app.bridge.theme

import app.rx.DisposableHolder

interface CartCallback {

    fun onError(disposableHolder: DisposableHolder, listener: CartResultListener)

    fun onAdd(disposableHolder: DisposableHolder, tag: CartTag, text: String)

    fun onRemove(disposableHolder: DisposableHolder, listener: CartResultListener)

    fun onUpdate(index: Int, disposableHolder: DisposableHolder, sort: CartSort)

    fun onSelect(disposableHolder: DisposableHolder, filter: CartFilter)
}
