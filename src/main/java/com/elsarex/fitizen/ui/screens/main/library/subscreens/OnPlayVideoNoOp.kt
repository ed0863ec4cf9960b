/*
 * Callable that does nothing and returns Unit when invoked.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

internal object OnPlayVideoNoOp : () -> Unit {
    override fun invoke() = Unit
}
