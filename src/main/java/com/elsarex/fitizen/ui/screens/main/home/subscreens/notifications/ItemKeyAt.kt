/*
 * Index lookup that returns key(items[index]). An index outside the list throws.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = key(items[index])
}
