/*
 * Shows the confirmation screen that follows a password reset: a full-screen background, a centred
 * illustration, a title, a description and a button held at the bottom that leads to the login
 * route. The composable keeps no state of its own. Its only action is the button click, which
 * passes the NavController to a private helper that navigates by a fixed route string. Each text
 * size and line height is divided by getFontScale(), so the sp values get smaller as that result
 * gets larger.
 */
package com.elsarex.fitizen.ui.screens.successResetPassword

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun SuccessResetPassword(navController: NavController) {
    // With enabled set to false, this handler never intercepts back presses, so back navigation
    // keeps its default behaviour here.
    BackHandler(enabled = false, onBack = { })
    Scaffold(
        containerColor = colorResource(R.color.app_main_color),
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // This image is declared first inside the Box, so the Column draws over it. FillBounds
            // stretches the image to the Box without keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The Column spaces its children from the top. The weighted Spacer below takes up the
            // leftover height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 120.dp)
                    .padding(horizontal = 34.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.img_verify_email),
                    contentDescription = null,
                    modifier = Modifier
                        .size(214.dp)
                )
                // Title and description share the same white centred style. Only the font, the
                // size and the top padding differ.
                Text(
                    text = stringResource(R.string.success_reset_password),
                    modifier = Modifier.padding(top = 36.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (24 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        textAlign = TextAlign.Center,
                        lineHeight = (32 / getFontScale()).sp
                    )
                )
                Text(
                    text = stringResource(R.string.success_reset_password_description),
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (14 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center,
                        lineHeight = (20 / getFontScale()).sp
                    )
                )
                // The Spacer absorbs all remaining vertical space, which pushes the button to the
                // bottom of the Column, above its 48dp bottom padding.
                Spacer(modifier = Modifier.weight(1f))
                AppButton(
                    text = stringResource(R.string.success_reset_password_button),
                    onClick = { onContinueButtonClick(navController) },
                    modifier = Modifier
                        .padding(bottom = 48.dp),
                )
            }
        }
    }
}

/**
 * The route must match one registered with the NavController's graph, or navigate throws. Because
 * no pop options are given, this screen stays on the back stack beneath the login screen.
 */
private fun onContinueButtonClick(navController: NavController) {
    navController.navigate("Login Screen")
}
