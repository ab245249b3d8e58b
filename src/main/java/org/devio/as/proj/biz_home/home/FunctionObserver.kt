/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value straight to the
 * function. Equality and hash go by the wrapped function, so two wrappers around the same function
 * count as one in lookups that compare observers with equals.
 */
package org.devio.`as`.proj.biz_home.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function1<Any?, Unit> {
        return function
    }
}
