/*
 * Collects a name for a new program, capitalizes its first letter as the user types, and passes it
 * to the caller only after validation passes. AddNewProgramNameScreen owns the name and error
 * state, and ProgramNameTextInput only draws the value and reports each edit back. The name is
 * kept with rememberSaveable, so it survives activity recreation; the error uses plain remember
 * and starts empty again after recreation. Pressing the step button runs validate, which rewrites
 * the error state, and the screen reads that state straight afterwards to decide whether to call
 * onNextStepClick.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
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
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout.SubtitleText
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout.TitleText
import com.elsarex.fitizen.utils.getFontScale
import java.util.Locale

@Composable
fun AddNewProgramNameScreen(
    onNextStepClick: (String) -> Unit
){
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    val programName = rememberSaveable {
        mutableStateOf("")
    }
    // One source is shared by the decoration box and the container box, so both follow the same
    // focus and press state.
    val interactionSource = remember { MutableInteractionSource() }

    // An empty string means no error; the message below the field is drawn only when this is
    // non-empty.
    val programNameError = remember {
        mutableStateOf("")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit){
                // Tapping anywhere in the column outside the field clears focus, which also
                // dismisses the keyboard.
                detectTapGestures(onTap = {focusManager.clearFocus()})
            },
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TitleText(stringResource(id = R.string.name_your_program))

        SubtitleText(stringResource(id = R.string.program_name_subtitle))

        ProgramNameTextInput(programName = programName.value,
            interactionSource = interactionSource,
            onValueChange = {
                programName.value = if(it.isNotEmpty()){
                    // Only the first character is uppercased, using Locale.ROOT rather than the
                    // device locale. For example, "leg day" is stored as "Leg day" and the rest is
                    // left as typed.
                    it.replaceFirstChar {char ->
                        char.uppercase(Locale.ROOT)
                    }  }else{
                    // Empty input is stored unchanged, so clearing the field leaves an empty name.
                    it
                }
            })

        if(programNameError.value.isNotEmpty()){
            Text(
                text = programNameError.value,
                modifier = Modifier
                    .padding(bottom = 12.dp),
                style = TextStyle(color = colorResource(id = R.color.error_text_color),
                    fontSize = (12 / getFontScale()).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    letterSpacing = (0.4 / getFontScale()).sp,
                    lineHeight = (18 / getFontScale()).sp
                )
            )
        }

        // validate writes programNameError synchronously, so the isEmpty check in the same click
        // sees the fresh result.
        StepButton(
            text = stringResource(id = R.string.next_step),
            onClick = {
                validate(programNameError, programName, context)

                if (programNameError.value.isEmpty()){
                    // Focus is cleared before handing off the name, so the keyboard is dismissed.
                    focusManager.clearFocus()
                    onNextStepClick(programName.value)
                }
            },
            modifier = Modifier
                .padding(top = 72.dp)
        )
    }
}

/**
 * The checks run in order, and each failing one overwrites the message set before it, so the last
 * failing check wins. For example, "" fails both the blank and the length-below-2 checks and shows
 * the length-below-2 message. "   " (three spaces) fails only the blank check. A 51-character name
 * fails only the length-over-50 check.
 */
private fun validate(
    programNameError: MutableState<String>,
    programName: MutableState<String>,
    context: Context
) {
    // Resetting first lets a name that failed earlier but is now valid clear the old message.
    programNameError.value = ""

    // This check fails for empty names and for names made only of whitespace.
    if (programName.value.isEmpty() || programName.value.isBlank()) {
        programNameError.value = context.getString(R.string.program_name_error_text)
    }

    // Length counts every character, spaces included, so names of 0 or 1 characters fail here.
    if (programName.value.length < 2) {
        programNameError.value = context.getString(R.string.program_name_6_character_error_text)
    }

    // Exactly 50 characters still passes; 51 or more fails.
    if (programName.value.length > 50) {
        programNameError.value = context.getString(R.string.program_name_length_error_text)
    }
}

/**
 * A stateless pill-shaped field: the caller supplies the value, and every edit goes back through
 * onValueChange without being stored here.
 */
@Composable
fun ProgramNameTextInput(programName: String, interactionSource: MutableInteractionSource, onValueChange:(String) -> Unit){
    BasicTextField(
        value = programName,
        onValueChange = { newValue -> onValueChange(newValue) },
        modifier = Modifier
            .height(44.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.light_gray_color),
                shape = RoundedCornerShape(40.dp)
            ),
        textStyle = TextStyle(
            fontSize = (14 / getFontScale()).sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            letterSpacing = (0.5 / getFontScale()).sp,
            lineHeight = (20 / getFontScale()).sp
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text
        ),
        singleLine = true,
        decorationBox = {
            OutlinedTextFieldDefaults.DecorationBox(value = programName,
                innerTextField = it,
                enabled = true,
                singleLine = true, visualTransformation = VisualTransformation.None, interactionSource = interactionSource,
                placeholder = {},
                trailingIcon = null,
                contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                    top = 0.dp,
                    bottom = 0.dp
                ),
                container = {
                    TextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = false,
                        interactionSource = interactionSource,
                        shape = RoundedCornerShape(40.dp),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = colorResource(id = R.color.black),
                            unfocusedTextColor = colorResource(id = R.color.black),
                            focusedContainerColor = colorResource(id = R.color.white),
                            unfocusedContainerColor = colorResource(id = R.color.white),
                            cursorColor = colorResource(id = R.color.black),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        ))
                })
        })
}
