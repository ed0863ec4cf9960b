/*
 * Draws a full-screen modal that asks whether to stop the running workout, showing a warning icon,
 * a prompt and two pill buttons. StopWorkoutProgressDialog holds no state and only passes taps on
 * to onQuitClick or onResumeClick, so the caller must hide the dialog afterwards.
 * StopWorkoutButton draws both buttons and switches colors and font on one flag. Every sp size is
 * divided by fontScale from the utils package.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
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
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
fun StopWorkoutProgressDialog(
    onResumeClick: () -> Unit,
    onQuitClick: () -> Unit
) {
    // The scrim fills the parent and dims it with gray at half opacity, and the centered alignment
    // puts the fixed-size card in the middle.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray).copy(alpha = 0.5f))
            // Swallows touches so they don't reach the screen behind the dialog
            .pointerInput(Unit) { },
        contentAlignment = Alignment.Center,
    ) {
        // The 0 dp white border matches the white background and elevation is 0, so the card shows
        // neither an outline nor a shadow. The fixed height leaves 260 - 2*20 = 220 dp for the
        // column's content.
        Card(
            modifier = Modifier
                .width(320.dp)
                .height(260.dp),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(0.dp, colorResource(id = R.color.white)),
            elevation = 0.dp,
            backgroundColor = colorResource(id = R.color.white)
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = 34.dp,
                    vertical = 20.dp
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_warning),
                    contentDescription = "",
                    modifier = Modifier.size(80.dp),
                    contentScale = ContentScale.Fit
                )

                // Both the size and the line height are divided by fontScale. With a fontScale of
                // 2, the size becomes 10 sp and the line height 15 sp.
                Text(
                    text = stringResource(id = R.string.stop_this_workout),
                    style = TextStyle(
                        fontSize = (20/fontScale).sp,
                        color = colorResource(R.color.grey_text_button_color),
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (30/fontScale).sp
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 4.dp)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Quit comes first, so it sits on the left and gets the filled style. Because
                    // both buttons have weight(1f), they split the space left after the spacer
                    // equally: 320 - 2*34 = 252 dp of row width, minus 16 dp, gives 118 dp each.
                    StopWorkoutButton(
                        isLogoutButton = true,
                        text = stringResource(id = R.string.quit_now),
                        onClick = onQuitClick,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(16.dp))
                    StopWorkoutButton(
                        isLogoutButton = false,
                        text = stringResource(id = R.string.resume),
                        onClick = onResumeClick,
                        modifier = Modifier.weight(1f)
                    )
                }

            }
        }

    }
}

/**
 * Draws a 40 dp pill that can be clicked anywhere. When isLogoutButton is true, it has an orange
 * fill with white semibold text. When it is false, it has the close-button fill with orange
 * regular text.
 */
@Composable
fun StopWorkoutButton(
    isLogoutButton: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val buttonColor = if (isLogoutButton) colorResource(id = R.color.app_orange_color) else colorResource(R.color.close_logout_button_color)
    // The caller's modifier is added after the built-in ones. A height passed by the caller
    // therefore cannot override the 40 dp set first, while a Row weight still applies.
    Box(
        modifier = Modifier
            .height(40.dp)
            .background(color = buttonColor, shape = RoundedCornerShape(48.dp))
            .clickable { onClick.invoke() }
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // Setting align here centers the label inside the pill and overrides the Box's TopStart
        // content alignment. The font size is 14 divided by fontScale.
        Text(
            text = text,
            style = TextStyle(
                fontSize = (14/ fontScale).sp,
                color = if (isLogoutButton) colorResource(id = R.color.white) else colorResource(id = R.color.app_orange_color),
                fontFamily = if (isLogoutButton) FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular))
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(alignment = Alignment.Center)
        )
    }
}
