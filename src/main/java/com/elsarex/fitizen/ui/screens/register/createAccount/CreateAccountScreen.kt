/*
 * Collects sign-up details (first and last name, e-mail, password, confirmation and a terms
 * checkbox) into state held by UserRegisterViewModel, checks them locally on submit, and sends a
 * registration request only when every field's error text is empty. Three LiveData observers tied
 * to the lifecycle owner react to the view model: a registration response opens the OTP screen, a
 * toast flag feeds the shared app-level toast state, and an existing-email message goes into the
 * e-mail error. Error texts live in remembered MutableState<String> values owned by
 * CreateAccountScreen and go down to CreateAccountScreenContent, which draws the fields and passes
 * edits back through callbacks. An empty error string means the field is valid throughout.
 */
package com.elsarex.fitizen.ui.screens.register.createAccount

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.base.ui.AppAuthCommonScreen
import com.elsarex.fitizen.data.model.requestModel.UserRegisterInfoModel
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.AppTextInput
import com.elsarex.fitizen.ui.screens.register.createAccount.screenComponent.TermOfServiceComponent
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the screen's state and wiring. Field values come from the view model, error texts are kept
 * here, and submitting runs the validators below before calling viewModel.userRegister.
 */
@Composable
fun CreateAccountScreen(navController: NavController) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val viewModel = hiltViewModel<UserRegisterViewModel>()
    val isLoading = viewModel.isLoading.observeAsState(false).value
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // These are the view model's own state holders, not copies, so each write from the change
    // callbacks below goes straight into the view model's state.
    val firstName = viewModel.firstName
    val lastName = viewModel.lastName
    val userEmail = viewModel.userEmail
    val userPassword = viewModel.userPassword
    val confirmPassword = viewModel.confirmPassword
    val isCheckBox = viewModel.isCheckedBox
    val userRegisterResponse = viewModel.userRegisterResponse
    val scope = rememberCoroutineScope()

    // The route is built from the current field values, not from the response data, so the OTP
    // screen gets the names and e-mail the user typed as JSON in the route. The passwords stay
    // out of it (routes are kept in the saved back stack); the OTP screen's resend reads them
    // from this view model.
    DisposableEffect(lifecycleOwner) {
    // Each DisposableEffect keyed on lifecycleOwner registers its observer once and runs again
    // only if the owner changes. Here any emitted value triggers navigation, and the value itself
    // is never read.
    userRegisterResponse.observe(lifecycleOwner) {
        val requestModel = UserRegisterInfoModel(
            first_name = firstName.value,
            last_name = lastName.value,
            email = userEmail.value,
            password = "",
            confirm_password = ""
        )
        navController.navigate(
            "Email Confirm OTP Screen/" + Uri.encode(UserRegisterInfoModel.toJson(requestModel))
        )
    }
        // removeObservers drops every observer this owner has on that LiveData, so leaving
        // composition stops the callbacks and coming back does not add a second observer.
        onDispose { userRegisterResponse.removeObservers(lifecycleOwner) }
    }

    val shouldShowToast = viewModel.shouldShowToast
    DisposableEffect(lifecycleOwner) {
    shouldShowToast.observe(lifecycleOwner) {
        // Comparing with true covers a nullable Boolean: null and false both do nothing.
        if (it == true) {
            // With a null status code no toast is shown, but the flag and message are still
            // cleared below.
            val statusCode = viewModel._statusCode.value
            statusCode?.apply {
                // The message is taken now, before it is cleared below; the false and true writes
                // to appShouldShowToast, 50 ms apart, run on scope without blocking the thread.
                val message = viewModel.toastMessage.value ?: ""
                scope.launch {
                    // Reset the flag first so the toast is shown again
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    // Only an exact 200 counts as success. For example, 201, 400 or 500 all show
                    // the toast as an error.
                    appIsError = statusCode != 200
                    appMessage = message
                }
            }

            // Clearing the flag keeps the same toast from showing again when the latest value is
            // delivered anew. This write also reaches this observer with false, which the check
            // above ignores.
            viewModel._shouldShowToast.value = false
            viewModel.toastMessage.value = ""
        }
    }
        onDispose { shouldShowToast.removeObservers(lifecycleOwner) }
    }

    // Per-field error texts, kept across recomposition but reset when the screen leaves
    // composition. An empty string means no error, and onSubmit relies on that.
    val firstNameError = remember { mutableStateOf("") }
    val lastNameError = remember { mutableStateOf("") }
    val emailError = remember { mutableStateOf("") }
    val passwordErrorText = remember { mutableStateOf("") }
    val confirmPasswordErrorText = remember { mutableStateOf("") }

    val onChangeFirstName = fun(name: String) {
        // Upper-cases only the first character and leaves the rest as typed, so "anna" becomes
        // "Anna" and "mcDonald" becomes "McDonald". An empty string is passed through unchanged,
        // which avoids indexing name[0] on it.
        val firstCharName = if (name.isNotEmpty()) name[0].toString().uppercase() + name.substring(1) else name
        firstName.value = firstCharName
    }

    val onChangeLastName = fun(name: String) {
        val firstCharName = if (name.isNotEmpty()) name[0].toString().uppercase() + name.substring(1) else name
        lastName.value = firstCharName
    }

    val onChangePassword = fun(password: String) {
        userPassword.value = password
    }

    val onChangeConfirmPassword = fun(password: String) {
        confirmPassword.value = password
    }

    val onChangeEmail = fun(email: String) {
        userEmail.value = email
    }

    val onCheckBoxChange = fun(isCheck: Boolean) {
        isCheckBox.value = isCheck
    }

    val emailIsExistedError = viewModel.emailIsExistedError
    DisposableEffect(lifecycleOwner) {
    emailIsExistedError.observe(lifecycleOwner) {
        // Copies the server's message into the e-mail error, and a null value becomes an empty
        // error. The message stays until the next submit, when validateEmailTextInput overwrites
        // it.
        setEmailError(emailError, viewModel.emailIsExistedError.value ?: "")
    }
        onDispose { emailIsExistedError.removeObservers(lifecycleOwner) }
    }

    // Runs all five validators every time instead of stopping at the first failure, so every bad
    // field shows its message at once. Each validator writes only its own error state, so their
    // order does not change the result.
    val onSubmit = {
        validateLastName(lastName, context, lastNameError)
        validateFirstName(firstName, context, firstNameError)
        validateEmailTextInput(userEmail, context, emailError)
        validatePasswordTextInput(userPassword, context, passwordErrorText)
        validateConfirmPasswordTextInput(
            confirmPassword, context, userPassword, confirmPasswordErrorText
        )

        if (
            readFirstNameError(firstNameError).isEmpty() &&
            readLastNameError(lastNameError).isEmpty() &&
            readEmailError(emailError).isEmpty() &&
            readPasswordError(passwordErrorText).isEmpty() &&
            readConfirmPasswordError(confirmPasswordErrorText).isEmpty()
        ) {
            // Built from the current field values, with both passwords included. The result comes
            // back through the userRegisterResponse observer above, not from this call.
            val requestModel = UserRegisterInfoModel(
                first_name = firstName.value,
                last_name = lastName.value,
                email = userEmail.value,
                password = userPassword.value,
                confirm_password = confirmPassword.value
            )
            viewModel.userRegister(requestModel)
        }
    }

    // The Scaffold's content padding is ignored. firstNameError and lastNameError go down as
    // lambdas, read only when the name fields are built, while the other three error texts are
    // read here when the content call is made.
    Scaffold(
        containerColor = colorResource(id = R.color.app_main_color)
    ) { _ ->
        AppAuthCommonScreen(
            focusManager = focusManager,
            content = {
                CreateAccountScreenContent(
                    onChangeFirstName = onChangeFirstName,
                    onChangeLastName = onChangeLastName,
                    onChangeEmail = onChangeEmail,
                    onChangePassword = onChangePassword,
                    onChangeConfirmPassword = onChangeConfirmPassword,
                    userName = firstName.value,
                    lastName = lastName.value,
                    userEmail = userEmail.value,
                    userPassword = userPassword.value,
                    confirmPassword = confirmPassword.value,
                    onCheckBoxChange = onCheckBoxChange,
                    isCheckedBox = isCheckBox.value,
                    navController = navController,
                    onSubmit = onSubmit,
                    firstNameError = { readFirstNameError(firstNameError) },
                    lastNameError = { readLastNameError(lastNameError) },
                    emailError = readEmailError(emailError),
                    passwordError = readPasswordError(passwordErrorText),
                    confirmPasswordError = readConfirmPasswordError(confirmPasswordErrorText)
                )
            },
            titleText = stringResource(id = R.string.create_account_label),
            descriptionText = stringResource(id = R.string.create_account_guide_label),
            viewModel.isLoading.value
        )
    }
}

/**
 * Each read and set helper just passes through to the given MutableState. They behave the same for
 * every field.
 */
private fun readFirstNameError(field: MutableState<String>): String = field.value
private fun readLastNameError(field: MutableState<String>): String = field.value
private fun readEmailError(field: MutableState<String>): String = field.value
private fun readPasswordError(field: MutableState<String>): String = field.value
private fun readConfirmPasswordError(field: MutableState<String>): String = field.value

private fun setFirstNameError(field: MutableState<String>, value: String) {
    field.value = value
}

private fun setLastNameError(field: MutableState<String>, value: String) {
    field.value = value
}

private fun setEmailError(field: MutableState<String>, value: String) {
    field.value = value
}

private fun setPasswordError(field: MutableState<String>, value: String) {
    field.value = value
}

private fun setConfirmPasswordError(field: MutableState<String>, value: String) {
    field.value = value
}

/**
 * Whatever string validateUserNameFormat returns becomes the error text, given the first-name
 * length and format messages, so an empty result means the name passed.
 */
private fun validateFirstName(
    userName: MutableState<String>,
    context: Context,
    userNameError: MutableState<String>,
) {
    setFirstNameError(
        userNameError,
        AppUtil.validateUserNameFormat(
            userName.value,
            context.getString(R.string.username_first_name_length_validation),
            context.getString(R.string.username_first_name_format_validation),
        ),
    )
}

/**
 * Same as the first-name check, but with the last-name messages.
 */
private fun validateLastName(
    lastName: MutableState<String>,
    context: Context,
    lastNameError: MutableState<String>,
) {
    setLastNameError(
        lastNameError,
        AppUtil.validateUserNameFormat(
            lastName.value,
            context.getString(R.string.username_last_name_length_validation),
            context.getString(R.string.username_last_name_format_validation),
        ),
    )
}

private fun validateEmailTextInput(
    userEmail: MutableState<String>,
    context: Context,
    emailError: MutableState<String>,
) {
    // A failed check maps to the localized message and a passing one to "". This means a valid
    // format also clears an earlier "already exists" error from the server.
    var emailErrorMess = ""
    if (!AppUtil.validateEmail(userEmail.value)) {
        emailErrorMess = context.getString(R.string.email_validation)
    }
    setEmailError(emailError, emailErrorMess)
}

private fun validatePasswordTextInput(
    userPassword: MutableState<String>,
    context: Context,
    passwordErrorText: MutableState<String>,
) {
    // The returned string is stored as the error text as it is, so an empty result means the
    // password passed.
    setPasswordError(
        passwordErrorText,
        AppUtil.validatePassword(
            userPassword.value,
            context.getString(R.string.password_8_character),
            context.getString(R.string.password_32_character).takeIf { it.isNotEmpty() } ?: "",
        ),
    )
}

private fun validateConfirmPasswordTextInput(
    confirmPassword: MutableState<String>,
    context: Context,
    userPassword: MutableState<String>,
    confirmPasswordError: MutableState<String>,
) {
    // The confirmation goes through the same format check as the password, with its own messages,
    // before the match check below.
    setConfirmPasswordError(
        confirmPasswordError,
        AppUtil.validatePassword(
            confirmPassword.value,
            context.getString(R.string.confirm_password_8_character),
            context.getString(R.string.confirm_password_32_character).takeIf { it.isNotEmpty() }
                ?: "",
        ),
    )
    // The match is checked only after the format check passes, so a format message always wins.
    // For example, "password1" against "password2", both passing format, gives
    // confirm_password_not_match. A confirmation that fails the format check keeps its format
    // message, and the match is not checked.
    if (readConfirmPasswordError(confirmPasswordError).isEmpty() && confirmPassword.value != userPassword.value) {
        setConfirmPasswordError(
            confirmPasswordError,
            context.getString(R.string.confirm_password_not_match)
        )
    }
}

/**
 * Holds no state of its own: it draws the form from the values and error texts it is given and
 * reports every edit, checkbox change and submit through the callbacks.
 */
@Composable
fun CreateAccountScreenContent(
    onChangeFirstName: (firstName: String) -> Unit,
    onChangeLastName: (lastName: String) -> Unit,
    onChangeEmail: (email: String) -> Unit,
    onChangePassword: (password: String) -> Unit,
    onChangeConfirmPassword: (confirmPassword: String) -> Unit,
    userName: String,
    lastName: String,
    userEmail: String,
    userPassword: String,
    confirmPassword: String,
    onCheckBoxChange: (isCheckBox: Boolean) -> Unit,
    isCheckedBox: Boolean = false,
    navController: NavController,
    onSubmit: () -> Unit,
    firstNameError: () -> String,
    lastNameError: () -> String,
    emailError: String,
    passwordError: String,
    confirmPasswordError: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Both name fields take weight(1f), so they split the row's width equally after the 16dp
        // spacer.
        AppTextInput(
            label = stringResource(id = R.string.your_name),
            placeholder = stringResource(id = R.string.your_name),
            onValueChange = onChangeFirstName,
            modifier = Modifier.weight(1f),
            value = userName,
            errorText = firstNameError()
        )
        Spacer(modifier = Modifier.width(16.dp))
        AppTextInput(
            label = stringResource(id = R.string.last_name),
            placeholder = stringResource(id = R.string.last_name),
            onValueChange = onChangeLastName,
            modifier = Modifier.weight(1f),
            value = lastName,
            errorText = lastNameError()
        )
    }

    AppTextInput(
        label = stringResource(id = R.string.create_account_email_address),
        placeholder = stringResource(id = R.string.email_placeholder),
        onValueChange = onChangeEmail,
        modifier = Modifier.padding(top = 20.dp),
        value = userEmail,
        keyboardType = KeyboardType.Email,
        errorText = emailError
    )

    AppTextInput(
        label = stringResource(id = R.string.create_account_password),
        placeholder = stringResource(id = R.string.password_placeholder),
        onValueChange = onChangePassword,
        modifier = Modifier.padding(top = 20.dp),
        value = userPassword,
        keyboardType = KeyboardType.Password,
        errorText = passwordError
    )

    AppTextInput(
        label = stringResource(id = R.string.create_account_confirm_password),
        placeholder = stringResource(id = R.string.create_account_confirm_password),
        onValueChange = onChangeConfirmPassword,
        modifier = Modifier.padding(top = 20.dp),
        value = confirmPassword,
        keyboardType = KeyboardType.Password,
        errorText = confirmPasswordError
    )

    TermOfServiceComponent(
        navController = navController,
        onCheckBoxChange = onCheckBoxChange,
        isCheckedBox = isCheckedBox,
        modifier = Modifier.padding(top = 20.dp)
    )

    // Enabled only when all five fields are non-empty and the terms box is ticked. It checks only
    // that something was typed; format and matching are checked by onSubmit on click. With every
    // field filled but the box unticked, the button stays disabled.
    AppButton(
        text = stringResource(id = R.string.create_account_button),
        modifier = Modifier.padding(top = 31.dp),
        onClick = onSubmit,
        enable = userName.isNotEmpty() && lastName.isNotEmpty() && userEmail.isNotEmpty() && userPassword.isNotEmpty() && confirmPassword.isNotEmpty() && isCheckedBox
    )

    Row(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The font size is 14 divided by fontScale, so a fontScale of 2 gives 7sp.
        Text(
            text = stringResource(id = R.string.have_account),
            color = colorResource(id = R.color.white),
            style = TextStyle(
                fontSize = (14 / fontScale).sp, fontFamily = FontFamily(
                    Font(
                        R.font.inter_regular
                    )
                )
            )
        )

        Text(
            text = stringResource(id = R.string.login_now),
            modifier = Modifier
                .clickable {
                    // Navigates with no options, so the login screen is pushed on top and this
                    // screen stays on the back stack.
                    navController.navigate("Login Screen")
                }
                .padding(start = 8.dp),
            color = colorResource(id = R.color.app_orange_color),
            style = TextStyle(
                fontSize = (14 / fontScale).sp, fontFamily = FontFamily(
                    Font(
                        R.font.inter_regular
                    )
                )
            )
        )
    }
}
