/*
 * Runs one timed indoor running or walking exercise taken from LibraryViewModel: a "Get Ready"
 * countdown overlay, then a counter that the model starts and stops. The isStoppedAnimating flag
 * drives the counter through a LaunchedEffect, and the remaining time and the slider are derived
 * from the model's elapsed milliseconds. Pausing or finishing opens dialogs that lead to distance
 * entry. The distance then either completes this exercise through onExerciseComplete and moves to
 * the next one, or goes to a rating dialog that calls updateExerciseDone and stopWorkout. When the
 * model raises finishWorkoutSuccess, the screen navigates to the result screen and posts an ad or
 * in-app review event on EventBus.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.content.Context
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.InputDistanceModal
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.StopWorkoutProgressDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.elsarex.fitizen.utils.convertSecondsToTimeString
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus
import unnamed.AppSlider

// Composable function: Manages the UI and logic for the indoor exercise library screen
@Composable
fun IndoorExerciseLibraryScreen(
    navController: NavHostController,
    userProgressDayId: Int,
    activity: Int,
    isIndoorActivity: Boolean?,
    model: LibraryViewModel = hiltViewModel()
) {
    // State to track which sub-exercise within a set is currently being animated
    val currentAnimatingIndex = rememberSaveable { mutableStateOf(0) }

    // State to track whether the animation is paused (it is until the "Get Ready" countdown ends)
    val isStoppedAnimating = rememberSaveable { mutableStateOf(true) }
    // Set to true once the countdown has run out and the first index step is done.
    // rememberSaveable restores it when the activity is recreated, so the startup LaunchedEffect
    // sees it and does not replay the countdown.
    val isStarted = rememberSaveable { mutableStateOf(false) }

    // Fetch the current exercise details from the view model
    val exercise = remember { model.currentExercise }

    // Track the duration of the current exercise in milliseconds
    val currentExerciseDuration = model.currentExerciseDuration

    // Total number of sets for the current exercise
    val currentExerciseSets = remember { (model.currentExercise?.totalSets ?: 0) }

    // Countdown value for the "Get Ready" modal
    val readyModalNumber = rememberSaveable { mutableIntStateOf(4) }

    // Observe the view model's state to determine whether to show a toast
    val shouldShowToast = model.shouldShowToast

    // State variables to control visibility of various modals
    val shouldShowPauseModal = rememberSaveable { mutableStateOf(false) }

    // Opened by the handler that NextExerciseClick builds for the finish card; closed by resume,
    // dismiss or "see results".
    val shouldShowNextEndModal = rememberSaveable { mutableStateOf(false) }

    // Opened from the pause dialog's finish action, from the end dialog's positive button, or by
    // NextExerciseClick; isFinish decides where the confirmed distance goes.
    val shouldShowInputDistanceModal = rememberSaveable { mutableStateOf(false) }

    // Reached only when a distance is confirmed while isFinish is true.
    val shouldShowIntensityRateDialog = rememberSaveable { mutableStateOf(false) }

    // True means the distance entry ends the whole workout (rating, then stopWorkout); false means
    // it completes this exercise and advances to the next one.
    val isFinish = rememberSaveable { mutableStateOf(false) }

    // Holds the distance last confirmed in InputDistanceModal, sent later to updateExerciseDone.
    val indoorDistance = rememberSaveable { mutableLongStateOf(0L) }

    // Context for preferences and the activity window
    val context = LocalContext.current

    // Null when the context is not a ComponentActivity; the ?. calls below then leave the window
    // flags untouched.
    val activityWindow = (context as? ComponentActivity)?.window
    // Only activity 1 selects the running image; every other value falls to walking, and the two
    // blocks below follow the same rule.
    val imgRes = if (activity == 1) {
        R.drawable.img_indoor_running
    } else {
        R.drawable.img_indoor_walking
    }

    val iconRes = if (activity == 1) {
        R.drawable.ic_running
    } else {
        R.drawable.ic_walking
    }

    val colorRes = if (activity == 1) {
        R.color.persimmon
    } else {
        R.color.cerulean
    }

    // Treated as seconds: it is multiplied by 1000 before being compared with the millisecond
    // counter. A missing exercise gives 0, which switches the slider to its placeholder range.
    val totalDuration = exercise?.totalDuration ?: 0L

    // Function to handle back navigation, showing a pause modal if the ready modal is not active
    BackHandler {
        // Back is ignored while the countdown is still positive, so the pause overlay cannot open
        // over the "Get Ready" overlay.
        if (readyModalNumber.intValue > 0) {
            return@BackHandler
        }
        // Setting this to true makes the counter effect call stopCount, so time stops while the
        // pause dialog is open.
        isStoppedAnimating.value = true
        shouldShowPauseModal.value = true
    }

    // Navigate to the login screen if required by the view model
    LaunchedEffect(model.isNavigateNoLogin.value) {
        // The effect is keyed on this flag; resetting it to false after navigating lets a later
        // true trigger the redirect again.
        if (model.isNavigateNoLogin.value) {
            navController.navigate(
                Screen.LoginScreen.route
            ) { }
            SharedPreference.clearToken(context)
            model.isNavigateNoLogin.value = false
        }
    }

    // Fetch the user's language preference
    LaunchedEffect(key1 = Unit) {
        SharedPreference.getLanguage(context)
    }

    // Runs again each time isStoppedAnimating flips. readyModalNumber is read here but is not a
    // key, so the counter first starts when handleIncreaseIndex sets isStoppedAnimating to false
    // after the countdown reaches 0. stopCount runs before startCount so that any running count is
    // ended first.
    LaunchedEffect(isStoppedAnimating.value) {
        // If the animation is not stopped and the ready modal is not active, restart the counter
        if (!isStoppedAnimating.value && readyModalNumber.intValue <= 0) {
            model.stopCount()
            model.startCount()
        } else {
            // If either condition is true, stop the counter
            model.stopCount()
        }
    }

    // Handle successful workout completion by navigating to the result screen and showing ads/review
    LaunchedEffect(model.finishWorkoutSuccess.value) {
        // Navigation happens first, then the ad/review event. The flag is reset to false so that a
        // later true changes the key and runs this effect again.
        if (model.finishWorkoutSuccess.value) {
            handleNavigateToWorkoutResult(navController, userProgressDayId)
            handleShowAdsAndReview(context)
            model.finishWorkoutSuccess.value = false
        }
    }

    // Countdown for the "Get Ready" modal when the screen starts
    LaunchedEffect(key1 = Unit) {
        // Runs once per composition but is skipped after recreation once the workout has started;
        // the saved readyModalNumber then already sits at 0 or below.
        if (isStarted.value) return@LaunchedEffect
        AppUtil.countdown(readyModalNumber.intValue) {
            readyModalNumber.intValue = it
        }
        // Wait for the countdown to complete, then increase the animation index
        snapshotFlow { readyModalNumber.intValue }.first { it <= 0 }
        // Reached only after snapshotFlow has emitted a value of 0 or less, so the index step and
        // the counter start always follow the countdown.
        handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
        isStarted.value = true
    }

    // Keyed on the model's toast flag; each block below resets that flag, so the next message
    // flips it to true again.
    LaunchedEffect(shouldShowToast.value) {
        if (!shouldShowToast.value) return@LaunchedEffect

        // A null status means there is nothing to show, and the pending message is discarded.
        val statusCode = model._statusCode.value

        // Exit early if statusCode is null (prevents invalid display)
        if (statusCode == null) {
            model.shouldShowToast.value = false
            model.toastMessage.value = ""
            return@LaunchedEffect
        }

        // Reset toast visibility first to avoid duplicate triggers
        appShouldShowToast.value = false
        // The global flag goes to false, then 50 ms later to true, so its observers see a change
        // even when the previous toast left it true.
        delay(50) // Short delay ensures UI resets before showing

        // Show toast
        appShouldShowToast.value = true
        // Any code other than 200, including other 2xx codes, is shown as an error.
        appIsError = statusCode != 200
        appMessage = model.toastMessage.value ?: ""

        // Reset model state after toast is triggered
        model.shouldShowToast.value = false
        model.toastMessage.value = ""
    }

    // Delay activation of FLAG_KEEP_SCREEN_ON by 5 seconds, then automatically disable it when the screen is removed from the composition
    LaunchedEffect(Unit) {
        // If the screen leaves composition within 5 seconds, this coroutine is cancelled and the
        // flag is never added; the DisposableEffect clears it in any case.
        delay(5000) // Wait for 5 seconds before keeping the screen on
        activityWindow?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // When leaving the screen, the keep-screen-on flag is cleared to allow it to fall asleep.
    DisposableEffect(Unit) {
        onDispose {
            activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white),
        content = { padding ->
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Box(
                        modifier = Modifier
                            .height(330.dp)
                            .fillMaxWidth()
                    ) {
                        // The 280dp image inside the 330dp box ends at 280dp. The 106dp card
                        // aligned to the bottom spans 224dp to 330dp, so it overlaps the image by
                        // 56dp.
                        Image(
                            painter = painterResource(imgRes),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(280.dp),
                            contentScale = ContentScale.Crop
                        )

                        // onBack pauses exactly as the BackHandler does, but without the countdown
                        // check.
                        CommonWorkoutScreenHeaders(
                            navController,
                            "",
                            false,
                            leftIconColor = colorResource(id = R.color.white),
                            modifier = Modifier
                                .padding(top = 52.dp)
                                .padding(start = 10.dp),
                            onBack = {
                                isStoppedAnimating.value = true
                                shouldShowPauseModal.value = true
                            },
                        )

                        // Main content area for the exercise
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(106.dp)
                                .padding(horizontal = 16.dp)
                                .align(Alignment.BottomCenter),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = colorResource(id = R.color.white),
                            contentColor = colorResource(id = R.color.white),
                            elevation = 8.dp
                        ) {
                            // Tapping the exercise card pauses the workout
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clickable {
                                        isStoppedAnimating.value = true
                                        shouldShowPauseModal.value = true
                                    }
                            )
                        }
                    }

                    Row(modifier = Modifier.fillMaxSize()) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 40.dp)
                                .padding(top = 34.dp)
                                .padding(horizontal = 33.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.duration),
                                modifier = Modifier.padding(top = 4.dp),
                                style = TextStyle(
                                    color = colorResource(id = R.color.black_text_400),
                                    fontSize = (14 / fontScale).sp,
                                    fontFamily = FontFamily(
                                        Font(R.font.inter_medium)
                                    ),
                                )
                            )

                            // Remaining whole seconds, worked with a total of 600 and a counter of
                            // 125400 ms: (600000 - 125400) / 1000 = 474, because Long division
                            // drops the leftover 600 ms.
                            Text(
                                text = (((totalDuration * 1000) - currentExerciseDuration.longValue) / 1000).convertSecondsToTimeString(),
                                modifier = Modifier.padding(top = 4.dp),
                                style = TextStyle(
                                    color = colorResource(id = R.color.grey_text_button_color),
                                    fontSize = (36 / fontScale).sp,
                                    fontFamily = FontFamily(
                                        Font(R.font.inter_semi_bold)
                                    ),
                                )
                            )
                            // onValueChange ignores input, so the slider only shows progress. With
                            // no total duration, the value 1000 on a 0..1000 range puts the thumb
                            // at the far end.
                            AppSlider(
                                modifier = Modifier.padding(top = 32.dp),
                                value = if (totalDuration > 0L) currentExerciseDuration.longValue.toFloat() else 1000F,
                                onValueChange = { _ ->
                                },
                                valueRange = 0f..((if (totalDuration > 0L) totalDuration else 1L) * 1000f),
                                thumb = {
                                    Image(
                                        painter = painterResource(iconRes),
                                        contentDescription = null
                                    )
                                },
                                track = {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(4.dp)
                                            .background(colorResource(id = colorRes))
                                    )
                                }
                            )
                            // The weight takes the leftover height, pushing the finish card to the
                            // bottom of the column.
                            Spacer(
                                modifier = Modifier.weight(1f)
                            )

                            // Exercise progress and controls (center section)
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp),
                                shape = RoundedCornerShape(16.dp),
                                backgroundColor = colorResource(id = R.color.white),
                                border = BorderStroke(
                                    1.dp,
                                    color = colorResource(R.color.logout_button_color)
                                ),
                                elevation = 4.dp
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        // finish exercise: the counter stops; the distance
                                        // modal opens when another exercise follows, otherwise
                                        // the end dialog (resume and dismiss restart the counter).
                                        .clickable(onClick = NextExerciseClick(
                                            model, isStoppedAnimating, shouldShowInputDistanceModal, shouldShowNextEndModal
                                        )),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_workout_finish),
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                    }
                }

                // Pause overlay with the stop workout dialog
                if (shouldShowPauseModal.value) {
                    // Drawn after the Column inside the same Box, so it sits on top of the workout
                    // content.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .pointerInput(Unit) {
                                // Consume taps so the content behind the overlay stays inactive
                                detectTapGestures { }
                            }
                    ) {
                        // Resume sets isStoppedAnimating to false, and the counter effect restarts
                        // counting because the countdown is already at 0. Finish leaves the
                        // counter stopped and opens the distance modal in finish mode.
                        StopWorkoutProgressDialog(
                            {
                                isStoppedAnimating.value = false
                                shouldShowPauseModal.value = false
                            },
                            {
                                shouldShowPauseModal.value = false
                                shouldShowInputDistanceModal.value = true
                                isFinish.value = true
                            }
                        )
                    }
                }

                // Confirm finishing the workout
                if (shouldShowNextEndModal.value) {
                    // Resume and dismiss act the same: both close the dialog and restart the
                    // counter through isStoppedAnimating.
                    AppDialog(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        icon = R.drawable.ic_workout_finish,
                        title = stringResource(R.string.complete_workout),
                        positiveButtonText = stringResource(R.string.see_results),
                        negativeButtonText = stringResource(R.string.resume),
                        onNegativeClick = {
                            isStoppedAnimating.value = false
                            shouldShowNextEndModal.value = false
                        },
                        onPositiveClick = {
                            shouldShowNextEndModal.value = false
                            shouldShowInputDistanceModal.value = true
                            isFinish.value = true
                        },
                        onDismiss = {
                            isStoppedAnimating.value = false
                            shouldShowNextEndModal.value = false
                        }
                    )
                }

                // Show the input distance modal
                if (shouldShowInputDistanceModal.value) {
                    // The first argument is true when activity equals ActivityType.RUNNING.value.
                    // Dismissing only closes the modal: isFinish keeps its value and the counter
                    // stays stopped.
                    InputDistanceModal(
                        activity == ActivityType.RUNNING.value,
                        { shouldShowInputDistanceModal.value = false },
                        {
                            // The distance is stored before branching, so the rating dialog later
                            // reads the same value.
                            indoorDistance.longValue = it
                            if (isFinish.value) {
                                shouldShowIntensityRateDialog.value = true
                            } else {
                                // The values are passed by position, so the parameter names of
                                // onExerciseComplete do not match them. The slots receive the
                                // elapsed-duration state, the set count, the activity and then the
                                // distance. updateExerciseDone therefore gets them in the order
                                // duration, sets, activity, distance, the same order the rating
                                // path uses.
                                onExerciseComplete(
                                    model,
                                    exercise,
                                    navController,
                                    userProgressDayId,
                                    isIndoorActivity,
                                    currentExerciseDuration,
                                    currentExerciseSets,
                                    activity,
                                    indoorDistance.longValue
                                )
                            }
                        }
                    )
                }

                if (shouldShowIntensityRateDialog.value) {
                    // Dismissing only hides the dialog. The stored distance and isFinish stay as
                    // they are, so confirming a distance again reopens it.
                    RateWorkoutDialog(
                        { shouldShowIntensityRateDialog.value = false },
                        { rate ->
                            val id = exercise?.id
                            val programProcessDetailId = exercise?.programProcessDetailId
                            // Nothing is sent unless both identifiers are present. The workout is
                            // then finished with the rating (as ExerciseStopHandler does).
                            if (id != null && programProcessDetailId != null) {
                                // The elapsed milliseconds are narrowed to Int; the distance stays
                                // a Long.
                                model.updateExerciseDone(
                                    id,
                                    programProcessDetailId,
                                    currentExerciseDuration.longValue.toInt(),
                                    currentExerciseSets,
                                    activity,
                                    indoorDistance.longValue,
                                )
                            }
                            // stopWorkout runs even when the update above was skipped. The
                            // finishWorkoutSuccess effect handles the navigation once that flag
                            // becomes true.
                            model.stopWorkout(rate)
                        }
                    )
                }

                // Show the "Get Ready" countdown
                if (readyModalNumber.intValue != 0) {
                    // Shown while the value is nonzero, one below the stored number: a stored 4
                    // shows 3, and a stored 1 shows 0 before the overlay disappears.
                    CountDownMoal(readyModalNumber.intValue - 1)
                }
            }
        }
    )
}

// Handle increasing the index of the animation
private fun handleIncreaseIndex(
    currentAnimatingIndex: MutableState<Int>,
    exercise: StartWorkoutExercise?,
    isStoppedAnimating: MutableState<Boolean>
) {
    // Increase the current animating index for the next sub exercise
    if (currentAnimatingIndex.value < (exercise?.totalSets ?: 0)) {
        // The index only moves while it is below totalSets. With 3 sets, 0 becomes 1, but 3 stays
        // 3; a null exercise counts as 0 sets, so the index never moves.
        currentAnimatingIndex.value = currentAnimatingIndex.value + 1
    }
    // Resume animation for the new exercise
    isStoppedAnimating.value = false
}

// Navigate to the workout result screen
private fun handleNavigateToWorkoutResult(
    controller: NavHostController,
    userProgressDayId: Int
) {
    // Popping the workout screen first means going back from the result screen does not return to
    // this finished workout.
    controller.popBackStack()
    controller.navigate(
        Screen.WorkoutResultScreen.createRoute(
            userProgressDayId,
            null
        )
    )
}

// Show ads or an in-app review based on when the last review was submitted
private fun handleShowAdsAndReview(context: Context) {
    // The stored value must be an ISO date ("yyyy-MM-dd"), because LocalDate.parse below uses that
    // form. Any other value makes parse throw, and no event is posted.
    val lastReviewedDate = SharedPreference.getReviewTime(context)
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val todayDate = LocalDate.now().format(dateFormatter)
    // Formatting today's date and parsing it back yields the same LocalDate; the Period string is
    // then compared as text.
    val outputDays =
        Period.between(LocalDate.parse(lastReviewedDate), LocalDate.parse(todayDate)).toString()
    // "P0D" means the stored date is today, so a review event is posted. A date one day earlier
    // gives "P1D", and a future date gives a negative period; both post the ads event.
    if (outputDays == "P0D") {
        EventBus.getDefault().post(InAppReviewStatus(true, true))
    } else {
        EventBus.getDefault().post(ShowAdsStatus(true))
    }
}

// Handle exercise completion, including API calls
internal fun onExerciseComplete(
    model: LibraryViewModel,
    exercise: StartWorkoutExercise?,
    controller: NavHostController,
    userProgressDayId: Int,
    isIndoorActivity: Boolean?,
    indoorDistance: MutableLongState,
    activityType: Int,
    currentExerciseSets: Int,
    duration: Long?
) {
    // Call API to record exercise completion details
    exercise?.let {
        // A null exercise or a missing identifier skips the update, but the next-exercise step
        // below still runs.
        if (it.id != null && it.programProcessDetailId != null) {
            // With the caller in this file, indoorDistance actually holds the elapsed duration,
            // activityType the set count, currentExerciseSets the activity and duration the
            // distance. The values therefore reach updateExerciseDone in the order duration, sets,
            // activity, distance.
            model.updateExerciseDone(
                it.id,
                it.programProcessDetailId,
                indoorDistance.longValue.toInt(),
                activityType,
                currentExerciseSets,
                duration,
            )
        }
    }

    // Navigate to the next exercise if available
    if (model.canGetNextExercise()) {
        // When no next exercise exists, nothing navigates and this screen stays open with its
        // modals closed.
        model.getNextExercise()
        controller.popBackStack()
        // isActivity is read after getNextExercise, so the route uses the model's current exercise
        // after that call, not the one this screen remembered.
        controller.navigate(
            Screen.StartLibraryWorkOutScreen.createRoute(
                userProgressDayId,
                model.currentExercise?.isActivity, isIndoorActivity
            )
        ) { }
    }
}
