/*
 * Shows an elapsed-seconds counter that counts up once per second while the caller's running flag
 * is true, and passes its counter state back to the caller. Ticking comes from the effect being
 * relaunched whenever the count or the flag changes.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.convertSecondsToTimeString
import com.elsarex.fitizen.utils.fontScale

import kotlinx.coroutines.delay

@Composable
fun ProgressRunningTimer(
    isTimerRunning: MutableState<Boolean>,
    onRefCurrentDuration: (currentTime: MutableLongState) -> Unit,
) {

    // Remembered so the count survives recomposition; it starts at zero.
    val currentTime = remember { mutableLongStateOf(0) }

    // Runs on every recomposition, so the caller receives the same state object repeatedly.
    onRefCurrentDuration.invoke(currentTime)

    // Keyed on the current time, so each tick relaunches the effect for the next second
    LaunchedEffect(key1 = currentTime.longValue, key2 = isTimerRunning.value) {
        // A flag change cancels the pending delay, so stopping pauses without adding a second, and
        // restarting resumes from the kept count.
        if (isTimerRunning.value == true) {
            delay(1000)
            currentTime.longValue++
        }
    }


    // Recomposes every second as the count changes.
    Text(
        text = currentTime.longValue.convertSecondsToTimeString(),
        style = TextStyle(
            color = colorResource(R.color.grey_text_button_color),
            fontSize = (36 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold))
        )
    )

}
