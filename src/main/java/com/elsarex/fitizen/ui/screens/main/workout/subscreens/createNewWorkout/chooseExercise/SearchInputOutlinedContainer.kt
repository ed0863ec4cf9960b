/*
 * Paints the white, 16 dp rounded container behind an outlined search field when invoked from a
 * composable, with black text and cursor.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R

/**
 * Share this interaction source with the text field so that focus reaches the container. Both
 * focus states still use the same white fill.
 */
internal class SearchInputOutlinedContainer(private val interactionSource: MutableInteractionSource) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The outlined container draws its border in the indicator colors, so the transparent
        // indicators leave no visible outline in any state. The border thicknesses keep their
        // defaults.
        OutlinedTextFieldDefaults.ContainerBox(
            true,
            false,
            interactionSource,
            TextFieldDefaults.colors(
                focusedTextColor = colorResource(id = R.color.black),
                unfocusedTextColor = colorResource(id = R.color.black),
                focusedContainerColor = colorResource(id = R.color.white),
                unfocusedContainerColor = colorResource(id = R.color.white),
                cursorColor = colorResource(id = R.color.black),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            RoundedCornerShape(16.dp),
        )
    }
}
