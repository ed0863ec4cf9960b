/*
 * Shows a modal prompt that asks whether a workout containing running and walking should be done
 * indoors or outdoors, and then lets the user start or close it. A single remembered boolean,
 * isIndoor, holds the choice. Two checkboxes write to it so that exactly one of them is ticked. A
 * LaunchedEffect reports each value to the caller, and the close icon and Start button hand
 * control back through onDismiss and onStart. The stored language only changes how the checkbox
 * rows align vertically.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.main.dialog.AppCheckBox
import com.elsarex.fitizen.utils.fontScale

@Composable
fun IncludesRunningAndWalkingDialog(
    onDismiss: () -> Unit,
    onIndoorValueChange: (Boolean) -> Unit,
    onStart: () -> Unit,
) {
    // Defaults to indoor. remember keeps the value across recompositions, but it resets to true
    // whenever the dialog leaves composition and is shown again.
    var isIndoor by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // This is read again on every recomposition. It is only compared with "vn" further down, to
    // pick the vertical alignment of the checkbox rows.
    val language = SharedPreference.getLanguage(context)
    // Report the selected activity type whenever it changes
    LaunchedEffect(isIndoor) {
        // The effect also runs on first composition, so the caller receives true before any tap.
        // Tapping the box that is already ticked writes the same value, which leaves the key
        // unchanged, so no repeat callback is sent.
        onIndoorValueChange(isIndoor)
    }

    // A full-screen, half-transparent gray layer centres the card. It has no click handler, so
    // tapping outside the card does not dismiss the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        // The card has a fixed width of 343dp. Its zero-width white border and zero elevation
        // leave a flat white rounded panel.
        Card(
            modifier = Modifier
                .width(343.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(id = R.color.white),
            border = BorderStroke(0.dp, colorResource(id = R.color.white)),
            elevation = 0.dp
        ) {
            // This Box and the Column below are both placed in the Card's content box. The close
            // icon therefore sits over the Column's top-right corner instead of pushing the
            // content down.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopEnd
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_close_button_svg),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable {
                            // This is the only path that closes the dialog from inside it. The
                            // current selection is not passed along with it.
                            onDismiss()
                        }
                )
            }

            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_warning),
                    contentDescription = "",
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Fit,
                )
                // Each sp size is divided by fontScale before use. For example, with a fontScale
                // of 1.5 this 18 becomes 12sp.
                Text(
                    text = stringResource(R.string.this_workout_includes_running_walking_activities),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .padding(horizontal = 25.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.grey_text_button_color),
                        fontSize = (18 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    ),
                )
                Text(
                    text = stringResource(R.string.please_let_us_know_your_preferences_before_starting),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .padding(horizontal = 47.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.black_text_400),
                        fontSize = (12 / fontScale).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    ),
                )
                // The two option rows are fixed at 144dp and 156dp, which adds up to 300dp. The
                // card's 343dp minus 12dp of padding on each side leaves 319dp, so the weighted
                // Spacer takes the remaining 19dp between the options.
                Row(
                    modifier = Modifier
                        .padding(vertical = 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Row(
                        modifier = Modifier
                            .width(144.dp),
                        verticalAlignment = if (language == "vn") Alignment.Top else Alignment.CenterVertically
                    ) {
                        // The callback sets true rather than toggling. Tapping this box again
                        // therefore cannot leave both options unticked, and the pair behaves as a
                        // single choice.
                        AppCheckBox(
                            onCheckBoxChange = {
                                isIndoor = true
                            },
                            modifier = Modifier.padding(4.dp),
                            isChecked = isIndoor
                        )
                        // The selected label switches to the darker colour, weight 600 and the
                        // semi-bold font. The unselected label uses the regular font.
                        Text(
                            text = stringResource(R.string.indoor_activities),
                            modifier = Modifier.padding(start = 8.dp),
                            style = TextStyle(
                                color = if (isIndoor) colorResource(id = R.color.grey_text_button_color) else colorResource(
                                    id = R.color.black_text_400
                                ),
                                fontSize = (14 / fontScale).sp,
                                fontWeight = if (isIndoor) FontWeight.W600 else FontWeight.W400,
                                fontFamily = FontFamily(Font(if (isIndoor) R.font.inter_semi_bold else R.font.inter_regular)),
                            )
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .width(156.dp),
                        verticalAlignment = if (language == "vn") Alignment.Top else Alignment.CenterVertically
                    ) {
                        // This mirrors the indoor box. Because isChecked is the negation of
                        // isIndoor, exactly one of the two boxes is shown ticked.
                        AppCheckBox(
                            onCheckBoxChange = {
                                isIndoor = false
                            },
                            modifier = Modifier.padding(4.dp),
                            isChecked = !isIndoor
                        )
                        Text(
                            text = stringResource(R.string.outdoor_activities),
                            modifier = Modifier.padding(start = 8.dp),
                            style = TextStyle(
                                color = if (!isIndoor) colorResource(id = R.color.grey_text_button_color) else colorResource(
                                    id = R.color.black_text_400
                                ),
                                fontSize = (14 / fontScale).sp,
                                fontWeight = if (!isIndoor) FontWeight.W600 else FontWeight.W400,
                                fontFamily = FontFamily(Font(if (!isIndoor) R.font.inter_semi_bold else R.font.inter_regular)),
                            )
                        )
                    }
                }
                // onStart receives no argument. A caller that needs the choice must keep the last
                // value given to onIndoorValueChange, which has fired at least once by this point
                // because of the initial effect.
                AppButton(
                    text = stringResource(R.string.start_now),
                    onClick = {
                        onStart()
                    },
                    modifier = Modifier.width(144.dp)
                )
            }
        }
    }
}
