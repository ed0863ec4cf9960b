/*
 * Renders the change-password form and drives it through ChangePasswordViewmodel. Typed values
 * live in three remembered string states, and the submit button sends them as a
 * UserChangePasswordModel; the old password is null for social logins, whose old-password field is
 * hidden. Results come back as viewmodel flags: effects on the success and no-login flags navigate
 * and then reset the flag, while a LiveData observer copies the status and message into the
 * app-wide toast globals. A measured spacer pushes the button toward the bottom, and a loading
 * overlay covers the form while loading is true.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserChangePasswordModel
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.AppTextInput
import com.elsarex.fitizen.ui.component.BackButtonHeader
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ChangePasswordScreen(navController: NavController, socialLogin: Boolean) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each field's text is held in its own remembered state, so it survives recomposition and is
    // read directly when the request is built.
    val oldPassword = remember {
        mutableStateOf("")
    }
    val newPassword = remember {
        mutableStateOf("")
    }
    val confirmPassword = remember {
        mutableStateOf("")
    }

    // Builds the request from the current state values at click time. When socialLogin is true,
    // old_password is sent as null rather than the empty string in oldPassword.
    fun changeUserPassword(
        viewmodel: ChangePasswordViewmodel,
        socialLogin: Boolean,
        oldPassword: MutableState<String>,
        newPassword: MutableState<String>,
        confirmPassword: MutableState<String>
    ) {
        viewmodel.changeUserPassword(
            UserChangePasswordModel(
                old_password = if (socialLogin) null else oldPassword.value,
                password = newPassword.value,
                confirm_password = confirmPassword.value
            )
        )
    }

    val viewmodel: ChangePasswordViewmodel = hiltViewModel()
    val coroutineScope = rememberCoroutineScope()
    val config = LocalConfiguration.current
    val screenHeight = config.screenHeightDp.dp
    // Holds the measured pixel size of the title-and-inputs column. It starts at 0x0 until the
    // first onSizeChanged callback, so the first frame sizes the bottom spacer as if that column
    // had no height.
    val inputSize = remember {
        mutableStateOf(IntSize(0, 0))
    }

    // Keyed on the flag, so the effect reruns whenever it changes. Setting it back to false after
    // navigating relaunches the effect once more, finds false and does nothing, which keeps the
    // screen from navigating twice.
    LaunchedEffect(viewmodel.isChangePasswordSuccess.value) {
        if (viewmodel.isChangePasswordSuccess.value) {
            navController.navigate(Screen.SuccessChangeUserPassword.route)
            viewmodel.isChangePasswordSuccess.value = false
        }
    }

    LaunchedEffect(viewmodel.isNavigateNoLogin.value) {
        if (viewmodel.isNavigateNoLogin.value) {
            // popUpTo(0) clears the whole back stack, so Back cannot return to this screen after
            // being sent to login. The stored token is cleared after navigation is requested.
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            viewmodel.isNavigateNoLogin.value = false
        }
    }

    // Subscribing here makes every change in isLoading trigger a recomposition, which is what
    // keeps the direct read at the overlay check current.
    val isLoading = viewmodel.isLoading.observeAsState(initial = false).value

    // The observer is registered once per viewmodel and lifecycle owner pair. On dispose it calls
    // removeObservers, which drops every observer tied to this lifecycleOwner, not just
    // toastObserver.
    DisposableEffect(viewmodel, lifecycleOwner) {
    val toastObserver = Observer<Any?> { shouldShow ->
        if (shouldShow == true) {
            val statusCode = viewmodel._statusCode.value
            // A null status code suppresses the toast, but the flag and message below are still
            // cleared.
            if (statusCode != null) {
                // The message is copied into a local before the viewmodel's toastMessage is
                // cleared below. The coroutine therefore still publishes the right text even
                // though the clear runs first.
                val message = viewmodel.toastMessage.value ?: ""
                coroutineScope.launch {
                    // Reset the global toast flag first so the new message is picked up as a change
                    appShouldShowToast.value = false
                    appShouldShowToast.value = false
                    // Suspends for 50 ms between the false and true writes, so the two values are
                    // not written back to back in the same step.
                    delay(50)
                    appShouldShowToast.value = true
                    // Any status other than exactly 200 is shown as an error; for example, 201 or
                    // 204 would be flagged as errors.
                    appIsError = statusCode != 200
                    appMessage = message
                }
            }
            // These resets run synchronously, before the launched coroutine. This lets the
            // viewmodel raise the same toast flag again for the next response.
            viewmodel._shouldShowToast.value = false
            viewmodel.toastMessage.value = ""
        }
    }
    viewmodel.shouldShowToast.observe(lifecycleOwner, toastObserver)
    onDispose { viewmodel.shouldShowToast.removeObservers(lifecycleOwner) }
    }

    Scaffold(containerColor = colorResource(id = R.color.app_main_color)) { padding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tapping anywhere outside a field clears focus, which hides the keyboard.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
            contentAlignment = Alignment.TopStart)
        {
            Image(
                painter = painterResource(id = R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                BackButtonHeader(
                    Modifier.padding(start = 20.dp, top = 61.dp),
                    stringResource(id = R.string.change_password),
                ) {
                    navController.popBackStack()
                }
                Column(modifier = Modifier.padding(start = 34.dp, top = 30.dp, end = 34.dp)) {
                    Column(modifier = Modifier.onSizeChanged {
                        inputSize.value = it
                    }) {
                        Text(
                            text = stringResource(id = R.string.change_password),
                            color = Color.White,
                            fontSize = (25 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.epilogue_semi_bold)),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                lineHeight = (21 / fontScale).sp
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.change_password_guide),
                            modifier = Modifier.padding(top = 5.dp),
                            color = Color.White,
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            style = TextStyle(
                                lineHeight = (21 / fontScale).sp
                            )
                        )
                        // The old-password input is left out for social logins, matching the null
                        // old_password in the request and the relaxed enable rule on the button.
                        if (!socialLogin){
                            AppTextInput(
                                label = stringResource(id = R.string.old_password_label),
                                stringResource(
                                    id = R.string.old_password_placeholdel
                                ),
                                onValueChange = { oldPassword.value = it },
                                Modifier.padding(top = 68.dp),
                                value = oldPassword.value,
                                keyboardType = KeyboardType.Password
                            )
                        }
                        AppTextInput(
                            label = stringResource(id = R.string.new_password_label),
                            stringResource(
                                id = R.string.new_password_placeholdel
                            ),
                            onValueChange = { newPassword.value = it },
                            Modifier.padding(top = 38.dp),
                            value = newPassword.value,
                            keyboardType = KeyboardType.Password
                        )
                        AppTextInput(
                            label = stringResource(id = R.string.confirm_password_label),
                            stringResource(
                                id = R.string.confirm_password_placeholdel
                            ),
                            onValueChange = { confirmPassword.value = it },
                            Modifier.padding(top = 38.dp),
                            value = confirmPassword.value,
                            keyboardType = KeyboardType.Password
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                    // Fills the leftover height so the button sits low on the screen. For example,
                    // an 800 dp screen with a 500 dp input column gives 800 − 500 − 158 = 142 dp.
                    // The measured size is converted from pixels to dp through AppUtil before
                    // subtracting.
                    Spacer(
                        modifier = Modifier.height(
                            screenHeight - AppUtil.intSizeToDpSize(inputSize.value).height - 158.dp
                        )
                    )
                    // The fourth argument is true only when the new and confirm fields are
                    // non-empty and either the old field is non-empty or socialLogin is set.
                    // Matching new and confirm values are not checked here.
                    AppButton(
                        stringResource(id = R.string.forgot_password_button_label),
                        {
                            changeUserPassword(viewmodel, socialLogin, oldPassword, newPassword, confirmPassword)
                        },
                        Modifier.padding(bottom = 48.dp),
                        ((oldPassword.value.isNotEmpty() || socialLogin) && newPassword.value.isNotEmpty() && confirmPassword.value.isNotEmpty())
                    )
                }
            }

            // Drawn last inside the Box, so the loading screen sits on top of the background and
            // the form.
            if (viewmodel.isLoading.value == true)
                LoadingScreen()
        }
    }
}
