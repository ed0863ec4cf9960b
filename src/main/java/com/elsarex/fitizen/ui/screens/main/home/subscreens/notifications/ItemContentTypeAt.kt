/*
 * Turns a per-item content-type function into an index lookup. An out-of-range index throws.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
