/*
 * Turns an item-key function into an index-based key by reading the item at that index.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

internal class FilterViewItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
