/*
 * Draws the background box of a text field: enabled, not in error, with corners rounded by 40 dp.
 * It uses the white resource as fill in both focus states, the black resource for text and cursor,
 * and a transparent indicator line when focused, unfocused or disabled. The box takes its focus
 * state from interactionSource. Because the focused and unfocused colors given here match, focus
 * does not change how it looks. dirty is captured at construction and only shapes the flags passed
 * to ContainerBox.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R
import kotlin.Unit

@OptIn(ExperimentalMaterial3Api::class)
internal class TextFieldContainer(
    val interactionSource: MutableInteractionSource,
    val dirty: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips drawing when the flag test on p2 holds and the composer may skip, keeping the last
        // result.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2008608878,
                    p2,
                    -1,
                    "com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.DistanceTextInput.<anonymous>.<anonymous> (ChooseExerciseScreen.kt:1131)"
                )
            }
            // The flags keep the bits of dirty shifted right by 6 and masked with 896, then add
            // the fixed 196662. A dirty of 0 yields 196662, and a dirty of 57344 yields 197558.
            TextFieldDefaults.ContainerBox(
                true,
                false,
                interactionSource,
                TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    focusedTextColor = colorResource(id = R.color.black),
                    unfocusedTextColor = colorResource(id = R.color.black),
                    focusedContainerColor = colorResource(id = R.color.white),
                    unfocusedContainerColor = colorResource(id = R.color.white),
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    cursorColor = colorResource(id = R.color.black),
                ),
                RoundedCornerShape(40.dp),
                p1,
                ((dirty shr 6) and 896) or 196662,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
