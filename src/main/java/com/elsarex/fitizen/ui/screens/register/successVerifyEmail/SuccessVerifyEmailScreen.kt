/*
 * Shows the screen that confirms a verified email and offers a continue button that moves on to
 * the register pager. A full-screen Box stacks a stretched background image under a column holding
 * an illustration, a title, a description and the button. The only control path out is the button,
 * which hands the NavController to onContinueButtonClick.
 */
package com.elsarex.fitizen.ui.screens.register.successVerifyEmail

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun SuccessVerifyEmailScreen(navController: NavController) {

    BackHandler(enabled = false) {}

    Scaffold(containerColor = colorResource(R.color.app_main_color)) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {

            // Drawn first so it sits beneath the column in the Box, and FillBounds stretches it to
            // the full size without keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.app_main_background),
                null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // The 120 dp top offset places the illustration below the top edge, and the 34 dp
            // sides keep the texts and button inset.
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
                    modifier = Modifier.size(214.dp),
                    contentScale = ContentScale.Fit
                )

                Text(
                    text = stringResource(R.string.success_verify_email), modifier = Modifier.padding(top = 36.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (24 / getFontScale()).sp,
                        fontFamily = FontFamily(
                            Font(R.font.inter_semi_bold)
                        )
                    )
                )

                Text(
                    text = stringResource(R.string.success_verify_email_description), modifier = Modifier.padding(top = 16.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (14 / getFontScale()).sp,
                        fontFamily = FontFamily(
                            Font(R.font.inter_regular)
                        )
                    )
                )

                // The weight takes whatever height the content above and the button leave over,
                // which pushes the button toward the bottom of the screen.
                Spacer(Modifier.weight(1f))

                AppButton(
                    text = stringResource(R.string.success_verify_email_button),
                    onClick = { onContinueButtonClick(navController) },
                    modifier = Modifier.padding(bottom = 48.dp)
                )
            }
        }
    }
}

/**
 * Navigating by a string route only works if a destination with exactly this route is in the
 * graph, since navigate otherwise throws IllegalArgumentException. The new destination is pushed
 * on top of this one.
 */
private fun onContinueButtonClick(navController: NavController) {
    navController.navigate("Register Pager Screen")
}
