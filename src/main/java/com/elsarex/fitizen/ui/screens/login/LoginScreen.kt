/*
 * Login screen in Compose. Email and password live in local state and are validated only when the
 * login button is pressed; a valid pair goes to the view model's userLogin, and the Google button
 * calls googleSignIn. The DisposableEffect observes two LiveData streams on the view model: a
 * navigation event and a toast flag. On the navigation event, the returned distance unit and
 * language are stored in SharedPreference and the next route is chosen. While isLoading is true, a
 * LoadingScreen is drawn over the form.
 */
package com.elsarex.fitizen.ui.screens.login

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UserLoginInfoModel
import com.elsarex.fitizen.navigation.AppScreen
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.login.screenComponent.AuthTextField
import com.elsarex.fitizen.ui.screens.login.screenComponent.GoogleSignInButton
import com.elsarex.fitizen.ui.screens.login.screenComponent.OptionGoogleDivider
import com.elsarex.fitizen.ui.screens.main.selectedRoute
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.getFontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(
    navHostController: NavHostController,
) {
    // The screen needs an Activity context, which is used for string lookups, SharedPreference
    // writes and the Google sign-in call; the cast throws if the composition is hosted elsewhere.
    val activity = LocalContext.current as Activity
    val viewModel: LoginViewModel = hiltViewModel()
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    var userEmail by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Reads as false until the view model's LiveData emits its first value.
    val isLoading by viewModel.isLoading.observeAsState(false)
    // Guard that lets only one Google sign-in call through; it is reset when loading finishes (see
    // the check after onGoogleSignIn).
    var isClickGoogleBtn by remember { mutableStateOf(false) }
    // An empty string means the field passed validation; onLogin relies on both error texts being
    // empty before it sends the request.
    val emailErrorText = remember {
        mutableStateOf("")
    }
    val passwordErrorText = remember {
        mutableStateOf("")
    }

    val onEmailValueChange: (String) -> Unit = {
        userEmail = it
    }

    val onPasswordValueChange: (String) -> Unit = {
        password = it
    }

    // Navigates by literal route string rather than through AppScreen helpers.
    val onForgotPassword: () -> Unit = {
        navHostController.navigate("Forgot Password Screen")
    }

    val onRegisterNow: () -> Unit = {
        navHostController.navigate("Create Account Screen")
    }

    // Runs when navigateToHomeScreen emits. Preferences are written before navigating, so the next
    // screen can read them.
    fun handleNavigateToHomePage() {
        // A null distance unit or language skips that write and leaves the stored value unchanged.
        viewModel.distanceUnit.value?.let { distanceUnit ->
            SharedPreference.setDistanceUnit(
                context = activity,
                unit = distanceUnit
            )
        }

        viewModel.language.value?.let { language ->
            SharedPreference.setLanguage(
                context = activity,
                unit = language
            )
        }

        // Users who have not finished registration go to the register pager, whatever firstLogin
        // says.
        if (!SharedPreference.getCompleteRegister(
                activity
            )
        ) {
            navHostController.navigate("Register Pager Screen") {
                // popUpTo(0) clears the whole back stack, so Back cannot return to the login
                // screen.
                popUpTo(0)
            }
        } else {
            // Only firstLogin == 1 opens the welcome screen with the user's name; any other value,
            // null included, opens the main screen on the Home route.
            if (viewModel.firstLogin.value == 1) {
                navHostController.navigate(
                    AppScreen.WelcomeScreen.createRoute(viewModel.name.value)
                ) {
                    popUpTo(0)
                }
            } else {
                navHostController.navigate(
                    AppScreen.MainScreen.createRoute(
                        Screen.Home.route
                    )
                ) {
                    popUpTo(0)
                }
                // Shared navigation state is set after the navigate call so the main screen's
                // bottom navigation marks Home as selected.
                selectedRoute = Screen.HomeNav.route
            }
        }
    }

    // Runs when shouldShowToast emits true. With a status code, the toast is shown and marked as
    // an error for anything but 200; for example, 401 sets appIsError to true. With no status
    // code, no toast is shown, but both flags are still cleared.
    fun handleShouldShowToast() {
        viewModel._statusCode.value?.let { code ->
            val message = viewModel.toastMessage.value.orEmpty()
            coroutineScope.launch {
                // The flag goes false, then true after 50 ms, so anything watching it sees a fresh
                // change even when it was already true.
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                appIsError = code != 200
                appMessage = message
            }
        }
        // Resetting to false makes the toast observer fire again with false, which it ignores, so
        // the same toast is not handled twice.
        viewModel._shouldShowToast.value = false
        viewModel.toastMessage.value = ""
    }

    // Sets a localized error when AppUtil.validateEmail rejects the address, and clears it
    // otherwise.
    fun validateEmailTextInput() {
        when {
            !AppUtil.validateEmail(
                userEmail
            ) -> {
                emailErrorText.value = activity.getString(R.string.email_validation)
            }

            else -> {
                emailErrorText.value = ""
            }
        }
    }

    // validatePassword returns an error message for too-short or too-long input; orEmpty turns a
    // null result into "", which counts as valid.
    fun validatePasswordTextInput() {
        passwordErrorText.value = AppUtil.validatePassword(
            input = password,
            minCharacterError = activity.getString(R.string.password_8_character),
            maxCharacterError = activity.getString(R.string.password_32_character)
        ).orEmpty()
    }

    // Both validators run before the check, so both fields can show their errors from a single
    // tap. The request is sent only when both error texts are empty.
    fun onLogin() {
        validateEmailTextInput()
        validatePasswordTextInput()

        when {
            emailErrorText.value.isEmpty() && passwordErrorText.value.isEmpty() -> {
                viewModel.userLogin(
                    UserLoginInfoModel(
                        userEmail,
                        password
                    )
                )
            }
        }
    }

    fun onGoogleSignIn() {
        viewModel.googleSignIn(
           context = activity
        )
    }

    // Runs on every recomposition. Once loading ends, the Google button can start a new sign-in.
    if (!isLoading) {
        isClickGoogleBtn = false
    }

    // The constant key runs this once each time the screen enters composition.
    LaunchedEffect(key1 = true) {
        SharedPreference.getSharedPreferences(activity)
    }

    // Keyed on lifecycleOwner, so the observers are removed and added again if the owner changes.
    DisposableEffect(lifecycleOwner) {
        // The emitted value is ignored; any emission navigates. A LiveData that already holds a
        // value delivers it to a new observer, so navigation can fire as soon as this is
        // registered.
        val navigateObserver = Observer<Any?> {
            handleNavigateToHomePage()
        }
        val toastObserver = Observer<Boolean?> { shouldShowToast ->
            when {
                shouldShowToast!! -> {
                    handleShouldShowToast()
                }
            }

        }
        // Both observers are tied to the owner's lifecycle, so they receive updates only while it
        // is at least started.
        viewModel.navigateToHomeScreen.observe(
            lifecycleOwner,
            navigateObserver
        )
        viewModel.shouldShowToast.observe(
            lifecycleOwner,
            toastObserver
        )
        // removeObservers drops every observer registered with this owner on these two LiveData,
        // not only the two added here.
        onDispose {
            viewModel.navigateToHomeScreen.removeObservers(lifecycleOwner)
            viewModel.shouldShowToast.removeObservers(lifecycleOwner)
        }
    }

    Scaffold(
        containerColor = colorResource(
            id = R.color.app_main_color
        )
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(
                    Unit
                ) {
                    // Tapping anywhere outside a field clears focus from the text fields.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
        ) {
            // The background fills the screen and is cropped to keep its aspect ratio; it is drawn
            // first so the form sits on top.
            Image(
                painter = painterResource(id = R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Vertical scrolling keeps the lower controls reachable when the content is taller
            // than the screen.
            Column(
                modifier = Modifier
                    .padding(horizontal = 34.dp)
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(
                        id = R.drawable.app_logo
                    ),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .padding(top = 100.dp)
                        .width(dimensionResource(id = R.dimen.app_logo_width))
                        .height(dimensionResource(id = R.dimen.app_logo_height)),
                )

                Box(
                    modifier = Modifier.fillMaxSize()
                ) {

                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each text size here is its base value divided by getFontScale(); the
                        // title uses a base of 25.
                        Text(
                            text = stringResource(
                                id = R.string.welcome_back
                            ),
                            modifier = Modifier
                                .padding(top = 76.dp),
                            color = Color.White,
                            style = TextStyle(
                                fontSize = ((25 / getFontScale()).sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.epilogue_semi_bold
                                    )
                                ),
                                textAlign = TextAlign.Start,
                                lineHeight = ((21 / getFontScale()).sp)
                            )
                        )

                        Text(
                            text = stringResource(
                                id = R.string.login_to_continue_label
                            ),
                            modifier = Modifier
                                .padding(top = 8.dp),
                            color = Color.White,
                            style = TextStyle(
                                fontSize = ((14 / getFontScale()).sp),
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                textAlign = TextAlign.Start,
                                lineHeight = ((21 / getFontScale()).sp)
                            )
                        )

                        // The email field's top padding shrinks from 40.dp to 12.dp when
                        // isLoginError holds true. Its LiveData value is read directly here, not
                        // observed as state.
                        AuthTextField(
                            onEmailValueChange,
                            onPasswordValueChange,
                            userEmail,
                            password,
                            stringResource(id = R.string.email_placeholder),
                            stringResource(id = R.string.password_placeholder),
                            emailTextInputModifier = Modifier.padding(
                                top = if (viewModel.isLoginError.value == true) 12.dp else 40.dp
                            ),
                            passwordTextInputModifier = Modifier
                                .padding(
                                    top = 12.dp
                                ),
                            onForgotPassword = {
                                onForgotPassword()
                            },
                            emailErrorText = emailErrorText.value,
                            passwordErrorText = passwordErrorText.value,
                        )

                        // The button is enabled as soon as both fields are non-empty; format and
                        // length checks happen only in onLogin on click.
                        AppButton(
                            stringResource(id = R.string.login_button),
                            onClick = {
                                onLogin()
                            },
                            modifier = Modifier.padding(top = 30.dp),
                            enable = userEmail.isNotEmpty() && password.isNotEmpty(),
                        )

                        OptionGoogleDivider()

                        // A second tap while a sign-in is loading does nothing, because
                        // isClickGoogleBtn stays true until isLoading turns false.
                        GoogleSignInButton {
                            if (!isClickGoogleBtn) {
                                onGoogleSignIn()
                                isClickGoogleBtn = true
                            }
                        }

                        Text(
                            text = stringResource(
                                id = R.string.dont_have_account_label
                            ),
                            modifier = Modifier
                                .padding(top = 52.dp)
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(id = R.color.white),
                            style = TextStyle(
                                fontSize = ((14 / getFontScale()).sp),
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                            )
                        )

                        // The label itself is clickable and opens the account creation route.
                        Text(
                            text = stringResource(id = R.string.register_now_label),
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .align(Alignment.CenterHorizontally)
                                .clickable {
                                    onRegisterNow()
                                },
                            color = colorResource(
                                id = R.color.app_orange_color
                            ),
                            style = TextStyle(
                                fontSize = ((14 / getFontScale()).sp),
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                            )
                        )
                    }
                }
            }

            when {
                // Drawn last inside the outer Box, so the loading overlay covers the background
                // and the form.
                isLoading -> LoadingScreen()
            }
        }
    }
}
