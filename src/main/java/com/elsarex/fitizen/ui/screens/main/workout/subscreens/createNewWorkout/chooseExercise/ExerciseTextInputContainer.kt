/*
 * Paints the white, 40 dp rounded background of an exercise text field when invoked from a
 * composable. Text and cursor stay black, and the indicator line is transparent in every state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R

/**
 * Pass the same interaction source that the text field uses, because the container reads focus
 * from it. Focused and unfocused fills are both white, though.
 */
internal class ExerciseTextInputContainer(private val interactionSource: MutableInteractionSource) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The positional arguments set enabled to true and isError to false, so error colors never
        // apply.
        TextFieldDefaults.ContainerBox(
            true,
            false,
            interactionSource,
            TextFieldDefaults
                .colors(
                    focusedTextColor = colorResource(id = R.color.black),
                    unfocusedTextColor = colorResource(id = R.color.black),
                    focusedContainerColor = colorResource(id = R.color.white),
                    unfocusedContainerColor = colorResource(id = R.color.white),
                    cursorColor = colorResource(id = R.color.black),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            RoundedCornerShape(40.dp)
        )
    }
}
