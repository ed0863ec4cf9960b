/*
 * Wraps a Kotlin function as an Observer. Equality and hashCode come from the wrapped function, so
 * two adapters around the same function compare equal and removing one matches the other.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T): Unit {
    function(value)
  }

  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter &&
      getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun getFunctionDelegate(): Function<*> = function
}
