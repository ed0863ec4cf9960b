package com.elsarex.fitizen.ui.screens.main.profile.subScreens.reminder

import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel
import kotlinx.coroutines.delay

/**
 * Sets the toast flag false, waits briefly, then sets it true, so observers see a fresh change
 * even when it was already true.
 */
private suspend fun showReminderToast(viewModel: ProfileViewModel) {
    appShouldShowToast.value = false
    delay(50)
    appShouldShowToast.value = true
    // Any status other than 200 is shown as an error.
    appIsError = viewModel._statusCode.value != 200
    appMessage = viewModel.toastMessage.value ?: ""
}
