/*
 * Runs one timed indoor running or walking exercise inside a workout: a ready countdown comes
 * first, then a millisecond counter in the view model drives the elapsed time, the remaining time
 * and a read-only slider. Every pause or finish request stops that counter by setting
 * isStoppedAnimating, and a chain of overlays decides what follows: resume, move to the next
 * exercise, or end the workout. Moving on asks for a distance, reports the exercise done and
 * replaces this screen with the next exercise's start route. Ending also asks for a rating and
 * stops the workout; once the view model flags success, the screen opens the result screen and
 * posts an ad or review event.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.library.subscreens.CountDownMoal
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.InputDistanceModal
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.StopWorkoutProgressDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.convertSecondsToTimeString
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus
import unnamed.AppSlider

@Composable
fun IndoorExerciseScreen(
    navController: NavHostController,
    programDayId: Int,
    userProgressDayId: Int,
    myProgram: Int?,
    activity: Int, // 1: running, otherwise walking
    isIndoorActivity: Boolean?,
    viewModel: SummaryWorkoutViewModel = hiltViewModel()
) {
    // Incremented once when the ready countdown ends and capped at the exercise's totalSets; saved
    // so a recreated screen keeps it.
    var currentAnimatingIndex by rememberSaveable { mutableStateOf(0) }
    var isStoppedAnimating by rememberSaveable { mutableStateOf(false) }
    // Saved across recreation so the ready countdown effect does not replay once the set has
    // begun.
    var isStarted by rememberSaveable { mutableStateOf(false) }
    // remember reads the exercise once, so later changes to viewModel.currentExercise while this
    // screen is alive do not reach it. The next exercise is shown by navigating to a fresh start
    // route instead.
    val currentExercise = remember { viewModel.currentExercise }
    val currentExerciseDuration = viewModel.currentExerciseDuration
    val currentExerciseSets = remember { viewModel.currentExercise?.totalSets ?: 0 }
    // Ready countdown value; 4 while waiting, written on each tick, and 0 or below means the set
    // is running. Back presses, the counter and the countdown overlay all key off it.
    var readyModalNumber by rememberSaveable { mutableIntStateOf(4) }
    val shouldShowToast = viewModel.shouldShowToast
    var shouldShowPauseModal by rememberSaveable { mutableStateOf(false) }
    var shouldShowNextEndModal by rememberSaveable { mutableStateOf(false) }
    var shouldShowInputDistanceModal by rememberSaveable { mutableStateOf(false) }
    var shouldShowIntensityRateDialog by rememberSaveable { mutableStateOf(false) }
    // Set only on the paths that end the whole workout, so the distance modal then opens the
    // rating dialog instead of advancing to the next exercise.
    var isFinish by rememberSaveable { mutableStateOf(false) }
    // Last distance submitted in the distance modal; it is kept so the rating dialog can report it
    // with the exercise.
    var indoorDistance by rememberSaveable { mutableLongStateOf(0L) }

    val context = LocalContext.current
    // If the context is not a ComponentActivity, window is null and the keep-screen-on flag is
    // neither added nor cleared.
    val activityHost = context as? ComponentActivity
    val window = activityHost?.window

    // An activity value of 1 selects the running image, icon and track colour below; any other
    // value selects walking.
    val imgWorkOut = if (activity == 1) {
        R.drawable.img_indoor_running
    } else {
        R.drawable.img_indoor_walking
    }

    val iconWorkOutPlay = if (activity == 1) {
        R.drawable.ic_running
    } else {
        R.drawable.ic_walking
    }

    val trackColor = if (activity == 1) {
        R.color.persimmon
    } else {
        R.color.cerulean
    }

    // Treated as seconds: the text and slider multiply it by 1000 to compare it with the
    // millisecond counter. A missing exercise gives 0.
    val totalDuration = currentExercise?.totalDuration ?: 0L

    // Reports the exercise only when both ids are present, sending the elapsed milliseconds as an
    // Int, the set count, the activity and the distance. Then, if another exercise exists, it
    // advances the view model, pops this screen and pushes the start route built from the next
    // exercise's isActivity. With no next exercise it reports and stays.
    fun onExerciseComplete(distance: Long?) {
        val exerciseId = currentExercise?.id
        val programProcessDetailId = currentExercise?.programProcessDetailId
        if (exerciseId != null && programProcessDetailId != null) {
            viewModel.updateExerciseDone(
                exerciseId,
                programProcessDetailId,
                currentExerciseDuration.longValue.toInt(),
                currentExerciseSets,
                activity,
                distance
            )
        }

        if (viewModel.canGetNextExercise()) {
            viewModel.getNextExercise()
            navController.popBackStack()
            navController.navigate(Screen.StartWorkOutScreen.createRoute(programDayId, userProgressDayId, myProgram, viewModel.currentExercise?.isActivity, isIndoorActivity)) {}
        }
    }

    fun handleIncreaseIndex() {
        // The cap keeps the index within 0..totalSets; clearing isStoppedAnimating afterwards lets
        // the counter effect start the count, since the countdown is at 0 by then.
        if (currentAnimatingIndex < (currentExercise?.totalSets ?: 0)) {
            currentAnimatingIndex += 1
        }
        isStoppedAnimating = false
    }

    // Pops back to the summary screen but keeps it, then pushes the result screen on top, so back
    // from results lands on the summary.
    fun handleNavigateToWorkoutResult() {
        navController.popBackStack(Screen.SummaryWorkoutScreen.route, inclusive = false)
        navController.navigate(
            Screen.WorkoutResultScreen.createRoute(userProgressDayId, myProgram)
        )
    }

    // Compares the saved review date with today, both as yyyy-MM-dd. Period.between prints "P0D"
    // only for a zero gap, for example 2 March to 2 March, and then a review event is posted. Any
    // other gap, including a negative one, posts an ads event instead.
    fun handleShowAdsAndReview() {
        val previousDate = SharedPreference.getReviewTime(context)
        val currentDate  = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val diffDate = Period.between(LocalDate.parse(previousDate), LocalDate.parse(currentDate)).toString()
        if (diffDate == "P0D") {
            EventBus.getDefault().post(InAppReviewStatus(true, true))
        } else {
            EventBus.getDefault().post(ShowAdsStatus(true))
        }
    }

    // Back is intercepted the whole time; during the ready countdown it does nothing, afterwards
    // it pauses the count and opens the pause overlay.
    BackHandler {
        if (readyModalNumber <= 0 ) {
            isStoppedAnimating = true
            shouldShowPauseModal = true
        }
    }

    LaunchedEffect(Unit) {
        SharedPreference.getLanguage(context)
    }

    // This effect reruns when isStoppedAnimating changes value or the ready countdown reaches 0.
    // The count restarts only once the ready countdown has reached 0 and the screen is not
    // stopped. stopCount runs before startCount, so a resume always starts from a stopped count.
    LaunchedEffect(isStoppedAnimating, readyModalNumber <= 0) {
        if (!isStoppedAnimating && readyModalNumber <=0) {
            viewModel.stopCount()
            viewModel.startCount()
        } else {
            viewModel.stopCount()
        }
    }

    // Keyed on the flag value, so it fires when the workout stop succeeds; resetting the flag
    // afterwards keeps it from firing again on the next true.
    LaunchedEffect(viewModel.finishWorkoutSuccess.value) {
        if (viewModel.finishWorkoutSuccess.value) {
            handleNavigateToWorkoutResult()
            handleShowAdsAndReview()
            viewModel.finishWorkoutSuccess.value = false
        }
    }

    // The countdown starts at 4 and writes each tick into readyModalNumber; the set starts once it
    // reaches 0 (a delay of the same length could end first).
    LaunchedEffect(Unit) {
        // After recreation with the set already begun the countdown is skipped; a recreation
        // mid-countdown resumes from the saved readyModalNumber.
        if (isStarted) return@LaunchedEffect
        AppUtil.countdown(readyModalNumber) {
            readyModalNumber = it
        }
        // Suspends until the saved count is 0 or less, whichever way it got there.
        snapshotFlow { readyModalNumber }.first { it <= 0 }
        handleIncreaseIndex()
        isStarted = true
    }

    // When the view model reports a missing login, this opens the login route, drops the stored
    // token and resets the flag so a later signal can fire again.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {}
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Returns at once unless a toast is requested; a request without a status code is dropped and
    // its flag and message cleared.
    LaunchedEffect(shouldShowToast.value) {
        if(!shouldShowToast.value) return@LaunchedEffect
        val statusCode = viewModel._statusCode.value ?: run {
            viewModel.shouldShowToast.value = false
            viewModel.toastMessage.value = ""
            return@LaunchedEffect
        }
        // Setting the app-wide flag to false, waiting 50 ms and then true makes observers see a
        // change even when it was already true. Any status other than 200, such as 404, is shown
        // as an error.
        appShouldShowToast.value = false
        delay(50)
        appShouldShowToast.value = true
        appIsError = statusCode != 200
        appMessage = viewModel.toastMessage.value ?: ""
        viewModel.shouldShowToast.value = false
        viewModel.toastMessage.value = ""
    }

    // The screen is kept on only after 5 seconds here; leaving sooner cancels this effect, so the
    // flag is never added.
    LaunchedEffect(Unit) {
        delay(5000)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Clears the keep-screen-on flag whenever the screen leaves composition, whether or not it was
    // added.
    DisposableEffect(Unit) {
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    Scaffold(
        containerColor = colorResource(R.color.white),
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The 330 dp box holds a 280 dp image, and the 106 dp card is aligned to its
                // bottom, so the card overlaps the lower part of the image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(330.dp)
                ) {
                    Image(
                        painter = painterResource(imgWorkOut),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(280.dp),
                        contentScale = ContentScale.Crop
                    )
                    // The header's back action pauses the same way as the system back press, but
                    // without waiting for the ready countdown.
                    CommonWorkoutScreenHeaders(
                        navController = navController,
                        headerText = "",
                        modifier = Modifier
                            .padding(top = 52.dp, start = 10.dp),
                        onBack = {
                            isStoppedAnimating = true
                            shouldShowPauseModal = true
                        }
                    )

                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(106.dp)
                            .padding(horizontal = 16.dp)
                            .align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = colorResource(R.color.white),
                        contentColor = colorResource(R.color.white),
                        elevation = 8.dp
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Elapsed time: the millisecond counter divided by 1000, so 65000 ms
                            // shows as 65 seconds.
                            Text(
                                text = (currentExerciseDuration.longValue / 1000).convertSecondsToTimeString(),
                                color = colorResource(R.color.black_text_400)
                            )
                            // Tapping the finish icon pauses the count and opens the pause overlay
                            // rather than finishing directly.
                            Image(
                                painter = painterResource(R.drawable.ic_workout_finish),
                                contentDescription = null,
                                modifier = Modifier.clickable {
                                    isStoppedAnimating = true
                                    shouldShowPauseModal = true
                                }
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 40.dp)
                            .padding(top = 34.dp)
                            .padding(horizontal = 33.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Font sizes are divided by getFontScale(); with a scale of 1.25, 14
                        // becomes 11.2 sp.
                        Text(
                            text = stringResource(R.string.duration),
                            modifier = Modifier
                                .padding(top = 4.dp),
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                fontSize = (14 / getFontScale()).sp,
                                color = colorResource(R.color.black_text_400),
                            )
                        )
                        // Remaining time: for 600 seconds and 150500 ms elapsed, (600000 - 150500)
                        // / 1000 = 449 seconds, integer division dropping the fraction.
                        Text(
                            text = ((totalDuration * 1000 - currentExerciseDuration.longValue) / 1000).convertSecondsToTimeString() ,
                            modifier = Modifier
                                .padding(top = 4.dp),
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                fontSize = (36 / getFontScale()).sp,
                                color = colorResource(R.color.grey_text_button_color),
                            )
                        )
                        // Progress stays in milliseconds to match the range below; for 600 seconds
                        // and 150000 ms elapsed the thumb sits at a quarter of 0..600000. With no
                        // duration the value is 1 within 0..1000.
                        val progress = if (totalDuration > 0) {
                            currentExerciseDuration.longValue.toFloat()
                        } else {
                            1f
                        }
                        // onValueChange ignores input, so the slider only displays progress.
                        AppSlider(
                            value = progress,
                            onValueChange = {},
                            modifier = Modifier
                                .padding(top = 32.dp),
                            valueRange = 0f..(1000f * if (totalDuration > 0) totalDuration else 1L),
                            thumb = {
                                Image(
                                    painter = painterResource(iconWorkOutPlay),
                                    contentDescription = null
                                )
                            },
                            track = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(4.dp)
                                        .background(colorResource(trackColor), RoundedCornerShape(2.dp))
                                )
                            }

                        )
                        // The weighted spacer takes the leftover height and pushes the action card
                        // to the bottom of the column.
                        Spacer(modifier = Modifier.weight(1f))
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = colorResource(R.color.white),
                            border = BorderStroke(1.dp, colorResource(R.color.logout_button_color)),
                            elevation = 4.dp
                        ) {
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Resume clears the stop flag, which restarts the count through
                                // the counter effect, and closes the pause overlay.
                                Text(
                                    text = stringResource(R.string.resume),
                                    modifier = Modifier.clickable {
                                        isStoppedAnimating = false
                                        shouldShowPauseModal = false
                                    }
                                )
                                // Stops the count, then asks for a distance when another exercise
                                // follows, or opens the end-of-workout dialog when this is the
                                // last one.
                                Text(
                                    text = stringResource(R.string.complete_workout),
                                    modifier = Modifier.clickable {
                                        isStoppedAnimating = true
                                        if (viewModel.canGetNextExercise()) {
                                            shouldShowInputDistanceModal = true
                                        } else {
                                            shouldShowNextEndModal = true
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // A half-transparent black layer is drawn over the whole screen while paused. Quitting
            // from it skips the end dialog and goes straight to the distance modal with isFinish
            // set.
            if (shouldShowPauseModal) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .pointerInput(Unit) {}
                ) {
                    StopWorkoutProgressDialog(
                        onResumeClick = {
                            shouldShowPauseModal = false
                            isStoppedAnimating = false
                        },
                        onQuitClick = {
                            shouldShowPauseModal = false
                            shouldShowInputDistanceModal = true
                            isFinish = true
                        }
                    )
                }
            }
            // Shown only for the last exercise. Resume and dismiss both restart the count; seeing
            // results starts the finishing chain of distance, then rating.
            if (shouldShowNextEndModal) {
                AppDialog(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    icon = R.drawable.ic_workout_finish,
                    title = stringResource(R.string.complete_workout),
                    positiveButtonText = stringResource(R.string.see_results),
                    negativeButtonText = stringResource(R.string.resume),
                    onNegativeClick = {
                        shouldShowNextEndModal = false
                        isStoppedAnimating = false
                    },
                    onPositiveClick = {
                        shouldShowNextEndModal = false
                        shouldShowInputDistanceModal = true
                        isFinish = true
                    },
                    onDismiss = {
                        shouldShowNextEndModal = false
                        isStoppedAnimating = false
                    }
                )
            }
            // onSubmit stores the distance, then either opens the rating dialog when finishing, or
            // reports the exercise and advances. Dismissing closes the modal without reporting and
            // leaves the count stopped.
            if (shouldShowInputDistanceModal) {
                InputDistanceModal(
                    isRunning = activity == ActivityType.RUNNING.value,
                    onDismiss = {
                        shouldShowInputDistanceModal = false
                    },
                    onSubmit = { distance ->
                        indoorDistance = distance
                        if (isFinish) {
                            shouldShowIntensityRateDialog = true
                        } else {
                            onExerciseComplete(indoorDistance)
                        }
                    }
                )
            }
            // Rating reports the exercise with the saved distance, then stops the workout with the
            // chosen rate. The move to results comes from the finishWorkoutSuccess effect, not
            // from this callback.
            if (shouldShowIntensityRateDialog) {
                RateWorkoutDialog(
                    onDismiss = {
                        shouldShowIntensityRateDialog = false
                    },
                    onRateClick = { rate ->
                        val exerciseId = currentExercise?.id
                        val programProcessDetailId = currentExercise?.programProcessDetailId
                        if (exerciseId != null && programProcessDetailId != null) {
                            viewModel.updateExerciseDone(
                                exerciseId,
                                programProcessDetailId,
                                currentExerciseDuration.longValue.toInt(),
                                currentExerciseSets,
                                activity,
                                indoorDistance
                            )
                        }
                        viewModel.stopWorkout(programDayId, rate)
                    }
                )
            }
            // The countdown overlay stays up until the count reaches exactly 0 and receives one
            // less than the current value, so a value of 4 passes 3.
            if (readyModalNumber != 0) {
                CountDownMoal(readyModalNumber - 1)
            }
        }
    }
}
