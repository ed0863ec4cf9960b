/*
 * Shows the unitOption string in the black_500 color resource with the inter_medium font at weight
 * W600. No modifier is given, so the text takes only the width it needs. Size, spacing and line
 * height are divided by fontScale, so a fontScale of 2 gives 7 sp text and a 10 sp line height.
 * unitOption and dirty are fixed per instance, and dirty only supplies the flags handed to Text.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale
import kotlin.Unit

internal class UnitOptionText(
    val unitOption: String,
    val dirty: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the flag test on p2 holds and the composer is skipping, the text from the previous
        // pass is kept.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -394186264,
                    p2,
                    -1,
                    "com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.DistanceTextInput.<anonymous>.<anonymous> (ChooseExerciseScreen.kt:1102)"
                )
            }
            // The Text flags are dirty shifted right by 6 and masked with 14. A dirty of 448 gives
            // 7 after shifting and 6 after masking.
            Text(
                unitOption,
                fontSize = (14 / fontScale).sp,
                style = TextStyle(
                    color = colorResource(id = R.color.black_500),
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                    fontWeight = FontWeight.W600,
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (20 / fontScale).sp
                ),
                p1,
                (dirty shr 6) and 14
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
