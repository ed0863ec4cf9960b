/*
 * A play-video callback that does nothing when invoked.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

internal object OnPlayVideoNoOp : () -> Unit {
    override fun invoke() = Unit
}
