/*
 * Shows a form that collects a new password and its confirmation for the given email and OTP,
 * checks both fields locally and asks ResetPasswordViewmodel to reset the password. Inside a
 * DisposableEffect, the screen observes view-model LiveData: a navigation event opens the success
 * screen, and a toast event is copied into the app-wide toast state before the view-model flags
 * are cleared. The button handler resetPassword runs both validators first and sends a
 * UserResetPasswordModel only when both error texts are empty. A loading overlay covers the form
 * while the view model reports loading.
 */
package com.elsarex.fitizen.ui.screens.resetPassword

import android.content.Context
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
import androidx.compose.runtime.MutableState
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
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserResetPasswordModel
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.AppTextInput
import com.elsarex.fitizen.ui.component.BackButtonHeader
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ResetPasswordScreen(
    navHostController: NavHostController,
    userEmail : String,
    otp : String
) {
    // Despite its name, this holds the focus manager, and clearing focus through it is what closes
    // the keyboard.
    val keyboardController = LocalFocusManager.current
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Both fields are passed as MutableState, not plain strings, so the validators and
    // resetPassword can read them outside the composable.
    var userPassword = remember { mutableStateOf("") }
    var confirmPassword = remember { mutableStateOf("") }

    // Hilt scopes the view model to the current navigation back stack entry, so recomposition does
    // not create a new instance or lose loading state.
    val viewmodel = hiltViewModel<ResetPasswordViewmodel>()
    // Read so this composition follows loading changes
    viewmodel.isLoading().observeAsState(initial = false).value

    // Keying on the lifecycle owner re-registers the observers if the owner changes, and onDispose
    // removes them, so observers do not pile up across recompositions.
    DisposableEffect(owner) {
    // The value is ignored: every emission navigates, including one LiveData redelivers when an
    // observer is attached again.
    viewmodel.navigateToSuccessVerify.observe(owner, Observer {
        navHostController.navigate("Success Reset Password Screen")
    })

    viewmodel.shouldShowToast.observe(owner, Observer { shouldShow ->
        if (shouldShow){
            // With a null status code no toast is shown, but the flags below are still cleared so
            // the event is not handled twice.
            val statusCode = viewmodel._statusCode.value

            if (statusCode != null){
                // Turn the toast flag off and on again so the toast shows anew
                val message = viewmodel.toastMessage.value ?: ""
                coroutineScope.launch {
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    // For example, a status of 200 shows a normal toast, while 400 or 500 marks it
                    // as an error.
                    appIsError = statusCode != 200
                    appMessage = message
                }
            }

            // Resetting the flag after handling stops LiveData from delivering the same true value
            // to a later observer and showing the toast again.
            viewmodel._shouldShowToast.value = false
            viewmodel.toastMessage.value = ""
        }
    })
    // The observers are removed here because observe(owner, …) would otherwise keep them until the
    // owner itself is destroyed.
    onDispose {
        viewmodel.navigateToSuccessVerify.removeObservers(owner)
        viewmodel.shouldShowToast.removeObservers(owner)
    }
    }

    val onChangePassword : (String) -> Unit = {
        userPassword.value = it
    }

    val onChangeConfirmPassword : (String) -> Unit = {
        confirmPassword.value = it
    }

    // An empty string means no error; resetPassword relies on this to decide whether to send the
    // request.
    val passwordErrorText = remember { mutableStateOf("") }
    val confirmPasswordErrorText = remember { mutableStateOf("") }

    Scaffold(
        containerColor = colorResource(R.color.app_main_color)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit){
                    // Tapping anywhere outside a field clears focus, which hides the keyboard.
                    detectTapGestures(onTap = {keyboardController.clearFocus()} )
                }
        ){
            Image(
                painter = painterResource(R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Column {
                BackButtonHeader(
                    Modifier.padding(start = 20.dp, top = 61.dp),
                    text = stringResource(id = R.string.reset_password),
                    onBackButtonHeader = { navHostController.popBackStack() }
                )

                Column(
                    Modifier.padding(start = 34.dp, top = 30.dp, end = 34.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.reset_password),
                        color = Color(0xFFFFFFFF),
                        fontSize = (25/fontScale).sp ,
                        style = TextStyle(lineHeight = (21/fontScale).sp),
                        fontFamily = FontFamily(Font(R.font.epilogue_semi_bold)),
                        textAlign = TextAlign.Center,
                    )

                    Text(
                        text = stringResource(id = R.string.reset_password_guide),
                        color = colorResource(R.color.app_purple_text_color),
                        fontSize = (14/ fontScale).sp,
                        style = TextStyle(lineHeight = (21/fontScale).sp),
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        modifier = Modifier.padding(top = 5.dp)
                    )

                    AppTextInput(
                        label = stringResource(id = R.string.new_password_label),
                        placeholder = stringResource(id = R.string.reset_password_place_holder),
                        onValueChange = onChangePassword,
                        modifier = Modifier.padding(top = 68.dp),
                        value = userPassword.value,
                        keyboardType = KeyboardType.Password,
                        errorText = passwordErrorText.value
                    )

                    AppTextInput(
                        label = stringResource(id = R.string.confirm_password_label),
                        placeholder = stringResource(id = R.string.reset_password_place_holder),
                        onValueChange = onChangeConfirmPassword,
                        modifier = Modifier.padding(top = 38.dp),
                        value = confirmPassword.value,
                        keyboardType = KeyboardType.Password,
                        errorText = confirmPasswordErrorText.value
                    )

                    // The weighted spacer takes the column's leftover height, which pushes the
                    // button toward the bottom edge.
                    Spacer(modifier = Modifier.weight(1f))

                    AppButton(
                        text = stringResource(id = R.string.reset_password_button_label),
                        onClick = {
                            resetPassword(
                                viewmodel = viewmodel,
                                otp = otp,
                                userEmail = userEmail,
                                context = context,
                                confirmPassword = confirmPassword,
                                confirmPasswordErrorText = confirmPasswordErrorText,
                                passwordErrorText = passwordErrorText,
                                userPassword = userPassword
                            )
                        },
                        modifier = Modifier.padding(bottom = 48.dp)
                    )
                }
            }

            // The overlay is drawn last in the Box so it sits above the form. Recomposition here
            // depends on the observeAsState read near the top.
            if (viewmodel.isLoading().value == true){
                LoadingScreen()
            }
        }
    }
}

/**
 * Stores whatever AppUtil.validatePassword returns for the new password as its error text, using
 * the string resources as the messages for too-short and too-long input.
 */
private fun validatePasswordTextInput(context: Context, value: MutableState<String>, errorText: MutableState<String>){
    errorText.value = AppUtil.validatePassword(
        input = value.value,
        minCharacterError = context.getString(R.string.password_8_character),
        maxCharacterError = context.getString(R.string.password_32_character).ifEmpty { null } ?: ""

    )
}

/**
 * Here value is the confirmation field and confirmPasswordValue is the new password, as the call
 * in resetPassword passes them. The length check runs first, and the match check runs only when
 * length passed, so the user sees one error at a time. For example, "abcdefgh1" against
 * "abcdefgh2" passes the length check if the validator accepts them, then gets the mismatch
 * message.
 */
private fun validateConfirmPasswordTextInput(context: Context, confirmPasswordValue: MutableState<String>, errorText: MutableState<String>, value: MutableState<String>){
    errorText.value = AppUtil.validatePassword(
        input = value.value,
        minCharacterError = context.getString(R.string.confirm_password_8_character),
        maxCharacterError = context.getString(R.string.confirm_password_32_character).ifEmpty { null } ?: ""
    )

    // The two values are compared exactly, so a difference in case or whitespace counts as a
    // mismatch.
    if (errorText.value.isEmpty() && value.value != confirmPasswordValue.value){
        errorText.value = context.getString(R.string.confirm_password_not_match)
    }
}

private fun resetPassword(
    viewmodel: ResetPasswordViewmodel,
    otp: String,
    userEmail: String,
    context: Context,
    userPassword: MutableState<String>, 
    passwordErrorText: MutableState<String>,
    confirmPassword: MutableState<String>,
    confirmPasswordErrorText: MutableState<String>
){
    // Both validators always run, even if the first fails, so both fields show their errors after
    // a single tap.
    validatePasswordTextInput(context = context, value = userPassword, errorText = passwordErrorText)
    validateConfirmPasswordTextInput(context = context, value = confirmPassword, errorText = confirmPasswordErrorText, confirmPasswordValue = userPassword)
    
    // Both error texts must be empty; any leftover error text blocks the request, and nothing else
    // is reported to the user.
    if (passwordErrorText.value.isEmpty() && confirmPasswordErrorText.value.isEmpty()){
        viewmodel.resetPassword(
            UserResetPasswordModel(
                otp_code = otp,
                email = userEmail,
                password = userPassword.value,
                confirm_password = confirmPassword.value,
            )
        )
    }
}
