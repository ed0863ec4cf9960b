package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import kotlinx.coroutines.delay

// Hides the toast briefly so that the next value re-triggers it, then publishes the result.
internal suspend fun NotificationsViewModel.showNotificationsToast(): Unit {
  appShouldShowToast.value = false
  delay(50)
  appShouldShowToast.value = true
  // Any status other than exactly 200 marks the toast as an error, including other 2xx codes.
  appIsError = _statusCode.value != 200
  appMessage = toastMessage.value.orEmpty()
}
