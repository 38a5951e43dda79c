/*
 * Adapts a plain function to a LiveData Observer: onChanged passes each value to the wrapped
 * function. equals and hashCode follow that function, so two wrappers of the same function compare
 * equal.
 */
package com.lormelio.cars.ui.currency

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CurrencyObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): (Any?) -> Unit = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

}
