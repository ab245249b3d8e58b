/*
 * Wraps a one-argument lambda as an Observer that passes each changed value to it; equality and
 * hashing both go through the wrapped lambda.
 */
package org.devio.`as`.proj.biz_home.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class WaveformTestDeleteFragmentObserverAdapter(function: Function1<Any?, Unit>) :
    Observer<Any?>,FunctionAdapter {
    private val function // 持有 Lambda 表达式

            = function

    override fun onChanged(t: Any?) {
        function.invoke(t) // 调用 Lambda 表达式
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }
    /**
     * Equal only to another Observer that is also a FunctionAdapter whose function delegate equals
     * this one's, so two adapters around the same lambda compare equal.
     */
    override fun equals(obj: Any?): Boolean {
        return (obj is Observer<*>) && (obj is FunctionAdapter) &&
                functionDelegate == obj.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }


}
