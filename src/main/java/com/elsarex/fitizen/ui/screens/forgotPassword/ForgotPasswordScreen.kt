/*
 * Composable screen where the user enters an email address to request a password-reset code. The
 * typed text lives in local state, and the button sends it to ForgotPasswordModel. The model's
 * LiveData results are observed inside a DisposableEffect. A navigation event opens the OTP route
 * with the email in its path, the email error value becomes the field's error text, and a pending
 * toast is passed to the app-wide toast globals. A loading overlay covers the screen while
 * isLoading is true.
 */
package com.elsarex.fitizen.ui.screens.forgotPassword

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserEmailModel
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.AppTextInput
import com.elsarex.fitizen.ui.component.BackButtonHeader
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("StateFlowValueCalledInComposition")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ForgotPasswordScreen(navHostController: NavHostController){
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Kept across recompositions. It starts empty, so the send button starts disabled.
    var userEmail by remember { mutableStateOf("") }
    fun onEmailValueChange(value:String){
        userEmail = value
    }
    // Filled only by the emailIsExistedError observer, which turns a null value into an empty
    // string.
    var emailErrorText by remember { mutableStateOf("") }
    val forgotPasswordModel: ForgotPasswordModel = hiltViewModel()
    // Coroutines launched from the toast observer belong to this composition and are cancelled
    // when the screen leaves it.
    val coroutinScope = rememberCoroutineScope()
    // Read so the screen recomposes when the loading state changes
    forgotPasswordModel.isLoading.observeAsState(false).value
    // Keyed on lifecycleOwner, so the observers are registered once and again only when the owner
    // changes. onDispose removes them so that a later registration does not stack duplicate
    // callbacks.
    DisposableEffect(lifecycleOwner) {
    forgotPasswordModel.navigateToSuccessVerify.observe(lifecycleOwner){
        navHostController.navigate("OTP Forgot Password Screen/${userEmail}")
    }
    forgotPasswordModel.emailIsExistedError.observe(lifecycleOwner){
        // Reads the LiveData's current value rather than the callback argument. Null becomes "".
        emailErrorText = forgotPasswordModel.emailIsExistedError.value ?: ""
    }
    forgotPasswordModel.shouldShowToast.observe(lifecycleOwner){ shouldShow ->
        if(shouldShow){
            // The toast is forwarded only when a status code is present. If the code is null the
            // message is dropped, but the flags below are still reset.
            forgotPasswordModel._statusCode.value?.let { code ->
                val message = forgotPasswordModel.toastMessage.value ?: ""
                coroutinScope.launch {
                    // Lower the flag first so the toast is shown again after the short delay
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    // Only status 200 counts as success. For example, 200 gives appIsError false
                    // and 404 gives true.
                    appIsError = code != 200
                    appMessage = message
                }
            }
            // Resetting the flag matters because LiveData hands its last value to new observers.
            // Without it, re-registering after a dispose would replay the same toast.
            forgotPasswordModel._shouldShowToast.value = false
            forgotPasswordModel.toastMessage.value = ""
        }
    }
        onDispose {
            forgotPasswordModel.navigateToSuccessVerify.removeObservers(lifecycleOwner)
            forgotPasswordModel.emailIsExistedError.removeObservers(lifecycleOwner)
            forgotPasswordModel.shouldShowToast.removeObservers(lifecycleOwner)
        }
    }
    Scaffold(containerColor = colorResource(R.color.app_main_color)) { innerPadding ->
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Tapping anywhere outside a control clears focus from the email field.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
        ) {
            Image(
                painter = painterResource(R.drawable.app_main_background),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
            Column(verticalArrangement = Arrangement.Top) {
                BackButtonHeader(
                    modifier = Modifier.padding(
                        top = 61.dp,
                        start = 20.dp
                    ), text = stringResource(R.string.forgot_password),
                    onBackButtonHeader = {
                        navHostController.popBackStack()
                    }
                )
                // Horizontal padding of 34 dp on each side frames the title, guide text, input and
                // button.
                Column(modifier = Modifier.padding(start = 34.dp, top = 30.dp, end = 34.dp)) {
                    Text(
                        text = stringResource(R.string.forgot_password),
                        color = Color.White,
                        fontSize = (25 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.epilogue_semi_bold)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = (21 / fontScale).sp
                        )

                    )
                    Text(
                        text = stringResource(R.string.forgot_password_guide),
                        modifier = Modifier.padding(top = 5.dp),
                        color = colorResource(R.color.app_purple_text_color),
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        style = TextStyle(
                            fontSize = (21 / fontScale).sp
                        )
                    )
                    // The function reference updates userEmail on every keystroke. That recomposes
                    // the field and re-evaluates the button's enable condition.
                    AppTextInput(
                        label = stringResource(R.string.forgot_password_email_label),
                        placeholder = stringResource(R.string.forgot_password_place_holder),
                        onValueChange = ::onEmailValueChange,
                        modifier = Modifier.padding(top = 30.dp),
                        value = userEmail,
                        keyboardType = KeyboardType.Email,
                        errorText = emailErrorText
                    )
                    // Takes all remaining vertical space, which pushes the button to the bottom of
                    // the column.
                    Spacer(Modifier.weight(1f))
                    // The button is enabled only for a non-empty email. No format check happens
                    // here, so any non-empty text is sent as UserEmailModel.
                    AppButton(text = stringResource(R.string.forgot_password_button_label),
                        modifier = Modifier.padding(bottom = 48.dp),
                        onClick = {
                        val userEmailModel = UserEmailModel(email = userEmail)
                            forgotPasswordModel.sendForgotPasswordVerifyCode(userEmailModel)
                        },
                        enable = userEmail.isNotEmpty()
                    )
                }
            }
            // Reads the LiveData directly. Recomposition on change comes from the observeAsState
            // read above. LoadingScreen is the last child of the Box, so it is drawn over the
            // form.
            if (forgotPasswordModel.isLoading.value == true){
                LoadingScreen()
            }
        }
    }
}
