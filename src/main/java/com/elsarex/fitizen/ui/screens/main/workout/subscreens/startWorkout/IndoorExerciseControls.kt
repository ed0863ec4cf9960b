/*
 * Draws the indoor workout playback controls: a stop icon, a play/pause image and a next icon,
 * centered in one row. Each click goes to a small function-object class that writes to
 * MutableState flags passed in by the caller, so the caller and these handlers share the same
 * state. The play/pause image reads isStoppedAnimating during composition, so any handler that
 * flips that flag also swaps the drawn image on the next recomposition. The modal flags are only
 * ever set to true here, and nothing in these controls clears them.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class IndoorExerciseControls(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>,
    private val viewModel: SummaryWorkoutViewModel,
    private val shouldShowInputDistanceModal: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(Modifier, Alignment.TopStart) {
            // Fills the available space and centers the row both ways. The row itself is
            // 24+44+68+44+24 = 204dp wide.
            Column(
                Modifier.fillMaxSize(),
                Arrangement.Center,
                Alignment.CenterHorizontally,
            ) {
                // Stop, play/pause and next buttons in one row
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Stop always forces the stopped state and raises the pause modal, unlike the
                    // middle button, which toggles.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_stop),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                onClick = StopAnimationAndShowPauseModal(
                                    isStoppedAnimating = isStoppedAnimating,
                                    shouldShowPauseModal = shouldShowPauseModal
                                )
                            ),
                        tint = colorResource(id = R.color.black),
                    )

                    Spacer(modifier = Modifier.size(44.dp))

                    // When stopped it shows the play drawable and when running it shows pause, so
                    // the image always offers the opposite action.
                    Image(
                        painter = painterResource(
                            id = if (isStoppedAnimating.value) {
                                R.drawable.ic_play
                            } else {
                                R.drawable.ic_pause
                            },
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(68.dp)
                            .clickable(
                                onClick = ToggleStoppedAnimation(
                                    isStoppedAnimating = isStoppedAnimating
                                )
                            )
                    )

                    Spacer(modifier = Modifier.size(44.dp))


                    // Next stops the animation in both cases and raises one of two modals,
                    // depending on whether the view model has another exercise.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_next),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                onClick = NextExerciseAction(
                                    viewModel = viewModel,
                                    isStoppedAnimating = isStoppedAnimating,
                                    shouldShowInputDistanceModal = shouldShowInputDistanceModal,
                                    shouldShowNextEndModal = shouldShowNextEndModal
                                )
                            ),
                        tint = colorResource(id = R.color.black),
                    )
                }
            }
        }
    }
}
