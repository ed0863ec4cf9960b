/*
 * Passes each clicked notification id straight to readNotification on the view model.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

internal class ReadNotificationAction(
    private val viewModel: NotificationsViewModel
) : (Int) -> Unit {
  override fun invoke(id: Int): Unit {
    viewModel.readNotification(id)
  }
}
