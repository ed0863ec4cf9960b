/*
 * Turns an item-level content-type function into an index-based one by looking up the item at that
 * index.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

internal class FilterViewItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
