/*
 * Shows the one-time-code step of the forgot-password flow for the email passed in, and sends
 * verify and resend requests through a Hilt view model. The entered code, the countdown and the
 * error text are kept in Compose state. Observers on the view model's LiveData are attached in a
 * DisposableEffect and removed when it is disposed. A successful verification replaces this screen
 * with the reset password route carrying the email and the code. Resend becomes clickable only
 * when the countdown reaches 0, and a 200 status on the toast signal restarts the countdown and
 * clears both the code and the error.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserResetPasswordModel
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.BackButtonHeader
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.component.OTPInput
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.runBlocking

@Composable
fun OTPForgotPasswordScreen(
    navHostController: NavController,
    userEmail: String
) {
    val focusManager = LocalFocusManager.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Shared state holder: it is passed to OTPInput and read when verifying, when building the
    // navigation route and when deciding whether the verify button is enabled.
    val otpValue = remember { mutableStateOf("") }
    // Replaced by the OTP input with the callback that clears its fields
    var onClearOtp: () -> Unit = {}
    // Starts at 60 before the countdown's first callback arrives; the Resend link stays gray and
    // not clickable until this value is exactly 0.
    var remainingSeconds by remember { mutableStateOf(60) }
    val model: OTPForgotPasswordViewModel = hiltViewModel()
    val wrongOtpText = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Pixel size of the padded content column, used to size the spacer above the button; it is 0x0
    // until the first measure, so the first frame's spacer is screenHeight minus 128dp.
    val verticalSpaceSize = remember { mutableStateOf(IntSize(0, 0)) }
    val isLoading = model.isLoading.observeAsState(false).value

    // Keyed on the lifecycle owner, so the observers are attached once per owner and removed in
    // onDispose; the view model's LiveData outlives this composition, so without the removal each
    // re-entry would stack another set of observers.
    DisposableEffect(lifecycleOwner) {
        model.navigateToSuccessVerify.observe(lifecycleOwner) {
            // Pops this screen before navigating, so the reset screen takes its place on the back
            // stack; the route carries the code held at the moment the event fires.
            navHostController.popBackStack()
            navHostController.navigate("Reset Password Screen/$userEmail/${otpValue.value}")
        }

        model.wrongOtpValue.observe(lifecycleOwner) {
            // A null error value becomes an empty string, which hides the red error line.
            wrongOtpText.value = model.wrongOtpValue.value ?: ""
        }

        model.shouldShowToast.observe(lifecycleOwner) {
            // Only a true value does any work; the reset to false below emits again and falls
            // through this branch.
            if (it!!) {
                // When the status code is null, the countdown is not restarted, but the flags
                // below are still reset.
                model._statusCode.value?.let { statusCode ->
                    runBlocking {
                        // A successful resend restarts the countdown with an empty code
                        if (statusCode == 200) {
                            otpValue.value = ""
                            model.wrongOtpValue.value = ""
                            // Restarts through the same setter the first countdown used, so the
                            // Resend link turns gray and unclickable again until the value returns
                            // to 0.
                            AppUtil.countdown(60) { seconds -> remainingSeconds = seconds }
                        }
                    }
                }
                // Consumes the event: the flag goes back to false and the message is emptied
                // whatever the status was, so the same result is not handled twice.
                model._shouldShowToast.value = false
                model.toastMessage.value = ""
            }
        }
        onDispose {
            model.navigateToSuccessVerify.removeObservers(lifecycleOwner)
            model.wrongOtpValue.removeObservers(lifecycleOwner)
            model.shouldShowToast.removeObservers(lifecycleOwner)
        }
    }

    fun handleVerifyOTPCode() {
        // The request carries the code first and the email second; the outcome comes back through
        // the navigateToSuccessVerify or wrongOtpValue observers, not as a return value.
        model.handleVerifyOTPCode(UserResetPasswordModel(otpValue.value, userEmail))
    }

    fun handleResendOTP() {
        // Empties the input fields through the callback registered by OTPInput before asking for a
        // new code for the same email; the result arrives through shouldShowToast.
        onClearOtp()
        model.sendForgotPasswordVerifyCode(UserEmailModel(userEmail))
    }

    // The Unit key runs this once when the screen enters composition, so recompositions caused by
    // each tick do not start another countdown.
    LaunchedEffect(Unit) {
        AppUtil.countdown(60) { seconds -> remainingSeconds = seconds }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.app_main_color)
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures {
                        // A tap on any empty area removes focus from the code fields.
                        focusManager.clearFocus()
                    }
                },
        ) {
            Image(
                painter = painterResource(id = R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                BackButtonHeader(
                    Modifier.padding(start = 20.dp, top = 61.dp),
                    stringResource(id = R.string.otp_verification_label),
                    {
                        navHostController.popBackStack()
                    }
                )
                Column(
                    modifier = Modifier
                        .onSizeChanged { size -> verticalSpaceSize.value = size }
                        .padding(start = 24.dp, top = 30.dp, end = 24.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.otp_verification_label),
                        color = Color.White,
                        fontSize = (25 / fontScale).sp,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily(
                            Font(R.font.epilogue_semi_bold)
                        ),
                        style = TextStyle(lineHeight = (21 / fontScale).sp)
                    )
                    Text(
                        text = stringResource(id = R.string.otp_verification_guide_label),
                        color = Color.White,
                        fontSize = (14 / fontScale).sp,
                        modifier = Modifier.padding(top = 5.dp),
                        fontFamily = FontFamily(
                            Font(R.font.inter_regular)
                        ),
                        style = TextStyle(lineHeight = (21 / fontScale).sp)
                    )
                    // The third argument hands back the clear function that handleResendOTP later
                    // calls.
                    OTPInput(
                        otpValue,
                        Modifier.padding(top = 30.dp),
                        { clearOtp -> onClearOtp = clearOtp }
                    )
                    Row(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = " ${remainingSeconds}s",
                                style = TextStyle(
                                    fontSize = (24 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                                    color = Color.White,
                                    lineHeight = (32 / fontScale).sp
                                )
                            )
                            // The error line is only composed while text is present; a successful
                            // resend empties it again.
                            if (wrongOtpText.value.isNotEmpty()) {
                                Text(
                                    text = wrongOtpText.value,
                                    modifier = Modifier.padding(top = 12.dp),
                                    style = TextStyle(
                                        fontSize = (12 / fontScale).sp,
                                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        color = colorResource(id = R.color.error_text_color),
                                        lineHeight = (18 / fontScale).sp
                                    )
                                )
                            }
                            Row(
                                modifier = Modifier.padding(top = 24.dp),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    text = stringResource(id = R.string.did_not_receive_otp),
                                    color = Color.White,
                                    modifier = Modifier.padding(end = 8.dp),
                                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                                    style = TextStyle(fontSize = (16 / fontScale).sp)
                                )
                                Text(
                                    text = stringResource(id = R.string.resend_otp),
                                    color = colorResource(
                                        id = if (remainingSeconds > 0) {
                                            R.color.text_light_gray_color
                                        } else R.color.app_orange_color
                                    ),
                                    style = TextStyle(
                                        fontSize = (16 / fontScale).sp,
                                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        fontWeight = FontWeight.Bold
                                    ),
                                    modifier = Modifier
                                        .padding(bottom = 46.dp)
                                        .clickable(enabled = remainingSeconds == 0) {
                                            handleResendOTP()
                                        },
                                )
                            }
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(
                        screenHeight - AppUtil.intSizeToDpSize(verticalSpaceSize.value).height - 128.dp
                    )
                )
                AppButton(
                    stringResource(id = R.string.otp_verification_button_label),
                    { handleVerifyOTPCode() },
                    Modifier
                        .padding(bottom = 48.dp)
                        .padding(horizontal = 24.dp),
                    otpValue.value.isNotEmpty()
                )
            }
            // Drawn last inside the Box, so the loading overlay sits on top of the background and
            // the scrolling content.
            if (model.isLoading.value == true) { LoadingScreen() }
        }
    }
}
