/*
 * Shows a modal rename dialog over a dimmed full-screen backdrop. It starts the editable name from
 * programName and reports back either a close or a checked, trimmed new name. The composable keeps
 * two remembered states: the edited name and an error message. The text field writes the name, and
 * the save button runs validate, which writes the error, before it decides whether to call onSave.
 * The error is worked out again only when save is pressed, so editing alone leaves a shown message
 * in place, and the close icon calls onClose without any checks.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.screenComponent

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.ProgramNameTextInput
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun RenameProgramDialog(
    onClose: () -> Unit,
    onSave: (newName: String) -> Unit,
    programName: String,
) {
    // Context is taken here because validate runs inside a click callback, outside composition,
    // where stringResource cannot be called, so it looks up messages through context.getString.
    val context: Context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    // remember has no key, so this state takes programName only on first composition; a different
    // programName passed to a dialog still on screen does not replace the edited text.
    val newProgramName = remember { mutableStateOf(programName) }
    // An empty string means no error; validate sets this, and the red message Text further down
    // appears only while it is non-empty.
    val newProgramNameError = remember { mutableStateOf("") }

    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit) {
                // A tap anywhere on the backdrop clears focus from the name field; keying
                // pointerInput on Unit keeps the same gesture detector across recompositions.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier.width(343.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = colorResource(R.color.white)
            ),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 0.dp,
            ),
            border = BorderStroke(0.dp, colorResource(id = R.color.white))
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // The icon is pinned to the card's top-right corner, and clip comes before
                // clickable so the touch ripple is bounded by the circle.
                Icon(
                    painter = painterResource(R.drawable.icon_close_button_svg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable { onClose() }
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp, bottom = 32.dp),

                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                // Each font size, letter spacing and line height is divided by getFontScale(); for
                // example, if it returns 1.5, the 18 here becomes 12sp.
                Text(text = stringResource(id = R.string.rename_the_program), style = TextStyle(
                    color = colorResource(id = R.color.grey_text_button_color),
                    fontSize = (18 / getFontScale()).sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    letterSpacing = (0.5 / getFontScale()).sp,
                    lineHeight = (28 / getFontScale()).sp
                ))
                Text(
                    text = stringResource(id = R.string.enter_the_name_of_program),
                    modifier = Modifier.padding(bottom = 12.dp),
                    style = TextStyle(
                        color = colorResource(R.color.black_text_400),
                        fontSize = (12 / getFontScale()).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        letterSpacing = (0.4 / getFontScale()).sp,
                        lineHeight = (18 / getFontScale()).sp
                    )
                )


                // onValueChange upper-cases only the first character and keeps the rest as typed,
                // so "leg day" is stored as "Leg day"; an empty string is stored unchanged,
                // because it[0] would throw on it.
                ProgramNameTextInput(
                    newProgramName.value,
                    interactionSource,
                    onValueChange = {
                        newProgramName.value = if (it.isNotEmpty()) buildString {
                            append(
                                it[0].toString().uppercase()
                            )
                            append(it.substring(1))
                        } else it
                    }
                )

                // Shown only after a save press has failed a rule, since nothing else writes
                // newProgramNameError.
                if (newProgramNameError.value.isNotEmpty()) {
                    Text(
                        text = newProgramNameError.value,
                        modifier = Modifier.padding(bottom = 12.dp),
                        style = TextStyle(
                            color = colorResource(R.color.error_text_color),
                            fontSize = (12 / getFontScale()).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.4 / getFontScale()).sp,
                            lineHeight = (18 / getFontScale()).sp
                        )
                    )
                }
                // The click handler runs validate first and then reads the error state it has just
                // written, so onSave fires only when every rule passed, and it gets the name with
                // surrounding whitespace removed.
                StepButton(
                    text = stringResource(id = R.string.save),
                    onClick = {
                        validate(newProgramNameError, newProgramName, context)
                        if (newProgramNameError.value.isEmpty()){
                            onSave(newProgramName.value.trim())
                        }
                    },
                    modifier = Modifier.padding(top = 20.dp),
                )
            }
        }
    }
}

/**
 * Sets the error message for the current name. It clears any old message first, so a name that now
 * passes removes a message from an earlier attempt. The checks are separate ifs, so a later
 * failing check overwrites an earlier message. For example, a single space fails the blank check
 * and then the under-two-characters check, leaving the second message. Lengths count the raw text,
 * so 2 to 50 characters that are not all whitespace leave the error empty.
 */
private fun validate(
    newProgramNameError: MutableState<String>,
    newProgramName: MutableState<String>,
    context: Context
) {
    newProgramNameError.value = ""
    if (newProgramName.value.isEmpty() || newProgramName.value.isBlank()) {
        newProgramNameError.value = context.getString(R.string.program_name_error_text)
    }
    if (newProgramName.value.length < 2) {
        newProgramNameError.value = context.getString(R.string.program_name_6_character_error_text)
    }
    // 51 or more characters fail here, whatever the earlier checks set.
    if (newProgramName.value.length > 50) {
        newProgramNameError.value = context.getString(R.string.program_name_length_error_text)
    }
}
