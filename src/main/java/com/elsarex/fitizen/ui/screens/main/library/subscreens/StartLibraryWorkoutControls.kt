/*
 * Renders playback controls for a library workout: a corner chevron that shows or hides a circular
 * ProgressTimer, then a row of stop, play/pause and next buttons. The class is a composable
 * function object whose constructor gathers shared MutableState holders and view models. Its
 * invoke reads showProgressTimer and isStoppedAnimating during composition, so changing either one
 * recomposes the icons and the timer. Each click goes to a separate action object built from these
 * same holders, and the buttons and actions interact only through that shared state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgressTimer
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

internal class StartLibraryWorkoutControls(
    private val showProgressTimer: MutableState<Boolean>,
    private val currentExerciseDuration: MutableLongState,
    private val valueAnim: Animatable<Float, AnimationVector1D>,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>,
    private val viewModel: LibraryViewModel,
    private val currentExercise: StartWorkoutExercise,
    private val isIndoorActivity: Boolean?,
    private val navController: NavHostController,
    private val userProgressDayId: Int,
    private val activityViewModel: ActivityViewModel,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
    private val shouldShowNextEndModal: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // TopStart is only the default alignment. The chevron overrides it with align(TopEnd), and
        // the full-size Column centers its content on its own.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // When showProgressTimer is true the chevron shows icon_drop_down, and when false it
            // shows ic_up. Padding comes before size, so the 24 dp icon sits 16 dp from the top
            // and 20 dp from the end. Clickable comes after size, so only the 24 dp icon responds
            // to taps. Remember is keyed on the state object, so the same handler is kept across
            // recompositions.
            Icon(
                painter = painterResource(
                    if (showProgressTimer.value) R.drawable.icon_drop_down
                    else R.drawable.ic_up
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        end = 20.dp
                    )
                    .align(
                        alignment = Alignment.TopEnd
                    )
                    .size(
                        size = 24.dp
                    )
                    .clickable(
                        onClick = remember(showProgressTimer) { ToggleProgressTimerAction(showProgressTimer) }
                    ),
                tint = colorResource(
                    id = R.color.black_text_400
                )
            )

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The timer and its spacer are composed only while showProgressTimer is true.
                // Hiding them removes both, and the centered Column moves the button row back to
                // the middle.
                if (showProgressTimer.value) {
                    // The live MutableLongState and Animatable are passed in, not their current
                    // values.
                    ProgressTimer(
                        handleColor = colorResource(
                            id = R.color.app_orange_color
                        ),
                        inactiveBarColor = colorResource(
                            id = R.color.light_gray_color
                        ),
                        activeBarColor = colorResource(
                            id = R.color.app_orange_color
                        ),
                        modifier = Modifier.size(size = 120.dp),
                        currentTime = currentExerciseDuration,
                        animation = valueAnim
                    )

                    Spacer(
                        modifier = Modifier.height(
                            height = 16.dp
                        )
                    )
                }
                // From left to right the row is stop (24 dp), a 44 dp gap, play/pause (68 dp), a
                // 44 dp gap and next (24 dp). That adds up to 204 dp, and the Column centers the
                // row horizontally.
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_stop),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                size = 24.dp
                            )
                            .clickable(
                                onClick = remember(isStoppedAnimating, shouldShowPauseModal) {
                                    // This handler gets both the paused flag and the modal flag.
                                    // PauseModalDismissClick later sets both back to false, which
                                    // hides the modal and restores the pause image.
                                    StopAnimationShowPauseModalAction(
                                        isStoppedAnimating = isStoppedAnimating,
                                        shouldShowPauseModal = shouldShowPauseModal
                                    )
                                }
                            ),
                        tint = colorResource(
                            id = R.color.black
                        )
                    )
                    Spacer(
                        modifier = Modifier.size(
                            size = 44.dp
                        )
                    )
                    // Image applies no tint, unlike the Icons around it. The 68 dp button shows
                    // ic_play while isStoppedAnimating is true and ic_pause while it is false, so
                    // it mirrors the flag that the stop and toggle handlers change.
                    Image(
                        painter = painterResource(
                            id = if (isStoppedAnimating.value) R.drawable.ic_play
                            else R.drawable.ic_pause
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                size = 68.dp
                            )
                            .clickable(
                                onClick = remember(isStoppedAnimating) {
                                    // Keyed only on isStoppedAnimating, which is the only state
                                    // this handler is given.
                                    ToggleStoppedAnimationAction(
                                        isStoppedAnimating = isStoppedAnimating
                                    )
                                }
                            )
                    )

                    Spacer(modifier = Modifier.size(size = 44.dp))

                    // This handler is not wrapped in remember, so a new NextExerciseOrEndAction is
                    // built on every recomposition of invoke. It carries this instance's
                    // currentExercise, userProgressDayId, activity, isIndoorActivity,
                    // navController and both view models. It also gets the duration, sets, paused
                    // and next/end modal state holders.
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_next
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                size = 24.dp
                            )
                            .clickable(
                                onClick = NextExerciseOrEndAction(
                                    viewModel = viewModel,
                                    isStoppedAnimating = isStoppedAnimating,
                                    currentExercise = currentExercise,
                                    isIndoorActivity = isIndoorActivity,
                                    navController = navController,
                                    userProgressDayId = userProgressDayId,
                                    activityViewModel = activityViewModel,
                                    currentExerciseDuration = currentExerciseDuration,
                                    currentExerciseSets = currentExerciseSets,
                                    activity = activity,
                                    shouldShowNextEndModalDelegate = shouldShowNextEndModal
                                )
                            ),
                        tint = colorResource(
                            id = R.color.black
                        )
                    )
                }
            }
        }
    }
}
