/*
 * Runs one superset exercise as a timed, round-based screen. A ready countdown comes first, then
 * one progress bar per superset is activated in turn for each round. Composable state tracks the
 * active bar, the round, the superset on show and whether the run is paused, and effects tie it to
 * SummaryWorkoutViewModel's count, finish and login flags. The pause, end and rate dialogs all
 * stop the run through isStoppedAnimating. onExerciseComplete sends the open superset's count and
 * the finished exercise, then routes to the next exercise or starts an activity through
 * ActivityViewModel.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import android.content.Context
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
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
import com.elsarex.fitizen.ui.component.VideoPlayer
import com.elsarex.fitizen.ui.component.GifPlayer
import com.elsarex.fitizen.ui.component.YouTubePlayer
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.library.subscreens.CountDownMoal
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.StopWorkoutProgressDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.VerticalSupersetProgressBar
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.toMinuteAndSecondTime
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

/**
 * Screen for a superset exercise. isStoppedAnimating is the single run switch: while it is true
 * the view model's count and the card animation are halted. While it is false, and the ready
 * countdown has reached 0, both run. The bars and dialogs only flip this switch and the modal
 * flags; the count, the finish and navigation then follow from the effects below.
 */
@Composable
fun StartSupersetWorkoutScreen(
    navController: NavHostController,
    programDayId: Int,
    userProgressDayId: Int,
    myProgram: Int?,
    activity: Int?,
    isIndoorActivity: Boolean?,
    viewModel: SummaryWorkoutViewModel = hiltViewModel(),
    activityViewModel: ActivityViewModel
) {
    // 1-based number of the active superset bar within the current round; 0 means the ready
    // countdown has not yet handed over to the first bar.
    val currentAnimatingIndex = rememberSaveable { mutableStateOf(0) }
    // 1-based round; a bar is current only when both its number and its round row match these two
    // values.
    val currentRoundIndex = rememberSaveable { mutableStateOf(1) }

    // Starts true so nothing counts during the ready countdown.
    val isStoppedAnimating = rememberSaveable { mutableStateOf(true) }
    // Captured once, so later changes to viewModel.currentExercise are not seen through this
    // value; code that reads viewModel.currentExercise directly does see them.
    val currentExercise = remember { viewModel.currentExercise }
    // The superset whose media and counted time are shown, starting with the first one; bars
    // replace it through currentExerciseRef and onExerciseDone.
    val currentSuperset = remember { mutableStateOf(viewModel.currentExercise?.supersets?.get(0)) }
    val currentExerciseDuration = viewModel.currentExerciseDuration
    val currentExerciseSets = viewModel.currentExerciseSets
    // Counts changes of the exercise duration since the current superset became active; it is
    // reset to 0 whenever a bar reports its superset.
    val currentSupersetDuration = rememberSaveable { mutableIntStateOf(0) }
    // True once the open superset's count has been sent with updateSuperset. onSkip,
    // onExerciseComplete and the rate action all check it, so a superset is sent at most once.
    val isUpdateSupersetDuration = rememberSaveable { mutableStateOf(false) }
    // Ready counter; 5 shows the modal numbers 4, 3, 2, 1 and then 0 with the start text, and the
    // modal goes away when it reaches 0.
    val readyModalNumber = rememberSaveable { mutableIntStateOf(5) }

    val shouldShowToast = viewModel.shouldShowToast
    val shouldShowPauseModal = rememberSaveable { mutableStateOf(false) }
    val shouldShowNextEndModal = rememberSaveable { mutableStateOf(false) }
    val shouldShowIntensityRateDialog = rememberSaveable { mutableStateOf(false) }
    val showProgressTimer = rememberSaveable { mutableStateOf(false) }
    val isShowRoundCountDown = rememberSaveable { mutableStateOf(false) }

    val context = LocalContext.current
    // Null when the context is not a ComponentActivity, in which case the keep-screen-on flag is
    // never set or cleared.
    val window = (context as? ComponentActivity)?.window

    // Holds the play action that the current player hands over through onPlay; it does nothing
    // until a player registers one.
    val onPlayVideo = remember { mutableStateOf<() -> Unit>({}) }
    // Card progress running from 1 to 0 over the exercise's totalDuration; a pause keeps the
    // reached value.
    val animatable = remember { Animatable(1f) }

    // Back is swallowed during the ready countdown; after it, back pauses the run and opens the
    // pause modal instead of leaving the screen.
    BackHandler(onBack = {
        if (readyModalNumber.intValue <= 0) {
            isStoppedAnimating.value = true
            shouldShowPauseModal.value = true
        }
    })

    LaunchedEffect(Unit) { SharedPreference.getLanguage(context) }
    // Keyed on the duration value, so this runs on each change of it and counts those changes for
    // the current superset.
    LaunchedEffect(currentExerciseDuration.longValue) { currentSupersetDuration.intValue++ }

    // When the activity start succeeds, this opens the normal workout screen for the current
    // exercise's activity type. The flag is then cleared, so the navigation happens once per
    // success.
    LaunchedEffect(activityViewModel.startActivitySuccess.value) {
        if (activityViewModel.startActivitySuccess.value) {
            navController.navigate(
                route = Screen.StartWorkOutScreen.createRoute(
                    programDayId = programDayId,
                    userProgressDayId = userProgressDayId,
                    myProgram = myProgram,
                    viewModel.currentExercise?.isActivity,
                    isIndoorActivity
                )
            )
            activityViewModel.startActivitySuccess.value = false
        }
    }

    // Restarts the view model count on resume. stopCount comes first so that startCount begins
    // from a stopped count. Any pause, or a resume during the ready countdown, only stops it.
    LaunchedEffect(isStoppedAnimating.value) {
        if (isStoppedAnimating.value.not() && readyModalNumber.intValue <= 0) {
            viewModel.stopCount()
            viewModel.startCount()
        } else {
            viewModel.stopCount()
        }
    }


    // On a finished workout this moves to the result screen, posts the ads or review event, and
    // clears the flag so neither happens twice.
    LaunchedEffect(viewModel.finishWorkoutSuccess.value) {
        if (viewModel.finishWorkoutSuccess.value) {
            handleNavigateToWorkoutResult(navController, userProgressDayId, myProgram)
            handleShowAdsAndReview(context)
            viewModel.finishWorkoutSuccess.value = false
        }
    }


    // Waits until the counter reaches 0 (a delay of the same length could end first, and the
    // workout would then stay paused). After that the first superset bar becomes active and the
    // workout starts.
    LaunchedEffect(Unit) {
        // A recreated screen already started (index past 0), so the start is not repeated.
        if (currentAnimatingIndex.value > 0) return@LaunchedEffect
        // Each new countdown value is written into the ready counter, which drives the countdown
        // modal shown at the bottom of this screen.
        AppUtil.countdown(readyModalNumber.intValue) { newNumber ->
            readyModalNumber.intValue = newNumber
        }
        snapshotFlow { readyModalNumber.intValue }.first { it <= 0 }
        // Activates bar 1 and sets the run switch to false, which starts the count and the card
        // animation.
        handleIncreaseIndex(currentAnimatingIndex, currentExercise, isStoppedAnimating)
    }

    // As soon as the counter reaches 0, the stored play action starts the current video or GIF.
    LaunchedEffect(readyModalNumber.intValue) {
        if (readyModalNumber.intValue <= 0) {
            onPlayVideo.value()
        }
    }

    // Sends the user to login and clears the whole back stack (popUpTo 0, inclusive), then drops
    // the token. Resetting the flag keeps this from running again.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(route = Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Same login handling for the activity view model's flag.
    LaunchedEffect(activityViewModel.isNavigateNoLogin.value) {
        if (activityViewModel.isNavigateNoLogin.value) {
            navController.navigate(route = Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            activityViewModel.isNavigateNoLogin.value = false
        }
    }


    // A toast with no status code is dropped and its message cleared. Otherwise the shared toast
    // flag is set false, then true after 50 ms, so a toast already showing is seen as a new one.
    // Any status other than 200 is shown as an error.
    LaunchedEffect(shouldShowToast.value) {
        if (shouldShowToast.value) {
            val status = viewModel._statusCode.value ?: run {
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
                return@LaunchedEffect
            }
            appShouldShowToast.value = false
            delay(50)
            appShouldShowToast.value = true
            appIsError = status != 200
            appMessage = viewModel.toastMessage.value ?: ""
            viewModel.shouldShowToast.value = false
            viewModel.toastMessage.value = ""
        }
    }

    // Keep the screen on while the workout is running
    LaunchedEffect(Unit) {
        // The flag is set only after 5 seconds; leaving the screen sooner still clears it through
        // the DisposableEffect below.
        delay(5000)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    DisposableEffect(Unit) {
        onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    // On resume the card animates from its current value to 0 over the remaining part of
    // totalDuration. For example, totalDuration 60 with the value at 0.5 gives 0.5 × 60000 = 30000
    // ms, so the speed stays the same after a pause. A pause changes the key and cancels animateTo
    // where it stands. A null totalDuration gives 0 ms.
    LaunchedEffect(isStoppedAnimating.value) {
        if (isStoppedAnimating.value.not()) {
            animatable.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = (animatable.value * ((currentExercise?.totalDuration
                        ?: 0L) * 1000L)).toInt(),
                    easing = LinearEasing
                )
            )
        }
    }


    Scaffold(containerColor = colorResource(R.color.white)) { contentPadding ->

        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // 330 dp media area; the 280 dp player leaves room for the bottom-aligned 106 dp
                // header card to overlap its lower edge.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(330.dp)) {
                    // Picks the media for the current superset. With a URL: YouTube type with a
                    // WebView and a valid link uses YouTubePlayer; YouTube type with a WebView but
                    // an invalid link uses VideoPlayer; YouTube type without a WebView shows the
                    // thumbnail; UPLOAD uses VideoPlayer; any other type uses GifPlayer. A null or
                    // blank URL shows the thumbnail.
                    currentSuperset.value?.videoUrl.let {
                        if (it.isNullOrBlank().not()) {
                            if (currentSuperset.value?.typeVideo == TypeVideo.YOUTUBE.value) {
                                if (AppUtil.isWebViewAvailable(context)) {
                                    if (AppUtil.isValidYoutubeUrl(currentSuperset.value?.videoUrl.optString())) {
                                        // Each player hands its start action to onPlayVideo, so
                                        // playback begins only when the ready counter hits 0.
                                        YouTubePlayer(
                                            currentSuperset.value?.videoUrl.optString(), onPlay = {
                                                onPlayVideo.value = { it.invoke() }
                                            })
                                    } else {
                                        VideoPlayer(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(280.dp),
                                            currentSuperset.value?.videoUrl.optString(),
                                            onPlay = {
                                                onPlayVideo.value = { it.invoke() }
                                            })
                                    }
                                } else {
                                    // The fallback drawable is shown when the thumbnail fails to
                                    // load.
                                    val imagePainter = rememberAsyncImagePainter(
                                        model = currentSuperset.value?.thumbnailImg,
                                        error = painterResource(R.drawable.img_cycling_background),
                                    )
                                    Image(
                                        painter = imagePainter,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(280.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            } else if (currentSuperset.value?.typeVideo == TypeVideo.UPLOAD.value) {
                                VideoPlayer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(280.dp),
                                    currentSuperset.value?.videoUrl.optString(),
                                    onPlay = {
                                        onPlayVideo.value = { it.invoke() }
                                    })
                            } else {
                                GifPlayer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(280.dp),
                                    context,
                                    currentSuperset.value?.videoUrl.optString(),
                                    onPlay = {
                                        onPlayVideo.value = { it.invoke() }
                                    })
                            }
                        } else {
                            val imagePainter = rememberAsyncImagePainter(
                                model = currentSuperset.value?.thumbnailImg,
                                error = painterResource(R.drawable.img_cycling_background),
                            )
                            Image(
                                painter = imagePainter,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(280.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // The header's back icon behaves like system back after the countdown: it
                    // pauses and opens the pause modal.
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
                            shouldShowPauseModal.value = true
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
                        supersetHeaderContent(
                            currentExercise,
                            currentExerciseDuration,
                            viewModel,
                            isStoppedAnimating,
                            shouldShowPauseModal,
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 40.dp)
                            .padding(horizontal = 33.dp)
                    ) {
                        // One block per round (totalSets), each holding a bar for every superset;
                        // a null exercise gives no rounds.
                        repeat(currentExercise?.totalSets ?: 0) { setIndex ->
                            Text(
                                text = stringResource(R.string.round) + " " + (setIndex + 1),
                                modifier = Modifier.padding(top = 32.dp),
                                color = colorResource(R.color.grey_text_button_color),
                                style = TextStyle(
                                    fontSize = (16 / fontScale).sp,
                                    fontWeight = FontWeight.W700,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    lineHeight = (28 / fontScale).sp
                                )

                            )
                            Spacer(modifier = Modifier.height(20.dp))

                            // Bar ind + 1 in round setIndex + 1 is active only when it matches
                            // both the index and the round, so only one bar across all rounds is
                            // current.
                            repeat(viewModel.currentExercise?.supersets?.size ?: 0) { ind ->
                                VerticalSupersetProgressBar(
                                    progress = 1f,
                                    stretchExercise = viewModel.currentExercise?.supersets?.get(
                                        ind
                                    )?.stretchExercise ?: false,
                                    isCurrentTurn = ind + 1 == currentAnimatingIndex.value && (setIndex + 1) == currentRoundIndex.value,
                                    number = ind + 1,
                                    isFinalItem = ind + 1 == (viewModel.currentExercise?.supersets?.size
                                        ?: 0),
                                    isStoppedAnimating = isStoppedAnimating,
                                    exercise = viewModel.currentExercise?.supersets?.get(ind),
                                    currentExerciseRef = { exercise ->
                                        currentSuperset.value = exercise
                                        currentSupersetDuration.intValue = 0
                                        isUpdateSupersetDuration.value = false
                                    },
                                    handleIncreaseIndex = {
                                        handleIncreaseIndex(
                                            currentAnimatingIndex,
                                            currentExercise,
                                            isStoppedAnimating
                                        )
                                    },
                                    onSkip = {
                                        if (isUpdateSupersetDuration.value.not()) currentSuperset.value?.id?.let {
                                            viewModel.updateSuperset(
                                                it, currentSupersetDuration.intValue, 0
                                            )
                                        }
                                        isUpdateSupersetDuration.value = true
                                    },
                                    // The round advances only while it is below totalSets; the
                                    // index resets to 0 and the round countdown restarts the bars.
                                    onNextRound = NextRoundAction(
                                        currentRoundIndex, currentExercise, currentAnimatingIndex,
                                        isShowRoundCountDown, readyModalNumber, isStoppedAnimating
                                    ),
                                    onExerciseDone = {
                                        currentSuperset.value =
                                            viewModel.currentExercise?.supersets?.get(ind)
                                        if (ind + 1 == (viewModel.currentExercise?.supersets?.size ?: 0)) {
                                            currentExerciseSets.intValue++
                                        }
                                    },
                                    onWorkoutFinalExerciseDone = {
                                        if (ind + 1 == (viewModel.currentExercise?.supersets?.size ?: 0) &&
                                            currentRoundIndex.value == (currentExercise?.totalSets ?: 0)
                                        ) {
                                            isStoppedAnimating.value = true
                                            shouldShowNextEndModal.value = true
                                        }
                                    }
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(80.dp))

                        // The bottom card grows from 100 to 236 dp while the progress timer is
                        // shown.
                        val progressBarHeight: Int =
                            if (showProgressTimer.value == true) 236 else 100
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(progressBarHeight.dp),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = colorResource(R.color.white),
                            border = BorderStroke(
                                1.dp, colorResource(R.color.logout_button_color)
                            ),
                            elevation = 4.dp
                        ) {
                            supersetCardContent(
                                showProgressTimer,
                                currentExerciseDuration,
                                animatable,
                                isStoppedAnimating,
                                shouldShowPauseModal,
                                viewModel,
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
                                currentExerciseSets,
                                activity,
                                shouldShowNextEndModal
                            )
                        }
                    }
                }
            }
            // Dimmed overlay; the empty pointerInput takes all touches so the screen below cannot
            // be used while paused.
            if (shouldShowPauseModal.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .pointerInput(Unit) {}
                ) {
                    // Resume clears the pause; the second action moves on to the rating dialog
                    // that ends the workout.
                    StopWorkoutProgressDialog(
                        onResumeClick = {
                            isStoppedAnimating.value = false
                            shouldShowPauseModal.value = false
                        }, {
                            shouldShowIntensityRateDialog.value = true
                        })
                }
            }
            // Resume and dismiss both restart the run; see results opens the rating dialog, which
            // finishes the workout.
            if (shouldShowNextEndModal.value) {
                AppDialog(modifier = Modifier.padding(horizontal = 16.dp),
                    icon = R.drawable.ic_workout_finish,
                    title = stringResource(R.string.complete_workout),
                    positiveButtonText = stringResource(R.string.see_results),
                    negativeButtonText = stringResource(R.string.resume),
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
                    })
            }
            // Rating saves the current exercise and the open superset's count (if its bar had not
            // sent it yet), then finishes the workout with the rate.
            if (shouldShowIntensityRateDialog.value) {
                RateWorkoutDialog(onDismiss = {
                    shouldShowIntensityRateDialog.value = false
                }, onRateClick = FinishSupersetWorkoutAction(
                    viewModel, currentExercise, programDayId, currentExerciseDuration,
                    currentExerciseSets, activity, isUpdateSupersetDuration, currentSuperset,
                    currentSupersetDuration
                ))
            }

            // Setting the run switch here during composition keeps the run paused for as long as
            // any countdown is on screen. The modal is given the counter minus 1, so 1 shows 0
            // with the start text. The round modal is used when a round countdown is running, and
            // the start modal otherwise.
            if (readyModalNumber.intValue != 0) {
                isStoppedAnimating.value = true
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
 * Finishes the current exercise and moves to the next one. First it sends the open superset's
 * count if no bar already sent it. Then it records the exercise: this happens only when both its
 * id and its programProcessDetailId are present, and it passes the raw duration truncated to Int
 * and the completed set count. When the view model has no next exercise, no navigation happens.
 */
internal fun onExerciseComplete(
    viewModel: SummaryWorkoutViewModel,
    currentSuperset: StartWorkoutExercise?,
    navController: NavHostController,
    isIndoorActivity: Boolean?,
    programDayId: Int,
    userProgressDayId: Int,
    myProgram: Int?,
    activityViewModel: ActivityViewModel,
    isUpdateSupersetDuration: MutableState<Boolean>,
    currentSupersetNo: MutableState<StartWorkoutExercise?>,
    currentSupersetDuration: MutableIntState,
    currentExerciseDuration: MutableLongState,
    currentExerciseSets: MutableIntState,
    activity: Int?
) {
    if (isUpdateSupersetDuration.value.not()) currentSupersetNo.value?.id?.let {
        viewModel.updateSuperset(
            it, currentSupersetDuration.intValue, 0
        )
    }

    currentSuperset?.let {
        it.id?.let { id ->
            it.programProcessDetailId?.let { programProcessDetailId ->
                viewModel.updateExerciseDone(
                    id,
                    programProcessDetailId,
                    currentExerciseDuration.longValue.toInt(),
                    currentExerciseSets.intValue,
                    activity
                )
            }
        }
    }
    // getNextExercise replaces viewModel.currentExercise, so the activity type read next belongs
    // to the new exercise.
    if (viewModel.canGetNextExercise()) {
        viewModel.getNextExercise()
        val activityType = viewModel.currentExercise?.isActivity

        // This screen is popped before the next one is opened, so it is not left on the back
        // stack.
        navController.popBackStack()
        // Indoor runs, or a type other than 1 or 2 (including null), open the normal workout
        // screen. Types 1 and 2 outdoors start an activity instead, and the move on from there is
        // driven by startActivitySuccess.
        if (isIndoorActivity == true || (activityType == null ||
                    (activityType != 1 && activityType != 2))
        ) {
            navController.navigate(
                route = Screen.StartWorkOutScreen.createRoute(
                    programDayId = programDayId,
                    userProgressDayId = userProgressDayId,
                    myProgram = myProgram,
                    activity = viewModel.currentExercise?.isActivity,
                    isIndoorActivity = isIndoorActivity
                )
            )
        } else {
            activityViewModel.startActivity(
                activityType,
                viewModel.currentExercise?.totalDistance,
                viewModel.currentExercise?.totalDuration
            )
        }
    }
}

/**
 * Moves to the next bar without going past the number of supersets: with 3 supersets, 3 stays 3,
 * and a null or empty list leaves the index as it is. It always sets the run going.
 */
private fun handleIncreaseIndex(
    currentAnimatingIndex: MutableState<Int>,
    currentExercise: StartWorkoutExercise?,
    isStoppedAnimating: MutableState<Boolean>
) {
    if (currentAnimatingIndex.value < (currentExercise?.supersets?.size ?: 0)) {
        currentAnimatingIndex.value++
    }
    isStoppedAnimating.value = false
}

/**
 * Pops back to the summary screen but keeps it, so back from the result screen returns to the
 * summary.
 */
private fun handleNavigateToWorkoutResult(
    navController: NavHostController,
    userProgressDayId: Int,
    myProgram: Int?
) {
    navController.popBackStack(Screen.SummaryWorkoutScreen.route, inclusive = false)
    navController.navigate(Screen.WorkoutResultScreen.createRoute(userProgressDayId, myProgram))
}

/**
 * Compares the stored review date with today as ISO dates. A zero period, "P0D", means it was
 * stored today, so the review event is posted with pause set. Any other period, such as P1D for
 * yesterday, posts the ads event instead. The stored value must parse as a yyyy-MM-dd date or
 * LocalDate.parse throws.
 */
private fun handleShowAdsAndReview(context: Context) {
    val lastShownDate = SharedPreference.getReviewTime(context)
    val today = LocalDate.now().format(
        DateTimeFormatter.ofPattern(
            "yyyy-MM-dd"
        )
    )
    val diff = Period.between(
        LocalDate.parse(lastShownDate), LocalDate.parse(today)
    ).toString()

    if (diff == "P0D") {
        EventBus.getDefault().post(
            InAppReviewStatus(
                pause = true, rateFeedbackDone = true
            )
        )
    } else {
        EventBus.getDefault().post(ShowAdsStatus(isShowAds = true))
    }
}

/**
 * Header card: the exercise name and the time counted for it. A tap pauses the workout and opens
 * the pause modal, like back does.
 */
@Composable
private fun supersetHeaderContent(
    currentExercise: StartWorkoutExercise?,
    currentExerciseDuration: MutableLongState,
    viewModel: SummaryWorkoutViewModel,
    isStoppedAnimating: MutableState<Boolean>,
    shouldShowPauseModal: MutableState<Boolean>,
) {
    // The whole card is the tap target; the two weighted spacers centre the texts vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                isStoppedAnimating.value = true
                shouldShowPauseModal.value = true
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // The view model's exercise comes first, with the captured one as a fallback when it is
        // null.
        Text(
            text = (viewModel.currentExercise ?: currentExercise)?.name.optString(),
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
            )
        )
        // The duration is in milliseconds; for example, 95000 becomes 95 seconds before
        // formatting.
        Text(
            text = (currentExerciseDuration.longValue / 1000).toMinuteAndSecondTime(),
            style = TextStyle(
                color = colorResource(R.color.app_orange_color),
                fontSize = (24 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
            )
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Round countdown overlay. The dim box takes all touches. The card shows the number it is given,
 * and at 0 the label switches to the start text in orange; above 0 it asks whether the user is
 * ready.
 */
@Composable
fun CountDownRoundModal(readyModalNumber: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .pointerInput(Unit) {}
    ) {
        Card(
            modifier = Modifier
                .size(319.dp, 210.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(id = R.color.white),
            border = BorderStroke(
                1.dp, colorResource(R.color.app_orange_color)
            )
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.next_round_will_start_in),
                    style = TextStyle(
                        color = colorResource(R.color.grey_text_button_color),
                        fontSize = (16 / fontScale).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    ),
                    textAlign = TextAlign.Center
                )
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(12.dp), contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_orange_border_circle),
                        contentDescription = "",
                        modifier = Modifier.size(90.dp),
                        tint = colorResource(id = R.color.app_orange_color)
                    )

                    Text(
                        text = "$readyModalNumber",
                        style = TextStyle(
                            color = colorResource(R.color.app_orange_color),
                            fontSize = (48 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                        )
                    )
                }
                Text(
                    text = stringResource(if (readyModalNumber == 0) R.string.start else R.string.are_you_ready),
                    style = TextStyle(
                        color = colorResource(if (readyModalNumber == 0) R.color.app_orange_color else R.color.grey_text_button_color),
                        fontSize = (24 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (32 / fontScale).sp
                    )
                )
            }
        }
    }
}
