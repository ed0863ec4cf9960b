/*
 * Lets the user type a new email address and submit it through ChangeUserEmailViewModel, then
 * reacts to flags that view model exposes. The typed text lives in remembered state and is sent
 * when the bottom button is pressed. Two LaunchedEffects watch view-model flags: one moves to the
 * OTP screen with the email in the route, and the other sends the user to login with the token
 * cleared. Each effect resets its flag after acting. A LiveData observer turns the view model's
 * toast request into updates of the app-wide toast globals, and a loading overlay covers the
 * screen while isLoading is true.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserChangeEmailModel
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.AppTextInput
import com.elsarex.fitizen.ui.component.BackButtonHeader
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ChangeUserEmailScreen(navController: NavController){

    // Read here so the tap handler on the root Box can clear focus, which also hides the keyboard.
    var focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current

    // Starts empty, so the submit button starts disabled.
    val emailValue = remember {
        mutableStateOf("")
    }

    fun onEmailValueChange(it : String){
        emailValue.value = it
    }

    val viewModel : ChangeUserEmailViewModel = hiltViewModel()
    val coroutineScope = rememberCoroutineScope()

    // The key is the flag's value, so the effect restarts each time it flips. Resetting it to
    // false after navigating keeps a later recomposition from navigating again.
    LaunchedEffect(key1 = viewModel.sendMailSuccess.value){
        if(viewModel.sendMailSuccess.value){
            navController.navigate("Change Email OTP Screen/${emailValue.value}")
            viewModel.sendMailSuccess.value = false
        }
    }

    // Same key-and-reset pattern as above, applied to the lost-login case.
    LaunchedEffect(key1 = viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(route = Screen.LoginScreen.route) {
                // popUpTo(0) clears the whole back stack, so back cannot return to this screen
                // after logging out.
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    val isLoading = viewModel.isLoading.observeAsState(initial = false).value
    // Keyed on owner and viewModel, so the observer is removed and added again if either changes.
    DisposableEffect(owner, viewModel) {
    val observer = Observer<Boolean?> {
        if(it == true){
            // The flag is set false, then true after 50 ms, so observers of appShouldShowToast see
            // a change even when it was already true. The message is taken now, before it is
            // cleared below, and the delay runs on coroutineScope without blocking the thread.
            val message = viewModel.toastMessage.value ?: ""
            coroutineScope.launch {
                appShouldShowToast.value = false
                // With no status code, the coroutine returns after only setting the toast flag
                // false, so nothing is shown.
                val statusCode = viewModel._statusCode.value ?: return@launch
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true

                // Only 200 counts as success, so a 201 or 404 is shown as an error.
                appIsError = statusCode != 200
                appMessage = message
            }
            // LiveData hands its latest value to a new observer, so resetting to false keeps a
            // re-registered observer from showing the same toast again. The resulting false
            // emission is ignored by the check above.
            viewModel._shouldShowToast.value = false
            viewModel.toastMessage.value = ""
        }
    }
    viewModel.shouldShowToast.observe(owner, observer)
    // removeObservers(owner) drops every observer bound to this owner on shouldShowToast, not just
    // the one added here.
    onDispose { viewModel.shouldShowToast.removeObservers(owner) }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.app_main_color)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Tapping anywhere outside an input clears focus.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
        ) {

            // Drawn first so the header, form and overlay all sit on top of it.
            Image(
                painter = painterResource(id = R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Column {

                BackButtonHeader(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 61.dp),
                    text = stringResource(id = R.string.new_email_label),
                    onBackButtonHeader = { navController.popBackStack() }
                )

                Column(
                    modifier = Modifier
                        .padding(start = 34.dp, end = 34.dp, top = 30.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.new_email_label),
                        color = Color.White,
                        fontSize = (25 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.epilogue_semi_bold)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(lineHeight = (21 / fontScale).sp)
                    )
                    Text(
                        text = stringResource(id = R.string.new_email_description),
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color.White,
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        style = TextStyle(lineHeight = (21 / fontScale).sp)
                    )

                    AppTextInput(
                        label = stringResource(id = R.string.email_address_label),
                        placeholder = stringResource(id = R.string.new_email_placeholder),
                        modifier = Modifier
                            .padding(top = 30.dp),
                        keyboardType = KeyboardType.Email,
                        onValueChange = ::onEmailValueChange,
                        value = emailValue.value
                    )

                    // The weighted spacer takes the height left over and pushes the button to the
                    // bottom edge.
                    Spacer(modifier = Modifier.weight(1f))

                    AppButton(
                        text = stringResource(id = R.string.new_email_button_label),
                        onClick = { viewModel.changeUserEmail(UserChangeEmailModel(emailValue.value)) },
                        modifier = Modifier.padding(bottom = 48.dp),
                        enable = emailValue.value.isNotEmpty()
                    )

                }

            }

            // Drawn last in the Box, so the overlay covers the form while loading.
            if (viewModel.isLoading.value == true) {
                LoadingScreen()
            }

        }
    }

}
