/*
 * Shows one exercise row of a superset workout as a vertical timeline, with a numbered circle that
 * fills as the exercise runs and, below it, a rest section made of a line, a clock and a second
 * line that fill in turn. VerticalSupersetProgressBar holds per-row state (done, skipped and
 * rest-skipped flags plus two second counters) and runs three LaunchedEffects: two one-second
 * countdowns and one that plays the four animations in order. Pressing Next marks the exercise
 * skipped, which freezes the exercise countdown and starts the rest countdown and rest animations.
 * When the last rest segment fills with the rest counter at zero, the row calls
 * handleIncreaseIndex so the parent can move the turn on. VerticalProgressLine and
 * ClockProgressItem only draw a given progress value and keep no state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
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
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.toMinuteAndSecondTime
import kotlinx.coroutines.delay

// One exercise of a superset: drives the exercise and rest timers and animates
// the exercise circle, the rest lines and the rest clock.
@Composable
fun VerticalSupersetProgressBar(
    progress: Float,
    stretchExercise: Boolean,
    isCurrentTurn: Boolean,
    number: Number,
    isFinalItem: Boolean = false,
    isStoppedAnimating: MutableState<Boolean>,
    exercise: StartWorkoutExercise?,
    currentExerciseRef: (StartWorkoutExercise?) -> Unit,
    handleIncreaseIndex: () -> Unit,
    onSkip: () -> Unit,
    onNextRound: () -> Unit,
    onExerciseDone: () -> Unit,
    onWorkoutFinalExerciseDone: () -> Unit,
) {


    // Four animations in 0..1: index 0 fills the exercise circle, 1 the upper rest line, 2 the
    // rest clock and 3 the lower rest line. listOf builds a new list on every recomposition, but
    // its elements are the remembered instances and List equality compares elements, so using it
    // as an effect key does not restart the effect by itself.
    var animatablesItem = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
    )

    val isDoneExercise = remember {
        mutableStateOf(false)
    }

    val isDoneResting = remember {
        mutableStateOf(false)
    }

    val isSkip = remember {
        mutableStateOf(false)
    }

    val isSkipRest = remember {
        mutableStateOf(false)
    }

    // Rest length in seconds from the round detail, or null when the exercise or its round detail
    // is missing.
    val itemTimeRest = exercise?.roundDetail?.let {
        it.timeRest
    }

    // Rest time in milliseconds split across the three rest segments. For example, timeRest 30
    // gives 30000 / 3 = 10000 ms per segment; a null rest gives 0.
    val itemTimeInterval = (itemTimeRest?.times(1000))?.div((animatablesItem.size - 1)) ?: 0
    val itemTimeDoExercise = exercise?.roundDetail?.let {
        it.timeInterval?.times(1000)
    }


    // Both counters hold whole seconds and are remembered without a key, so they keep counting
    // even if a later recomposition passes a different exercise.
    val restTimeProgress = remember { mutableIntStateOf(itemTimeRest ?: 0) }
    val intervalTimeProgress =
        remember { mutableIntStateOf(itemTimeDoExercise?.div(1000) ?: 0) }

    LaunchedEffect(key1 = isCurrentTurn) {
        if (isCurrentTurn) {
            currentExerciseRef(exercise)
        }
    }
    // Rest countdown: each decrement changes the restTimeProgress key, which relaunches this
    // effect, so it ticks once per second and stops at 0 because the value no longer changes. It
    // runs only after Next has been pressed and while not paused, and it does not check
    // isCurrentTurn.
    LaunchedEffect(
        restTimeProgress.intValue,
        isStoppedAnimating.value,
        isSkip.value
    ) {
        if (!isSkip.value || isStoppedAnimating.value) return@LaunchedEffect
        delay(1000)
        if (restTimeProgress.intValue > 0) restTimeProgress.intValue -= 1
    }

    // Exercise countdown, built the same way as the rest countdown, shown as the seconds value for
    // stretch exercises. It runs only on this row's turn, and it freezes once Next is pressed or
    // the workout is paused.
    LaunchedEffect(
        intervalTimeProgress.intValue,
        isStoppedAnimating.value,
        isSkip.value,
        isCurrentTurn
    ) {
        if (!isCurrentTurn) return@LaunchedEffect
        if (isSkip.value || isStoppedAnimating.value) return@LaunchedEffect
        delay(1000)
        if (intervalTimeProgress.intValue > 0) intervalTimeProgress.intValue -= 1
    }

    // Because restTimeProgress is a key, this effect is cancelled and relaunched every second
    // while resting, so each step computes its duration from the animation's current value to
    // continue where it left off.
    LaunchedEffect(
        animatablesItem,
        isCurrentTurn,
        isStoppedAnimating.value,
        isSkip.value,
        isSkipRest.value,
        restTimeProgress.intValue,

        ) {
        // Pausing or losing the turn stops every animation at its current value; a later relaunch
        // resumes from those values.
        if (isStoppedAnimating.value) {
            animatablesItem.forEach { animatable ->
                animatable.stop()
            }
            return@LaunchedEffect
        }
        if (!isCurrentTurn) {
            animatablesItem.forEach { animatable ->
                animatable.stop()
            }
            return@LaunchedEffect
        }

        // animateTo suspends until it finishes, so the segments run strictly in order: circle,
        // upper line, clock, lower line.
        animatablesItem.forEach { animatable ->
            if (animatable.value != 0f) {
                animatable.snapTo(animatable.value)
            }
            if (animatable == animatablesItem[0]) {
                // After Next, the circle jumps to full so the loop moves straight on to the rest
                // segments.
                if (isSkip.value) {
                    animatable.snapTo(1f)
                }
            }
            if (animatable == animatablesItem[0]) {
                // Duration is the remaining share of the exercise time plus one extra second. For
                // example, with progress 1f, a 45000 ms exercise and the circle at 0.4: 46000 -
                // 0.4 * 46000 = 27600 ms. A negative result is clamped to 0.
                itemTimeDoExercise?.let { itemTimeMax ->

                    val calculated =
                        (itemTimeDoExercise.plus(1000) - (animatable.value / progress.toInt()
                                * (itemTimeDoExercise.plus(1000)))
                                ).toInt()



                    animatable.animateTo(
                        1f,
                        animationSpec = tween(
                            durationMillis = if (calculated < 0) 0 else calculated,
                            easing = LinearEasing
                        )
                    )
                }

            } else {
                // Rest segments move only after Next. Each gets the unfilled part of its share,
                // for example 10000 - 0.25 * 10000 = 7500 ms with progress 1f, or 0 ms once the
                // rest counter has reached zero, so skipping the rest fills the remaining segments
                // at once.
                if (isSkip.value) {
                    val skipTime = if (restTimeProgress.intValue > 0) {
                        (itemTimeInterval - (animatable.value / (progress.toInt())) * itemTimeInterval).toInt()
                    } else 0

                    animatable.animateTo(
                        1f,
                        animationSpec = tween(
                            durationMillis = skipTime,
                            easing = LinearEasing
                        )
                    )
                }
            }

            // Reached only after the circle animation has finished. The flag keeps onExerciseDone
            // from firing again on the per-second relaunches.
            if (animatable == animatablesItem[0]) {
                if (!isDoneExercise.value)
                    onExerciseDone()
                isDoneExercise.value = true
            }

            if (animatable == animatablesItem[2]) { // this is resting end time
            }

            // The row ends only when the lower line has filled after Next with the rest counter at
            // zero, whether it counted down or was zeroed by Skip. The row then marks rest done
            // and asks the parent to advance.
            if (animatable == animatablesItem[3] && isSkip.value && restTimeProgress.intValue == 0) {
                isDoneResting.value = true
                handleIncreaseIndex()
            }
        }
    }

    // Left column: a 40dp circle with the timeline under it. Right column: the exercise text,
    // actions and rest info, aligned to the same 40dp and 80dp heights.
    Row(
        Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            Modifier
                .width(40.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(

                modifier = Modifier
                    .clip(RoundedCornerShape(99.dp))
                    .width(40.dp)
                    .height(40.dp)
                    .background(colorResource(R.color.border_line_navigation)),
                contentAlignment = Alignment.TopCenter
            ) {
                // The fill grows downward from the top of the clipped circle at animation value ×
                // 40dp; for example, 0.5 gives 20dp. It is full height once Next has been pressed.
                Box(
                    Modifier
                        .width(40.dp)
                        .height(if (isSkip.value) 40.dp else (animatablesItem[0].value * 40).dp)
                        .background(colorResource(R.color.app_main_color))
                )
                Text(
                    text = number.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.white),
                    style = TextStyle(
                        fontSize = (18 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (28 / getFontScale()).sp,
                    ),
                )

            }
            // The final item has no rest section, so there are no rest segments to show.
            if (!isFinalItem) {
                Box(
                    Modifier
                        .width(80.dp)
                        .height(80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 80dp rest box stacks the upper line, the clock and the lower line,
                    // driven by animations 1, 2 and 3.
                    VerticalProgressLine(
                        progress = animatablesItem[1].value,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                    ClockProgressItem(
                        modifier = Modifier.align(Alignment.Center),
                        progress = animatablesItem[2].value
                    )
                    VerticalProgressLine(
                        progress = animatablesItem[3].value,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
        Column(
            Modifier
                .wrapContentSize()
                .padding(start = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                Modifier
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name changes to the main colour once the exercise is marked done, by the
                    // animation or by Next.
                    Text(
                        text = exercise?.name.optString(),
                        color = colorResource(
                            if (isDoneExercise.value) R.color.app_main_color else R.color.light_gray_color
                        ),
                        style = TextStyle(
                            fontSize = (14 / getFontScale()).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (28 / getFontScale()).sp,
                        ),
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Non-stretch exercises show the rep count; stretch exercises show the
                        // live exercise countdown in seconds.
                        Text(
                            text = if (!stretchExercise) exercise?.roundDetail?.reps.toString() else intervalTimeProgress.intValue.toString(),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .width(if (!stretchExercise) 30.dp else 46.dp),
                            color = colorResource(
                                if (isDoneExercise.value) R.color.app_main_color else R.color.light_gray_color
                            ),
                            style = TextStyle(
                                fontSize = (23 / getFontScale()).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            ),
                        )
                        Text(
                            text = stringResource(id = if (!stretchExercise) R.string.reps else R.string.seconds),
                            color = colorResource(
                                if (isDoneExercise.value) R.color.app_main_color else R.color.light_gray_color
                            ),
                            style = TextStyle(
                                fontSize = (14 / getFontScale()).sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                lineHeight = (28 / getFontScale()).sp,
                            ),
                        )
                    }
                }
                // The spacer pushes the Next action or the check icon to the end of the row.
                Spacer(modifier = Modifier.weight(1.0f))
                // After Next, the action is replaced by a check icon, so it can be pressed only
                // once per row.
                if (isSkip.value) Icon(
                    painter = painterResource(id = R.drawable.ic_checked_done),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.no_warning_loading_color),
                )
                else Text(
                    text = stringResource(R.string.next),
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        enabled = isCurrentTurn,
                    ) {
                        // Setting isSkip first starts the rest countdown and the rest animations.
                        // The callbacks then run in order: onSkip, onExerciseDone (only if not
                        // already done), onWorkoutFinalExerciseDone, and onNextRound for the final
                        // item. The action is enabled only on this row's turn.
                        isSkip.value = true
                        onSkip()
                        if (!isDoneExercise.value)
                            onExerciseDone()
                        isDoneExercise.value = true
                        if (isDoneExercise.value)
                            onWorkoutFinalExerciseDone()
                        if (isFinalItem) {
                            onNextRound()
                        }
                    },
                    color = colorResource(
                        if (isCurrentTurn) R.color.orange else R.color.light_gray_color
                    ),
                    style = TextStyle(
                        fontSize = (14 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (20 / getFontScale()).sp,
                    ),
                )
            }

            if (!isFinalItem)
                Row(
                    Modifier.height(80.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Remaining rest seconds, converted to Long and formatted by
                    // toMinuteAndSecondTime.
                    Text(
                        text = restTimeProgress.intValue.toLong()
                            .toMinuteAndSecondTime(),
                        modifier = Modifier.padding(end = 12.dp),
                        color = colorResource(
                            if (isDoneResting.value) R.color.app_main_color else R.color.light_gray_color
                        ),

                        style = TextStyle(
                            fontSize = (16 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20 / getFontScale()).sp,
                        ),

                    )
                    Text(
                        text = stringResource(id = R.string.rest),
                        color = colorResource(
                            if (isDoneResting.value) R.color.app_main_color else R.color.light_gray_color
                        ),
                        style = TextStyle(
                            fontSize = (14 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20 / getFontScale()).sp,
                        ),
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    // Skip rest is enabled only on this row's turn after Next has been pressed.
                    // Zeroing the counter stops the rest countdown and gives the remaining rest
                    // segments a 0 ms duration, which leads to handleIncreaseIndex.
                    if (!isSkipRest.value)
                        Text(
                            text = stringResource(R.string.skip),
                            modifier = Modifier.clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,
                                enabled = isCurrentTurn && isSkip.value,
                            ) {
                                isSkipRest.value = true
                                restTimeProgress.intValue = 0
                            },
                            color = colorResource(
                                if (isCurrentTurn && isSkip.value) R.color.orange else R.color.light_gray_color
                            ),
                            style = TextStyle(
                                fontSize = (14 / getFontScale()).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                lineHeight = (20 / getFontScale()).sp,
                            ),
                        )
                }

        }


    }


}


/**
 * Draws one vertical rest line in an 80dp-tall, 40dp-wide canvas centred in the given modifier.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun VerticalProgressLine(
    progress: Float,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        Canvas(
            modifier = Modifier
                .width(40.dp)
                .fillMaxHeight()
                .align(Alignment.Center)
        ) {

            // A grey track across the full 80dp height, on the canvas's horizontal centre.
            drawLine(
                color = Color(0xFFD9D9D9),
                start = Offset(x = this.center.x, y = 0f),
                end = Offset(x = this.center.x, y = 80.dp.toPx()),
                strokeWidth = 2.dp.toPx()
            )

            // A yellow segment from the bottom (80dp) to 80dp × progress. Its length is 80dp × (1
            // - progress); for example, progress 0.25 covers 20dp to 80dp, which is 60dp.
            drawLine(
                color = Color(0xFFFDCF32),
                start = Offset(x = this.center.x, y = 80.dp.toPx()),
                end = Offset(x = this.center.x, y = 80.dp.toPx() * progress),
                strokeWidth = 2.dp.toPx()
            )
        }
    }

}

/**
 * Overlays a clock drawable chosen by progress on top of a transparent circle.
 */
@Composable
fun ClockProgressItem(
    modifier: Modifier,
    progress: Float
) {
    Box(modifier = modifier) {
        Icon(
            painter = painterResource(id = R.drawable.ic_circle_transparent),
            contentDescription = "",
            tint = Color.Unspecified
        )
        // Progress is mapped in steps of 0.125 to one of eight clock drawables. For example, 0.3
        // falls in the third branch (at most 0.375). Any value above 1 shows the transparent
        // circle again.
        Icon(
            painter = painterResource(
                id =
                when {
                    progress <= 0.125 -> R.drawable.ic_clock_mark_over_12
                    progress <= 0.25 -> R.drawable.ic_clock_mark_2_12
                    progress <= 0.375 -> R.drawable.ic_clock_mark_3_12
                    progress <= 0.5 -> R.drawable.ic_clock_mark_4_12
                    progress <= 0.625 -> R.drawable.ic_clock_mark_5_12
                    progress <= 0.75 -> R.drawable.ic_clock_mark_6_12
                    progress <= 0.875 -> R.drawable.ic_clock_mark_7_12
                    progress <= 1 -> R.drawable.ic_clock_mark_8_12
                    else -> R.drawable.ic_circle_transparent
                }
            ),
            contentDescription = ""
        )

    }
}
