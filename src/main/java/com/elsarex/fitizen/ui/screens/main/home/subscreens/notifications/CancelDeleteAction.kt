/*
 * Function object that forwards each call to the wrapped cancel callback.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

private class CancelDeleteAction(
    private val onCancel: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit {
        onCancel.invoke()
    }
}
