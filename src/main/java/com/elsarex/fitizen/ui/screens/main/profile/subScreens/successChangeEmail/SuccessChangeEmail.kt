/*
 * Shows a full-screen confirmation after an email change: a stretched background image, then a
 * centered illustration, a title, a description and one button. The system back press is
 * swallowed, so the button is the only way to leave. The button hands the NavController to
 * onContinueButtonClick, which opens the login route and clears the back stack. Font sizes and
 * line heights are divided by the shared fontScale value rather than given as fixed sp.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.successChangeEmail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.utils.fontScale

@Composable
fun SuccessChangeEmail(
    navController: NavController
) {
    // Back navigation is disabled on this screen
    BackHandler() { }
    Scaffold(
        containerColor = colorResource(R.color.app_main_color)
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first inside the Box, so it sits beneath the Column. FillBounds stretches it
            // to the whole screen without keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )


            // The column has no fillMaxHeight, but the Box bounds it to the screen height. That
            // bound is what lets the weighted Spacer below take up the leftover height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 120.dp)
                    .padding(horizontal = 34.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fit scales the drawable to fit inside the 214dp square while keeping its
                // proportions.
                Image(
                    painter = painterResource(R.drawable.img_verify_email),
                    contentDescription = null,
                    modifier = Modifier
                        .size(214.dp),
                    contentScale = ContentScale.Fit
                )

                // Worked example: with fontScale at 1.5, the size is 24 / 1.5 = 16sp and the line
                // height is 32 / 1.5 ≈ 21.3sp.
                Text(
                    text = stringResource(R.string.success_change_email),
                    modifier = Modifier.padding(top = 36.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (24 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (32 / fontScale).sp,
                        textAlign = TextAlign.Center
                    )
                )

                Text(
                    text = stringResource(R.string.success_change_email_description),
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (20 / fontScale).sp,
                        textAlign = TextAlign.Center
                    )
                )

                // Takes all height left over by the fixed-size children, which pushes the button
                // down to the bottom edge, 48dp above it.
                Spacer(modifier = Modifier.weight(1f))

                AppButton(
                    text = stringResource(R.string.success_reset_password_button),
                    onClick = { onContinueButtonClick(navController) },
                    modifier = Modifier
                        .padding(bottom = 48.dp)
                )

            }
        }
    }
}

/**
 * The route string must match the one registered for the login destination, or navigate will fail
 * at runtime.
 */
private fun onContinueButtonClick(navController: NavController) {
    navController.navigate("Login Screen") {
        // popUpTo(0) pops every entry before login opens, so pressing Back on the login screen
        // cannot return here.
        popUpTo(0)
    }
}
