/*
 * Draws placeholder text across the full available width in the light_gray_color resource, using
 * the inter_medium font at weight W400. Font size, letter spacing and line height are each divided
 * by fontScale: with a fontScale of 2 they become 7 sp, 0.25 sp and 10 sp. placeHolder and dirty
 * are fixed when the instance is built. dirty only feeds the flags passed on to Text.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale
import kotlin.Unit

internal class PlaceholderTextContent(
    val placeHolder: String,
    val dirty: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // If the flag test on p2 holds and the composer can skip, the earlier output stands and
        // Text is not called again.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2061821273,
                    p2,
                    -1,
                    "com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.DistanceTextInput.<anonymous>.<anonymous> (ChooseExerciseScreen.kt:1115)"
                )
            }
            // The flags for Text take dirty shifted right by 9, mask it with 14 and join it with
            // 48. For example, a dirty of 3072 gives 6 after masking and 54 in total.
            Text(
                text = placeHolder,
                modifier = Modifier.fillMaxWidth(),
                fontSize = (14 / fontScale).sp,
                style = TextStyle(
                    color = colorResource(id = R.color.light_gray_color),
                    fontFamily = FontFamily(
                        Font(
                            R.font.inter_medium
                        )
                    ),
                    fontWeight = FontWeight.W400,
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (20 / fontScale).sp
                ),
                p1,
                (dirty shr 9) and 14 or 48
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
