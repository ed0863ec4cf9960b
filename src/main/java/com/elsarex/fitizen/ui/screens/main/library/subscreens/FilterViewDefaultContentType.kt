/*
 * Content-type function that returns null for any item, whatever its value.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

internal object FilterViewDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
