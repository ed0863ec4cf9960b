/*
 * Draws the control area of a superset workout card. It has a corner toggle that shows or hides a
 * circular progress timer, and a centred row of stop, play/pause and next buttons. Every piece of
 * state comes in from the caller as a Compose state holder, so this composable only reads and
 * writes those holders and redraws when they change. The stop and play/pause buttons both write
 * isStoppedAnimating, which also picks the middle button's image. The next button passes the whole
 * workout context to SupersetNextStepAction.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgressTimer
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

/**
 * Most parameters are not used for drawing and are only passed on to the next button's action.
 * currentExerciseDuration is used twice: the timer reads it, and the next action receives it.
 */
@Composable
internal fun supersetCardContent(
    showProgressTimer: MutableState<Boolean>,
    currentExerciseDuration: MutableLongState,
    valueAnim: Animatable<Float, AnimationVector1D>,
    isStoppedAnimating: MutableState<Boolean>,
    shouldShowPauseModal: MutableState<Boolean>,
    viewModel: SummaryWorkoutViewModel,
    currentExercise: StartWorkoutExercise?,
    navController: NavHostController,
    isIndoorActivity: Boolean?,
    programDayId: Int,
    userProgressDayId: Int,
    myProgram: Int?,
    activityViewModel: ActivityViewModel,
    isUpdateSupersetDuration: MutableState<Boolean>,
    currentSuperset: MutableState<StartWorkoutExercise?>,
    currentSupersetDuration: MutableIntState,
    currentExerciseSets: MutableIntState,
    activity: Int?,
    shouldShowNextEndModal: MutableState<Boolean>
) {
    // The Box's TopStart alignment only affects children without their own alignment. The toggle
    // icon sets TopEnd itself, so it sits in the top-right corner, layered with the full-size
    // column.
    Box(contentAlignment = Alignment.TopStart) {
        // The icon shows drop-down while the timer is visible and an up arrow while it is hidden.
        // Tapping it flips showProgressTimer, which removes or restores both the timer and its
        // spacer below.
        Icon(
            painter = painterResource(if (showProgressTimer.value) R.drawable.icon_drop_down else R.drawable.ic_up),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 16.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .size(24.dp)
                .clickable { showProgressTimer.value = !showProgressTimer.value },
            tint = colorResource(id = R.color.black_text_400)
        )
        // Filling the whole box and centring on both axes keeps the timer and the button row in
        // the middle of the card, whether or not the timer is shown.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showProgressTimer.value) {
                // The first and third colours are both the orange app colour and the second is
                // light gray. The timer gets the same duration state and animatable that the rest
                // of the card drives.
                ProgressTimer(
                    colorResource(id = R.color.app_orange_color),
                    colorResource(id = R.color.light_gray_color),
                    colorResource(id = R.color.app_orange_color),
                    Modifier.size(120.dp),
                    currentTime = currentExerciseDuration,
                    animation = valueAnim
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // wrapContentSize makes the row only as wide as its buttons, so the centred column
            // places the whole group in the middle.
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_stop),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Each tap sets the stopped flag and opens the pause modal, whether
                            // the workout was running or already paused.
                            isStoppedAnimating.value = true
                            shouldShowPauseModal.value = true
                        },
                    tint = colorResource(id = R.color.black)
                )
                // The two 44 dp gaps are equal, so the 24 dp stop and next icons sit evenly on
                // both sides of the 68 dp middle button.
                Spacer(modifier = Modifier.size(44.dp))
                // While the workout is stopped the image shows play, and while it is running it
                // shows pause, so the image always shows what a tap will do.
                Image(
                    painter = painterResource(
                        id = if (isStoppedAnimating.value) R.drawable.ic_play else R.drawable.ic_pause
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(68.dp)
                        .clickable {
                            // Unlike the stop icon, this tap only flips the flag and never opens
                            // the pause modal. It is the only control here that can clear a stop.
                            isStoppedAnimating.value = !isStoppedAnimating.value
                        }
                )
                Spacer(modifier = Modifier.size(44.dp))
                // SupersetNextStepAction is called with the current state and returns a function,
                // and the trailing parentheses call that function right away on each tap.
                Icon(
                    painter = painterResource(R.drawable.ic_next),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // All shared state, including the exercise duration and set count,
                            // goes to SupersetNextStepAction, so the tap handler only
                            // forwards and keeps no state of its own.
                            SupersetNextStepAction(
                                viewModel,
                                isStoppedAnimating,
                                currentExercise,
                                navController,
                                isIndoorActivity,
                                programDayId,
                                userProgressDayId,
                                myProgram,
                                activityViewModel,
                                isUpdateSupersetDuration,
                                currentSuperset,
                                currentSupersetDuration,
                                currentExerciseDuration,
                                currentExerciseSets,
                                activity,
                                shouldShowNextEndModal
                            )()
                        },
                    tint = colorResource(id = R.color.black)
                )
            }
        }
    }
}
