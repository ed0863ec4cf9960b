/*
 * Runs one exercise of a workout day: a countdown overlay first, then a media area, one progress
 * bar per set and a control card, with pause, finish and rating dialogs drawn on top. Saved flags
 * such as isStoppedAnimating, currentAnimatingIndex and readyModalNumber drive the LaunchedEffect
 * blocks, which start and stop the view model's count, run the duration animation and play the
 * media. Finishing an exercise goes through onExerciseComplete, which records it and then either
 * opens a new copy of this screen for the next exercise or hands off to the activity flow.
 * Finishing the workout goes through the rating dialog and stopWorkout, then to the result screen.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.data.model.responseModel.TypeVideo
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.GifPlayer
import com.elsarex.fitizen.ui.component.VideoPlayer
import com.elsarex.fitizen.ui.component.YouTubePlayer
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.StopWorkoutProgressDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.VerticalProgressBar
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

@Composable
fun StartWorkoutScreen(
    navController: NavHostController,
    programDayId: Int,
    userProgressDayId: Int,
    myProgram: Int?,
    activity: Int?,
    isIndoorActivity: Boolean?,
    viewModel: SummaryWorkoutViewModel = hiltViewModel(),
    activityViewModel: ActivityViewModel
) {
    // Countdown shown before the first set; it starts at 3, and the overlay stays while it is not
    // 0. rememberSaveable keeps it, and the flags below, across recreation.
    val readyModalNumber = rememberSaveable { mutableIntStateOf(3) }
    // Starts true, so neither the view model count nor the duration animation runs until the
    // countdown has finished and handleIncreaseIndex clears it.
    val isStoppedAnimating = rememberSaveable { mutableStateOf(true) }
    // Index of the set whose bar is the current turn; 0 means no set has started yet, and set
    // numbers run from 1 to totalSets.
    val currentAnimatingIndex = rememberSaveable { mutableStateOf(0) }
    val shouldShowPauseModal = rememberSaveable { mutableStateOf(false) }
    val shouldShowNextEndModal = rememberSaveable { mutableStateOf(false) }
    val shouldShowIntensityRateDialog =
        rememberSaveable { mutableStateOf(false) }
    // Toggled from the control card; it also decides that card's height (236 dp when true, 100 dp
    // when false).
    val showProgressTimer =
        rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    val window = (context as? ComponentActivity)?.window
    // Holds the play callback that a media player hands over through onPlay; it starts as an empty
    // lambda, so calling it before any player registers does nothing.
    val onPlayVideo = remember {
        mutableStateOf({})
    }
    // Fraction of the exercise time still left, from 1 down to 0; it is passed to the controls and
    // animated below.
    val valueAnim = remember { Animatable(1F) }
    // Captured once at first composition, so a later change of viewModel.currentExercise does not
    // swap the exercise shown here; the next exercise gets a new copy of this screen.
    val exercise = remember {
        viewModel.currentExercise
    }
    val currentExerciseDuration = viewModel.currentExerciseDuration
    val currentExerciseSets = viewModel.currentExerciseSets
    val shouldShowToast = viewModel.shouldShowToast
    BackHandler(false) {
        if (readyModalNumber.intValue <= 0) {
            isStoppedAnimating.value = true
            shouldShowPauseModal.value = true
        }

    }
    LaunchedEffect(Unit) {
        SharedPreference.getLanguage(context)
    }
    // When the activity view model reports a started activity, this opens the workout screen for
    // the view model's current exercise and resets the flag so the effect does not fire again.
    LaunchedEffect(activityViewModel.startActivitySuccess.value) {
        if (activityViewModel.startActivitySuccess.value) {
            val nextExercise = viewModel.currentExercise
            navController.navigate(
                Screen.StartWorkOutScreen.createRoute(
                    programDayId,
                    userProgressDayId,
                    myProgram,
                    nextExercise?.isActivity,
                    isIndoorActivity
                )
            )
            activityViewModel.startActivitySuccess.value = false
        }
    }
    // Relaunches on every pause or resume: the count runs only when not stopped and the countdown
    // has reached 0. Otherwise it is stopped.
    LaunchedEffect(isStoppedAnimating.value) {
        if (!isStoppedAnimating.value && readyModalNumber.intValue <= 0) {
            viewModel.stopCount()
            viewModel.startCount()
        } else
            viewModel.stopCount()
    }
    // On a finished workout, screens above the summary screen are popped (the summary stays,
    // nothing saved), the result screen is opened, and then either a review request or an ads
    // event is posted.
    LaunchedEffect(viewModel.finishWorkoutSuccess.value) {
        if (viewModel.finishWorkoutSuccess.value) {
            navController.popBackStack(Screen.SummaryWorkoutScreen.route, false, false)
            navController.navigate(
                Screen.WorkoutResultScreen.createRoute(
                    userProgressDayId,
                    myProgram
                )
            )
            val reviewTime = SharedPreference.getReviewTime(context)
            // Today is formatted as yyyy-MM-dd, the ISO form that LocalDate.parse reads back, so
            // the stored review time must use the same form for the parse on the next line.
            val dtf: DateTimeFormatter = DateTimeFormatter
                .ofPattern("yyyy-MM-dd")
            val now: LocalDate? = LocalDate.now()
            val currentDate = now?.format(dtf).toString()
            val difference = Period.between(LocalDate.parse(reviewTime), LocalDate.parse(currentDate))
            // Ask for a review on the day the review time was set, otherwise show ads
            if (difference.toString() == "P0D"){
                EventBus.getDefault().post(InAppReviewStatus(true,true))
            } else {
                EventBus.getDefault().post(ShowAdsStatus(true))
            }
            // Cleared so that the next true value is seen as a fresh key change.
            viewModel.finishWorkoutSuccess.value = false
        }
    }
    // Waits until the counter reaches 0 (a delay of the same length could end first, and the
    // count would not start). Only then does the first set (index 1) start and the stop flag clear.
    LaunchedEffect(Unit) {
        // A recreated screen already started (index past 0), so the start is not repeated.
        if (currentAnimatingIndex.value > 0) return@LaunchedEffect
        // The callback writes each value from AppUtil.countdown into readyModalNumber, which
        // redraws the overlay and, at 0, triggers the play effect below.
        AppUtil.countdown(readyModalNumber.intValue) {
            readyModalNumber.intValue = it
        }
        snapshotFlow { readyModalNumber.intValue }.first { it <= 0 }
        handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
    }
    // Starts the registered media once the countdown is over, and again on any later recomposition
    // with a changed key value of 0 or less.
    LaunchedEffect(readyModalNumber.intValue) {
        if (readyModalNumber.intValue <= 0)
            onPlayVideo.value()
    }
    // A view model signal to log in again opens the login screen, clears the stored token and
    // resets the signal.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Same handling for the activity view model's signal, since either model can report it.
    LaunchedEffect(activityViewModel.isNavigateNoLogin.value) {
        if (activityViewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
            }
            SharedPreference.clearToken(context)
            activityViewModel.isNavigateNoLogin.value = false
        }
    }

    // Passes a view model message on to the app-wide toast; without a status code the message is
    // dropped and the flags are reset.
    LaunchedEffect(shouldShowToast.value) {
        if (shouldShowToast.value) {
            val statusCode = viewModel._statusCode.value
            if (statusCode == null) {
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
                return@LaunchedEffect
            }
            // The global flag is set to false, then to true after 50 ms, so the toast host sees a
            // change even if the flag was already true.
            appShouldShowToast.value = false
            delay(50)
            appShouldShowToast.value = true
            // Any status other than 200, such as 401 or 500, shows the toast as an error.
            appIsError = statusCode != 200
            appMessage = viewModel.toastMessage.value ?: ""
            viewModel.shouldShowToast.value = false
            viewModel.toastMessage.value = ""
        }
    }

    // Keeps the display on only after 5 seconds on this screen; the DisposableEffect below clears
    // the flag when the screen leaves composition.
    LaunchedEffect(Unit) {
        delay(5000)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    // A resume restarts the animation from its current value over the part of the time still left,
    // and a pause cancels the running animateTo by changing the key. Example: totalDuration 60 and
    // value 0.5 give a 0.5 × 60000 = 30000 ms tween to 0. A null duration gives a 0 ms tween.
    LaunchedEffect(isStoppedAnimating.value) {
        if (!isStoppedAnimating.value)
            valueAnim.animateTo(
                0F,
                animationSpec = tween(
                    (valueAnim.value * ((exercise?.totalDuration ?: 0L) * 1000L)).toInt(),
                    0,
                    LinearEasing
                )
            )
    }
    // Pairs with the delayed addFlags above so that leaving the screen no longer keeps the display
    // on.
    DisposableEffect(Unit) {
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    Scaffold(
        containerColor = colorResource(id = R.color.white),
    ) { _ ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(330.dp), contentAlignment = Alignment.TopStart
                ) {
                    // With no video URL the thumbnail is shown; a failed or missing thumbnail
                    // falls back to the cycling background drawable.
                    if (exercise?.videoUrl.isNullOrBlank())
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = exercise?.thumbnailImg,
                                error = painterResource(id = R.drawable.img_cycling_background)
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(280.dp),
                            contentScale = ContentScale.Crop
                        )
                    else {
                        when (exercise?.typeVideo) {
                            TypeVideo.YOUTUBE.value -> {
                                // The YouTube player needs a WebView; without one, the thumbnail
                                // is shown in its place.
                                if (!AppUtil.isWebViewAvailable(context)) {
                                    Image(
                                        painter = rememberAsyncImagePainter(
                                            model = exercise?.thumbnailImg,
                                            error = painterResource(id = R.drawable.img_cycling_background)
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(280.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                } else {
                                    // A URL that passes the YouTube check goes to the YouTube
                                    // player; any other URL of this type is played directly by
                                    // VideoPlayer.
                                    if (AppUtil.isValidYoutubeUrl(exercise?.videoUrl.optString())) {
                                        YouTubePlayer(
                                            videoId = exercise?.videoUrl.optString(),
                                            onPlay = {
                                                onPlayVideo.value = it
                                            }
                                        )
                                    } else {
                                        VideoPlayer(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(280.dp),
                                            url = exercise?.videoUrl.optString(),
                                            onPlay = {
                                                onPlayVideo.value = it
                                            }
                                        )
                                    }
                                }
                            }

                            // Uploaded videos always use VideoPlayer; any other or null type falls
                            // through to GifPlayer.
                            TypeVideo.UPLOAD.value -> {
                                VideoPlayer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(280.dp),
                                    url = exercise?.videoUrl.optString(),
                                    onPlay = {
                                        onPlayVideo.value = it
                                    }
                                )
                            }

                            else -> {
                                GifPlayer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(280.dp),
                                    context = context,
                                    url = exercise?.videoUrl.optString(),
                                    onPlay = {
                                        onPlayVideo.value = it
                                    }

                                )
                            }
                        }
                    }
                    // The header's back action pauses the exercise and opens the pause overlay, so
                    // leaving goes through the stop dialog.
                    CommonWorkoutScreenHeaders(
                        navController,
                        "",
                        false,
                        leftIconColor = colorResource(R.color.white),
                        modifier = Modifier.padding(start = 10.dp, top = 52.dp),
                    ) {
                        isStoppedAnimating.value = true
                        shouldShowPauseModal.value = true
                    }
                    // An empty white card 106 dp high, aligned to the bottom of the 330 dp box, so
                    // it overlaps the lower edge of the 280 dp media.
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
                    ) {}
                }
                Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 33.dp, end = 33.dp, top = 34.dp, bottom = 40.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // One bar per set, numbered from 1; a null or zero totalSets draws no
                        // bars. The rest time is in seconds and is turned into milliseconds:
                        // timeRest 30 gives 30000. A bar is the current turn only when its number
                        // equals currentAnimatingIndex, so none is current while the index is
                        // still 0.
                        for (i in 1..(exercise?.totalSets ?: 0))
                            VerticalProgressBar(
                                progress = 1f,
                                stretchExercise = exercise?.stretchExercise ?: false,
                                timeInterVal = ((exercise?.setDetail?.timeRest
                                    ?: 0) * 1000).toLong(),
                                isCurrentTurn = i == currentAnimatingIndex.value,
                                number = i,
                                isFinalItem = i == (exercise?.totalSets ?: 0),
                                isStoppedAnimating = isStoppedAnimating,
                                exercise = exercise,
                                handleIncreaseIndex = {
                                    handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
                                },
                                onExerciseDone = {
                                    // Each finished set counts towards the sets sent with the exercise.
                                    currentExerciseSets.intValue++
                                    onPlayVideo.value()
                                },
                                onWorkoutFinalExerciseDone = {
                                    if (i == (exercise?.totalSets ?: 0)) {
                                        isStoppedAnimating.value = true
                                        shouldShowNextEndModal.value = true
                                    }
                                }
                            )
                        // The card grows when the progress timer is shown, so the controls have
                        // room for it.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((if (showProgressTimer.value) 236 else 100).dp),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = colorResource(id = R.color.white),
                            border = BorderStroke(1.dp, colorResource(id = R.color.logout_button_color)),
                            elevation = 4.dp
                        ) {
                            // Timer toggle and stop, play/pause and next; next records the
                            // exercise and moves on, or opens the end dialog after the last one.
                            StartWorkoutControls(
                                showProgressTimer, currentExerciseDuration, valueAnim,
                                isStoppedAnimating, shouldShowPauseModal, viewModel, exercise,
                                navController, isIndoorActivity, programDayId, userProgressDayId,
                                myProgram, activityViewModel, currentExerciseSets, activity,
                                shouldShowNextEndModal
                            )
                        }
                    }
                }
            }
            // Full-screen dimmed overlay; the empty pointerInput takes the touches. Resume clears
            // both flags, which restarts the count and the animation through the effects above,
            // and the stop action opens the rating dialog.
            if (shouldShowPauseModal.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .pointerInput(Unit) {
                            // Prevent clicks from passing through to background composables
                        }, contentAlignment = Alignment.TopStart
                ) {
                    StopWorkoutProgressDialog(onResumeClick = {
                        isStoppedAnimating.value = false
                        shouldShowPauseModal.value = false
                    }) {
                        shouldShowIntensityRateDialog.value = true
                    }
                }
            }
            // Shown after the last set finishes. Resume or dismiss restarts the count; the results
            // button opens the rating dialog.
            if (shouldShowNextEndModal.value) {
                AppDialog(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    icon = R.drawable.ic_workout_finish,
                    title = stringResource(id = R.string.complete_workout),
                    positiveButtonText = stringResource(id = R.string.see_results),
                    negativeButtonText = stringResource(id = R.string.resume),
                    onNegativeClick = {
                        isStoppedAnimating.value = false
                        shouldShowNextEndModal.value = false
                    }, onPositiveClick = {
                        shouldShowIntensityRateDialog.value = true
                    }, onDismiss = {
                        isStoppedAnimating.value = false
                        shouldShowNextEndModal.value = false
                    })
            }
            // The rating records the exercise only when both ids are present, then stopWorkout
            // runs with the rating in every case. Its success flag drives the navigation effect
            // above. Dismissing only hides the dialog.
            if (shouldShowIntensityRateDialog.value) {
                RateWorkoutDialog(onDismiss = {
                    shouldShowIntensityRateDialog.value = false
                }, onRateClick = { rating ->
                    val exerciseId = exercise?.id
                    val programProcessDetailId = exercise?.programProcessDetailId
                    if (exerciseId != null && programProcessDetailId != null) {
                        viewModel.updateExerciseDone(
                            exerciseId,
                            programProcessDetailId,
                            currentExerciseDuration.longValue.toInt(),
                            currentExerciseSets.intValue,
                            activity
                        )
                    }
                    viewModel.stopWorkout(programDayId, rating)
                })
            }
            // The overlay shows one less than the counter. Starting at 3 it shows 2, then 1, then
            // 0 with the start text when the counter is 1. It disappears when the counter reaches
            // 0.
            if (readyModalNumber.intValue != 0)
                CountDownMoal(readyModalNumber = readyModalNumber.intValue - 1)
        }
    }
}

/**
 * Records the current exercise and moves to the next one. updateExerciseDone is sent with the
 * elapsed duration and the finished sets only when both ids are present. When the view model has a
 * next exercise, it advances, pops this screen and either starts an activity or opens a new
 * workout screen. With no next exercise, nothing is navigated.
 */
internal fun onExerciseComplete(
    viewModel: SummaryWorkoutViewModel,
    exercise: StartWorkoutExercise?,
    navController: NavHostController,
    isIndoorActivity: Boolean?,
    programDayId: Int,
    userProgressDayId: Int,
    myProgram: Int?,
    activityViewModel: ActivityViewModel,
    currentExerciseDuration: MutableLongState,
    currentExerciseSets: MutableIntState,
    activity: Int?
) {
    if (exercise != null) {
        val planId = exercise.id
        val programProcessDetailId = exercise.programProcessDetailId
        if (planId != null && programProcessDetailId != null) {
            viewModel.updateExerciseDone(
                planId,
                programProcessDetailId,
                currentExerciseDuration.longValue.toInt(),
                currentExerciseSets.intValue,
                activity,
            )
        }
    }
    // getNextExercise is called before currentExercise is read, so nextExercise is the new one
    // that drives the route or the activity start.
    if (viewModel.canGetNextExercise()) {
        viewModel.getNextExercise()
        val nextExercise = viewModel.currentExercise
        val nextActivity = nextExercise?.isActivity
        navController.popBackStack()
        // Outdoor activities are tracked by the activity flow instead of the workout screen
        if (isIndoorActivity != true && nextActivity != null && (nextActivity == 1 || nextActivity == 2)) {
            activityViewModel.startActivity(
                nextActivity,
                nextExercise.totalDistance,
                nextExercise.totalDuration
            )
        } else {
            navController.navigate(
                Screen.StartWorkOutScreen.createRoute(
                    programDayId,
                    userProgressDayId,
                    myProgram,
                    nextExercise?.isActivity,
                    isIndoorActivity
                )
            )
        }
    }
}

/**
 * Advances the current set by one, never past totalSets, and always clears the stop flag. With
 * totalSets 3 the index goes 0→1→2→3 and then stays at 3; with null sets it stays at 0 but the
 * count still resumes.
 */
private fun handleIncreaseIndex(
    currentAnimatingIndex: MutableState<Int>,
    exercise: StartWorkoutExercise?,
    isStoppedAnimating: MutableState<Boolean>
) {
    if (currentAnimatingIndex.value < (exercise?.totalSets ?: 0)) {
        currentAnimatingIndex.value += 1
    }
    isStoppedAnimating.value = false
}

/**
 * Countdown overlay: a dimmed full-screen box whose empty pointerInput takes the touches, with a
 * card in the centre that shows the number inside an orange circle.
 */
@Composable
fun CountDownMoal(readyModalNumber: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .pointerInput(Unit) {
                // Prevent clicks from passing through to background composables
            }, contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .size(319.dp, 232.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(id = R.color.white),
            border = BorderStroke(1.dp, colorResource(id = R.color.app_orange_color))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_orange_border_circle),
                        contentDescription = "",
                        modifier = Modifier.size(90.dp),
                        tint = colorResource(id = R.color.app_orange_color)
                    )
                    // The font size is divided by fontScale; the same is done for the label below.
                    Text(
                        text = readyModalNumber.toString(),
                        color = colorResource(id = R.color.app_orange_color),
                        fontSize = (48 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    )
                }
                // At 0 the label switches to the start text in orange; for any other number it is
                // the ready prompt in grey.
                Text(
                    text = stringResource(id = if (readyModalNumber == 0) R.string.start else R.string.are_you_ready),
                    modifier = Modifier.padding(top = 24.dp),
                    color = colorResource(id = if (readyModalNumber == 0) R.color.app_orange_color else R.color.grey_text_button_color),
                    fontSize = (24f / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    lineHeight = (32 / fontScale).sp,
                )
            }
        }
    }
}
