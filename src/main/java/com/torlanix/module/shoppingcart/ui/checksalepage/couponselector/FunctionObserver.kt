/*
 * Wraps a Kotlin function as a LiveData Observer and calls it with each emitted value. Because it
 * implements FunctionAdapter, two wrappers around the same function compare equal, so
 * removeObserver can match them.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * This returns true only for another Observer that is also a FunctionAdapter and whose
     * delegate equals this function.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function, so equal wrappers get equal hash codes.
     */
    override fun hashCode(): Int = function.hashCode()
}
