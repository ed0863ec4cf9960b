/*
 * Shows the email code step of sign-up. The user types a code, and it is posted together with the
 * email parsed from the userData JSON argument. A new code can be requested once the countdown
 * reaches zero, which runs the register request again using the passwords held by the
 * UserRegisterViewModel of the previous back-stack entry. EmailConfirmViewModel answers through
 * LiveData watched inside a DisposableEffect: a success event navigates to the verified screen, a
 * toast flag copies the status and message into the app-wide toast globals, and a wrong-code value
 * drives the red error line. The countdown starts once on first composition and restarts only
 * after a successful resend.
 */
package com.elsarex.fitizen.ui.screens.register.emailConfirmOTP

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserConfirmEmailOTPModel
import com.elsarex.fitizen.data.model.requestModel.UserRegisterInfoModel
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.BackButtonHeader
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.component.OTPInput
import com.elsarex.fitizen.ui.screens.register.createAccount.UserRegisterViewModel
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EmailConfirmOTPScreen(navController: NavController, userData: String) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current;
    // Owner for the LiveData observers below and the key of the DisposableEffect, so a new owner
    // removes the observers and adds them again.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Scoped by hiltViewModel to this screen's back-stack entry, so the same instance is kept
    // across recompositions while the entry stays on the stack.
    val emailConfirmViewModel: EmailConfirmViewModel = hiltViewModel()
    // The create-account screen below this one holds the passwords that resend posts again.
    val registerViewModel =
        remember { navController.previousBackStackEntry }?.let { hiltViewModel<UserRegisterViewModel>(it) }
    // Holds the typed code: OTPInput writes it, the verify button is enabled only while it is
    // non-empty, and onVerifyButton sends it.
    val otp = remember { mutableStateOf("") }
    // Not remembered, so it starts as a no-op on each composition and is replaced by whatever
    // function OTPInput passes to onClearValueRef; the resend click calls it before sending.
    var clearOtpFn: () -> Unit = {}
    // Starts at 60, so resend stays gray and disabled until the countdown callback brings it to 0;
    // the timer text shows it as " 60s".
    var remainingSeconds by remember { mutableStateOf(60) }
    var wrongOtpText by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    // Observing the LiveData as state makes the screen recompose when loading changes; the overlay
    // at the end reads the LiveData value itself.
    val isLoading = emailConfirmViewModel.isLoading.observeAsState(initial = false).value

    // The three observers are added once per owner and removed in onDispose, so recompositions do
    // not stack duplicate observers that would navigate or toast more than once.
    DisposableEffect(lifecycleOwner) {
    //when email confirm is successful, and now is navigation to success verify email screen
    emailConfirmViewModel.navigateToSuccessVerify.observe(lifecycleOwner) {
        navController.navigate("Success Verify Email Screen")
    }
    // cho hiện các mssage hoặc toast message
    emailConfirmViewModel.shouldShowToast.observe(lifecycleOwner) { event ->
        if (event) {
            // Read at the moment the flag fires. With no status code the toast is skipped, but the
            // flag and message are still reset below.
            val statusCode = emailConfirmViewModel._statusCode.value
            statusCode?.let {
                // The message is taken now, before it is cleared below, and set once the toggle
                // and its delay finish.
                val message = emailConfirmViewModel.toastMessage.value ?: ""
                coroutineScope.launch {
                    // Only status 200 counts as success; any other code, such as 400, shows the
                    // message as an error.
                    if (statusCode == 200) {
                        // Separates a successful resend from a successful verify; only a resend
                        // restarts the 60-second countdown.
                        if (emailConfirmViewModel._successResend.value == true) {
                            AppUtil.countdown(60) { remainingSeconds = it }
                        }
                        // Setting false, waiting 50 ms and then setting true makes the flag pass
                        // through false, so a change is seen even if it was still true from an
                        // earlier toast.
                        appShouldShowToast.value = false
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = false
                    } else {
                        appShouldShowToast.value = false
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = true
                    }
                    appMessage = message
                }
            }


            // With the flag reset, a replay of the latest value to a re-added observer arrives as
            // false and is ignored.
            emailConfirmViewModel._shouldShowToast.value = false
            emailConfirmViewModel.toastMessage.value = ""

        }
    }

    emailConfirmViewModel.wrongOtpValue.observe(
        lifecycleOwner
    ) {
        // Null becomes an empty string, which hides the error line.
        wrongOtpText = emailConfirmViewModel.wrongOtpValue.value ?: ""
    }
    onDispose {
        emailConfirmViewModel.navigateToSuccessVerify.removeObservers(lifecycleOwner)
        emailConfirmViewModel.shouldShowToast.removeObservers(lifecycleOwner)
        emailConfirmViewModel.wrongOtpValue.removeObservers(lifecycleOwner)
    }
    }

    // Each tap parses userData again for the email and posts it with the current code; the outcome
    // returns through the observers above.
    val onVerifyButton = {
        val userModel = UserConfirmEmailOTPModel(
            email = UserRegisterInfoModel.fromJson(userData).email,
            opt_code = otp.value
        )
        emailConfirmViewModel.userOTPCodeVerify(userModel)
    }

    // The Unit key makes this run once when the screen enters composition, starting the first
    // countdown from 60; recomposition does not restart it.
    LaunchedEffect(key1 = Unit) {
        AppUtil.countdown(60) { remainingSeconds = it }

        val sharePreference = SharedPreference.getSharedPreferences(context)

    }


    val inter: FontFamily = FontFamily(Font(R.font.inter_regular));
    val epilogue: FontFamily = FontFamily(Font(R.font.epilogue_semi_bold));
    val scaffoldBG = colorResource(id = R.color.app_main_color)


    Scaffold(
        containerColor = scaffoldBG,
    ) {
        // A tap on any empty space clears focus from the code field.
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(R.drawable.app_main_background),
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            ) {
                // The back arrow pops this screen and returns to the previous back-stack entry.
                BackButtonHeader(
                    Modifier.padding(top = 61.dp, start = 20.dp),
                    stringResource(R.string.email_verify_label)
                ) {
                    navController.popBackStack()

                }
                Column(Modifier.padding(top = 30.dp, start = 34.dp, end = 34.dp).fillMaxWidth()) {
                    // Sizes are divided by fontScale, so with a fontScale of 2 the 24 sp title
                    // becomes 12 sp.
                    androidx.compose.material.Text(
                        text = stringResource(R.string.email_verify_title),
                        color = Color.White,
                        fontSize = (24/fontScale).sp,
                        fontFamily = epilogue,
                        style = TextStyle(
                            lineHeight = (21/fontScale).sp,
                        ),
                    )
                    androidx.compose.material.Text(
                        text = stringResource(R.string.email_verify_guide),
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color.White,
                        fontSize = (14/fontScale).sp,
                        fontFamily = inter,
                        style = TextStyle(
                            lineHeight = (21/fontScale).sp,
                        ),
                    )
                    // OTPInput fills otp as the user types and hands back its clear function
                    // through onClearValueRef.
                    OTPInput(
                        otpValue = otp,
                        onClearValueRef = {
                            clearOtpFn = it
                        },
                        modifier = Modifier.padding(top = 30.dp)
                    )

                    Row(
                        Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth(),
                        Arrangement.Center,
                        Alignment.Top
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = " ${remainingSeconds}s",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = (24/fontScale).sp,
                                    fontFamily = inter,
                                    lineHeight = (32/fontScale).sp,

                                    ),
                            )

                            // The error line takes space only while the view model has reported a
                            // wrong code.
                            if (wrongOtpText.isNotEmpty()) {
                                Text(
                                    text = wrongOtpText,
                                    modifier = Modifier.padding(top = 12.dp),
                                    style = TextStyle(
                                        color = colorResource(R.color.error_text_color),
                                        fontSize = (12/fontScale).sp,
                                        fontFamily = inter,
                                        lineHeight = (18/fontScale).sp,
                                    )
                                )
                            }

                            Row(
                                Modifier.padding(top = 24.dp),
                                Arrangement.Start, Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(R.string.did_not_receive_otp),
                                    modifier = Modifier.padding(end = 8.dp),
                                    color = Color.White,
                                    fontFamily = inter,
                                    style = TextStyle(
                                        fontSize = (16/fontScale).sp
                                    )
                                )

                                // Gray while the countdown runs and orange once it reaches 0,
                                // matching when the link below accepts clicks.
                                val resend_color =
                                    if (remainingSeconds > 0) colorResource(R.color.text_light_gray_color) else colorResource(
                                        R.color.app_orange_color
                                    )
                                Text(
                                    text = stringResource(R.string.resend_otp),
                                    modifier = Modifier.padding(bottom = 46.dp).clickable(enabled = remainingSeconds == 0) {
                                        clearOtpFn()
                                        // Repeats the register request with the stored user data
                                        // and the passwords from the previous entry's view model;
                                        // with no previous entry or a null password, an empty
                                        // string is sent.
                                        emailConfirmViewModel.userRegister(
                                            UserRegisterInfoModel.fromJson(
                                                userData
                                            ).copy(
                                                password = registerViewModel?.userPassword?.value ?: "",
                                                confirm_password = registerViewModel?.confirmPassword?.value ?: ""
                                            )
                                        )
                                    },
                                    color = resend_color,
                                    style = TextStyle(
                                        fontSize = (16/fontScale).sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = inter,

                                        )
                                )
                            }
                        }
                    }
                    //khoảng trống để đẩy phần nút ở bottom
                    Spacer(Modifier.weight(1f))

                    // Enabled as soon as otp holds any character, whatever its length.
                    AppButton(
                        text = stringResource(R.string.verify_button_label),
                        onClick = onVerifyButton,
                        modifier = Modifier.padding(bottom = 48.dp),
                        enable = otp.value.isNotEmpty()
                    )


                }

            }
            // Drawn last in the Box, so the loading overlay covers the form while a request runs.
            if (emailConfirmViewModel.isLoading.value == true) {
                LoadingScreen()

            }
        }
    }
}
