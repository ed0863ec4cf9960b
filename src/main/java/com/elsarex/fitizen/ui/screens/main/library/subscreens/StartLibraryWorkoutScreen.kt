/*
 * Runs one exercise of a library workout: a ready countdown, then a media header, a column of
 * per-set progress bars and a completion card, with pause, end and rating dialogs layered on top.
 * Screen-local state sits in rememberSaveable values: the current set index, the paused flag, the
 * countdown number and the dialog flags. The elapsed duration, the completed sets and the current
 * exercise come from LibraryViewModel. When the countdown ends, the first set starts and the
 * screen unpauses; the paused flag then drives both the view model's count and the Animatable
 * timer. Moving on pops this screen and opens a fresh instance of the same route, either at once
 * or after ActivityViewModel reports that an outdoor activity started. Rating the workout records
 * the exercise and stops the workout; once finishWorkoutSuccess is set, the result screen replaces
 * this one and a review or ads event is posted.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.content.Context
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.data.model.responseModel.TypeVideo
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.GifPlayer
import com.elsarex.fitizen.ui.component.VideoPlayer
import com.elsarex.fitizen.ui.component.YouTubePlayer
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.StopWorkoutProgressDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.VerticalProgressBar
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

/**
 * Composable for one exercise. userProgressDayId, activity and isIndoorActivity are only passed
 * on, into the routes it navigates to and into updateExerciseDone, so that the next instance and
 * the server update see the same values.
 */
@Composable
fun StartLibraryWorkoutScreen(
    navController: NavHostController,
    userProgressDayId: Int,
    activity: Int?,
    isIndoorActivity: Boolean?,
    viewModel: LibraryViewModel = hiltViewModel(),
    activityViewModel: ActivityViewModel
) {
    // One-based number of the set whose progress bar is active. It is 0 until the countdown
    // finishes, and handleIncreaseIndex never raises it past totalSets.
    val currentAnimatingIndex = rememberSaveable { mutableStateOf(0) }
    // Starts true, so nothing counts or animates during the countdown. Every pause path sets it
    // true and every resume sets it false. Two effects below are keyed on it, one for the view
    // model count and one for the linear timer.
    val isStoppedAnimating = rememberSaveable { mutableStateOf(true) }
    // Captured once per screen instance. The next exercise never updates this value; instead a new
    // instance is navigated to, which is why onExerciseComplete pops and re-navigates.
    val exercise = remember { viewModel.currentExercise }
    // Shared with the view model: the duration shown in the top card, and (next line) the
    // completed-set count. Both are sent with updateExerciseDone.
    val currentExerciseDuration = viewModel.currentExerciseDuration
    val currentExerciseSets = viewModel.currentExerciseSets
    // Seconds left on the ready countdown, starting at 3. AppUtil.countdown writes each tick here,
    // and the countdown overlay stays up while the value is not 0.
    var readyModalNumber by rememberSaveable { mutableIntStateOf(3) }
    val shouldShowToast by viewModel.shouldShowToast
    var shouldShowPauseModal by rememberSaveable { mutableStateOf(false) }
    var shouldShowNextEndModal by rememberSaveable { mutableStateOf(false) }
    var shouldShowIntensityRateDialog by rememberSaveable { mutableStateOf(false) }
    var showProgressTimer by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    val activityContext = context as? ComponentActivity
    val window = activityContext?.window
    // Holds the play action that a media player hands back through its onPlayVideo callback. Until
    // a player registers one it is a no-op, so with an image header the countdown's end starts
    // nothing.
    val onPlayVideo = remember { mutableStateOf<() -> Unit>({}) }
    // Fraction of the exercise's total duration still left on the linear timer. It runs from 1
    // down to 0 and keeps its value across pauses.
    val animatable = remember { Animatable(1f) }

    // During the countdown, back does nothing. After it, back pauses and opens the pause dialog
    // instead of leaving the screen.
    BackHandler {
        if (readyModalNumber <= 0) {
            isStoppedAnimating.value = true
            shouldShowPauseModal = true
        }
    }

    LaunchedEffect(Unit) {
        SharedPreference.getLanguage(context)
    }

    // On a not-logged-in signal, the whole back stack is dropped (popUpTo(0) inclusive) so back
    // cannot return here. The stored token is cleared, and the flag is reset so this effect does
    // not navigate again.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Same login redirect, for the not-logged-in signal raised by ActivityViewModel.
    LaunchedEffect(activityViewModel.isNavigateNoLogin.value) {
        if (activityViewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            activityViewModel.isNavigateNoLogin.value = false
        }
    }

    // Set once onExerciseComplete has started an outdoor activity. This screen is swapped for a
    // fresh instance built from the exercise the view model now holds, and the flag is cleared so
    // the next start can trigger it again.
    LaunchedEffect(activityViewModel.startActivitySuccess.value) {
        if (activityViewModel.startActivitySuccess.value) {
            navController.popBackStack()
            val nextExercise = viewModel.currentExercise
            navController.navigate(
                Screen.StartLibraryWorkOutScreen.createRoute(
                    userProgressDayId, nextExercise?.isActivity, isIndoorActivity
                )
            )
            activityViewModel.startActivitySuccess.value = false
        }
    }

    // On each resume after the countdown, any running count is stopped before a new one starts, so
    // two never run at once. A pause, or a resume while the countdown is still showing, only stops
    // the count.
    LaunchedEffect(isStoppedAnimating.value) {
        if (!isStoppedAnimating.value && readyModalNumber <= 0) {
            viewModel.stopCount()  // Stop the ongoing count
            viewModel.startCount()
        } else {
            viewModel.stopCount()  // Stop the count immediately if the progress bar is stopped
        }
    }

    // Pops this screen in favour of the result screen, then posts either the review or the ads
    // event. Clearing the flag afterwards keeps a later recomposition from navigating a second
    // time.
    LaunchedEffect(viewModel.finishWorkoutSuccess.value) {
        if (viewModel.finishWorkoutSuccess.value) {
            handleNavigateToWorkoutResult(navController, userProgressDayId)
            handleShowAdsAndReview(context)
            viewModel.finishWorkoutSuccess.value = false
        }
    }

    LaunchedEffect(Unit) {
        // A recreated screen already started (index past 0), so the start is not repeated.
        if (currentAnimatingIndex.value > 0) return@LaunchedEffect
        //Init
        AppUtil.countdown(readyModalNumber) { value -> readyModalNumber = value }
        // The first set becomes current once the countdown reaches 0 (a delay of the same length
        // could end first and leave the workout paused).
        snapshotFlow { readyModalNumber }.first { it <= 0 }
        //close count down
        handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
    }

    // Keyed on the countdown value, so it runs on every tick; only the tick that reaches 0 calls
    // whatever play action a player registered.
    LaunchedEffect(readyModalNumber) {
        //Play video when countdown dismiss
        if (readyModalNumber <= 0) onPlayVideo.value()
    }

    // Copies a view model toast request into the app-wide toast state and then clears the request,
    // so each request is shown once.
    LaunchedEffect(shouldShowToast) {
        if (!shouldShowToast) return@LaunchedEffect
        // A missing status code leaves nothing to report, so the request and its message are
        // dropped without touching the app toast.
        val statusCode = viewModel._statusCode.value
        if (statusCode == null) {
            // Reset toast and message
            viewModel.shouldShowToast.value = false
            viewModel.toastMessage.value = ""
            return@LaunchedEffect
        }

        // Reset appShouldShowToast before showing a new toast
        appShouldShowToast.value = false

        // Short delay before showing the toast
        delay(50)

        // Trigger the new toast
        appShouldShowToast.value = true
        // Dropping appShouldShowToast to false first, then raising it to true after 50 ms, gives
        // observers a change to react to even if the previous toast left it true. Any status other
        // than 200 marks the toast as an error, and a null message becomes an empty string.
        appIsError = statusCode != 200
        appMessage = viewModel.toastMessage.value ?: ""

        // Reset viewModel state after showing toast
        viewModel.shouldShowToast.value = false
        viewModel.toastMessage.value = ""
    }

    // The keep-screen-on flag is only set after five seconds. If the screen leaves earlier, this
    // coroutine is cancelled and the flag is never set; the disposal effect below clears it in
    // either case.
    LaunchedEffect(Unit) {
        delay(5000)
        // Keep the screen on while this composable is active
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Animates the remaining fraction to 0 over the time that fraction represents. For example, a
    // totalDuration of 60 s with the bar at 0.5 after a pause gives 60 * 1000 * 0.5 = 30000 ms. A
    // pause changes the key, which cancels this coroutine and leaves the Animatable where it
    // stopped, ready for the next resume. A null exercise gives 0 ms.
    LaunchedEffect(isStoppedAnimating.value) {
        if (!isStoppedAnimating.value) {
            val duration =
                ((exercise?.totalDuration ?: 0L) * 1000L) * animatable.value
            animatable.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = duration.toInt(), easing = LinearEasing)
            )
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Clear keep screen on flag when the composable is disposed
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    Scaffold(
        containerColor = colorResource(R.color.white),
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Box(
                    modifier = Modifier
                        .height(330.dp)
                        .fillMaxWidth()
                ) {
                    // A null or blank URL shows the thumbnail instead of a player. If the
                    // thumbnail fails to load, the bundled cycling image is shown.
                    val videoUrl = exercise?.videoUrl
                    if (videoUrl.isNullOrBlank()) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                exercise?.thumbnailImg,
                                error = painterResource(R.drawable.img_cycling_background)
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .height(280.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Picks the player from typeVideo. Any value other than YOUTUBE or UPLOAD,
                        // including null, is played with GifPlayer. Each player passes back its
                        // play action through onPlayVideo.
                        when (exercise?.typeVideo) {
                            TypeVideo.YOUTUBE.value -> {
                                // YouTube content needs a WebView: without one, only the thumbnail
                                // is shown. A URL that AppUtil does not accept as a YouTube link
                                // goes to the plain VideoPlayer instead.
                                val isWebViewAvailable = AppUtil.isWebViewAvailable(context)
                                if (!isWebViewAvailable) {
                                    Image(
                                        painter = rememberAsyncImagePainter(
                                            exercise?.thumbnailImg,
                                            error = painterResource(R.drawable.img_cycling_background)
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .height(280.dp)
                                            .fillMaxWidth(),
                                        contentScale = ContentScale.Crop
                                    )
                                } else if (!AppUtil.isValidYoutubeUrl(
                                        videoUrl.optString()
                                    )
                                ) {
                                    VideoPlayer(
                                        Modifier
                                            .height(280.dp)
                                            .fillMaxWidth(),
                                        videoUrl.optString(),
                                        onPlayVideo = {
                                            onPlayVideo.value = it
                                        }
                                    )
                                } else {
                                    YouTubePlayer(videoUrl.optString(), onPlayVideo = {
                                        onPlayVideo.value = it
                                    })
                                }
                            }

                            TypeVideo.UPLOAD.value -> {
                                VideoPlayer(
                                    Modifier
                                        .height(280.dp)
                                        .fillMaxWidth(),
                                    videoUrl.optString(),
                                    onPlayVideo = {
                                        onPlayVideo.value = it
                                    }
                                )
                            }

                            else -> {
                                GifPlayer(
                                    Modifier
                                        .height(280.dp)
                                        .fillMaxWidth(),
                                    context,
                                    videoUrl.optString(),
                                    onPlayVideo = {
                                        onPlayVideo.value = it
                                    }
                                )
                            }
                        }
                    }
                    // Header drawn over the media with an empty title and a white back icon. Its
                    // back action pauses the screen and opens the pause dialog instead of
                    // navigating.
                    CommonWorkoutScreenHeaders(
                        navController,
                        "",
                        false,
                        leftIconColor = colorResource(R.color.white),
                        modifier = Modifier
                            .padding(top = 52.dp)
                            .padding(start = 10.dp),
                        onBack = {
                            isStoppedAnimating.value = true
                            shouldShowPauseModal = true
                        }
                    )
                    // Card pinned to the bottom of the 330 dp box, so it overlaps the 280 dp
                    // media. It shows the view model's duration, and tapping it pauses the screen
                    // and opens the pause dialog.
                    Card(
                        shape = RoundedCornerShape(16.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(106.dp)
                            .padding(horizontal = 16.dp)
                            .align(Alignment.BottomCenter),
                        backgroundColor = colorResource(R.color.white),
                        contentColor = colorResource(R.color.white),
                        elevation = 8.dp
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    isStoppedAnimating.value = true
                                    shouldShowPauseModal = true
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = currentExerciseDuration.longValue.toString(),
                                style = TextStyle(
                                    color = colorResource(R.color.app_orange_color),
                                    fontSize = 24.sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                )
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 40.dp)
                            .padding(top = 34.dp)
                            .padding(horizontal = 33.dp)
                    ) {
                        // Draws one bar per set, numbered from 1; a null or zero totalSets draws
                        // none. Only the bar whose number equals the current index is active. The
                        // rest interval is converted from seconds to milliseconds, e.g. a timeRest
                        // of 30 becomes 30000.
                        repeat(exercise?.totalSets ?: 0) {
                            val set = it + 1
                            // The bar drives progress through its callbacks. handleIncreaseIndex
                            // moves to the next set and unpauses. onExerciseDone adds one to the
                            // completed-set count sent with updateExerciseDone.
                            VerticalProgressBar(
                                progress = 1f,
                                stretchExercise = exercise?.stretchExercise ?: false,
                                timeInterVal = (exercise?.setDetail?.timeRest
                                    ?: 0) * 1000L,
                                isCurrentTurn = set == currentAnimatingIndex.value,
                                number = set,
                                isFinalItem = set == (exercise?.totalSets ?: 0),
                                isStoppedAnimating = isStoppedAnimating,
                                exercise = exercise,
                                handleIncreaseIndex = {
                                    handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
                                },
                                onExerciseDone = {
                                    currentExerciseSets.intValue++
                                },
                                onWorkoutFinalExerciseDone = {
                                    if (set == (exercise?.totalSets ?: 0)) {
                                        // Only the last set ends the workout here: the count
                                        // stops, the screen pauses and the end dialog offers the
                                        // results.
                                        viewModel.stopCount()
                                        isStoppedAnimating.value = true
                                        shouldShowNextEndModal = true
                                    }
                                }
                            )
                        }
                        // The card is 100 dp tall, or 236 dp when showProgressTimer is on so that
                        // the linear timer fits.
                        Card(
                            modifier = Modifier
                                .height((if (showProgressTimer) 236 else 100).dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = colorResource(R.color.white),
                            border = BorderStroke(1.dp, colorResource(R.color.logout_button_color)),
                            elevation = 4.dp
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.SpaceBetween
                            ) {
                                if (showProgressTimer) {
                                    LinearProgressIndicator(
                                        progress = animatable.value,
                                        modifier = Modifier.fillMaxWidth(),
                                        color = colorResource(R.color.app_orange_color)
                                    )
                                }
                                Text(
                                    text = stringResource(R.string.complete_workout),
                                    style = TextStyle(
                                        color = colorResource(R.color.app_orange_color),
                                        fontSize = 16.sp,
                                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    ),
                                    modifier = Modifier.clickable {
                                        // If the view model has another exercise, the current one
                                        // is recorded and the workout moves on. On the last
                                        // exercise, the screen pauses and the end dialog opens
                                        // instead.
                                        if (viewModel.canGetNextExercise()) {
                                            onExerciseComplete(
                                                model = viewModel,
                                                exercise = exercise,
                                                isIndoorActivity = isIndoorActivity,
                                                controller = navController,
                                                userProgressDayId = userProgressDayId,
                                                activityViewModel = activityViewModel,
                                                duration = currentExerciseDuration,
                                                sets = currentExerciseSets,
                                                activity = activity
                                            )
                                        } else {
                                            isStoppedAnimating.value = true
                                            shouldShowNextEndModal = true
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // Pause overlay. Resume clears the paused flag, and the effects keyed on it restart
            // the count and the timer. Quit opens the rating dialog while this dialog stays
            // composed beneath it.
            if (shouldShowPauseModal) {
                // Dimmed overlay behind the dialog
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .pointerInput(Unit) {

                        }
                ) {
                    StopWorkoutProgressDialog(
                        onResumeClick = {
                            isStoppedAnimating.value = false
                            shouldShowPauseModal = false
                        },
                        onQuitClick = {
                            shouldShowIntensityRateDialog = true
                        }
                    )
                }
            }

            // End dialog. Resume and dismiss both unpause the screen and close the dialog, so the
            // sets continue. See results opens the rating dialog instead.
            if (shouldShowNextEndModal) {
                AppDialog(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    icon = R.drawable.ic_workout_finish,
                    title = stringResource(R.string.complete_workout),
                    positiveButtonText = stringResource(R.string.see_results),
                    negativeButtonText = stringResource(R.string.resume),
                    onNegativeClick = {
                        isStoppedAnimating.value = false
                        shouldShowNextEndModal = false
                    },
                    onPositiveClick = {
                        shouldShowIntensityRateDialog = true
                    },
                    onDismiss = {
                        isStoppedAnimating.value = false
                        shouldShowNextEndModal = false
                    }
                )
            }

            // Submitting records the exercise, but only when both ids are present, then finishes
            // the workout with the rating (as StopWorkoutAction does).
            if (shouldShowIntensityRateDialog) {
                RateWorkoutDialog(
                    onDismiss = {
                        shouldShowIntensityRateDialog = false
                    },
                    onRateClick = { rate ->
                        val exerciseId = exercise?.id
                        val processId = exercise?.programProcessDetailId
                        if (exerciseId != null && processId != null) {
                            // The duration is narrowed from Long to Int for the update, and
                            // activity is passed through unchanged.
                            viewModel.updateExerciseDone(
                                exerciseId,
                                processId,
                                currentExerciseDuration.longValue.toInt(),
                                currentExerciseSets.intValue,
                                activity
                            )
                        }
                        viewModel.stopWorkout(rate)
                    }
                )
            }

            // Shows one less than the countdown value: 3 shows 2, 2 shows 1, and 1 shows 0 with
            // the start text. At 0 the overlay is removed.
            if (readyModalNumber != 0) {
                CountDownMoal(readyModalNumber - 1)
            }
        }

    }
}

/**
 * Posts InAppReviewStatus only when the stored review date is today; otherwise it posts
 * ShowAdsStatus. Both values are yyyy-MM-dd strings, the ISO form LocalDate.parse reads. A Period
 * between equal dates prints as P0D. Any other gap, earlier or later, prints differently (a review
 * date two days earlier gives P2D) and so leads to ads.
 */
private fun handleShowAdsAndReview(context: Context) {
    val reviewTime =
        SharedPreference.getReviewTime(context)
    val today =
        LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    val period = Period.between(
        LocalDate.parse(reviewTime),
        LocalDate.parse(today)
    ).toString()

    if (period == "P0D") {
        EventBus.getDefault().post(InAppReviewStatus(true, true))
    } else {
        EventBus.getDefault().post(ShowAdsStatus(true))
    }
}

/**
 * Swaps this screen for the result screen of the same day id, passing null as the second route
 * argument. Popping first means back from the results does not return to the finished workout.
 */
private fun handleNavigateToWorkoutResult(
    controller: NavHostController,
    userProgressDayId: Int
) {
    controller.popBackStack()
    controller.navigate(
        Screen.WorkoutResultScreen.createRoute(
            userProgressDayId, null
        )
    )
}

/**
 * Moves to the next set and always unpauses. The index only grows while it is below totalSets:
 * with 3 sets it goes 0, 1, 2, 3 and then stays at 3. With a null exercise the limit is 0, so the
 * index stays 0 but the screen still unpauses.
 */
private fun handleIncreaseIndex(
    currentAnimatingIndex: MutableState<Int>,
    exercise: StartWorkoutExercise?,
    isStoppedAnimating: MutableState<Boolean>
) {
    if (currentAnimatingIndex.value < (exercise?.totalSets
            ?: 0)
    ) currentAnimatingIndex.value++
    isStoppedAnimating.value = false
}

/**
 * Records the current exercise, then advances the view model and leaves this screen. Recording
 * needs both the id and programProcessDetailId; if either is null, recording is skipped but the
 * flow continues. canGetNextExercise is checked again after recording, and if it returns false
 * nothing further happens.
 */
internal fun onExerciseComplete(
    model: LibraryViewModel,
    exercise: StartWorkoutExercise?,
    isIndoorActivity: Boolean?,
    controller: NavHostController,
    userProgressDayId: Int,
    activityViewModel: ActivityViewModel,
    duration: MutableLongState,
    sets: MutableIntState,
    activity: Int?
) {
    // Update the exercise as completed
    val detailId = exercise?.id
    val processId = exercise?.programProcessDetailId
    if (detailId != null && processId != null) {
        model.updateExerciseDone(
            id = detailId,
            processId = processId,
            duration = duration.longValue.toInt(),
            sets = sets.intValue,
            activity = activity
        )
    }
    // Check if can get next exercise
    val canGetNext = model.canGetNextExercise()
    if (canGetNext) {
        // Get next exercise and its activity
        model.getNextExercise()
        val nextExercise = model.currentExercise
        val activityOfNextExercise = nextExercise?.isActivity
        // The next exercise goes through ActivityViewModel when the workout is not indoor (null
        // counts as not indoor) and its isActivity is 1 or 2. The startActivitySuccess effect then
        // replaces the screen. Any other case re-navigates here at once.
        if (isIndoorActivity != true && (activityOfNextExercise == 1 || activityOfNextExercise == 2)) {
            val nextExerciseDistance = model.currentExercise?.totalDistance
            val nextExerciseDuration = model.currentExercise?.totalDuration
            // Start the next activity
            activityViewModel.startActivity(activityOfNextExercise, nextExerciseDistance, nextExerciseDuration)
        } else {
            // Pops first so the stack keeps a single workout screen. The new instance remembers
            // whichever exercise the view model now holds as current.
            controller.popBackStack()
            controller.navigate(
                Screen.StartLibraryWorkOutScreen.createRoute(
                    userProgressDayId, model.currentExercise?.isActivity, isIndoorActivity
                )
            )
        }
    }
}

/**
 * Full-screen countdown overlay. It shows the given number inside an orange ring with the "are you
 * ready" prompt in grey, and switches the prompt to the start text in orange when the number is 0.
 * Text sizes are divided by fontScale from utils before being turned into sp.
 */
@Composable
fun CountDownMoal(readyModalNumber: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .pointerInput(Unit) {

            }
    ) {
        Card(
            modifier = Modifier
                .size(319.dp, 232.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(R.color.white),
            border = BorderStroke(1.dp, colorResource(R.color.app_orange_color)),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_orange_border_circle),
                        contentDescription = "",
                        modifier = Modifier.size(90.dp),
                        tint = colorResource(R.color.app_orange_color)
                    )
                    Text(
                        text = readyModalNumber.toString(),
                        style = TextStyle(
                            color = colorResource(R.color.app_orange_color),
                            fontSize = (48 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        )
                    )
                }
                val text =
                    if (readyModalNumber == 0) stringResource(R.string.start)
                    else stringResource(R.string.are_you_ready)
                Text(
                    text = text,
                    style = TextStyle(
                        color = if (readyModalNumber == 0) colorResource(R.color.app_orange_color)
                        else colorResource(R.color.grey_text_button_color),
                        fontSize = (24 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (32 / fontScale).sp,
                    ),
                    modifier = Modifier.padding(top = 24.dp)
                )
            }
        }
    }
}
