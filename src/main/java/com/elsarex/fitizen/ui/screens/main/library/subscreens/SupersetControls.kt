/*
 * Lays out playback controls for a superset: a top-right arrow that collapses or expands a
 * circular progress timer, and a centred row of stop, play/pause and next buttons. All state is
 * hoisted and owned by the caller. The composable reads only showProgressTimer and
 * isStoppedAnimating itself, to pick icons and decide whether the timer is drawn. Every click
 * handler is a lambda returned by one of the *Action functions, which receive the same
 * MutableState objects. So isStoppedAnimating is shared by the stop, play/pause and next handlers,
 * and currentExerciseDuration is shared by the timer and the next handler.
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

/**
 * Most parameters are passed straight through to NextExerciseOrEndModalAction without being read
 * here. Nullable isIndoorActivity and activity are forwarded as they are, with no null check.
 * Changing a parameter's type means changing the matching Action function's signature too.
 */
@Composable
internal fun SupersetControls(
    showProgressTimer: MutableState<Boolean>,
    currentExerciseDuration: MutableLongState,
    valueAnim: Animatable<Float, AnimationVector1D>,
    isStoppedAnimating: MutableState<Boolean>,
    shouldShowPauseModal: MutableState<Boolean>,
    viewModel: LibraryViewModel,
    currentExercise: StartWorkoutExercise,
    navController: NavHostController,
    isIndoorActivity: Boolean?,
    userProgressDayId: Int,
    activityViewModel: ActivityViewModel,
    isUpdateSupersetDuration: MutableState<Boolean>,
    currentSuperset: MutableState<StartWorkoutExercise?>,
    currentSupersetDuration: MutableIntState,
    currentExerciseSets: MutableIntState,
    activity: Int?,
    shouldShowNextEndModal: MutableState<Boolean>
) {
    // The Box has no size modifier of its own, so its size comes from the Column child, which
    // fills the incoming constraints. Children are drawn in order, so the Column is placed over
    // the toggle icon.
    Box (
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ){
        // ToggleProgressTimerAction(...) runs during composition, and its returned value is what runs on
        // click. The icon follows showProgressTimer, and TopEnd overrides the box's TopStart
        // default.
        Icon(
            painter = painterResource(
                if (showProgressTimer.value) R.drawable.icon_drop_down else R.drawable.ic_up
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 16.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .size(24.dp)
                .clickable(
                    onClick = ToggleProgressTimerAction(showProgressTimer)
                ),
            tint = colorResource(id = R.color.black_text_400)
        )
        // fillMaxSize together with Arrangement.Center centres the timer-and-buttons group
        // vertically in whatever space the parent allows.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When showProgressTimer is false, both the timer and its spacer are skipped. The
            // button row then centres alone, instead of sitting under the 120dp timer plus the
            // 16dp gap, which is 136dp of extra height.
            if (showProgressTimer.value) {
                // The timer receives the currentExerciseDuration state object and the Animatable
                // itself, not snapshots of them, so it can follow later updates. The handle and
                // the active bar share the same orange colour.
                ProgressTimer(
                    handleColor = colorResource(R.color.app_orange_color),
                    inactiveBarColor = colorResource(id = R.color.light_gray_color),
                    activeBarColor = colorResource(R.color.app_orange_color),
                    modifier = Modifier.size(120.dp),
                    currentTime = currentExerciseDuration,
                    animation = valueAnim
                )

                // The spacer is inside the if, so the gap exists only while the timer is shown.
                Spacer(modifier = Modifier.height(16.dp))
            }
            // wrapContentSize keeps the row as wide as its children: 24 + 44 + 68 + 44 + 24 =
            // 204dp. The Column's CenterHorizontally then centres that width.
            Row(
                modifier = Modifier
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // StopAnimationShowPauseModalAction is called during composition with both the
                // animation flag and the pause-modal flag, and its returned lambda is the stop
                // button's onClick.
                Icon(
                    painter = painterResource(R.drawable.ic_stop),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable (
                            onClick = StopAnimationShowPauseModalAction(isStoppedAnimating, shouldShowPauseModal)
                        ),
                    tint = colorResource(id = R.color.black)
                )
                // This 44dp gap matches the one after the play/pause image, so the 68dp image sits
                // at the row's centre.
                Spacer(modifier = Modifier.size(44.dp))
                // Shows play while isStoppedAnimating is true and pause otherwise. Reading .value
                // here makes the image swap when ToggleStoppedAnimatingAction changes it.
                Image(
                    painter = painterResource(id = if (isStoppedAnimating.value) R.drawable.ic_play else R.drawable.ic_pause),
                    contentDescription = "",
                    modifier = Modifier
                        .size(68.dp)
                        .clickable(
                            onClick = ToggleStoppedAnimatingAction(isStoppedAnimating)
                        )
                )
                // The spacer mirrors the gap before the play/pause image, keeping the stop and
                // next icons at equal distances from it.
                Spacer(modifier = Modifier.size(44.dp))
                // NextExerciseOrEndModalAction gets currentExerciseDuration, the same state the timer above reads,
                // along with the superset and set-count states. Its handler is built again on
                // every recomposition from whatever references are passed in.
                Icon(
                    painter = painterResource(R.drawable.ic_next),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable (
                            onClick = NextExerciseOrEndModalAction(
                                viewModel,
                                isStoppedAnimating,
                                currentExercise,
                                navController,
                                isIndoorActivity,
                                userProgressDayId,
                                activityViewModel,
                                isUpdateSupersetDuration,
                                currentSuperset,
                                currentSupersetDuration,
                                currentExerciseDuration,
                                currentExerciseSets,
                                activity,
                                shouldShowNextEndModal
                            )
                        ),
                    tint = colorResource(id = R.color.black)
                )
            }
        }
    }
}
