/*
 * Runs a live GPS running or walking session on a map: a ready countdown, a timer and distance
 * readout with pause, resume and finish, and navigation to the next screen when the session ends.
 * Compose state holds the screen's flags, while ActivityViewModel holds the duration, the distance
 * and the tracked locations; an optional SummaryWorkoutViewModel ties the session into a
 * multi-exercise program. Control moves through flags: pausing flips isTimerRunning, and an effect
 * keyed on it starts or stops the counters. Finishing goes through StopDialog, sometimes a rating
 * dialog, then finishActivity, whose success flag leads to the next exercise, the end of the
 * workout or the activity summary. Each success flag is reset by the effect that consumed it, so
 * the next true value triggers again.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.TrackerPoint
import com.elsarex.fitizen.data.model.requestModel.FinishActivityType
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.convertSecondsToTimeString
import com.elsarex.fitizen.utils.expectDistanceToDistance
import com.elsarex.fitizen.utils.expectDurationToDuration
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * isOutDoorScreen and summaryWorkoutViewModel decide whether the session is one exercise of a
 * program or a standalone activity. programDayId, userProgressDayId and myProgram are only passed
 * on to routes and to stopWorkout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartActivityWorkoutScreen(
    navHostController: NavHostController,
    activity: Int,
    isOutDoorScreen: Boolean,
    viewModel: ActivityViewModel,
    summaryWorkoutViewModel: SummaryWorkoutViewModel?,
    programDayId: Int?,
    userProgressDayId: Int?,
    myProgram: Int?
) {
    // Scrolling is disabled so the user cannot pan away. The camera moves only from code: the
    // startPosition effect and the location handler, which receives cameraPositionState.
    val uiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = true,
                scrollGesturesEnabled = false,
            )
        )
    }
    // Zoom is capped at 19, the same level the camera starts at, so the first view is already the
    // closest allowed.
    val properties = remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false, maxZoomPreference = 19.0f, mapType = MapType.NORMAL
            )
        )
    }
    // Fallback camera target while the current location is unknown
    val hanoiPosition = currentLocation ?: LatLng(21.0278, 105.8342)
    // Null until the location handler reports a first fix. It keys the recentering effect and
    // decides whether a marker is drawn.
    val startPosition = remember { mutableStateOf<TrackerPoint?>(null) }
    // The builder runs only on the first composition, so later changes to the fallback target do
    // not move the camera; the startPosition effect does that.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(hanoiPosition, 19.0f)
    }
    // Ready countdown value, starting at 5 and lowered by the countdown callback. It survives
    // recreation, so a restored screen continues from the saved value rather than from 5.
    val readyModalNumber = rememberSaveable { mutableIntStateOf(5) }
    // Single source of truth for running versus paused. The pause and resume buttons, the dialogs
    // and the back action write it, and the effect keyed on it starts or stops the counters.
    val isTimerRunning = rememberSaveable { mutableStateOf(false) }
    // Marks that the countdown has finished at least once. It is saved so that a restored screen
    // does not auto-start a timer the user had paused.
    val isStart = rememberSaveable { mutableStateOf(false) }
    val shouldShowToast = viewModel.shouldShowToast
    val isShowStopModal = rememberSaveable { mutableStateOf(false) }
    val shouldShowIntensityRateDialog = rememberSaveable { mutableStateOf(false) }
    // Rating picked in RateWorkoutDialog, 0 until then. It is read only when the last program
    // exercise ends, where it is passed to stopWorkout.
    val intensityRate = rememberSaveable { mutableIntStateOf(0) }
    val duration = viewModel.duration
    val distance = viewModel.distance
    val context = LocalContext.current
    // The two effects keyed on Unit both capture the instance from the first composition, so the
    // helper stopped in onDispose is the one that was started.
    val helper = LocationHelper()
    // Maps the numeric activity to its ActivityType. When no entry has that value the result is
    // null, which makes hasGoal false.
    val type = ActivityType.entries.find { it.value == activity }
    // A goal exists when either the converted expected distance or the converted expected duration
    // is above zero. For example, a distance goal of 0 with a duration goal above 0 still counts.
    val hasGoal =
        type != null && (expectDistanceToDistance(SharedPreference.getExpectDistance(
            context,
            type
        )) > 0 || expectDurationToDuration(SharedPreference.getExpectDuration(context, type)) > 0)
    // Set from viewModel.checkCompleteGoal() just before the stop dialog opens, so the dialog
    // reflects progress at that moment.
    val isCompleteGoal = remember { mutableStateOf(false) }
    val onBack = OnBackAction(isTimerRunning, isShowStopModal, isCompleteGoal, viewModel)
    // Goal-based dialog texts are used only when the session was started from a goal and a goal is
    // actually stored.
    val goalEnabled = (viewModel.startFromGoal && hasGoal)

    // Back is ignored while the ready countdown is still running
    BackHandler {
        if (readyModalNumber.intValue <= 0) onBack()
    }

    // Recenters on the first fix while keeping the current zoom. Before any fix it targets the
    // fallback position.
    LaunchedEffect(startPosition.value) {
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            startPosition.value?.latLng ?: hanoiPosition, cameraPositionState.position.zoom
        )
    }
    LaunchedEffect(Unit) {
        // The first fix becomes startPosition. Later fixes are tracked once isStart is set;
        // those taken while paused are kept as inactive points, which add no distance.
        helper.getCurrentLocation(
            context,
            LocationUpdateHandler(isTimerRunning, cameraPositionState, isStart, viewModel, startPosition, properties)
        )
        // Each callback lowers readyModalNumber. The card swaps from CountDownView to the running
        // controls when the value reaches 0 or when the timer starts.
        AppUtil.countdown(readyModalNumber.intValue) {
            readyModalNumber.intValue--
        }
        // The wait uses the value read after countdown returns. If it is still 5, the wait is 4000
        // ms. If a restored value is 0, the argument is -1000 and delay returns at once.
        delay((readyModalNumber.intValue - 1) * 1000L)
        // Only the first start turns the timer on. On a rerun after recreation isStart is already
        // true, and the saved running or paused state is kept.
        if (!isStart.value) isTimerRunning.value = true
        isStart.value = true
    }

    // Leaving the screen stops the counting, the activity updates and the location tracking,
    // whatever state the session is in.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.stopUpdateActivity()
            viewModel.stopCount()
            helper.stop(context)
        }
    }

    // This also runs on the first composition with false, which only stops counters that never
    // started. stopCount comes before startCount so that a resume never leaves two counters
    // ticking.
    LaunchedEffect(isTimerRunning.value) {
        if (isTimerRunning.value) {
            viewModel.stopCount()
            viewModel.startCount()
            viewModel.updateActivity(activity)
            // In a program, the summary view model runs its own exercise timer alongside this one.
            // That timer later supplies the duration recorded for the exercise.
            if (isOutDoorScreen) {
                summaryWorkoutViewModel?.stopCount()
                summaryWorkoutViewModel?.startCount()
            }
        } else {
            viewModel.stopCount()
            viewModel.stopUpdateActivity()
            if (isOutDoorScreen) {
                summaryWorkoutViewModel?.stopCount()
            }
        }
    }


    // Keyed on the boolean, so the effect reruns whenever the flag changes. Clearing the flag
    // afterwards lets a later true value trigger it again.
    LaunchedEffect(viewModel.isNavigateNoLogin.value == true) {
        if (viewModel.isNavigateNoLogin.value == true) {
            navHostController.navigate(Screen.LoginScreen.route) {}
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    LaunchedEffect(shouldShowToast.value) {
        if (shouldShowToast.value) {
            val statusCode = viewModel._statusCode.value
            // Without a status code, the pending message is discarded and not shown.
            if (statusCode == null) {
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
                return@LaunchedEffect
            } else {
                // Setting false, waiting 50 ms, then setting true produces a visible change even
                // when the global flag was already true, so a second toast still appears.
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                // Any status other than 200 is shown as an error.
                appIsError = statusCode != 200
                appMessage = viewModel.toastMessage.value ?: ""
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
            }
        }
    }

    // Asks for a review once on the review day, otherwise requests an ad
    fun handleShowAdsAndReview() {
        // LocalDate.parse needs the stored review time as an ISO date, such as the yyyy-MM-dd form
        // used for today; any other form makes it throw.
        val time = SharedPreference.getReviewTime(context)
        val current = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val daysDifferent =
            Period.between(LocalDate.parse(time), LocalDate.parse(current)).toString()
        // Period.between yields a zero period, printed as P0D, only when both dates are equal. A
        // stored date off by even one day, earlier or later, goes to the ad branch.
        if (daysDifferent == "P0D") {
            EventBus.getDefault().post(InAppReviewStatus(true, true))
        } else {
            EventBus.getDefault().post(ShowAdsStatus(true))
        }
    }

    // Runs when finishActivity succeeds, with three outcomes. A program exercise with more to
    // follow is recorded and the program moves on. The last program exercise is recorded and the
    // workout ends. A standalone activity opens its summary.
    LaunchedEffect(viewModel.finishActivitySuccess.value == true) {
        if (viewModel.finishActivitySuccess.value == true) {
            if (isOutDoorScreen) {
                if (summaryWorkoutViewModel?.canGetNextExercise() == true) {
                    summaryWorkoutViewModel.currentExercise?.let {
                        // Both the exercise id and programProcessDetailId must be non-null. If
                        // either is null, nothing is recorded and the set count is not raised.
                        it.id?.let { exId ->
                            summaryWorkoutViewModel.currentExercise?.let { ex ->
                                ex.programProcessDetailId?.let { ppdId ->
                                    val d =
                                        summaryWorkoutViewModel.currentExerciseDuration.longValue.toInt()
                                    // The count is raised before the call so that the new count is
                                    // sent; for example, 2 becomes 3 and 3 is passed as sets. The
                                    // duration is the summary timer truncated to Int, and the
                                    // distance is rounded meters, so 1234.6 becomes 1235.
                                    summaryWorkoutViewModel.currentExerciseSets.intValue++
                                    summaryWorkoutViewModel.updateExerciseDone(
                                        id = exId,
                                        processId = ppdId,
                                        duration = d,
                                        sets = summaryWorkoutViewModel.currentExerciseSets.intValue,
                                        activity = activity,
                                        distance = distance.floatValue.roundToLong()
                                    )
                                }
                            }
                        }
                    }
                    // Checked again after recording. getNextExercise replaces currentExercise, so
                    // category describes the next exercise.
                    if (summaryWorkoutViewModel.canGetNextExercise()) {
                        summaryWorkoutViewModel.getNextExercise()
                        val category = summaryWorkoutViewModel.currentExercise?.isActivity
                        // The current screen is popped first so that the next screen replaces it
                        // instead of stacking on top of it.
                        navHostController.popBackStack()
                        // Categories 1 and 2 are activities. They go through
                        // viewModel.startActivity with the next exercise's expected distance and
                        // duration, and navigation waits for startActivitySuccess. Any other value
                        // goes straight to the workout start screen.
                        if (category == 1 || category == 2) {
                            viewModel.startActivity(
                                activityType = category,
                                expectDistance = summaryWorkoutViewModel.currentExercise?.totalDistance,
                                expectDuration = summaryWorkoutViewModel.currentExercise?.totalDuration
                            )
                        } else {
                            // isIndoorActivity is always false here, because this branch runs only on
                            // outdoor screens.
                            navHostController.navigate(
                                Screen.StartWorkOutScreen.createRoute(
                                    programDayId = programDayId,
                                    userProgressDayId = userProgressDayId,
                                    myProgram = myProgram,
                                    activity = summaryWorkoutViewModel.currentExercise?.isActivity,
                                    isIndoorActivity = !isOutDoorScreen
                                )
                            )
                        }
                    }
                } else if (summaryWorkoutViewModel != null) {
                    // Last exercise of the program: the same recording step runs, then stopWorkout
                    // receives the rating chosen in RateWorkoutDialog. Navigation waits for
                    // finishWorkoutSuccess.
                    summaryWorkoutViewModel.currentExercise?.let {
                        it.id?.let { exId ->
                            summaryWorkoutViewModel.currentExercise?.let { ex ->
                                ex.programProcessDetailId?.let { ppdId ->
                                    val d =
                                        summaryWorkoutViewModel.currentExerciseDuration.longValue.toInt()
                                    summaryWorkoutViewModel.currentExerciseSets.intValue++
                                    summaryWorkoutViewModel.updateExerciseDone(
                                        id = exId,
                                        processId = ppdId,
                                        duration = d,
                                        sets = summaryWorkoutViewModel.currentExerciseSets.intValue,
                                        activity = activity,
                                        distance = distance.floatValue.roundToLong()
                                    )
                                }
                            }
                        }
                    }
                    summaryWorkoutViewModel.stopWorkout(programDayId, intensityRate.intValue)
                }
            } else {
                // Standalone session: opens this activity's summary with null as the second route
                // argument, then posts either a review or an ad request.
                navHostController.navigate(
                    Screen.SummaryActivityScreen.createRoute(
                        activity,
                        null
                    )
                )
                handleShowAdsAndReview()
            }
            // Reset so that the next successful finish is seen as a new change.
            viewModel.finishActivitySuccess.value = false
        }
    }

    // Follows viewModel.startActivity from the finish effect. It replaces this screen with the
    // workout start screen for the exercise that getNextExercise selected.
    LaunchedEffect(viewModel.startActivitySuccess.value == true) {
        if (viewModel.startActivitySuccess.value == true) {
            navHostController.popBackStack()
            val category = summaryWorkoutViewModel?.currentExercise?.isActivity
            navHostController.navigate(
                Screen.StartWorkOutScreen.createRoute(
                    programDayId = programDayId,
                    userProgressDayId = userProgressDayId,
                    myProgram = myProgram,
                    activity = category,
                    isIndoorActivity = !isOutDoorScreen
                )
            )
            viewModel.startActivitySuccess.value = false
        }
    }

    // Keyed on the nullable value, so with no summary view model the key stays null and nothing
    // happens. The result screen receives userProgressDayId as its programDayId argument.
    LaunchedEffect(summaryWorkoutViewModel?.finishWorkoutSuccess?.value) {
        if (summaryWorkoutViewModel?.finishWorkoutSuccess?.value == true) {
            navHostController.popBackStack()
            navHostController.navigate(
                Screen.WorkoutResultScreen.createRoute(
                    programDayId = userProgressDayId, myProgram = myProgram
                )
            )
            handleShowAdsAndReview()
            summaryWorkoutViewModel.finishWorkoutSuccess.value = false
        }
    }

    Scaffold(containerColor = colorResource(R.color.white)) { _ ->
        Column(
            modifier = Modifier
                .padding(top = 52.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Any activity other than walking is titled as running.
            val title = stringResource(
                when (activity) {
                    ActivityType.RUNNING.value -> {
                        R.string.running
                    }

                    ActivityType.WALKING.value -> {
                        R.string.walking
                    }

                    else -> {
                        R.string.running
                    }
                }
            )
            CommonWorkoutScreenHeaders(
                navController = navHostController,
                headerText = title,
                isShowTrailingIcon = true,
                isShowRightText = true,
                rightTextContent = {
                    if (isOutDoorScreen && summaryWorkoutViewModel?.canGetNextExercise() == true) {
                        // The skip label appears only in a program that has a further exercise
                        // available.
                        Text(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .padding(bottom = 6.dp)
                                .clip(RoundedCornerShape(10.dp)),
                            text = stringResource(R.string.skip),
                            style = TextStyle(
                                color = colorResource(R.color.app_orange_color),
                                fontSize = (18 / fontScale).sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.inter_semi_bold
                                    )
                                ),
                                textAlign = TextAlign.Right
                            )
                        )
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                onBack = onBack

            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .padding(top = 26.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState, properties = properties.value, uiSettings = uiSettings.value, content = {
                    if (viewModel.listLocation.size > 1) {
                        // A line needs at least two points. The pattern alternates dots with
                        // 10-pixel gaps.
                        Polyline(
                            points = viewModel.listLocation.map { it.latLng },
                            color = colorResource(R.color.app_orange_color),
                            width = 10f,
                            pattern = listOf(Dot(), Gap(10f))
                        )
                    }
                    startPosition.value?.let {
                        // The marker always sits at startPosition. With fewer than two points it
                        // uses the beginning icon. With more points it uses the end icon when the
                        // last point equals the first, and the current-position icon otherwise.
                        val mark = if (viewModel.listLocation.size > 1) {
                            if (viewModel.listLocation.last().latLng == viewModel.listLocation.first().latLng) R.drawable.ic_end_marker else R.drawable.ic_current_marker
                        } else {
                            R.drawable.ic_begining_marker
                        }
                        MarkerView(
                            latLng = it.latLng, icon = mark, anchor = Offset(0.5f, 0.5f)
                        )
                    }
                })
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                backgroundColor = colorResource(R.color.white),
                elevation = 16.dp
            ) {
                // The countdown shows only while the number is above 0 and the timer is off.
                // Turning the timer on before then also swaps the card to the controls.
                if (readyModalNumber.intValue > 0 && !isTimerRunning.value) {
                    CountDownView(readyModalNumber.intValue)
                } else {
                    Column {
                        RunningInfo(
                            distance = distance.floatValue.roundToLong(),
                            duration = duration,
                            isTimerRunning = isTimerRunning
                        )
                        // Finish appears only while paused. Tapping it checks goal completion at
                        // that moment so that StopDialog can pick its variant.
                        ControlRunningButton(
                            isTimerRunning = isTimerRunning,
                            onFinishClick = {
                                isShowStopModal.value = true
                                isCompleteGoal.value = viewModel.checkCompleteGoal()
                            })
                    }
                }
            }
        }
    }

    // The dialog stays on screen while finishing is in progress. Choosing resume from it clears
    // the flag and restarts the timer.
    if (isShowStopModal.value) {
        StopDialog(
            isShowStopModal = isShowStopModal,
            isTimerRunning = isTimerRunning,
            isCompleteGoal = isCompleteGoal,
            isSetGoal = goalEnabled,
            onStop = {
                if (isOutDoorScreen) {
                    // When this is not the last program exercise, finishing happens directly. The
                    // last exercise needs a rating first, and finishing then happens in
                    // onRateClick.
                    if (summaryWorkoutViewModel?.canGetNextExercise() == true) {
                        viewModel.finishActivity(
                            activity, FinishActivityType.FINISH
                        )
                    } else {
                        // The last exercise of the workout asks for an intensity rating first
                        shouldShowIntensityRateDialog.value = true
                    }
                } else {
                    viewModel.finishActivity(
                        activity, FinishActivityType.FINISH
                    )
                }
            })
    }

    if (shouldShowIntensityRateDialog.value) {
        // Picking a rating stores it for stopWorkout and starts the finish. Dismissing only hides
        // the dialog and leaves the session paused.
        RateWorkoutDialog(onDismiss = { shouldShowIntensityRateDialog.value = false }, onRateClick = {
            intensityRate.intValue = it
            viewModel.finishActivity(
                activity, FinishActivityType.FINISH
            )
        })
    }
}

/**
 * Back action: pauses the timer, which stops the counters through the screen's effect. It then
 * opens the stop dialog with goal completion checked at that moment.
 */
fun onBack(
    isTimerRunning: MutableState<Boolean>,
    isShowStopModal: MutableState<Boolean>,
    isCompleteGoal: MutableState<Boolean>,
    viewModel: ActivityViewModel
) {
    isTimerRunning.value = false
    isShowStopModal.value = true
    isCompleteGoal.value = viewModel.checkCompleteGoal()
}

// Draws a drawable resource as a map marker at latLng.
@Composable
fun MarkerView(latLng: LatLng, icon: Int, anchor: Offset) {
    val context = LocalContext.current
    // remember(icon) rebuilds the bitmap descriptor only when the icon changes.
    // rememberUpdatedMarkerState moves the existing marker when latLng changes.
    Marker(
        state = rememberUpdatedMarkerState(position = latLng),
        icon = remember(icon) { bitmapDescriptorDrawable(context, icon) },
        anchor = anchor
    )
}

/**
 * Shows the number inside an orange circle. The caption reads as the start text in orange when the
 * number is 0, and as the ready prompt in grey otherwise.
 */
@Composable
fun CountDownView(readyModalNumber: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(320.dp), contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_orange_border_circle),
                    contentDescription = "",
                    modifier = Modifier.size(90.dp),
                    tint = colorResource(R.color.app_orange_color)
                )
                Text(
                    text = readyModalNumber.toString(), style = TextStyle(
                        color = colorResource(R.color.app_orange_color),
                        fontSize = (48 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                    )
                )
            }
            Text(
                text = stringResource(if (readyModalNumber == 0) R.string.start else R.string.are_you_ready),
                modifier = Modifier.padding(top = 24.dp),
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

/**
 * distance is in meters. It is shown to two decimals in the default locale, so 1500 m reads 1.50
 * in kilometer mode, or in miles via metersToMiles otherwise.
 */
@Composable
fun RunningInfo(
    distance: Long, duration: MutableLongState, isTimerRunning: MutableState<Boolean>
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = duration.longValue.convertSecondsToTimeString(), style = TextStyle(
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (36 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
            )
        )
        Text(
            text = stringResource(R.string.duration), modifier = Modifier.padding(top = 4.dp), style = TextStyle(
                color = colorResource(R.color.black_text_400),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        )
        Text(
            text = String.format("%.2f", if (SharedPreference.getDistanceUnit(context).uppercase(Locale.ROOT) == "KM") {
                distance / 1000.0f
            } else {
                AppUtil.metersToMiles(distance)
            }), modifier = Modifier.padding(top = 16.dp), style = TextStyle(
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (32 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
            )
        )
        Text(
            text = stringResource(R.string.distance) + " " + SharedPreference.getDistanceUnit(context),
            modifier = Modifier.padding(top = 4.dp),
            style = TextStyle(
                color = colorResource(R.color.black_text_400),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        )
    }
}

/**
 * While running, only pause is offered. While paused, resume and finish sit side by side, so
 * finishing from here always starts in a paused state.
 */
@Composable
fun ControlRunningButton(
    isTimerRunning: MutableState<Boolean>, onFinishClick: () -> Unit
) {
    if (isTimerRunning.value) {
        AppButton(
            text = stringResource(R.string.pause).uppercase(),
            onClick = {
                isTimerRunning.value = false
            },
            fontSize = (18 / fontScale).sp,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 34.dp)
                .fillMaxWidth()
        )
    } else {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 34.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AppButton(
                text = stringResource(R.string.resume),
                onClick = {
                    isTimerRunning.value = true
                },
                fontSize = (18 / fontScale).sp,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(12.dp))
            AppButton(
                text = stringResource(R.string.finish),
                onClick = onFinishClick,
                buttonColor = colorResource(R.color.close_logout_button_color),
                textColor = colorResource(R.color.app_orange_color),
                fontSize = (18 / fontScale).sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
fun StopDialog(
    isShowStopModal: MutableState<Boolean>,
    isTimerRunning: MutableState<Boolean>,
    isCompleteGoal: MutableState<Boolean>,
    isSetGoal: Boolean,
    onStop: () -> Unit
) {
    // Resume always restarts the timer, even when the user had paused before opening the dialog.
    val resume = {
        isShowStopModal.value = false
        isTimerRunning.value = true
    }
    // The goal-reached variant appears only when a goal is enabled and reached: continue and
    // dismiss resume, and quit stops. Otherwise the confirm button stops, while the other button
    // or a dismiss resumes.
    if (isSetGoal && isCompleteGoal.value) {
        AppDialog(
            modifier = Modifier.padding(horizontal = 16.dp),
            icon = R.drawable.ic_workout_finish,
            title = stringResource(R.string.you_have_achieved_your_goal),
            contentText = stringResource(R.string.great_effort_continue_for_better_results),
            positiveButtonText = stringResource(R.string.continue_label),
            negativeButtonText = stringResource(R.string.quit_now),
            onPositiveClick = resume,
            onDismiss = resume,
            onNegativeClick = onStop
        )
    } else {
        AppDialog(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = stringResource(R.string.are_you_sure),
            contentText = stringResource(if (isSetGoal) R.string.message_not_reached_goal else R.string.stop_activity_content),
            positiveButtonText = stringResource(if (isSetGoal) R.string.quit_now else R.string.stop_now),
            negativeButtonText = stringResource(R.string.resume),
            onPositiveClick = onStop,
            onDismiss = resume,
            onNegativeClick = resume
        )
    }
}
