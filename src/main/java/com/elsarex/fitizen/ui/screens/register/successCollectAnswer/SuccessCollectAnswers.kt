/*
 * Shows the screen that follows the collected registration answers: it decodes the user info
 * passed as a JSON string, hands it to a RegisterPagerViewModel, and reacts to that model's
 * LiveData. Observers are attached to the current lifecycle owner inside a DisposableEffect and
 * removed when it is disposed. Delayed work runs in the remembered coroutine scope.
 */
package com.elsarex.fitizen.ui.screens.register.successCollectAnswer

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserUpdatedInfo
import com.elsarex.fitizen.navigation.AppScreen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.screens.register.registerPager.RegisterPagerViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SuccessCollectAnswers(
    userUpdatedInfo: String,
    navController: NavHostController,
) {
    val viewModel = hiltViewModel<RegisterPagerViewModel>()
    val lifeCycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    BackHandler(enabled = false, onBack = {})
    // Keyed on the JSON string, so the update is sent once per distinct value rather than on every
    // recomposition.
    LaunchedEffect(userUpdatedInfo) {
        viewModel.updateUserInfo(UserUpdatedInfo.fromJson(userUpdatedInfo))
    }
    DisposableEffect(lifeCycleOwner) {
    viewModel.run {
        navigateToHomeScreen.observe(lifeCycleOwner) {
            scope.launch {
                // After two seconds it opens the welcome route, using the first name read at that
                // moment, which may be null.
                delay(2000)
                navController.navigate(
                    AppScreen.WelcomeScreen.createRoute(
                        userInfo.value?.firstName
                    )
                ) {
                    // Popping up to 0 clears the whole back stack.
                    popUpTo(0)
                }
            }
        }

        shouldShowToast.observe(lifeCycleOwner) { should ->
            if (should) {
                // The toast is raised only when a status code exists; 200 marks success and any
                // other code marks an error.
                _statusCode.value?.let { code ->
                    val message = toastMessage.value ?: ""
                    scope.launch {
                        // Dropping to false and then setting true 50 ms later gives observers a
                        // change to react to, even when the value was already true.
                        appShouldShowToast.value = false
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = code != 200
                        appMessage = message
                    }
                }
                // Resetting both values keeps the same message from being raised again.
                this@run._shouldShowToast.value = false
                this@run.toastMessage.value = ""
            }
        }
    }
        onDispose {
            // Removes the observers added above so that they do not pile up when the lifecycle
            // owner changes.
            viewModel.navigateToHomeScreen.removeObservers(lifeCycleOwner)
            viewModel.shouldShowToast.removeObservers(lifeCycleOwner)
        }
    }
    Scaffold(
        containerColor = colorResource(R.color.app_main_color),
        content = SuccessCollectAnswersContent.lambda_1
    )
}
