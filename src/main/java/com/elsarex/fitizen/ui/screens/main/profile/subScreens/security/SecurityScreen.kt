/*
 * Shows the account security screen: a header, an "email and password" title, and two tappable
 * rows. One row shows the user's email and opens the change-email route. The other shows a fixed
 * mask and opens the change-password route, with the social-login flag added as a path segment.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.security

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.ProfileCommonHeader
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.security.screenComponent.UserInfoItem
import com.elsarex.fitizen.utils.fontScale

/**
 * Both text sizes and line height are divided by fontScale before being turned into sp.
 */
@Composable
fun SecurityScreen(navController: NavController, userEmail: String, socialLogin: Boolean) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = 16.dp
            )
            .padding(
                top = 52.dp
            )
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfileCommonHeader(navController)

        Text(
            text = stringResource(R.string.email_and_password),
            modifier = Modifier.padding(
                top = 28.dp,
            ),
            color = colorResource(R.color.black),
            style = TextStyle(
                fontSize = (16f / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                lineHeight = (24 / fontScale).sp,
            )
        )

        // The Spacer gets its height from top padding alone, giving a 20dp gap before the first
        // row.
        Spacer(modifier = Modifier.padding(top = 20.dp))

        // The row shows the email passed in by the caller, and a tap navigates by the literal
        // route name.
        UserInfoItem(
            label = stringResource(R.string.security_email_label),
            value = userEmail,
            handleClickAction = { navController.navigate("Change Email Screen") }
        )

        Spacer(modifier = Modifier.padding(top = 12.dp))

        // The password row always shows ten asterisks whatever the real password is. The route
        // carries socialLogin as text, for example "Change Password Screen/true".
        UserInfoItem(
            label = stringResource(R.string.security_password_label),
            value = "**********",
            handleClickAction = { navController.navigate("Change Password Screen/$socialLogin") }
        )
    }
}
