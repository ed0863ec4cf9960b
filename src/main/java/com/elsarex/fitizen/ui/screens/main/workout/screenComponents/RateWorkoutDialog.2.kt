/*
 * Shows a modal rating prompt over the whole screen: a dimmed full-size layer, then a white
 * rounded card with a close icon, a title, a description, a slider and one button. The slider
 * position lives in local Compose state that only this composable reads and writes. The caller
 * receives that position only when the button is pressed, as a truncated integer. Closing and
 * rating are reported through the two callbacks, and the dialog never removes itself, so the
 * caller must stop composing it.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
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
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialogButton
import com.elsarex.fitizen.utils.getFontScale

import unnamed.AppSlider

/**
 * The caller decides visibility, and neither callback hides the dialog. Calling onRateClick alone
 * leaves it on screen unless the caller also hides it.
 */
@Composable
fun RateWorkoutDialog(
    onDismiss: () -> Unit,
    onRateClick: (rate: Int)-> Unit
) {
    // Held with remember rather than rememberSaveable, so it survives recomposition but resets to
    // 5.5 each time the dialog leaves and re-enters composition, including when the activity is
    // recreated.
    val sliderValue = remember { mutableFloatStateOf(5.5f) }

    // full-screen overlay
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = 0.5f))
            // consume touches so taps don't pass through
            .pointerInput(Unit) { /* absorb all touches */ },
        contentAlignment = Alignment.Center,
    ) {
        // The dimmed layer behind this card has no click handler, so tapping outside the card does
        // nothing; the close icon is the only path to onDismiss. The zero-width border and zero
        // elevation leave the card's edge defined only by its shape and colour.
        Card(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(R.color.white),
            border = BorderStroke(0.dp, colorResource(R.color.white)),
            elevation = 0.dp
        ) {
            // Clipped to a circle before clickable, so the press ripple stays inside the round
            // icon. Because contentDescription is null, accessibility services announce nothing
            // for this control.
            Image(
                painter = painterResource(id = R.drawable.icon_close_button_svg),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .clickable { onDismiss.invoke() }
                    .align(Alignment.TopEnd)
            )
            // center content
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The size is divided by the result of getFontScale(), so the text shrinks as that
                // value grows: 1.25 gives 18 / 1.25 = 14.4sp, and 1 keeps 18sp. The description
                // below follows the same rule starting from 16sp.
                Text(
                    text = stringResource(R.string.rate_your_workout_intensity),
                    modifier = Modifier.padding(top = 24.dp),
                    style = TextStyle(
                        color = colorResource(R.color.grey_text_button_color),
                        fontSize = (18 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                    ),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.rate_workout_des),
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyle(
                        color = colorResource(R.color.black_text_400),
                        fontSize = (16f / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    ),
                    textAlign = TextAlign.Center
                )
                // heightIn sets only a 36dp lower bound on the gap above the slider.
                Spacer(modifier = Modifier.heightIn(min = 36.dp))
                // The slider is fully controlled: it shows the stored value, and each change
                // writes back to the state, which recomposes it at the new position. Empty label
                // lambdas render nothing at either end.
                AppSlider(
                    value = sliderValue.floatValue,
                    onValueChange = { sliderValue.floatValue = it },
                    startLabel = { },
                    endLabel = { }
                )
                // toInt() truncates toward zero instead of rounding, so the untouched default of
                // 5.5 is sent as 5 and 7.9 as 7. Each press calls onRateClick again with the
                // current value.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Rate now button centered
                    AppDialogButton(
                        isLogoutButton = true,
                        text = stringResource(R.string.rate_now),
                        onClick = {
                            onRateClick.invoke(sliderValue.floatValue.toInt())
                        },
                        modifier = Modifier.size(width = 144.dp, height = 40.dp)
                    )
                }
            }
        }
    }
}
