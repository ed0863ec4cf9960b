/*
 * Shows a confirmation screen after a password change: a full-screen background image with a
 * centred column holding an illustration, a title, a description and a button at the bottom.
 * Tapping the button navigates to the "Login Screen" route and clears the back stack on the way.
 * Text sizes are divided by the value from getFontScale(), so the displayed size depends on that
 * helper as well as the fixed numbers.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.successChangePassword

import androidx.compose.foundation.Image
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
fun SuccessChangePassword(navController: NavController) {
    Scaffold(
        containerColor = colorResource(R.color.app_main_color)
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            // Drawn first inside the Box, so it sits behind the column. FillBounds stretches it to
            // the screen without keeping its aspect ratio.
            Image(
                painterResource(R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // The top padding is applied before the horizontal padding, giving 120.dp above the
            // image and 34.dp on each side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 120.dp)
                    .padding(horizontal = 34.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.img_verify_email),
                    contentDescription = null,
                    modifier = Modifier.size(214.dp),
                    contentScale = ContentScale.Fit
                )

                // Both size and line height are divided by the same scale value, so their ratio
                // stays fixed. For example, a value of 2 gives 12.sp text on a 16.sp line.
                Text(
                    text = stringResource(R.string.success_change_password),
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
                    text = stringResource(R.string.success_change_password_description),
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (14 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center,
                        lineHeight = (20 / getFontScale()).sp

                    )
                )

                // The weighted spacer takes whatever height the Box leaves over, pushing the
                // button to the bottom edge, 48.dp above it.
                Spacer(modifier = Modifier.weight(1f))
                // The route string must match the route registered in the navigation graph
                // exactly, including the space.
                AppButton(
                    text = stringResource(R.string.success_reset_password_button),
                    onClick = {
                        navController.navigate("Login Screen") {
                            // Popping up to id 0 removes the existing entries, so Back from the
                            // login screen does not return here.
                            popUpTo(0)
                        }
                    },
                    modifier = Modifier.padding(bottom = 48.dp)
                )
            }

        }
    }
}
