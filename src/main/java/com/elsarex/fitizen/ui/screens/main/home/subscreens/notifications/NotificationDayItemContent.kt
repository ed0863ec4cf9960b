/*
 * Renders the notification at a lazy-list index as a NotificationDayItem. It reads showDeleteState
 * at composition, so a change recomposes the row, and passes deleteNumber and isDeleteAll through
 * as live state holders. Selection toggles go to ToggleRemoveNotificationId and item clicks go to
 * ReadNotificationAction, both backed by the same view model.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.ListNotificationDataViewModel
import com.elsarex.fitizen.utils.optString

private class NotificationDayItemContent(
    private val items: List<ListNotificationDataViewModel>,
    private val showDeleteState: MutableState<Boolean>,
    private val deleteNumber: MutableState<Int>,
    private val isDeleteAll: MutableState<Boolean>,
    private val viewModel: NotificationsViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val it = items[index]
    val data = it.data
    // An entry with null data still takes its index but emits nothing, leaving an empty row.
    if (data != null) {
      NotificationDayItem(
          date = it.date.optString(),
          showDelete = showDeleteState.value,
          deleteNumber = deleteNumber,
          isDeleteAll = isDeleteAll,
          notification = data,
          onDeleteItemSelect = ToggleRemoveNotificationId(viewModel),
          onItemClick = ReadNotificationAction(viewModel)
      )
    }
  }
}
