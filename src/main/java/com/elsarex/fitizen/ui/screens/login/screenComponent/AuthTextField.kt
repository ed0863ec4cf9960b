/*
 * Draws the email and password fields of the login form, with a right-aligned forgot-password link
 * under them. The caller owns all state: it passes the current values and error texts in, and
 * receives edits and taps through the callbacks.
 */
package com.elsarex.fitizen.ui.screens.login.screenComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppTextInput
import com.elsarex.fitizen.utils.getFontScale

/**
 * Holds no state of its own, so a typed character shows only after the caller feeds the new value
 * back through userEmail or userPassword.
 */
@Composable
fun AuthTextField(
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    userEmail: String,
    userPassword: String,
    userEmailPlaceHolder: String,
    userPasswordPlaceHolder: String,
    emailTextInputModifier: Modifier = Modifier,
    passwordTextInputModifier: Modifier = Modifier,
    onForgotPassword: () -> Unit,
    emailErrorText: String,
    passwordErrorText: String
) {
    Column {
        // KeyboardType.Email only asks the system for an email-oriented soft keyboard and does not
        // check what is typed.
        AppTextInput(
            label = stringResource(R.string.login_email_label),
            placeholder = userEmailPlaceHolder,
            onValueChange = onEmailChange,
            modifier = emailTextInputModifier,
            value = userEmail,
            keyboardType = KeyboardType.Email,
            errorText = emailErrorText
        )

        // The password field is built the same way as the email field and differs only in its
        // label, value, callback and keyboard type.
        AppTextInput(
            label = stringResource(R.string.login_password_label),
            placeholder = userPasswordPlaceHolder,
            onValueChange = onPasswordChange,
            modifier = passwordTextInputModifier,
            value = userPassword,
            keyboardType = KeyboardType.Password,
            errorText = passwordErrorText
        )

        // fillMaxWidth is needed for Arrangement.End to push the link to the right edge; without
        // it the Row wraps the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The clickable area is only the text's own bounds. For example, a getFontScale() of
            // 1.25 gives 14 / 1.25 = 11.2sp.
            Text(
                text = stringResource(R.string.login_forgot_password_label),
                modifier = Modifier.clickable { onForgotPassword() },
                style = TextStyle(
                    color = colorResource(R.color.white),
                    // Font size is divided by the app font scale so it stays the same on scaled displays
                    fontSize = (14 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular))
                )
            )
        }
    }
}
