/*
 * Collects a workout name and an optional thumbnail image, then passes both to a caller-supplied
 * callback once the name passes validation. AddNameWorkoutScreen keeps all form state in
 * remembered MutableState values: the name text, an error message, the chosen image Uri and a
 * picker-busy flag. It passes the name down to WorkoutNameTextInput, which reports each edit back
 * up. Images are chosen through the hosting MainActivity's pickImage, whose callback stores the
 * Uri; a dashed upload box shows until a Uri exists, then the image itself, which can be tapped to
 * choose again. On Save, validate writes an error string into the shared state, and the callback
 * runs only if that string is empty afterwards.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.displayMetrics
import com.elsarex.fitizen.utils.fontScale

/**
 * Renders the whole form. onClick receives the name as typed, with its first character
 * upper-cased, and the picked Uri, or null if no image was chosen.
 */
@Composable
fun AddNameWorkoutScreen(onClick: (String, Uri?) -> Unit) {
    val context = LocalContext.current
    // The cast requires the composition to be hosted directly by MainActivity; any other Context
    // here throws ClassCastException when the screen first composes.
    val activity = LocalContext.current as MainActivity
    val manager = LocalFocusManager.current
    val workoutName = remember { mutableStateOf("") }
    val interactionSource = remember { MutableInteractionSource() }
    // An empty string means there is no error; any other value is shown under the field and blocks
    // the Save callback.
    val workoutNameError = remember { mutableStateOf("") }
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    // Stays true from the moment a picker is launched until its callback runs, so repeated taps
    // cannot open a second picker.
    val isClickChooseImage = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // A tap on empty space in the column clears focus from the text field.
                detectTapGestures { manager.clearFocus() }
            },
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TitleText(text = stringResource(id = R.string.name_your_workout))
        SubtitleText(text = stringResource(id = R.string.workout_name_subtitle))
        // Each edit upper-cases only the first character, so "leg day" is stored as "Leg day"; the
        // rest of the text is kept as typed.
        WorkoutNameTextInput(
            workoutName = workoutName.value,
            interactionSource = interactionSource
        ) { workoutName.value = it.replaceFirstChar { char -> char.uppercase() } }
        // validate is only called from the Save handler, so this message appears after a Save and
        // stays, even while the name is edited, until the next Save re-checks it.
        if (workoutNameError.value.isNotEmpty()) {
            androidx.compose.material3.Text(
                text = workoutNameError.value,
                modifier = Modifier.padding(bottom = 12.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.error_text_color),
                    fontSize = 12.sp / fontScale,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    letterSpacing = 0.4.sp / fontScale,
                    lineHeight = 18.sp / fontScale
                )
            )
        }
        TitleText(
            text = stringResource(id = R.string.upload_thumbnail),
            modifier = Modifier.padding(top = 12.dp)
        )
        SubtitleText(text = stringResource(id = R.string.update_thumbnail_subtitle))
        // The width is 2dp converted to pixels with the shared displayMetrics; the dash pattern is
        // 20px drawn, then 10px gap, starting at phase 0.
        val stroke = Stroke(
            width = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics
                ),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f)
        )
        // With no image yet, a dashed placeholder box is shown; once a Uri is set, the else branch
        // shows the picked image in the same 200dp-high slot instead.
        if (imageUri.value == null)
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .drawBehind {
                        // The outline covers the whole measured box, so its rounded 8dp corners
                        // follow the box's full width and 200dp height.
                        drawRoundRect(
                            color = Color(0xFFC0C0C0),
                            topLeft = Offset.Zero,
                            size = size,
                            cornerRadius = CornerRadius(8.dp.toPx()),
                            style = stroke
                        )
                    }
                    .clickable {
                        // Ignore taps while the image picker is already open
                        if (!isClickChooseImage.value) {
                            // The flag is set before the picker launches, so a second tap arriving
                            // before the result is ignored.
                            isClickChooseImage.value = true
                            activity
                                .pickImage { uri ->
                                    imageUri.value = uri
                                    // A null result leaves imageUri null, so the placeholder stays
                                    // and can be tapped again.
                                    isClickChooseImage.value = false
                                }
                        }
                    }
            ) {
                // Centres the upload icon and its caption horizontally, 12dp apart.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_upload_img),
                        contentDescription = null,
                        tint = colorResource(id = R.color.app_main_color)
                    )
                    androidx.compose.material3.Text(
                        text = stringResource(id = R.string.upload_image_title),
                        style = TextStyle(
                            color = colorResource(id = R.color.bell_notification_color),
                            fontSize = 12.sp / fontScale,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = 0.4.sp / fontScale,
                            lineHeight = 18.sp / fontScale
                        )
                    )
                }
            }
        else Image(
            painter = rememberAsyncImagePainter(
                model = imageUri.value,
                error = painterResource(id = R.drawable.bg_program_detail_default),
            ),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(200.dp)
                .clickable {
                    // Coil loads the chosen Uri into the preview and shows the default drawable if
                    // loading fails; FillBounds stretches the image to the full width and 200dp
                    // height, ignoring its aspect ratio. Tapping the preview opens the picker
                    // again.
                    if (!isClickChooseImage.value) {
                        isClickChooseImage.value = true
                        activity
                            .pickImage {
                                // A null result keeps the image already shown rather than clearing
                                // it back to the placeholder.
                                if (it != null)
                                    imageUri.value = it
                                isClickChooseImage.value = false
                            }
                    }
                },
            contentScale = ContentScale.FillBounds
        )
        // validate must run first, because it rewrites workoutNameError; the emptiness check then
        // reads the fresh result. The image is optional, so a null Uri does not block Save.
        StepButton(
            text = stringResource(id = R.string.save),
            onClick = {
                validate(workoutNameError, workoutName, context)
                if (workoutNameError.value.isEmpty())
                    onClick(workoutName.value, imageUri.value)
            },
            modifier = Modifier.padding(top = 60.dp)
        )
    }
}

/**
 * First clears any old error, then applies both checks in order. The length check runs last, so
 * its message overwrites the blank-name message when both apply; for example, 60 spaces is blank
 * and longer than 50, and ends with the length error.
 */
private fun validate(
    workoutNameError: MutableState<String>,
    workoutName: MutableState<String>,
    context: Context
) {
    workoutNameError.value = ""
    // isBlank is true for an empty string and for whitespace-only input such as "   ".
    if (workoutName.value.isEmpty() || workoutName.value.isBlank())
        workoutNameError.value = context.getString(R.string.workout_name_error_text)
    // length counts UTF-16 chars, so 50 characters pass and 51 fail.
    if (workoutName.value.length > 50)
        workoutNameError.value = context.getString(R.string.workout_name_length_error_text)
}

/**
 * Heading text at 18sp on an Inter semi-bold font family with weight 500; the caller's modifier is
 * applied unchanged.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        fontSize = 18.sp / fontScale,
        style = TextStyle(
            color = colorResource(id = R.color.black),
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            letterSpacing = 0.5.sp / fontScale,
            lineHeight = 28.sp / fontScale
        )
    )
}

/**
 * Secondary text at 14sp in grey. The 12dp bottom padding is chained after the caller's modifier,
 * so any padding the caller supplies is applied outside it.
 */
@Composable
fun SubtitleText(text: String, modifier: Modifier = Modifier) {
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier.padding(bottom = 12.dp),
        fontSize = 14.sp / fontScale,
        style = TextStyle(
            color = colorResource(id = R.color.grey_text_button_color),
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            letterSpacing = 0.5.sp / fontScale,
            lineHeight = 20.sp / fontScale
        )
    )
}

/**
 * Holds no state of its own: it shows the workoutName it is given and forwards every edit to
 * onValueChange, so the caller owns the text and decides what is stored.
 */
@Composable
fun WorkoutNameTextInput(
    workoutName: String,
    interactionSource: MutableInteractionSource,
    onValueChange: (String) -> Unit
) {
    // A single-line field 44dp high inside a pill-shaped border with 40dp corner radius. The
    // decoration box draws a white container with transparent indicator lines, so only the grey
    // border outlines the field. Its vertical content padding is zero so the text fits within the
    // 44dp height. isError is fixed to false, so validation messages appear only as the screen's
    // separate Text.
    BasicTextField(
        value = workoutName,
        onValueChange = { newValue -> onValueChange(newValue) },
        modifier = Modifier
            .height(44.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.light_gray_color),
                shape = RoundedCornerShape(40.dp)
            ),
        textStyle = androidx.compose.ui.text.TextStyle(
            fontSize = 14.sp / fontScale,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            letterSpacing = 0.5.sp / fontScale,
            lineHeight = 20.sp / fontScale
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text
        ),
        singleLine = true,
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = workoutName,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                placeholder = {},
                contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                    top = 0.dp,
                    bottom = 0.dp
                ),
                container = {
                    TextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults
                            .colors(
                                focusedTextColor = colorResource(id = R.color.black),
                                unfocusedTextColor = colorResource(id = R.color.black),
                                focusedContainerColor = colorResource(id = R.color.white),
                                unfocusedContainerColor = colorResource(id = R.color.white),
                                cursorColor = colorResource(id = R.color.black),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent
                            ),
                        shape = RoundedCornerShape(40.dp)
                    )
                }
            )
        }
    )
}
