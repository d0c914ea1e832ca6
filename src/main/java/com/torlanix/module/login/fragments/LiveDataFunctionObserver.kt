/*
 * Adapts a plain function into a LiveData Observer that forwards each value to it. Equality and
 * hash code come from the wrapped function, so two wrappers of one function compare equal.
 */
package com.torlanix.module.login.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: Any?) {
        function(t)
    }
}
