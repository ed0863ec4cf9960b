/*
 * Click handler that does nothing; FilterViewItemContent passes it to every FilterItem.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

internal object FilterViewOnClick : () -> Unit {
    override fun invoke() = Unit
}
