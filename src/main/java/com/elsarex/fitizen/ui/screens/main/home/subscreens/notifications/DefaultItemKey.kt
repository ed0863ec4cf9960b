/*
 * Singleton key function that returns null for every item passed in.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

private object DefaultItemKey : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? = null
}
