/*
 * Drops the shared toast flag, waits briefly and raises it again, then sets the error flag for any
 * non-200 status and copies the message.
 */
package com.elsarex.fitizen.ui.screens.main.home

import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast

import kotlinx.coroutines.delay

private suspend fun showHomeToast(viewModel: HomeViewModel) {
    // Trigger toast display
    appShouldShowToast.value = false
    // The pause gives observers a chance to see false before true, so a repeated toast still shows
    // up as a change.
    delay(50)
    appShouldShowToast.value = true
    appIsError = viewModel._statusCode.value != 200
    appMessage = viewModel.toastMessage.value ?: ""
}
