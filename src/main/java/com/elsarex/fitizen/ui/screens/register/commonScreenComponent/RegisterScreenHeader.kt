/*
 * Draws a full-width header row with the logo centred and the log-out text at the right edge. The
 * only behaviour is the text's click handler, which removes the stored token through
 * SharedPreference before it navigates to the login route.
 */
package com.elsarex.fitizen.ui.screens.register.commonScreenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.fontScale

/**
 * The app logo over the register pages, with a way out to the login screen: Back never leaves the
 * pager, so "Log out" drops the stored token and clears the back stack, as the pager's own
 * session-expired redirect does.
 */
@Composable
fun RegisterScreenHeader(navController: NavController, modifier: Modifier = Modifier) {
    // LocalContext can only be read during composition, so the context is read here and then
    // captured by the click lambda below.
    val context = LocalContext.current
    // The caller's modifier comes first and fillMaxWidth is added to it, so any padding or
    // placement the caller passes applies to the whole header.
    Box(modifier = modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(id = R.drawable.app_logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .width(dimensionResource(id = R.dimen.app_logo_width))
                .height(dimensionResource(id = R.dimen.app_logo_height))
        )
        Text(
            text = stringResource(id = R.string.log_out),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable {
                    // The token is cleared before navigating, so the login screen composes with no
                    // stored token.
                    SharedPreference.clearToken(context)
                    // popUpTo(0) pops every destination off the back stack, so pressing Back on
                    // the login screen cannot return to the register pages.
                    navController.navigate(Screen.LoginScreen.route) { popUpTo(0) }
                },
            color = colorResource(id = R.color.app_orange_color),
            style = TextStyle(
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        )
    }
}
