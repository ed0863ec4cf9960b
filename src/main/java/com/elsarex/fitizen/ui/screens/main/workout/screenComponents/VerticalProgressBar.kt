/*
 * Draws one numbered step of a workout timeline and drives its timing. A round badge fills while
 * the exercise runs, and a connector of two lines with a clock item fills during rest. A text
 * column shows the reps or seconds count, the rest countdown and the Next and Skip actions. Four
 * remembered Animatables hold the fill levels: one effect ticks the exercise seconds, another
 * ticks the rest seconds, and a third runs the fills in order. Tapping Next sets isSkip and moves
 * the step from exercise to rest; once rest reaches 0 and the last line is full,
 * handleIncreaseIndex passes the turn on, while the caller pauses everything through
 * isStoppedAnimating.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.toMinuteAndSecondTime

import kotlinx.coroutines.delay

/**
 * The exercise countdown and all fill animations run only for the step whose isCurrentTurn is
 * true. timeInterVal is split across the three connector segments, and progress.toInt() is the
 * divisor when a current fill level is turned into remaining time. onExerciseDone fires at most
 * once per step, guarded by isDoneExercise.
 */
@Composable
fun VerticalProgressBar(
    progress: Float,
    stretchExercise: Boolean,
    timeInterVal: Long,
    isCurrentTurn: Boolean,
    number: Number,
    isFinalItem: Boolean = false,
    isStoppedAnimating: MutableState<Boolean>,
    exercise: StartWorkoutExercise?,

    handleIncreaseIndex: () -> Unit,
    onExerciseDone: () -> Unit,
    onWorkoutFinalExerciseDone: () -> Unit,
) {
    // Fill level of the numbered badge, from 0 to 1; remembered so it survives recomposition, like
    // the three connector fills below.
    val exerciseProgress = remember { Animatable(0f) }
    val line1Progress = remember { Animatable(0f) }
    val icProgress = remember { Animatable(0f) }
    val line2Progress = remember { Animatable(0f) }
    // A new list is built on each recomposition, but it holds the same remembered Animatables, so
    // as an effect key it compares equal and does not restart anything. Its order is the order the
    // main effect animates them in.
    val progressBarList = listOf(exerciseProgress, line1Progress, icProgress, line2Progress)
    // isSkip turns true when Next is tapped and marks the end of the exercise phase; isSkipRest
    // hides the Skip button once rest is cut short.
    val isSkip = remember { mutableStateOf(false) }
    val isSkipRest = remember {
        mutableStateOf(false)
    }
    // These flags switch the reps and rest texts to the main color and keep the done callbacks
    // from repeating.
    val isDoneExercise = remember { mutableStateOf(false) }
    val isDoneResting = remember { mutableStateOf(false) }
    // The badge uses the exercise's own time, so only the three connector items share
    // timeInterVal, e.g. 9000 gives 3000 each; Long division drops the remainder, so 10000 gives
    // 3333.
    val itemTimeInterval = ((timeInterVal) / (progressBarList.size - 1).toLong())
    val exerciseTimeInterval = exercise?.setDetail?.timeInterval
    // Exercise time in milliseconds, or null when the exercise or its setDetail is missing, in
    // which case the badge is never animated.
    val exerciseTimeToMills = exerciseTimeInterval?.times(1000)
    // Seconds of rest left, counting down once Next is tapped. remember has no key, so a later
    // change of exercise does not reset it.
    var restTime by remember {
        mutableIntStateOf(exercise?.setDetail?.timeRest ?: 0)
    }

    // Seconds left in the exercise, converted back from the millisecond value; 0 when no time is
    // known.
    var timeIntervalTime by remember {
        mutableIntStateOf(exerciseTimeToMills?.div(1000) ?: 0)
    }
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        SharedPreference.getLanguage(context)
    }
    // Rest countdown: restTime is a key, so each decrement relaunches this effect and it ticks
    // once a second until 0. A change of isStoppedAnimating cancels the pending delay, so a pause
    // drops the part of the second already waited.
    LaunchedEffect(
        restTime,
        isStoppedAnimating.value,
        isSkip.value
    ) {
        if (isSkip.value && !isStoppedAnimating.value) {
            delay(1000)
            if (restTime > 0) {
                restTime = restTime - 1
            }
        }
    }
    // Exercise countdown built the same way on timeIntervalTime: it ticks only on the current
    // step, before Next is tapped and while not paused, and stops at 0.
    LaunchedEffect(
        timeIntervalTime,
        isStoppedAnimating.value,
        isSkip.value,
        isCurrentTurn
    ) {
        if (isCurrentTurn && !isSkip.value && !isStoppedAnimating.value) {
            delay(1000)
            if (timeIntervalTime > 0) {
                timeIntervalTime = timeIntervalTime - 1
            }
        }
    }

    // Main sequencer. Because restTime is a key, this effect is cancelled and relaunched every
    // second during rest. Any animateTo in flight is cancelled and resumed from its current value,
    // which is why each duration below is computed from what is left rather than from the full
    // time.
    LaunchedEffect(
        progressBarList,
        isCurrentTurn,
        isStoppedAnimating.value,
        isSkip.value,
        isSkipRest.value,
        restTime
    ) {
        // Pausing or losing the turn freezes every fill where it is; stop keeps the value, so a
        // later run continues from it.
        if (isStoppedAnimating.value || !isCurrentTurn) {
            progressBarList.forEach {
                it.stop()
            }
        } else {
            // animateTo suspends until its target is reached, so the items run strictly one after
            // another: badge, first line, clock, second line.
            progressBarList.forEach {
                if (it.value != 0f) {
                    it.snapTo(it.value)
                }
                // After Next the badge jumps to full, so the duration below comes out as 0 and the
                // loop moves straight on.
                if (it === exerciseProgress
                    && isSkip.value
                ) {
                    exerciseProgress.snapTo(1f)
                }
                if (it === exerciseProgress) {
                    exerciseTimeToMills?.let { time ->
                        // Remaining part of the exercise time, one extra second included
                        val duration =
                            (time.plus(
                                1000
                            )
                                    - ((progressBarList[0].value / progress.toInt())
                                    * time.plus(
                                1000
                            ))).toInt()
                        // Example with a 30 s exercise, progress 1 and the badge half full: 31000
                        // - 0.5 × 31000 = 15500 ms left. A negative result is clamped to 0.
                        progressBarList[0].animateTo(
                            1f,
                            tween(
                                if (duration < 0) {
                                    0
                                } else {
                                    duration
                                },
                                easing = LinearEasing
                            )
                        )
                    }
                } else {
                    // Connector items only move after Next; before that the loop passes over them.
                    if (isSkip.value) {
                        val shouldCountDown =
                            restTime > 0
                        // Remaining share of one segment, e.g. 3000 ms per segment with the item a
                        // quarter full and progress 1: 3000 - 0.25 × 3000 = 2250 ms. With no rest
                        // left, the segment fills at once.
                        val animationTime =
                            if (shouldCountDown) (itemTimeInterval.toFloat()
                                    - ((it.value / progress.toInt())
                                    * itemTimeInterval.toFloat())).toInt() else 0
                        it.animateTo(
                            1f,
                            tween(
                                animationTime,
                                easing = LinearEasing
                            )
                        )
                    }
                }
                // Reached only after the badge animation has finished, or at once when there is no
                // exercise time, so this marks the end of the exercise. The flag keeps relaunches
                // of the effect from calling onExerciseDone again.
                if (it === exerciseProgress) {
                    if (!isDoneExercise.value) {
                        onExerciseDone()
                    }
                    isDoneExercise.value = true
                }
                if (it === icProgress) {
                }
                // The turn passes on only once the second line is full and rest is 0. Rest
                // reaching 0, by countdown or Skip, changes a key and relaunches the effect, which
                // then fills the remaining items at once and arrives here.
                if (it == line2Progress && isSkip.value) {
                    if (restTime == 0) {
                        isDoneResting.value = true
                        handleIncreaseIndex()
                    }
                }
            }
        }
    }

    // Three parts side by side: the badge column, the connector box and the text column.
    Row(
        modifier = Modifier
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .width(40.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A round 40 dp badge; TopCenter alignment makes the inner fill grow downward from the
            // top edge.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(99.dp))
                    .width(40.dp)
                    .height(40.dp)
                    .background(color = colorResource(id = R.color.border_line_navigation)),
                contentAlignment = Alignment.TopCenter
            ) {
                // The height follows the badge fill, e.g. 0.25 gives 10 dp; after Next it is drawn
                // full whatever the animation value.
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(
                            if (isSkip.value) 40.dp else {
                                40.dp * progressBarList[0].value
                            }
                        )
                        .background(color = colorResource(id = R.color.app_main_color))
                )
                Text(
                    text = number.toString(),
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = colorResource(id = R.color.white),
                    style = TextStyle(
                        fontSize = (18 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (28 / fontScale).sp
                    )
                )
            }
        }
        // Connector below the badge: lines at the top and bottom with the clock in the middle,
        // each drawn with its own fill value.
        Box(
            modifier = Modifier
                .width(80.dp)
                .height(80.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The last step has no rest after it, so no connector is drawn.
            if (!isFinalItem) {
                VerticalProgressLine(
                    progress = progressBarList[1].value,
                    Modifier
                        .align(Alignment.TopCenter)
                )
                ClockProgressItem(
                    progress = progressBarList[2].value,
                    modifier = Modifier.align(Alignment.Center)
                )
                VerticalProgressLine(
                    progress = progressBarList[3].value,
                    Modifier
                        .align(Alignment.BottomCenter)
                )
            }
        }
        Column(
            modifier = Modifier
                .height(120.dp)
                .wrapContentSize()
                .padding(
                    start = 40.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (!stretchExercise) {
                        "${exercise?.setDetail?.reps}"
                    } else "${(timeIntervalTime)}",
                    modifier = when {
                        !stretchExercise -> {
                            Modifier
                                .padding(end = 12.dp)
                        }

                        else -> {
                            // A fixed width keeps the unit label from shifting as the seconds
                            // count changes in width.
                            Modifier
                                .padding(
                                    end = 12.dp
                                )
                                .width(56.dp)
                        }
                    },
                    color = if (isDoneExercise.value) colorResource(id = R.color.app_main_color) else colorResource(
                        id = R.color.light_gray_color
                    ),
                    style = TextStyle(
                        fontSize = (28 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (36 / fontScale).sp
                    )
                )
                Text(
                    text = if (!stretchExercise) stringResource(id = R.string.reps)
                    else stringResource(id = R.string.seconds),
                    color = if (isDoneExercise.value) colorResource(id = R.color.app_main_color) else colorResource(
                        id = R.color.light_gray_color
                    ),
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (20 / fontScale).sp
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                // After Next the check icon replaces the button, so its tap handler runs at most
                // once per step.
                if (isSkip.value) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_checked_done),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp),
                        tint = colorResource(id = R.color.no_warning_loading_color)
                    )
                } else {
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // Next works only on the current step. The tap sets isSkip, which starts the
                    // rest countdown and the connector fill, and calls onExerciseDone unless the
                    // animation already did. It then calls onWorkoutFinalExerciseDone;
                    // isDoneExercise is true by that point, so this call happens on every tap.
                    Text(
                        text = stringResource(id = R.string.next),
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = isCurrentTurn,
                                onClick = {
                                    isSkip.value = true
                                    if (!isDoneExercise.value) {
                                        onExerciseDone()
                                        isDoneExercise.value = true
                                    }
                                    if (isDoneExercise.value) {
                                        onWorkoutFinalExerciseDone()
                                    }
                                }
                            ),
                        color = if (isCurrentTurn)
                            colorResource(id = R.color.orange)
                        else colorResource(id = R.color.light_gray_color),
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20 / fontScale).sp
                        )
                    )
                }
            }
            // Rest row, level with the connector box.
            Row(
                modifier = Modifier
                    .height(80.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!isFinalItem) {
                    // Remaining rest is formatted by toMinuteAndSecondTime and turns the main
                    // color once resting is done.
                    Text(
                        text = restTime.toLong().toMinuteAndSecondTime(),
                        modifier = Modifier.padding(end = 12.dp),
                        color = if (isDoneResting.value) colorResource(id = R.color.app_main_color) else colorResource(
                            id = R.color.light_gray_color
                        ),
                        style = TextStyle(
                            fontSize = (16 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20 / fontScale).sp
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.rest),
                        color = if (isDoneResting.value) colorResource(id = R.color.app_main_color) else colorResource(
                            id = R.color.light_gray_color
                        ),
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20 / fontScale).sp
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.weight(1f))
                    // The button is hidden once rest has been skipped.
                    if (!isSkipRest.value) {
                        val interactionSource = remember {
                            MutableInteractionSource()
                        }
                        // Skip is enabled only during rest on the current step. Setting restTime
                        // to 0 stops the rest countdown and relaunches the main effect, which
                        // fills the connector at once and calls handleIncreaseIndex.
                        Text(
                            text = stringResource(id = R.string.skip),
                            modifier = Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    enabled = isCurrentTurn && isSkip.value,
                                    onClick = {
                                        isSkipRest.value = true
                                        restTime = 0
                                    }
                                ),
                            color = if (isCurrentTurn && isSkip.value)
                                colorResource(id = R.color.orange)
                            else colorResource(id = R.color.light_gray_color),
                            style = TextStyle(
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                lineHeight = (20 / fontScale).sp
                            )
                        )
                    }
                }
            }
        }
    }
}
