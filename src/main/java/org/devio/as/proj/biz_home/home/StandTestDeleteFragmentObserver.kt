/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, and onChanged hands each value to
 * it. Equality and hash code follow the wrapped function, so two wrappers of the same function
 * compare equal.
 */
package org.devio.`as`.proj.biz_home.home

import androidx.lifecycle.Observer

internal class StandTestDeleteFragmentObserver(val function: Function1<Any?, *>): Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
        override fun getFunctionDelegate(): Function<*> = function
        override fun equals(other: kotlin.Any?): Boolean {
            return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate
        }
        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

}
