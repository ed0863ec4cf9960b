/*
 * Draws the workout screen's control panel: a chevron that shows or hides the progress timer, the
 * timer itself, and a row of stop, play/pause and next buttons. It keeps no state of its own;
 * every flag and counter is a MutableState passed in by the caller, so each tap writes to shared
 * state and recomposition redraws the icons. Stop only raises the pause modal while the workout
 * runs, play/pause flips isStoppedAnimating, and next builds a CompleteExerciseAction from the
 * view models, navigation arguments and counters and runs it at once. ProgressTimer reads the same
 * duration state and Animatable that the caller drives.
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
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgressTimer
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

/**
 * Progress timer toggle, progress timer and stop/play/next controls of StartWorkoutScreen.
 */
@Composable
internal fun StartWorkoutControls(
    showProgressTimerDelegate: androidx.compose.runtime.MutableState<Boolean>,
    currentExerciseDuration: MutableLongState,
    valueAnim: Animatable<Float, AnimationVector1D>,
    isStoppedAnimating: androidx.compose.runtime.MutableState<Boolean>,
    shouldShowPauseModalDelegate: androidx.compose.runtime.MutableState<Boolean>,
    viewModel: SummaryWorkoutViewModel,
    currentExercise: StartWorkoutExercise?,
    navController: NavHostController,
    isIndoorActivity: Boolean?,
    programDayId: Int,
    userProgressDayId: Int,
    myProgram: Int?,
    activityViewModel: ActivityViewModel,
    currentExerciseSets: androidx.compose.runtime.MutableIntState,
    activity: Int?,
    shouldShowNextEndModalDelegate: androidx.compose.runtime.MutableState<Boolean>,
) {
                    // Box stacks its children, so the chevron aligned to TopEnd is drawn over the
                    // full-size centred Column rather than taking space from it.
                    Box(modifier = Modifier) {
                        // Chevron icon in top-right

                        Icon(
                            painter = painterResource(id = if (showProgressTimerDelegate.value) com.elsarex.fitizen.R.drawable.icon_drop_down else com.elsarex.fitizen.R.drawable.ic_up),
                            contentDescription = "",
                            tint = colorResource(id = com.elsarex.fitizen.R.color.black_text_400),
                            modifier = Modifier
                                .padding(top = 16.dp, end = 20.dp)
                                .align(Alignment.TopEnd)
                                .size(24.dp)
                                .clickable {
                                    // The chevron picks its drawable from this same flag:
                                    // drop-down while the timer shows, up while it is hidden. A
                                    // tap on true gives false, which removes ProgressTimer and its
                                    // spacer on the next recomposition.
                                    showProgressTimerDelegate.value = !showProgressTimerDelegate.value
                                }
                        )

                        // Timer block
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // When this is false, only the button row is left, and the Column's
                            // centred arrangement moves it to the middle of the Box.
                            if (showProgressTimerDelegate.value) {

                                // The timer receives the MutableLongState and the Animatable
                                // objects themselves rather than their current values, so it reads
                                // each update directly without this composable passing new numbers
                                // down.
                                ProgressTimer(
                                    handleColor = colorResource(id = com.elsarex.fitizen.R.color.app_orange_color),
                                    inactiveBarColor = colorResource(id = com.elsarex.fitizen.R.color.light_gray_color),
                                    activeBarColor = colorResource(id = com.elsarex.fitizen.R.color.app_orange_color),
                                    modifier = Modifier.size(120.dp),
                                    currentTime = currentExerciseDuration,
                                    animation = valueAnim
                                )
                                // This spacer sits inside the if, so the gap above the buttons
                                // disappears together with the timer.
                                Spacer(modifier = Modifier.height(16.dp))
                            }

                            // wrapContentSize keeps the row only as wide as its three buttons and
                            // two spacers, so the Column's horizontal centring applies to the
                            // whole group.
                            Row(
                                modifier = Modifier.wrapContentSize(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(id = com.elsarex.fitizen.R.drawable.ic_stop),
                                    contentDescription = "",
                                    tint = colorResource(id = com.elsarex.fitizen.R.color.black),
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable {
                                            // While paused (isStoppedAnimating true), stop does
                                            // nothing, so the pause modal can only be raised from
                                            // the running state.
                                            if (isStoppedAnimating.value) {
                                                return@clickable
                                            } else {
                                                // The guard writes only on a false-to-true change.
                                                // ResumeAnimationAction is what sets the flag back
                                                // to false.
                                                if (!shouldShowPauseModalDelegate.value) {
                                                    shouldShowPauseModalDelegate.value = true
                                                }
                                            }
                                        }
                                )


                                // Fixed 44.dp gaps on each side of the 68.dp play image keep the
                                // 24.dp stop and next icons evenly spaced around it.
                                Spacer(modifier = Modifier.size(44.dp))
                                // The drawable follows isStoppedAnimating: play while stopped,
                                // pause while running.
                                Image(
                                    painter = painterResource(id = if (isStoppedAnimating.value) com.elsarex.fitizen.R.drawable.ic_play else com.elsarex.fitizen.R.drawable.ic_pause),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(68.dp)
                                        .clickable {
                                            // Unlike the stop button, this toggle leaves
                                            // shouldShowPauseModalDelegate untouched. For example,
                                            // true becomes false, which resumes without any
                                            // dialog, and false becomes true, which pauses
                                            // silently.
                                            isStoppedAnimating.value = !isStoppedAnimating.value
                                        }
                                )

                                Spacer(modifier = Modifier.size(44.dp))
                                // Each tap builds a fresh CompleteExerciseAction. The plain
                                // parameters such as currentExercise, programDayId and activity
                                // are the values captured by the latest composition, while the
                                // MutableState arguments are passed as live objects the action can
                                // write to.
                                Icon(
                                    painter = painterResource(id = com.elsarex.fitizen.R.drawable.ic_next),
                                    contentDescription = "",
                                    tint = colorResource(id = com.elsarex.fitizen.R.color.black),
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable {
                                        // Sets and rests are driven by the progress bars, so
                                        // next moves on to the next exercise, or shows the end
                                        // dialog after the last one.
                                        CompleteExerciseAction(
                                            viewModel, isStoppedAnimating, currentExercise,
                                            navController, isIndoorActivity, programDayId,
                                            userProgressDayId, myProgram, activityViewModel,
                                            currentExerciseDuration, currentExerciseSets, activity,
                                            shouldShowNextEndModalDelegate
                                        )()
                                        }
                                )
                            }
                        }
                    }
}
