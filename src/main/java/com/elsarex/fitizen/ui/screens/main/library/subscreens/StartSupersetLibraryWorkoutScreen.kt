/*
 * Runs a superset workout from the library: it plays the current superset's media, lists every
 * round with one progress bar per superset, and shows the elapsed time with pause and complete
 * controls. The main composable keeps the session state in saveable holders and passes it to each
 * progress bar through callbacks, which pick the active superset, advance the index, start
 * between-superset countdowns and open the end dialog. The stop flag drives several effects at
 * once: it stops or restarts the view model's counter, pauses or resumes the overall progress
 * animation, and is read by each bar. Completing an exercise reports the superset and exercise
 * results to the view model, then either moves on to the next exercise or opens the finish dialog.
 * A successful finish leads to the results screen and posts either a review event or an ads event.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.content.Context
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.data.model.responseModel.TypeVideo
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.GifPlayer
import com.elsarex.fitizen.ui.component.VideoPlayer
import com.elsarex.fitizen.ui.component.YouTubePlayer
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.StopWorkoutProgressDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.VerticalSupersetProgressBar
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout.CountDownRoundModal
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

/**
 * Expects the view model's current exercise to be set before this screen is composed, because it
 * is read once into exercise and currentSuperset. If supersets is present it must contain at least
 * one entry, since the first superset is read by index 0.
 */
@Composable
fun StartSupersetLibraryWorkoutScreen(
    navController: NavHostController,
    userProgressDayId: Int,
    activity: Int?,
    isIndoorActivity: Boolean?,
    model: LibraryViewModel = hiltViewModel(),
    activityViewModel: ActivityViewModel,
) {
    val context = LocalContext.current
    // Holds the 1-based position of the active superset within the round, compared with j in the
    // list below. A value of 0 means no superset is active, as before the first countdown ends or
    // right after a round has ended.
    val currentAnimatingIndex = rememberSaveable { mutableStateOf(0) }
    // Holds the 1-based round number, compared with i in 1..totalSets, so round 1 is active at
    // start.
    val currentRoundIndex = rememberSaveable { mutableStateOf(1) }
    // Acts as the central pause switch: true stops the counter and the progress animation, and it
    // is also handed to every progress bar.
    val isStoppedAnimating = rememberSaveable { mutableStateOf(false) }
    // Is saved across recreation, so the startup effect below returns early instead of running its
    // countdown and index step a second time.
    val isStarted = rememberSaveable { mutableStateOf(false) }
    // Is read once with remember, so a later change to model.currentExercise is not seen here.
    // Some list code reads model.currentExercise directly instead.
    val exercise: StartWorkoutExercise? = remember { model.currentExercise }
    // Starts at the first superset and is replaced by the progress bar callbacks. It is held with
    // remember, not rememberSaveable, unlike the indices above.
    val currentSuperset = remember { mutableStateOf(model.currentExercise?.supersets?.get(0)) }
    // Holds elapsed time in milliseconds as view-model state; the card below divides it by 1000
    // for display and onExerciseComplete sends it as an Int.
    val currentExerciseDuration = model.currentExerciseDuration
    // Counts completed rounds and is incremented when the last superset of a round becomes
    // current; it is sent with the exercise result.
    val currentExerciseSets = model.currentExerciseSets
    // Counts changes of the exercise counter since the current superset began. It is reset to 0 on
    // each new superset and sent as that superset's duration.
    val currentSupersetDuration = rememberSaveable { mutableIntStateOf(0) }
    // Becomes true once the current superset's duration has been reported, so onExerciseComplete
    // skips a second report. It is cleared when another superset becomes current.
    val isUpdateSupersetDuration = rememberSaveable { mutableStateOf(false) }
    // Holds the countdown value. While it is nonzero a countdown modal is drawn and the workout is
    // held paused, and an effect lowers it by one each second.
    val readyModalNumber = rememberSaveable { mutableIntStateOf(0) }
    val shouldShowToast = model.shouldShowToast
    val shouldShowPauseModal = rememberSaveable { mutableStateOf(false) }
    val shouldShowNextEndModal = rememberSaveable { mutableStateOf(false) }
    val shouldShowIntensityRateDialog = rememberSaveable { mutableStateOf(false) }
    val showProgressTimer = rememberSaveable { mutableStateOf(false) }
    val isShowRoundCountDown = rememberSaveable { mutableStateOf(false) }
    // Holds the play action registered by whichever media player is shown. It starts as a no-op
    // and is invoked when a countdown reaches 0.
    val onPlayVideo = remember { mutableStateOf<() -> Unit>({}) }
    // Is null when the context is not a ComponentActivity; the keep-screen-on flag is then neither
    // set nor cleared.
    val window = (context as? ComponentActivity)?.window
    // Holds the remaining share of the whole workout's planned time. It runs from 1 down to 0 and
    // feeds the linear progress bar in the timer card.
    val animatable = remember { Animatable(1f) }

    // Back is always consumed here, so the system back action never leaves this screen directly.
    BackHandler {
        // While a countdown is running, back does nothing; otherwise it pauses and opens the pause
        // overlay.
        if (readyModalNumber.intValue <= 0) {
            isStoppedAnimating.value = true
            shouldShowPauseModal.value = true
        }
    }

    // When the library view model signals a lost login, this goes to login, clears the stored
    // token and resets the flag so a later signal fires again.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {}
            SharedPreference.clearToken(context)
            model.isNavigateNoLogin.value = false
        }
    }

    // Does the same for the activity view model's login signal, which can be raised by
    // startActivity in onExerciseComplete.
    LaunchedEffect(activityViewModel.isNavigateNoLogin.value) {
        if (activityViewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {}
            SharedPreference.clearToken(context)
            activityViewModel.isNavigateNoLogin.value = false
        }
    }

    LaunchedEffect(Unit) {
        SharedPreference.getLanguage(context)
    }

    // Restarts on every change of the counter value and adds one each time, plus once when the
    // effect first runs. As a result, currentSupersetDuration tracks counter ticks rather than a
    // clock.
    LaunchedEffect(model.currentExerciseDuration.longValue) {
        currentSupersetDuration.intValue++
    }

    // Reacts when activityViewModel reports that an activity started for the next exercise. It
    // then navigates to the library workout route with that exercise's isActivity and clears the
    // flag so the effect can fire again.
    LaunchedEffect(activityViewModel.startActivitySuccess.value) {
        if (activityViewModel.startActivitySuccess.value) {
            navController.navigate(
                Screen.StartLibraryWorkOutScreen.createRoute(
                    userProgressDayId,
                    model.currentExercise?.isActivity,
                    isIndoorActivity
                )
            )
            activityViewModel.startActivitySuccess.value = false
        }
    }

    // Re-runs whenever the stop flag changes. It reads readyModalNumber without keying on it, so a
    // countdown only blocks a start that happens while the flag itself changes.
    LaunchedEffect(isStoppedAnimating.value) {
        // Keeps the counter stopped if the workout is paused or a countdown is showing.
        if (isStoppedAnimating.value || (readyModalNumber.intValue > 0)) {
            model.stopCount()
        } else {
            // Stops before starting, so resuming always begins from a stopped counter instead of
            // starting again on top of a running one.
            model.stopCount()
            model.startCount()
        }
    }

    // Waits for the view model to confirm the finished workout before leaving for the results
    // screen.
    LaunchedEffect(model.finishWorkoutSuccess.value) {
        if (model.finishWorkoutSuccess.value) {
            // Removes this screen from the back stack and opens results for the same progress day.
            handleNavigateToWorkoutResult(navController, userProgressDayId)
            // Posts either the review event or the ads event based on the stored review date.
            handleShowAdsAndReview(context)
            model.finishWorkoutSuccess.value = false
        }
    }

    // Runs once. It waits until readyModalNumber reaches 0 (a delay of the same length could end
    // first, and the workout would then stay paused) and then moves the animated superset from
    // index 0 to 1 and clears the stop flag.
    LaunchedEffect(Unit) {
        if (isStarted.value) return@LaunchedEffect
        // Feeds every value produced by AppUtil.countdown into readyModalNumber, starting from its
        // current value.
        AppUtil.countdown(readyModalNumber.intValue) {
            readyModalNumber.intValue = it
        }
        snapshotFlow { readyModalNumber.intValue }.first { it <= 0 }
        handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
        // Is set only after the first superset is active, so recreation before that point repeats
        // the startup step.
        isStarted.value = true
    }

    // Counts a set countdown down once per second, resumes the workout when it ends, and starts
    // the media player once the countdown is over. Before a player has registered its play
    // action, the default no-op runs instead.
    LaunchedEffect(readyModalNumber.intValue) {
        // At zero no countdown is shown, so this is the point where media playback is started.
        if (readyModalNumber.intValue <= 0) {
            onPlayVideo.value.invoke()
        } else {
            // Each decrement changes the key, so this effect restarts and ticks again until the
            // value reaches 0, one step per second.
            delay(1000)
            readyModalNumber.intValue--
            if (readyModalNumber.intValue <= 0) {
                // An index of 0 means a round just ended, since the round-end callback resets it.
                // For example, after round 1 ends with round 2 pending, five ticks later the index
                // becomes 1 and the workout resumes.
                if (currentAnimatingIndex.value == 0) {
                    handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
                } else {
                    // Here the index was already advanced by the next-superset callback, so only
                    // the pause is lifted.
                    isStoppedAnimating.value = false
                }
            }
        }
    }

    // Copies the view model's toast into the app-wide toast state, then clears the view model's
    // copy so the same toast is not shown twice.
    LaunchedEffect(shouldShowToast.value) {
        if (!shouldShowToast.value) return@LaunchedEffect
        val stCode = model._statusCode.value
        // Without a status code the toast is dropped and its state is cleared without being shown.
        if (stCode == null) {
            model.shouldShowToast.value = false
            model.toastMessage.value = ""
            return@LaunchedEffect
        }
        // Sets the flag to false, waits 50 ms, then sets it true. This way observers see a change
        // even when a previous toast left it true.
        appShouldShowToast.value = false
        delay(50)
        appShouldShowToast.value = true
        // Treats any status code other than 200 as an error toast.
        appIsError = stCode != 200
        appMessage = model.toastMessage.value ?: ""
        model.shouldShowToast.value = false
        model.toastMessage.value = ""
    }

    // Keeps the screen on from five seconds after the screen opens; the flag is cleared when the
    // screen leaves composition.
    LaunchedEffect(Unit) {
        delay(5000)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Changing the stop flag cancels this effect's running coroutine and with it animateTo, so a
    // pause freezes the bar at its current value.
    LaunchedEffect(isStoppedAnimating.value) {
        if (!isStoppedAnimating.value) {
            // The duration is scaled by the remaining share, so a resume keeps the same rate. For
            // example, with totalDuration 600 s paused at 0.5, it animates over 0.5 × 600000 =
            // 300000 ms; a null totalDuration gives 0 ms and the bar jumps to 0.
            animatable.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = (animatable.value * ((exercise?.totalDuration
                        ?: 0L) * 1000L)).toInt(),
                    easing = LinearEasing
                )
            )
        }
    }

    // Undoes the keep-screen-on flag however the screen is left, including before the five-second
    // delay has passed.
    DisposableEffect(Unit) {
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white)
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                // The 330 dp box holds 280 dp of media, and the 106 dp info card is aligned to its
                // bottom so it overlaps the media's lower edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(330.dp)
                ) {
                    // With no video URL, the superset's thumbnail is shown instead, with a bundled
                    // image used if loading fails.
                    if (currentSuperset.value?.videoUrl.isNullOrBlank()) {
                        val painter = rememberAsyncImagePainter(
                            model = currentSuperset.value?.thumbnailImg,
                            error = painterResource(id = R.drawable.img_cycling_background)
                        )
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .height(280.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Picks the player from typeVideo: YouTube or upload as matched here, and
                        // every other value, null included, goes to the GIF player.
                        when (currentSuperset.value?.typeVideo) {
                            TypeVideo.YOUTUBE.value -> {
                                // YouTube playback needs a WebView; without one only the thumbnail
                                // is shown and no play action is registered.
                                if (!AppUtil.isWebViewAvailable(context)) {
                                    val painter = rememberAsyncImagePainter(
                                        model = currentSuperset.value?.thumbnailImg,
                                        error = painterResource(id = R.drawable.img_cycling_background)
                                    )
                                    Image(
                                        painter = painter,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .height(280.dp)
                                            .fillMaxWidth(),
                                        contentScale = ContentScale.Crop
                                    )
                                } else if (AppUtil.isValidYoutubeUrl(currentSuperset.value?.videoUrl.optString())) {
                                    // Each player hands its play action back through this callback
                                    // so the countdown effect can start playback.
                                    YouTubePlayer(
                                        currentSuperset.value?.videoUrl.optString(),
                                        {
                                            onPlayVideo.value = it
                                        })
                                } else {
                                    // A YouTube-typed superset whose URL fails the YouTube check
                                    // is played as a plain video URL.
                                    VideoPlayer(
                                        modifier = Modifier
                                            .height(280.dp)
                                            .fillMaxWidth(),
                                        url = currentSuperset.value?.videoUrl.optString(),
                                        {
                                            onPlayVideo.value = it
                                        })
                                }
                            }

                            TypeVideo.UPLOAD.value -> {
                                VideoPlayer(
                                    modifier = Modifier
                                        .height(280.dp)
                                        .fillMaxWidth(),
                                    url = currentSuperset.value?.videoUrl.optString(),
                                    {
                                        onPlayVideo.value = it
                                    })
                            }

                            else -> {
                                // Also handles unknown or null typeVideo values whenever the URL
                                // is not blank.
                                GifPlayer(
                                    modifier = Modifier
                                        .height(280.dp)
                                        .fillMaxWidth(),
                                    context,
                                    url = currentSuperset.value?.videoUrl.optString(),
                                    {
                                        onPlayVideo.value = it
                                    })
                            }
                        }
                    }
                    // The header's trailing action pauses and opens the pause overlay instead of
                    // navigating away.
                    CommonWorkoutScreenHeaders(
                        navController,
                        "",
                        false,
                        leftIconColor = colorResource(id = R.color.white),
                        modifier = Modifier
                            .padding(top = 52.dp)
                            .padding(start = 10.dp),
                    ) {
                        isStoppedAnimating.value = true
                        shouldShowPauseModal.value = true
                    }
                    // Is aligned to the bottom of the 330 dp media box, so it sits over the lower
                    // part of the 280 dp media.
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
                        Box {
                            headerCardContent(exercise)
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 33.dp)
                            .padding(bottom = 40.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Draws one block per round; a null totalSets gives the empty range 1..0,
                        // so no rounds are listed.
                        for (i in 1..(exercise?.totalSets ?: 0)) {
                            Text(
                                text = stringResource(id = R.string.round) + " " + i,
                                modifier = Modifier.padding(top = 32.dp),
                                style = TextStyle(
                                    fontSize = (16 / fontScale).sp,
                                    fontWeight = FontWeight(700),
                                    color = colorResource(R.color.grey_text_button_color),
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    lineHeight = (28 / fontScale).sp,
                                )
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // Draws one bar per superset, with j 1-based, so the superset for bar
                            // j is at index j - 1.
                            for (j in 1..(model.currentExercise?.supersets?.size ?: 0)) {
                                // Only the bar whose j and i match the current superset and round
                                // index is marked as the current turn.
                                VerticalSupersetProgressBar(
                                    1f,
                                    stretchExercise = model.currentExercise?.supersets?.get(j - 1)?.stretchExercise
                                        ?: false,
                                    isCurrentTurn = j == currentAnimatingIndex.value && i == currentRoundIndex.value,
                                    j,
                                    isFinalItem = model.currentExercise?.supersets != null && j == (model.currentExercise?.supersets?.size
                                        ?: 0),
                                    isStoppedAnimating,
                                    exercise = model.currentExercise?.supersets?.get(j - 1),
                                    { superset ->
                                        currentSuperset.value = superset
                                        // A newly current superset starts a fresh tick count and
                                        // is not yet marked as reported.
                                        currentSupersetDuration.intValue = 0
                                        isUpdateSupersetDuration.value = false
                                    },
                                    {
                                        // Moves to the next superset without going past the last
                                        // one, and resumes.
                                        handleIncreaseIndex(currentAnimatingIndex, exercise, isStoppedAnimating)
                                    },
                                    {
                                        // Reports the current superset's tick count now and marks
                                        // it reported, so onExerciseComplete does not send it
                                        // again.
                                        currentSuperset.value?.id?.let { supersetId ->
                                            model.updateSuperset(supersetId, currentSupersetDuration.intValue, 0)
                                        }
                                        // Is left true until another superset becomes current
                                        // through the first callback.
                                        isUpdateSupersetDuration.value = true
                                    },
                                    {
                                        // Chooses between a round break and a superset break. For
                                        // example, with 3 supersets and 2 rounds: index 3 in round
                                        // 1 moves to round 2 with index 0 and a round countdown;
                                        // index 2 in round 1 moves to index 3 with a plain
                                        // countdown; index 3 in round 2 changes nothing.
                                        if (currentRoundIndex.value < (exercise?.totalSets
                                                ?: 0) && currentAnimatingIndex.value == (exercise?.supersets?.size ?: 0)
                                        ) {
                                            // The index is set to 0 so that the countdown effect,
                                            // on reaching zero, steps it to the first superset of
                                            // the new round.
                                            currentRoundIndex.value++
                                            isShowRoundCountDown.value = true
                                            // Starting at 5 makes the modal show 4 down to 0,
                                            // since the value drawn is one less than the stored
                                            // one.
                                            readyModalNumber.intValue = 5
                                            currentAnimatingIndex.value = 0
                                            isStoppedAnimating.value = true
                                        } else if (!(currentRoundIndex.value >= (exercise?.totalSets
                                                ?: 0) && currentAnimatingIndex.value == (exercise?.supersets?.size
                                                ?: 0))
                                        ) {
                                            // Picks the plain countdown modal instead of the round
                                            // one for a break between supersets.
                                            isShowRoundCountDown.value = false
                                            readyModalNumber.intValue = 5
                                            // The index is advanced now, so the countdown effect
                                            // only has to clear the pause when it ends.
                                            currentAnimatingIndex.value += 1
                                            isStoppedAnimating.value = true
                                        }
                                    },
                                    {
                                        // Shows the media of the superset for bar j.
                                        currentSuperset.value = model.currentExercise?.supersets?.get(j - 1)
                                        if (j == (model.currentExercise?.supersets?.size ?: 0)) {
                                            // Reaching the last superset of a round counts one
                                            // more completed round for the exercise result.
                                            currentExerciseSets.intValue++
                                        }
                                    },
                                    {
                                        // Only the last superset of the last round pauses the
                                        // workout and offers to finish it.
                                        if (j == (model.currentExercise?.supersets?.size ?: 0) &&
                                            currentRoundIndex.value >= (exercise?.totalSets ?: 0)
                                        ) {
                                            isStoppedAnimating.value = true
                                            shouldShowNextEndModal.value = true
                                        }
                                    })
                            }
                        }
                        // Leaves a gap between the round list and the timer card.
                        Spacer(modifier = Modifier.height(80.dp))
                        // The card grows from 100 dp to 236 dp when the progress timer is toggled
                        // on, to make room for the bar.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if (showProgressTimer.value) 236.dp else 100.dp),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = colorResource(id = R.color.white),
                            border = BorderStroke(
                                1.dp,
                                colorResource(id = R.color.logout_button_color)
                            ),
                            elevation = 4.dp,

                            ) {
                            // Receives the screen's state holders, because its buttons write the
                            // pause and end flags and call onExerciseComplete.
                            supersetCardContent(
                                showProgressTimer,
                                currentExerciseDuration,
                                animatable,
                                isStoppedAnimating,
                                shouldShowPauseModal,
                                model,
                                exercise,
                                navController,
                                isIndoorActivity,
                                userProgressDayId,
                                activityViewModel,
                                isUpdateSupersetDuration,
                                currentSuperset,
                                currentSupersetDuration,
                                currentExerciseSets,
                                activity,
                                shouldShowNextEndModal
                            )
                        }
                    }
                }
            }
            // The dim layer's empty pointerInput makes it a touch target laid over the workout
            // content.
            if (shouldShowPauseModal.value) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .pointerInput(Unit) { }) {
                    // The first action resumes and closes the overlay; the second leads to rating,
                    // which ends the workout.
                    StopWorkoutProgressDialog(
                        {
                            // Clearing the stop flag restarts the counter and the progress
                            // animation through the effects above.
                            isStoppedAnimating.value = false
                            shouldShowPauseModal.value = false
                        },
                        {
                            // Leaves the pause overlay open underneath the rating dialog.
                            shouldShowIntensityRateDialog.value = true
                        },
                    )
                }
            }
            // Resume and dismiss both lift the pause; See results continues to the rating dialog.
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
                    },
                    onPositiveClick = {
                        shouldShowIntensityRateDialog.value = true
                    },
                    onDismiss = {
                        isStoppedAnimating.value = false
                        shouldShowNextEndModal.value = false
                    },
                )
            }
            // Dismissing only hides the dialog and leaves any pause or end dialog as it was.
            if (shouldShowIntensityRateDialog.value) {
                RateWorkoutDialog(
                    onDismiss = {
                        shouldShowIntensityRateDialog.value = false
                    },
                    // Records the exercise and the unreported superset, then finishes with the
                    // rating.
                    onRateClick = StopSupersetWorkout(
                        model,
                        exercise,
                        currentExerciseDuration,
                        currentExerciseSets,
                        activity,
                        isUpdateSupersetDuration,
                        currentSuperset,
                        currentSupersetDuration
                    ),
                )
            }
            // Runs during composition, so the workout stays paused on every recomposition while a
            // countdown is showing.
            if (readyModalNumber.intValue != 0) {
                // This keeps the counter and the animation stopped for the whole countdown,
                // whichever path set it.
                isStoppedAnimating.value = true
                // Round breaks and superset breaks use different modals, chosen by the flag the
                // callbacks set.
                if (isShowRoundCountDown.value) {
                    CountDownRoundModal(readyModalNumber.intValue - 1)
                } else {
                    CountDownMoal(readyModalNumber.intValue - 1)
                }
            }
        }
    }
}

/**
 * Draws the timer card: a toggle for the progress bar, the elapsed time, a pause button and a
 * complete button. The complete button reports the exercise and then either moves on or opens the
 * end dialog.
 */
@Composable
private fun supersetCardContent(
    showProgressTimer: MutableState<Boolean>,
    currentExerciseDuration: MutableLongState,
    animatable: Animatable<Float, AnimationVector1D>,
    isStoppedAnimating: MutableState<Boolean>,
    shouldShowPauseModal: MutableState<Boolean>,
    model: LibraryViewModel,
    exercise: StartWorkoutExercise?,
    navController: NavHostController,
    isIndoorActivity: Boolean?,
    userProgressDayId: Int,
    activityViewModel: ActivityViewModel,
    isUpdateSupersetDuration: MutableState<Boolean>,
    currentSuperset: MutableState<StartWorkoutExercise?>,
    currentSupersetDuration: MutableIntState,
    currentExerciseSets: MutableIntState,
    activity: Int?,
    shouldShowNextEndModal: MutableState<Boolean>,
) {
    // The column holds the 100 dp control row and, when toggled on, the progress bar beneath it.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
        ) {
            // Tapping this box toggles the progress timer, and the image inside swaps to match.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        // Flipping this flag also resizes the card and shows or hides the progress
                        // bar below.
                        showProgressTimer.value = !showProgressTimer.value
                    }
                    .background(colorResource(id = R.color.logout_button_color)),
                contentAlignment = Alignment.Center
            ) {
                // Shows the bar image when the progress timer is on and the timer image when it is
                // off.
                val timerImg =
                    if (showProgressTimer.value) R.drawable.img_progress_timer_bar else R.drawable.img_timer
                Image(
                    painter = painterResource(id = timerImg),
                    contentDescription = "Play Button",
                    modifier = Modifier.size(64.dp)
                )
            }
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Spacer(modifier = Modifier.weight(1f))
                // Converts milliseconds to minutes and seconds. For example, 125000 ms gives 2
                // minutes and 5 seconds, shown as 2:05.
                val minutesOfDay = (currentExerciseDuration.longValue / 1000 / 60).toInt()
                val secondsOfDay = ((currentExerciseDuration.longValue / 1000) % 60).toInt()
                // Pads seconds to two digits, while minutes are not padded.
                Text(
                    text = "$minutesOfDay:${"%02d".format(secondsOfDay)}",
                    style = TextStyle(
                        fontSize = (40 / fontScale).sp,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.black_dark_text_color),
                        fontFamily = FontFamily(Font(R.font.baloo2_bold)),
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.weight(1f))
            // Opens the same pause overlay as the header and the back button.
            Column(
                modifier = Modifier
                    .size(64.dp)
                    .clickable(
                        onClick = {
                            isStoppedAnimating.value = true
                            shouldShowPauseModal.value = true
                        }
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(id = R.color.purple_button_color)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pause_icon),
                    contentDescription = "Play Button",
                    modifier = Modifier.size(32.dp)
                )
            }
            Spacer(modifier = Modifier.width(18.dp))
            // The next-exercise check is made before onExerciseComplete, which may move the model
            // on, so it reflects the exercise being completed.
            Column(
                modifier = Modifier
                    .size(64.dp)
                    .clickable(
                        onClick = {
                            val hasNextExercise = model.canGetNextExercise()
                            onExerciseComplete(
                                model,
                                exercise,
                                navController,
                                isIndoorActivity,
                                userProgressDayId,
                                activityViewModel,
                                isUpdateSupersetDuration = isUpdateSupersetDuration,
                                currentSuperset = currentSuperset,
                                currentSupersetDuration = currentSupersetDuration,
                                currentExerciseDuration = currentExerciseDuration,
                                currentExerciseSets = currentExerciseSets,
                                activity = activity
                            )
                            if (!hasNextExercise) {
                                // With no exercise left, nothing navigates, so the workout pauses
                                // and offers to finish.
                                isStoppedAnimating.value = true
                                shouldShowNextEndModal.value = true
                            }
                        }
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(id = R.color.purple_button_color)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_double_check_icon),
                    contentDescription = "Play Button",
                    modifier = Modifier.size(32.dp)
                )
            }
        }
        // Shows the remaining share of planned time, which shrinks from full to empty as the
        // animation runs.
        if (showProgressTimer.value) {
            LinearProgressIndicator(
                progress = animatable.value,
                color = colorResource(id = R.color.purple_button_color),
                modifier = Modifier
                    .padding(end = 40.dp)
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(CircleShape)
            )
        }
    }
}

/**
 * Shows the exercise subtitle, its planned time and its number of rounds.
 */
@Composable
private fun headerCardContent(
    exercise: StartWorkoutExercise?,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(id = R.drawable.ic_workout_target),
            contentDescription = "Target",
            modifier = Modifier.size(44.dp)
        )
        Column(modifier = Modifier.weight(1f)) {
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.focus),
                style = TextStyle(
                    fontSize = (12 / fontScale).sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.grey_medium_text_color),
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    lineHeight = (16 / fontScale).sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = exercise?.subTitle.optString(),
                maxLines = 1,
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontWeight = FontWeight(700),
                    color = colorResource(R.color.black_dark_text_color),
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    lineHeight = (20 / fontScale).sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.time),
                style = TextStyle(
                    fontSize = (12 / fontScale).sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.grey_medium_text_color),
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    lineHeight = (16 / fontScale).sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // Treats totalDuration as seconds; for example, 95 gives 1 minute and 35 seconds,
            // shown as 1:35, and null shows 0:00.
            val minutesOfDay = (exercise?.totalDuration ?: 0L) / 60
            val secondsOfDay = ((exercise?.totalDuration ?: 0L) % 60).toInt()
            Text(
                text = "$minutesOfDay:${"%02d".format(secondsOfDay)}",
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontWeight = FontWeight(700),
                    color = colorResource(R.color.black_dark_text_color),
                    fontFamily = FontFamily(Font(R.font.baloo2_bold)),
                    lineHeight = (20 / fontScale).sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.round),
                style = TextStyle(
                    fontSize = (12 / fontScale).sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.grey_medium_text_color),
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    lineHeight = (16 / fontScale).sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // Prints totalSets directly as the round count.
            Text(
                text = "${exercise?.totalSets}",
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontWeight = FontWeight(700),
                    color = colorResource(R.color.black_dark_text_color),
                    fontFamily = FontFamily(Font(R.font.baloo2_bold)),
                    lineHeight = (20 / fontScale).sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Sends the results for the current exercise, then moves to the next exercise if there is one.
 * When there is no next exercise it does nothing more, and the caller shows the end dialog.
 */
internal fun onExerciseComplete(
    model: LibraryViewModel,
    exercise: StartWorkoutExercise?,
    controller: NavHostController,
    isIndoorActivity: Boolean?,
    userProgressDayId: Int,
    activityViewModel: ActivityViewModel,
    isUpdateSupersetDuration: MutableState<Boolean>,
    currentSuperset: MutableState<StartWorkoutExercise?>,
    currentSupersetDuration: MutableIntState,
    currentExerciseDuration: MutableLongState,
    currentExerciseSets: MutableIntState,
    activity: Int?,
) {
    // Sends the current superset's tick count only if the superset callback has not already done
    // so.
    if (!isUpdateSupersetDuration.value) {
        currentSuperset.value?.id?.let { supersetId ->
            model.updateSuperset(supersetId, currentSupersetDuration.intValue, 0)
        }
    }
    // Sends the exercise result only when both the exercise id and programProcessDetailId are
    // present. The elapsed milliseconds are narrowed to Int.
    exercise?.let { exerciseData ->
        exerciseData.id?.let { exerciseId ->
            exerciseData.programProcessDetailId?.let { programProcessDetailId ->
                model.updateExerciseDone(
                    exerciseId,
                    programProcessDetailId,
                    currentExerciseDuration.longValue.toInt(),
                    currentExerciseSets.intValue,
                    activity,
                )
            }
        }
    }
    // Only here does the model advance to the next exercise.
    if (model.canGetNextExercise()) {
        model.getNextExercise()
        // Removes this screen before the next exercise is opened, so back does not return to the
        // finished one.
        controller.popBackStack()
        val nextActivity = model.currentExercise?.isActivity
        // A null isIndoorActivity counts as not indoor. Only isActivity values 1 and 2 start an
        // activity; any other value opens the library workout route directly.
        if (isIndoorActivity != true && nextActivity != null && (nextActivity == 1 || nextActivity == 2)) {
            activityViewModel.startActivity(
                nextActivity,
                model.currentExercise?.totalDistance,
                model.currentExercise?.totalDuration
            )
        } else {
            // Opens the library workout route for the next exercise's type.
            controller.navigate(
                Screen.StartLibraryWorkOutScreen.createRoute(
                    userProgressDayId, nextActivity, isIndoorActivity
                )
            )
        }
    }
}

/**
 * Advances the active superset index without passing the superset count, and lifts the pause in
 * every case.
 */
private fun handleIncreaseIndex(
    currentAnimatingIndex: MutableState<Int>,
    exercise: StartWorkoutExercise?,
    isStoppedAnimating: MutableState<Boolean>,
) {
    // For example, with 3 supersets, index 2 becomes 3 and index 3 stays 3; a null list gives a
    // cap of 0, so the index never moves.
    if (currentAnimatingIndex.value < (exercise?.supersets?.size ?: 0)) {
        currentAnimatingIndex.value++
    }
    // Lifting the pause here also triggers the counter and animation effects keyed on this flag.
    isStoppedAnimating.value = false
}

/**
 * Replaces this screen with the results screen for the same progress day.
 */
private fun handleNavigateToWorkoutResult(
    controller: NavHostController,
    userProgressDayId: Int
) {
    // Pops first so that back from results does not return to this finished workout.
    controller.popBackStack()
    controller.navigate(Screen.WorkoutResultScreen.createRoute(userProgressDayId, null))
}

/**
 * Compares the stored review date with today and posts the review event on the same day, or the
 * ads event on any other day.
 */
private fun handleShowAdsAndReview(context: Context) {
    val reviewTime = SharedPreference.getReviewTime(context)
    val currentDateString = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    // Both dates are parsed as ISO yyyy-MM-dd, so the stored value must be in that form, or parse
    // throws.
    val difference = Period.between(LocalDate.parse(reviewTime), LocalDate.parse(currentDateString)).toString()
    // "P0D" is the text of a zero period, so it only matches when the two dates are equal; a
    // one-day difference gives "P1D" and leads to ads.
    if (difference == "P0D") {
        EventBus.getDefault().post(InAppReviewStatus(true, true))
    } else {
        EventBus.getDefault().post(ShowAdsStatus(true))
    }
}
