/*
 * Composable function object that shows the remaining time of the current library exercise as
 * minutes and seconds in bold orange text; it draws nothing unless isOutDoorScreen is true.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.toMinuteAndSecondTime

class OutdoorTimerText(
    private val isOutDoorScreen: Boolean,
    private val libraryViewModel: LibraryViewModel?
) {
    @Composable
    operator fun invoke() {
        if (isOutDoorScreen) {
            // Each missing value falls back to 0. The total is multiplied by 1000 below while the
            // elapsed value is subtracted unscaled, so the total is treated as seconds and the
            // elapsed value as milliseconds. For example, 90 and 30500 give (90000 - 30500) / 1000
            // = 59 by integer division.
            val totalDuration = libraryViewModel?.currentExercise?.totalDuration?.toLong() ?: 0L
            val currentDuration =
                libraryViewModel?.currentExerciseDuration?.longValue ?: 0L

            // Remaining time of the current exercise, in seconds
            Text(
                text = ((totalDuration * 1000 - currentDuration) / 1000).toMinuteAndSecondTime(),
                color = colorResource(id = R.color.app_orange_color),
                style = TextStyle(
                    fontSize = (20 / fontScale).sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Start,
                    lineHeight = (18 / fontScale).sp,
                ),
            )
        }
    }
}
