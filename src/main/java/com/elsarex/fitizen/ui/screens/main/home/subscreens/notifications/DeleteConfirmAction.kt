/*
 * Function object that forwards each call to the wrapped delete callback.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

private class DeleteConfirmAction(
    private val onDelete: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit {
        onDelete.invoke()
    }
}
