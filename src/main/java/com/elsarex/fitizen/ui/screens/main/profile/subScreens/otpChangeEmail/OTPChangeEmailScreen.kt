/*
 * Shows the OTP step of changing a user's email: the user types the code sent to userEmail, taps
 * the verify button, and can ask for a new code once a 60-second countdown reaches zero. The OTP
 * text lives in a MutableState shared with OTPInput, and the verify and resend actions wrap that
 * text or the email in request models for OTPChangeEmailViewModel. The ViewModel answers through
 * observable state: verifySuccess and navigateToScreen open the success route, isNavigateNoLogin
 * clears the stored token and returns to login, shouldShowToast shows a result message, and
 * isLoading draws an overlay. The time and resendCount values tie the countdown to the resend
 * link.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserChangeEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserConfirmChangeEmailOTPModel
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.BackButtonHeader
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.component.OTPInput
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.launch

@Composable
fun OTPChangeEmailScreen(navHostController: NavController, userEmail: String) {
    val focus = LocalFocusManager.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The MutableState itself is handed to OTPInput, which writes the typed digits into it;
    // sendVerifyCode and the verify button's enabled flag both read it.
    var otpValue = remember { mutableStateOf("") }
    // Remaining seconds of the countdown, starting at 60; the resend link is clickable only while
    // this is 0.
    var time by remember { mutableStateOf(60) }
    // Acts only as a restart key: each increment relaunches the countdown effect below.
    var resendCount by remember { mutableStateOf(0) }
    val otpChangeEmailViewModel: OTPChangeEmailViewModel = hiltViewModel()
    var errorRemain by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Measured pixel size of the input column, used to size the spacer that pushes the verify
    // button down.
    var inputSize by remember { mutableStateOf(IntSize(0, 0)) }
    // Starts as a no-op. OTPInput receives a callback that stores its own clear function here, so
    // handleResendOTP can empty the fields; until OTPInput calls that callback, clearing does
    // nothing.
    var clearOtpFunction: () -> Unit = {}
    // Observing the loading state makes the screen recompose when it changes
    val isLoading = otpChangeEmailViewModel.isLoading.observeAsState(false).value

    // The effect restarts whenever verifySuccess changes, but it navigates only when the new value
    // is true.
    LaunchedEffect(otpChangeEmailViewModel.verifySuccess.value) {
        if (otpChangeEmailViewModel.verifySuccess.value) {
            // Navigate to the success screen when the email change is verified
            navHostController.navigate(Screen.SuccessChangeEmail.route)
        }
    }
    LaunchedEffect(otpChangeEmailViewModel.isNavigateNoLogin.value) {
        if (otpChangeEmailViewModel.isNavigateNoLogin.value) {
            // Clear token and navigate only if the statement is true
            navHostController.navigate(Screen.LoginScreen.route) {
                // Popping up to the start destination inclusively empties the whole back stack, so
                // Back cannot return to the profile screens after being sent to login.
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            // Lowering the flag lets the ViewModel raise it again later; the effect restarts on
            // the change to false but does nothing then.
            otpChangeEmailViewModel.isNavigateNoLogin.value = false
        }
    }

    // The observers are tied to lifecycleOwner. If that owner changes, onDispose removes them
    // before new ones are added, so each event is handled once.
    DisposableEffect(lifecycleOwner) {
    otpChangeEmailViewModel.shouldShowToast.observe(lifecycleOwner) { shouldShow ->
        if (shouldShow) {
            // The message is shown only when a status code is present, but the trigger and message
            // below are reset in either case. For example, a null status code with a message shows
            // nothing and still clears the message.
            val statusCode = otpChangeEmailViewModel._statusCode.value
            statusCode?.let {
                val message = otpChangeEmailViewModel.toastMessage.value.orEmpty()
                // Launched in the scope from rememberCoroutineScope, so a pending result message
                // is cancelled if the screen leaves composition.
                coroutineScope.launch {
                    showOtpChangeEmailResult(statusCode, message)
                }
            }
            // Reset the trigger
            otpChangeEmailViewModel._shouldShowToast.value = false
            otpChangeEmailViewModel.toastMessage.value = ""
        }
    }
    // The emitted route is not read; any emission navigates to the fixed success route string.
    otpChangeEmailViewModel.navigateToScreen.observe(lifecycleOwner) { route ->
        navHostController.navigate("Success Change Email Screen")
    }
    onDispose {
        // removeObservers drops every observer registered on that LiveData with this owner.
        otpChangeEmailViewModel.shouldShowToast.removeObservers(lifecycleOwner)
        otpChangeEmailViewModel.navigateToScreen.removeObservers(lifecycleOwner)
    }
    }
    // The countdown runs once per resendCount value while this screen stays in composition. Each tick writes
    // the remaining seconds into time, which drives both the label and the resend link.
    LaunchedEffect(resendCount) {
        // Start the countdown when the Composable is first launched
        AppUtil.countdown(60) { remainingTime ->
            time = remainingTime
        }
    }

    // Pairs the email this screen was opened with and the OTP text as currently typed.
    fun sendVerifyCode() {
        val userConfirmOTPModel =
            UserConfirmChangeEmailOTPModel(userEmail, otpValue.value)
        otpChangeEmailViewModel.handleVerifyOTPCode(userConfirmOTPModel)
    }

    // Clears the inputs, requests a new code, then resets time to 60 at once so the link turns
    // gray before the restarted countdown's first tick. Incrementing resendCount cancels the
    // running countdown and starts a new one.
    fun handleResendOTP() {
        clearOtpFunction() // Call the clear function from OTPInput
        // Call the API to resend the OTP
        val userChangeEmailModel =
            UserChangeEmailModel(userEmail)
        otpChangeEmailViewModel.resendOTPCode(userChangeEmailModel)
        time = 60
        resendCount++
    }

    Scaffold(
        containerColor = colorResource(R.color.app_main_color)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Tapping anywhere outside a control removes focus from the OTP fields.
                    detectTapGestures(onTap = { focus.clearFocus() })
                }, contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The back header, the texts and the button scroll together, so small screens can
            // still reach the button.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                BackButtonHeader(
                    Modifier.padding(start = 20.dp, top = 61.dp),
                    stringResource(R.string.otp_verification_label),
                    { navHostController.popBackStack() }
                    ) // end header div
                Column(
                    modifier = Modifier
                        .onSizeChanged { size -> inputSize = size } // Get size dynamically
                        .padding(start = 24.dp, end = 24.dp, top = 30.dp)
                ) {

                    // Every sp size on this screen is divided by fontScale, e.g. 25 divided by
                    // fontScale for this title.
                    Text(
                        stringResource(R.string.otp_authentication_label),
                        color = Color.White,
                        fontSize = (25/ fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.epilogue_semi_bold)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            lineHeight = (21f/ fontScale).sp
                        )
                    )
                    Text(
                        stringResource(R.string.otp_verification_guide_label),
                        modifier = Modifier
                            .padding(top = 5.dp),
                        color = Color.White,
                        fontSize = (14/ fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        style = TextStyle(
                            lineHeight = (21f/ fontScale).sp
                        )
                    )
                    // onClearValueRef is how this screen receives OTPInput's clear function (see
                    // clearOtpFunction).
                    OTPInput(
                        otpValue = otpValue,
                        modifier = Modifier.padding(top = 30.dp),
                        onClearValueRef = { clearOtpFunction = it })

                    Row(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth(), horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ){
                            // Renders the countdown as, for example, " 45s" when 45 seconds
                            // remain.
                            Text(
                                " ${time}s",
                                style = TextStyle(color = Color.White,
                                    fontSize = (24/ fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                                    lineHeight = (32/ fontScale).sp
                                ))
                            if(errorRemain.isNotEmpty())
                                Text(
                                    errorRemain,
                                    modifier = Modifier.padding(top = 12.dp),
                                    style = TextStyle(color = colorResource(R.color.error_text_color),
                                        fontSize = (12/ fontScale).sp,
                                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        lineHeight = (18/ fontScale).sp
                                    ))
                            Row(
                                modifier = Modifier.padding(top = 24.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    stringResource(R.string.did_not_receive_otp),
                                    modifier = Modifier.padding(end = 8.dp),
                                    color = Color.White,
                                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                                    style = TextStyle(fontSize = (16/ fontScale).sp,
                                    ))
                                // While time > 0 the link is gray and clicks are ignored. At 0 it
                                // turns orange and a click runs handleResendOTP. For example, at
                                // 37s nothing happens; after the count reaches 0 a tap restarts it
                                // at 60s.
                                Text(
                                    stringResource(R.string.resend_otp),
                                    modifier = Modifier
                                        .padding(bottom = 46.dp)
                                        .clickable(
                                            enabled = time == 0,
                                            onClick = { handleResendOTP() }
                                        ),
                                    color = if (time > 0) colorResource(R.color.text_light_gray_color) else colorResource(R.color.app_orange_color),
                                    style = TextStyle(fontSize = (16/ fontScale).sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.inter_regular)))
                                )
                            }
                        }


                    }
                }

                // Fills the height the input column leaves free, minus 128dp. For example, an
                // 800dp screen with a 400dp input column gives a 272dp spacer, so the button sits
                // near the bottom.
                Spacer(modifier = Modifier.height(screenHeight - AppUtil.intSizeToDpSize(inputSize).height - 128.dp))
                // The last argument enables the button only once at least one OTP character has
                // been entered.
                AppButton(
                    stringResource(R.string.otp_verification_button_label), { sendVerifyCode() },
                    modifier = Modifier
                        .padding(bottom = 48.dp)
                        .padding(horizontal = 24.dp),
                    otpValue.value.isNotEmpty()
                )
            } // end entire column
            // Reads the LiveData value directly; the observeAsState call near the top triggers
            // recomposition when it changes. The overlay is the last child of the Box, so it is
            // drawn over the form.
            if(otpChangeEmailViewModel.isLoading.value == true){
                LoadingScreen()
            }


        } // end of main box
    }
}
