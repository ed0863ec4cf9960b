/*
 * Builds the app's top-level navigation host, which maps string routes to screens with a 700 ms
 * fade between them, and draws two global toast overlays. The overlays are driven by module-level
 * state: appMessage and appIsError are plain variables, while appShouldShowToast and
 * appShouldShowNetworkToast are Compose state objects. Callers should set the message and error
 * flag before switching appShouldShowToast to true, because only a change to that state object
 * triggers recomposition. When the toast flag goes back to false, the graph clears the message and
 * error flag.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.elsarex.fitizen.ui.screens.language.ChooseLanguageScreen
import com.elsarex.fitizen.ui.screens.onboard.OnBoardingScreen
import com.elsarex.fitizen.ui.screens.login.LoginScreen
import com.elsarex.fitizen.ui.screens.forgotPassword.ForgotPasswordScreen
import com.elsarex.fitizen.ui.screens.otpForgotPassword.OTPForgotPasswordScreen
import com.elsarex.fitizen.ui.screens.resetPassword.ResetPasswordScreen
import com.elsarex.fitizen.ui.screens.successResetPassword.SuccessResetPassword
import com.elsarex.fitizen.ui.screens.register.createAccount.CreateAccountScreen
import com.elsarex.fitizen.ui.screens.register.emailConfirmOTP.EmailConfirmOTPScreen
import com.elsarex.fitizen.ui.screens.register.successVerifyEmail.SuccessVerifyEmailScreen
import com.elsarex.fitizen.ui.screens.register.registerPager.RegisterPagerScreen
import com.elsarex.fitizen.ui.screens.register.successCollectAnswer.SuccessCollectAnswers
import com.elsarex.fitizen.ui.screens.main.MainScreen
import com.elsarex.fitizen.ui.screens.main.welcome.WelcomeScreen
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.TermOfUse
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.PrivacyPolicy
import com.elsarex.fitizen.ui.component.ToastAlert

/**
 * Plain var, not Compose state, so assigning it alone does not redraw the toast; it is read when
 * the toast recomposes.
 */
var appIsError = false
/**
 * Observable flag for the general toast; every composition that reads it recomposes when it
 * changes.
 */
var appShouldShowToast = mutableStateOf<Boolean>(false)
var appMessage = ""
var appShouldShowNetworkToast = mutableStateOf<Boolean>(false)

/**
 * startDestination must be one of the routes registered below, or NavHost cannot resolve the first
 * screen.
 */
@Composable
fun AppNavigationGraph(startDestination: String) {
    val navHostController = rememberNavController()
    // Both the nav controller and the system UI controller are remembered, so they survive
    // recomposition of this graph.
    val systemUiController = rememberSystemUiController()

    // The Unit key makes this run once when the graph enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
    }

    // Reset the toast state once the toast is hidden
    LaunchedEffect(appShouldShowToast.value) {
        // The effect restarts on every change of the flag but acts only on false, so a message set
        // just before showing is kept.
        if (!appShouldShowToast.value) {
            appIsError = false
            appMessage = ""
        }
    }

    // Modifier order matters: black is painted over the full area first, the insets are then
    // padded off, and white fills only what is left, so the system-bar and keyboard areas stay
    // black.
    NavHost(modifier = Modifier
        .background(Color.Black)
        .navigationBarsPadding()
        .imePadding()
        .background(Color.White),
        navController = navHostController,
        startDestination = startDestination,
        enterTransition = {
            fadeIn(animationSpec = tween(durationMillis = 700))
        },
        exitTransition = {
            fadeOut(animationSpec = tween(durationMillis = 700))
        }) {
        // Each screen receives the same controller, so it can navigate to any route in this graph.
        composable("Home Screen") { ChooseLanguageScreen(navHostController) }
        composable("On Boarding Screen") { OnBoardingScreen(navHostController) }
        composable("Login Screen") { LoginScreen(navHostController) }
        composable("Forgot Password Screen") { ForgotPasswordScreen(navHostController) }
        // The path segment {userEmail} becomes a string argument; if it is absent, the screen gets
        // an empty string.
        composable("OTP Forgot Password Screen/{userEmail}") { backStackEntry ->
            val userEmail = backStackEntry.arguments?.getString("userEmail") ?: ""
            OTPForgotPasswordScreen(
                navHostController = navHostController,
                userEmail = userEmail
            )
        }
        composable("Reset Password Screen/{userEmail}/{otp}") { backStackEntry ->
            val userEmail = backStackEntry.arguments?.getString("userEmail") ?: ""
            val otp = backStackEntry.arguments?.getString("otp") ?: ""
            ResetPasswordScreen(
                navHostController = navHostController,
                userEmail = userEmail,
                otp = otp
            )
        }
        composable("Success Reset Password Screen") {
            SuccessResetPassword(navController = navHostController)
        }
        composable("Create Account Screen") { CreateAccountScreen(navHostController) }
        composable("Email Confirm OTP Screen/{userEmail}") { backStackEntry ->
            val userEmail = backStackEntry.arguments?.getString("userEmail") ?: ""
            EmailConfirmOTPScreen(navController = navHostController, userData = userEmail)
        }
        composable("Success Verify Email Screen") {
            SuccessVerifyEmailScreen(navController = navHostController)
        }
        composable("Register Pager Screen") {
            RegisterPagerScreen(navController = navHostController)
        }
        // The argument userUpdatedInfo carries the answers as JSON, Uri-encoded by the caller.
        composable("Success Collect Answer Screen/{userUpdatedInfo}") { backStackEntry ->
            val userUpdatedInfo = backStackEntry.arguments?.getString("userUpdatedInfo") ?: ""
            SuccessCollectAnswers(userUpdatedInfo = userUpdatedInfo, navController = navHostController)
        }
        // A missing startDestination argument makes MainScreen open at Screen.Home.route.
        composable(route = AppScreen.MainScreen.route) { backStackEntry ->
            val mainStartDestination = backStackEntry.arguments?.getString("startDestination")
            MainScreen(navHostController, mainStartDestination ?: Screen.Home.route)
        }
        // Unlike the routes above, a missing name is passed on as null rather than an empty
        // string.
        composable(route = AppScreen.WelcomeScreen.route) { backStackEntry ->
            val title = backStackEntry.arguments?.getString("name")
            WelcomeScreen(
                navController = navHostController,
                name = title
            )
        }
        composable(route = Screen.TermOfUse.route) {
            TermOfUse(navController = navHostController)
        }
        composable(route = Screen.PrivacyPolicy.route) {
            PrivacyPolicy(navController = navHostController)
        }
    }

    // tween(0) makes the toast appear at once, while hiding uses the default fade-out.
    AnimatedVisibility(
        visible = appShouldShowToast.value,
        enter = fadeIn(animationSpec = tween(0)),
        exit = fadeOut(),
        content = { ToastAlert(message = appMessage, isError = appIsError) }
    )

    // Works the same way as the general toast but is keyed on the network flag, and it takes no
    // message or error values.
    AnimatedVisibility(
        visible = appShouldShowNetworkToast.value,
        enter = fadeIn(animationSpec = tween(0)),
        exit = fadeOut(),
        content = ComposableSingletonsAppNavigationGraph.lambda_2)
}
