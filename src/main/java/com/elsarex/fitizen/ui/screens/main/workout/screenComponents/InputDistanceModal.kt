/*
 * A full-screen modal where the user enters the distance of a walk or run. The user types up to
 * four characters into a pill-shaped field that is drawn through formatting helpers, and picks
 * kilometres or miles. On submit, the entry is checked for emptiness, and the result of
 * expectDistanceToDistance is passed to onSubmit. All state is held in remembered MutableStates
 * inside the composable. validateDistance writes the error state, which the click handler reads
 * straight away and the layout shows on the next recomposition.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.utils.expectDistanceToDistance
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.removeNonNumericChars
import com.elsarex.fitizen.utils.toExpectDistanceFormat
import com.elsarex.fitizen.utils.toExpectDistanceFormatInput

/**
 * isRunning only picks the heading text. onDismiss is called by the close icon alone. onSubmit
 * fires only after validation leaves no error message. It receives whatever Long
 * expectDistanceToDistance returns for the formatted entry and the chosen unit label.
 */
@Composable
fun InputDistanceModal(
    isRunning: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (Long) -> Unit
) {
    // Placeholder shown in the field while the entry is blank. Nothing in this file writes to it
    // after it is created.
    val hintExpectDistance = remember { mutableStateOf("00.00") }
    // Holds the unformatted entry as filtered by removeNonNumericChars, at most four characters.
    // Formatting is applied only when it is drawn and when it is submitted, never stored back
    // here.
    val distance = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // The unit is read from SharedPreference once, on first composition, and compared to "KM"
    // ignoring case. Any other stored value starts the toggle on miles. The toggle below changes
    // only this state and never writes the preference back.
    val isKmSelected =
        remember { mutableStateOf(SharedPreference.getDistanceUnit(context).uppercase() == "KM") }
    // An empty string means no error. Any other value is the message shown under the unit toggle.
    val distanceError: MutableState<String> = remember { mutableStateOf("") }

    // Dimmed full-screen backdrop. The empty pointerInput gives it a pointer-input node, so
    // touches over the backdrop are hit-tested here rather than by whatever sits behind the modal.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        // White sheet that starts 64dp below the top edge, with only its top corners rounded. It
        // also carries an empty pointerInput for the same hit-testing reason as the backdrop.
        Box(
            modifier = Modifier
                .padding(top = 64.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White)
                .pointerInput(Unit) {},
            contentAlignment = Alignment.TopCenter
        ) {
            // Close icon pinned to the sheet's top-end corner. It calls onDismiss directly, so
            // whatever was typed is dropped without validation or submit.
            Image(
                painter = painterResource(R.drawable.icon_close_button_svg),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 12.dp, end = 16.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .clickable { onDismiss() }
                    .align(Alignment.TopEnd)
            )
            Column(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Heading text switches between the running and walking strings. Like every text
                // size in this modal, its font size is divided by fontScale before being turned
                // into sp.
                Text(
                    text = stringResource(if (isRunning) R.string.enter_your_running_results_here else R.string.enter_your_walking_results_here),
                    modifier = Modifier.padding(top = 32.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(R.color.grey_text_button_color),
                        fontSize = (18 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    )
                )
                Text(
                    text = stringResource(R.string.distance),
                    modifier = Modifier.padding(top = 32.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(R.color.black_text_400),
                        fontSize = (16 / fontScale).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // A fixed 195x48dp pill with a 2dp border. It centres the field's drawn text
                    // inside it.
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .size(width = 195.dp, height = 48.dp)
                            .border(
                                2.dp,
                                colorResource(R.color.calendar_button_color),
                                RoundedCornerShape(32.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The decoration box never places innerTextField, so the editable text and
                        // cursor are not drawn. What shows instead is two overlaid Texts: the grey
                        // hint or formatted value, and the coloured toExpectDistanceFormatInput
                        // rendering of the same entry. The Decimal keyboard's Done action only
                        // hides the keyboard and does not submit.
                        BasicTextField(
                            value = distance.value,
                            onValueChange = {
                                val removeNonNumericChars = it.removeNonNumericChars()
                                if (removeNonNumericChars.length <= 4) {
                                    // Input whose filtered form is longer than four characters is
                                    // rejected as a whole, keeping the previous value. For
                                    // example, with "1234" stored, typing a fifth digit gives a
                                    // five-character result and nothing changes.
                                    distance.value = removeNonNumericChars
                                }
                            },
                            modifier = Modifier
                                .onFocusChanged { focusState ->
                                    if (focusState.isFocused) {
                                        // The entry is cleared every time the field gains focus,
                                        // including the first time. Tapping back into the field
                                        // therefore discards the previous entry rather than
                                        // letting it be edited.
                                        distance.value = ""
                                    }
                                },
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    keyboardController?.hide()
                                }
                            ),
                            decorationBox = { innerTextField ->
                                androidx.compose.material3.Text(
                                    text = if (distance.value.isNotBlank()) distance.value.toExpectDistanceFormat() else hintExpectDistance.value,
                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                                    color = colorResource(R.color.light_gray_color),
                                    fontSize = (24 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    style = TextStyle(
                                        fontWeight = FontWeight.W700,
                                        lineHeight = (44 / fontScale).sp,
                                    ),
                                )
                                androidx.compose.material3.Text(
                                    text = distance.value.toExpectDistanceFormatInput(),
                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                                    color = colorResource(R.color.calendar_button_color),
                                    fontSize = (24 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    style = TextStyle(
                                        fontWeight = FontWeight.W700,
                                        lineHeight = (44 / fontScale).sp,
                                    ),
                                )

                            }
                        )
                    }
                    // Unit toggle. Exactly one of the two labels is highlighted with the main
                    // colour and the semi-bold font, depending on isKmSelected.
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The clickable uses its own remembered interaction source and null
                        // indication, so tapping shows no ripple and only flips the selection.
                        androidx.compose.material3.Text(
                            text = stringResource(R.string.km),
                            modifier = Modifier
                                .width(70.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Selecting kilometres only updates local state. The entry is
                                    // not converted, so the same digits are reinterpreted in the
                                    // new unit at submit time.
                                    isKmSelected.value = true
                                },
                            color = colorResource(if (isKmSelected.value) R.color.app_main_color else R.color.black_text_400),
                            fontSize = (16 / fontScale).sp,
                            fontFamily = FontFamily(Font(if (isKmSelected.value) R.font.inter_semi_bold else R.font.inter_medium)),
                            style = TextStyle(
                                textAlign = TextAlign.Center,
                                lineHeight = (24 / fontScale).sp
                            ),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        androidx.compose.material3.Text(
                            text = stringResource(R.string.miles),
                            modifier = Modifier
                                .width(70.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Selecting miles mirrors the kilometre label. It sets the
                                    // shared flag to false, which also changes the colour and font
                                    // of both labels.
                                    isKmSelected.value = false
                                },
                            color = colorResource(if (!isKmSelected.value) R.color.app_main_color else R.color.black_text_400),
                            fontSize = (16 / fontScale).sp,
                            fontFamily = FontFamily(Font(if (!isKmSelected.value) R.font.inter_semi_bold else R.font.inter_medium)),
                            style = TextStyle(
                                textAlign = TextAlign.Center,
                                lineHeight = (24 / fontScale).sp
                            ),
                        )
                    }
                    // The error text appears only after a submit attempt has set a message. Typing
                    // does not clear it; only the next submit, through validateDistance, resets
                    // it.
                    if (distanceError.value.isNotEmpty()) {
                        androidx.compose.material3.Text(
                            text = distanceError.value,
                            modifier = Modifier.padding(top = 8.dp),
                            color = colorResource(R.color.error_text_color),
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            style = TextStyle(
                                textAlign = TextAlign.Center,
                                lineHeight = (18 / fontScale).sp
                            ),
                        )
                    }
                    // Takes the leftover height in the column so the submit button sits below the
                    // input area.
                    Spacer(modifier = Modifier.weight(1f))
                    // Validation runs first and writes distanceError synchronously. The check
                    // right after it therefore sees the fresh result within the same click,
                    // without waiting for recomposition.
                    AppButton(
                        text = stringResource(R.string.submit),
                        onClick = {
                            validateDistance(distanceError, distance, context)
                            if (distanceError.value.isEmpty()) {
                                // The stored entry is formatted with toExpectDistanceFormat, the
                                // same function used for the grey display layer. It is passed to
                                // expectDistanceToDistance with the literal unit label "km" or
                                // "mile", chosen by the toggle.
                                onSubmit(
                                    expectDistanceToDistance(
                                        distance.value.toExpectDistanceFormat(), if (isKmSelected.value) "km" else "mile"
                                    )
                                )
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 20.dp)
                    )
                }
            }
        }
    }
}

/**
 * Sets distanceError to the localized message when the entry is empty, and to an empty string
 * otherwise. Only emptiness is checked; any non-empty entry of up to four characters passes.
 */
private fun validateDistance(
    distanceError: MutableState<String>,
    distance: MutableState<String>,
    context: Context
) {
    // Clearing first means an earlier message disappears as soon as a later submit finds a
    // non-empty entry.
    distanceError.value = ""
    if (distance.value.isEmpty()) {
        distanceError.value = context.getString(R.string.distance_error_text)
    }
}
