/*
 * Copies removeNotificationIds into a new list, adds or removes the id, then assigns the new list
 * so observers see a fresh value.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

internal class ToggleRemoveNotificationId(
    private val viewModel: NotificationsViewModel
) : (Int, Boolean) -> Unit {
  override fun invoke(id: Int, checked: Boolean): Unit {
    val ids = mutableListOf<Int>().apply { addAll(viewModel.removeNotificationIds.value) }
    // Unchecking removes only the first match, and checking an id already present adds a
    // duplicate.
    if (checked) ids.add(id) else ids.remove(id)
    viewModel.removeNotificationIds.value = ids
  }
}
