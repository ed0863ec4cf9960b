/*
 * Runs the live screen for a timed outdoor activity: a map of the tracked route, a start
 * countdown, the running duration and distance, and pause, resume and finish controls. The main
 * composable owns the screen state, and its effects react to flags that ActivityViewModel and
 * LibraryViewModel set. Those effects start and stop the counters, show toasts, and navigate after
 * start, finish or logout events. When isOutDoorScreen is set, finishing one activity goes on to
 * the next library exercise; on the last exercise it asks for an intensity rating and then ends
 * the whole workout. CountDownView, RunningInfo, ControlRunningButton and StopDialog only draw and
 * toggle the state objects passed in to them.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.RateWorkoutDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.LocationHelper
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.currentLocation
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.convertSecondsToTimeString
import com.elsarex.fitizen.utils.expectDistanceToDistance
import com.elsarex.fitizen.utils.expectDurationToDuration
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RoundCap
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberUpdatedMarkerState
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * The activity argument is matched against ActivityType.value to look up goals and pick the title.
 * isOutDoorScreen selects the library-exercise flow, and userProgressDayId is passed on to every
 * library route this screen navigates to. libraryViewModel may be null; every library step is then
 * skipped through safe calls.
 */
@Composable
fun StartActivityLibraryWorkoutScreen(
    navHostController: NavHostController,
    activity: Int,
    isOutDoorScreen: Boolean,
    viewModel: ActivityViewModel,
    userProgressDayId: Int?,
    libraryViewModel: LibraryViewModel?
) {
    var uiSettings by remember {
        // With scroll gestures off, the user cannot pan the map, so the camera moves only through
        // cameraPositionState.
        mutableStateOf(MapUiSettings(compassEnabled = true, scrollGesturesEnabled = false))
    }
    val properties = remember {
        // The maximum zoom of 19 matches the initial camera zoom set below.
        mutableStateOf(MapProperties(mapType = MapType.NORMAL, maxZoomPreference = 19f))
    }
    // Falls back to a fixed position when no location is known yet
    val hanoiPosition = currentLocation ?: LatLng(21.0278, 105.8342)
    // This stays null until MapLocationListener stores the first fix. Each change to it re-runs
    // the recenter effect.
    val startPosition = remember { mutableStateOf<TrackerPoint?>(null) }
    // Saved with CameraPositionState.Saver, so the camera position and zoom survive activity
    // recreation instead of resetting to the fallback point.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(hanoiPosition, 19f)
        }
    }
    // The countdown starts at 5. It is saved, so a recreated screen does not restart it. Once it
    // reaches zero or below, the back handler is enabled and the bottom card switches from the
    // countdown to the stats.
    var readyModalNumber by rememberSaveable { mutableIntStateOf(5) }
    // This is the single run/pause switch. The buttons, onBack and the stop dialog all write it,
    // and the timer effect turns each change into counter start or stop calls.
    val isTimerRunning = rememberSaveable { mutableStateOf(false) }
    // Set once the countdown ends, and saved so the start-up effect can skip the countdown after
    // recreation.
    val isStart = rememberSaveable { mutableStateOf(false) }
    // This is the view model's own state object, not a copy, so resetting it here or in the view
    // model re-arms the toast effect.
    var shouldShowToast = viewModel.shouldShowToast
    val isShowStopModal = rememberSaveable { mutableStateOf(false) }
    var shouldShowIntensityRateDialog by rememberSaveable { mutableStateOf(false) }
    // Filled in by the rate dialog and read later when the last exercise ends the workout with
    // stopWorkout.
    var intensityRate by rememberSaveable { mutableIntStateOf(0) }
    var duration = viewModel.duration
    val distance = viewModel.distance
    val context = LocalContext.current
    // This helper is not remembered, so each recomposition creates a new one. The two Unit-keyed
    // effects capture the instance from the first composition, so location registration and
    // disposal refer to the same helper.
    val locationHelper = LocationHelper()
    val activityType: ActivityType? =
        ActivityType.entries.find { it.value == activity }
    // True if either the converted expected distance or the converted expected duration for this
    // activity type is above zero. An activity value that matches no ActivityType gives false.
    val isHaveGoal = activityType?.let {
        expectDistanceToDistance(SharedPreference.getExpectDistance(context, activityType)) > 0 ||
            expectDurationToDuration(SharedPreference.getExpectDuration(context, activityType)) > 0
    } ?: false
    val isCompleteGoal = remember { mutableStateOf(false) }
    // A goal only counts when the view model says the run was started from a goal. Otherwise the
    // stop dialog uses its plain wording.
    val isSetGoal =
        if (viewModel.startFromGoal) isHaveGoal else false

    // Pausing first lets the timer effect stop the counters while the dialog is open. The goal
    // check runs at this moment, so the dialog reflects progress at the time of the pause.
    fun onBack() {
        isTimerRunning.value = false
        isShowStopModal.value = true
        isCompleteGoal.value = viewModel.checkCompleteGoal()
    }

    // Records the finished library exercise, then moves the library view model to its next
    // exercise. The progress update is sent only when the current exercise, its id and its
    // programProcessDetailId are all non-null. The advance step runs regardless of that update.
    fun onExerciseComplete(libraryViewModel: LibraryViewModel?) {
        libraryViewModel?.let { libVM ->
            libVM.currentExercise?.let { currentEx ->
                currentEx.id?.let { exerciseId ->
                    currentEx.programProcessDetailId?.let { programDetailId ->
                        libVM.currentExerciseSets.intValue += 1
                        // The set count is raised before the update, so the reported value
                        // includes this set: a count of 2 is sent as 3. Distance is rounded to the
                        // nearest whole number, so 1234.6 becomes 1235.
                        libVM.updateExerciseDone(
                            id = exerciseId,
                            processId = programDetailId,
                            duration = libVM.currentExerciseDuration.longValue.toInt(),
                            sets = libVM.currentExerciseSets.intValue,
                            activity = activity,
                            distance = distance.floatValue.roundToLong()
                        )
                    }
                }
            }

            // For an isActivity value of 1 or 2, startActivity is called, and the
            // startActivitySuccess effect later reloads the route. Any other value, including
            // null, navigates straight to the library screen for that exercise.
            if (libVM.canGetNextExercise()) {
                libVM.getNextExercise()
                val nextActivity = libVM.currentExercise?.isActivity
                if (nextActivity == 1 || nextActivity == 2) {
                    viewModel.startActivity(
                        nextActivity,
                        libVM.currentExercise?.totalDistance,
                        libVM.currentExercise?.totalDuration
                    )
                } else {
                    // Popping before navigating replaces this screen instead of stacking a second
                    // copy on the back stack.
                    navHostController.popBackStack()
                    navHostController.navigate(
                        Screen.StartLibraryWorkOutScreen.createRoute(
                            userProgressDayId = userProgressDayId,
                            activity = libVM.currentExercise?.isActivity,
                            isIndoorActivity = !isOutDoorScreen
                        )
                    )
                }
            }
        }
    }

    // Compares the stored review date with today, both parsed as ISO yyyy-MM-dd. A stored value
    // that LocalDate.parse cannot read throws DateTimeParseException.
    fun handleShowAdsAndReview(
        context: Context
    ) {
        val lastReviewTime = SharedPreference.getReviewTime(context)
        val currentDate =
            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val diff =
            Period.between(
                LocalDate.parse(lastReviewTime),
                LocalDate.parse(currentDate)
            )
        // A zero Period prints as "P0D". So only a review date equal to today posts the review
        // event, and any other difference, including a future date, posts the ads event.
        if (diff.toString() == "P0D") {
            EventBus.getDefault().post(InAppReviewStatus(true, true))
        } else {
            EventBus.getDefault().post(ShowAdsStatus(true))
        }
    }

    // The handler is always enabled. During the countdown it consumes the back press and does
    // nothing, so the user cannot leave before the timer starts.
    BackHandler {
        if (readyModalNumber <= 0) {
            onBack()
        }
    }

    LaunchedEffect(key1 = viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) with inclusive removes the whole back stack, so back cannot return to
                // this screen after logout.
                popUpTo(0) { inclusive = true }
            }
            // The flag is reset after navigating, so a later logout event can trigger this effect
            // again.
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Keeps the current zoom and moves only the target: the start point if known, otherwise the
    // fallback position.
    LaunchedEffect(key1 = startPosition.value) {
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            (startPosition.value?.latLng) ?: hanoiPosition,
            cameraPositionState.position.zoom
        )
    }

    // Runs once. Location updates are registered before the countdown; MapLocationListener sets
    // the start point from the first fix and records later ones once isStart is set.
    LaunchedEffect(key1 = Unit) {
        locationHelper.getCurrentLocation(
            context,
            MapLocationListener(isTimerRunning, cameraPositionState, isStart, viewModel, startPosition, properties)
        )
        // After recreation, isStart is restored as true, so the countdown is skipped and the saved
        // timer state stays in effect.
        if (isStart.value) return@LaunchedEffect
        AppUtil.countdown(readyModalNumber) {
            readyModalNumber = it
        }
        // The delay is based on readyModalNumber as it stands after countdown returns. A value
        // still at 5 gives a 4000 ms wait before the timer starts.
        delay((readyModalNumber - 1) * 1000L)
        isTimerRunning.value = true
        isStart.value = true
    }

    // Cleanup is left to ActivityDisposable, which receives the same view model, location helper
    // and context used to register updates.
    DisposableEffect(Unit) {
        ActivityDisposable(viewModel, locationHelper, context)
    }

    // This effect re-runs only when the run/pause flag changes. Starting calls stopCount before
    // startCount and resumes activity updates. Pausing stops the count and the updates.
    LaunchedEffect(key1 = isTimerRunning.value) {
        if (isTimerRunning.value) {
            viewModel.stopCount()
            viewModel.startCount()
            viewModel.updateActivity(activity)
            // The library view model keeps its own exercise counter, and it runs only in the
            // library outdoor flow.
            if (isOutDoorScreen) {
                libraryViewModel?.stopCount()
                libraryViewModel?.startCount()
            }
        } else {
            viewModel.stopCount()
            viewModel.stopUpdateActivity()
            if (isOutDoorScreen) {
                libraryViewModel?.stopCount()
            }
        }
    }

    // A null status code means nothing to report, so the request is cleared without showing a
    // toast.
    LaunchedEffect(key1 = shouldShowToast.value) {
        if (shouldShowToast.value) {
            val status =
                viewModel._statusCode.value ?: run {
                    viewModel.shouldShowToast.value = false
                    viewModel.toastMessage.value = ""
                    return@LaunchedEffect
                }
            // Setting the app-wide flag false, waiting, and then setting it true produces a change
            // even if a previous toast left it true.
            appShouldShowToast.value = false
            delay(50)
            appShouldShowToast.value = true
            // Any status other than 200 is shown as an error.
            appIsError = status != 200
            appMessage = viewModel.toastMessage.value ?: ""
            viewModel.shouldShowToast.value = false
            viewModel.toastMessage.value = ""
        }
    }

    // After a finished activity, the library flow either advances to the next exercise or closes
    // the workout. Outside the library flow, the screen opens the activity summary instead.
    LaunchedEffect(key1 = viewModel.finishActivitySuccess.value) {
        if (viewModel.finishActivitySuccess.value == true) {
            if (isOutDoorScreen) {
                // If there is a next exercise, onExerciseComplete records it and advances.
                // Otherwise the last exercise is recorded here and stopWorkout is called with the
                // rating chosen in the rate dialog.
                if (libraryViewModel?.canGetNextExercise() == true) {
                    onExerciseComplete(libraryViewModel)
                } else {
                    libraryViewModel?.let { libVM ->
                        libVM.currentExercise?.let { currentEx ->
                            currentEx.id?.let { exerciseId ->
                                currentEx.programProcessDetailId?.let { processDetailId ->
                                    libVM.currentExerciseSets.intValue += 1
                                    libVM.updateExerciseDone(
                                        id = exerciseId,
                                        processId = processDetailId,
                                        duration = libVM.currentExerciseDuration.longValue.toInt(),
                                        sets = libVM.currentExerciseSets.intValue,
                                        activity = activity,
                                        distance = distance.floatValue.roundToLong()
                                    )
                                }
                            }
                        }
                        // stopWorkout runs even when the exercise fields are null. Its success is
                        // picked up by the finishWorkoutSuccess effect, which opens the result
                        // screen.
                        libVM.stopWorkout(intensityRate)
                    }
                }
            } else {
                navHostController.navigate(
                    Screen.SummaryActivityScreen.createRoute(
                        activity = activity,
                        processId = null
                    )
                )
                handleShowAdsAndReview(context)
            }
            // Resetting the flag lets a later finish trigger this effect again.
            viewModel.finishActivitySuccess.value = false
        }
    }

    // After startActivity succeeds, this screen is replaced with the library route for the
    // exercise that is now current.
    LaunchedEffect(key1 = viewModel.startActivitySuccess.value) {
        if (viewModel.startActivitySuccess.value == true) {
            navHostController.popBackStack()
            navHostController.navigate(
                Screen.StartLibraryWorkOutScreen.createRoute(
                    userProgressDayId = userProgressDayId,
                    activity = libraryViewModel?.currentExercise?.isActivity,
                    isIndoorActivity = !isOutDoorScreen
                )
            )
            viewModel.startActivitySuccess.value = false
        }
    }

    // The key is null when there is no library view model, and the effect then does nothing.
    LaunchedEffect(key1 = libraryViewModel?.finishWorkoutSuccess?.value) {
        if (libraryViewModel?.finishWorkoutSuccess?.value == true) {
            navHostController.popBackStack()
            navHostController.navigate(
                Screen.WorkoutResultScreen.createRoute(userProgressDayId, null)
            )
            handleShowAdsAndReview(context)
            libraryViewModel?.finishWorkoutSuccess?.value = false
        }
    }

    Scaffold(
        containerColor = colorResource(R.color.white)
    ) { _ ->
        Column(
            modifier = Modifier
                .padding(top = 52.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Only the walking value gets its own title. Running and any other value fall back to
            // the running string.
            val activityTitleId = if (activity == ActivityType.RUNNING.value) {
                R.string.running
            } else if (activity == ActivityType.WALKING.value) {
                R.string.walking
            } else {
                R.string.running
            }

            val activityTitle = stringResource(activityTitleId)

            CommonWorkoutScreenHeaders(
                navController = navHostController,
                headerText = activityTitle,
                isShowTrailingIcon = true,
                isShowRightText = true,
                rightTextContent = {
                    if (isOutDoorScreen) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp, vertical = 16.dp)
                                .background(colorResource(R.color.white_100))
                                .padding(horizontal = 8.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = libraryViewModel?.currentExercise?.name ?: "",
                                style = TextStyle(
                                    color = colorResource(R.color.black_text_400),
                                    fontSize = (14 / fontScale).sp,
                                    fontFamily = FontFamily(
                                        Font(
                                            R.font.inter_semi_bold
                                        )
                                    ),
                                    lineHeight = (16 / fontScale).sp
                                )
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // The text shows completed sets over total sets, for example "  |
                            // 2/5".
                            Text(
                                text = "  |  ${libraryViewModel?.currentExerciseSets?.intValue}/${libraryViewModel?.currentExercise?.totalSets}",
                                style = TextStyle(
                                    color = colorResource(R.color.black_text_400),
                                    fontSize = (14 / fontScale).sp,
                                    fontFamily = FontFamily(
                                        Font(
                                            R.font.inter_semi_bold
                                        )
                                    ),
                                    lineHeight = (16 / fontScale).sp
                                )
                            )
                        }
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                onBack = { onBack() },
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 26.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
            ) {
                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState,
                    properties = properties.value,
                    uiSettings = uiSettings,
                ) {
                    // The tracked segments, drawn once the first fix has set the start point.
                    PolylinesContent(startPosition, viewModel)()
                }
            }

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                backgroundColor = colorResource(R.color.white),
                elevation = 16.dp
            ) {
                // Any positive count shows the countdown. From zero on, the card shows the live
                // stats and the controls.
                if (readyModalNumber > 0) {
                    CountDownView(readyModalNumber = readyModalNumber)
                } else {
                    Column {
                        RunningInfo(
                            distance = distance.floatValue.toLong(),
                            duration = duration,
                            isTimerRunning = isTimerRunning
                        )
                        ControlRunningButton(isTimerRunning = isTimerRunning, onFinishClick = {
                            onBack()
                        })
                    }
                }
            }
        }
    }

    if (isShowStopModal.value) {
        StopDialog(
            isShowStopModal = isShowStopModal,
            isTimerRunning = isTimerRunning,
            isCompleteGoal = isCompleteGoal,
            isSetGoal = isSetGoal,
            onStop = {
                if (isOutDoorScreen) {
                    // This is also true when there is no library view model. In that case the rate
                    // dialog appears instead of finishing at once.
                    val isLastExercise = libraryViewModel?.canGetNextExercise() != true
                    if (!isLastExercise) {
                        viewModel.finishActivity(activity, FinishActivityType.FINISH)
                    } else {
                        // The activity is finished only after a rating is chosen, so intensityRate
                        // is set before stopWorkout reads it.
                        shouldShowIntensityRateDialog = true
                    }
                } else {
                    viewModel.finishActivity(activity, FinishActivityType.FINISH)
                }
            }
        )
    }

    // Dismissing the dialog only hides it. The activity stays paused and unfinished until the stop
    // dialog is used again.
    if (shouldShowIntensityRateDialog) {
        RateWorkoutDialog(
            onDismiss = {
                shouldShowIntensityRateDialog = false
            },
            onRateClick = { rate ->
                intensityRate = rate
                viewModel.finishActivity(activity, FinishActivityType.FINISH)
            }
        )
    }
}

/**
 * Draws the countdown number inside an orange ring, with a prompt below it.
 */
@Composable
fun CountDownView(readyModalNumber: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(320.dp),
        contentAlignment = Alignment.Center,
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
                    modifier = Modifier,
                    text = readyModalNumber.toString(),
                    style = TextStyle(
                        color = colorResource(
                            R.color.app_orange_color
                        ),
                        fontSize = (48 / fontScale).sp,
                        fontFamily = FontFamily(
                            Font(R.font.inter_semi_bold)
                        ),
                    )
                )
            }

            // At zero the prompt switches to the start label in orange. Any other value shows the
            // ready question in grey.
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(
                    if (readyModalNumber == 0) R.string.start else R.string.are_you_ready
                ),
                style = TextStyle(
                    color = colorResource(
                        if (readyModalNumber == 0) R.color.app_orange_color else R.color.grey_text_button_color
                    ),
                    fontSize = (24 / fontScale).sp,
                    fontFamily = FontFamily(
                        Font(R.font.inter_semi_bold)
                    ),
                    lineHeight = (32 / fontScale).sp
                )
            )
        }
    }
}

/**
 * Shows the elapsed seconds as a time string and the distance in the unit stored in
 * SharedPreference. The distance argument is in the units that the KM branch divides by 1000.
 */
@Composable
fun RunningInfo(distance: Long, duration: MutableLongState, isTimerRunning: MutableState<Boolean>) {

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = duration.longValue.convertSecondsToTimeString(),
            style = TextStyle(
                color = colorResource(
                    R.color.grey_text_button_color
                ),
                fontSize = (36 / fontScale).sp,
                fontFamily = FontFamily(
                    Font(R.font.inter_semi_bold)
                ),
            )
        )

        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(
                R.string.duration
            ),
            style = TextStyle(
                color = colorResource(
                    R.color.black_text_400
                ),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(
                    Font(R.font.inter_medium)
                ),
            )
        )

        // A unit of "km" in any case divides by 1000, so 2500 shows as "2.50". Any other unit uses
        // metersToMiles. String.format uses the default locale, so the decimal separator follows
        // it.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = String.format(
                "%.2f",
                if (SharedPreference.getDistanceUnit(context)
                        .uppercase() == "KM"
                ) distance / 1000f
                else AppUtil.metersToMiles(distance)
            ),
            style = TextStyle(
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (32 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            )
        )

        Text(
            text = stringResource(
                R.string.distance
            ) + " " + SharedPreference.getDistanceUnit(context),
            modifier = Modifier.padding(top = 4.dp),
            style = TextStyle(
                color = colorResource(R.color.black_text_400),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
            )
        )
    }
}

/**
 * While running, only Pause is shown. While paused, Resume and Finish are shown side by side.
 * Pause and Resume only flip the shared flag, and Finish defers to the caller.
 */
@Composable
fun ControlRunningButton(isTimerRunning: MutableState<Boolean>, onFinishClick: () -> Unit) {
    if (isTimerRunning.value) {
        AppButton(
            text = stringResource(R.string.pause).uppercase(),
            onClick = {
                isTimerRunning.value = false
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 34.dp)
                .fillMaxWidth(),
            fontSize = (18 / fontScale).sp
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
                modifier = Modifier.weight(1f),
                fontSize = (18 / fontScale).sp
            )
            Spacer(modifier = Modifier.width(12.dp))
            AppButton(
                text = stringResource(R.string.finish),
                buttonColor = colorResource(
                    R.color.close_logout_button_color
                ),
                textColor = colorResource(
                    R.color.app_orange_color
                ),
                onClick = {
                    onFinishClick()
                },
                modifier = Modifier.weight(1f),
                fontSize = (18 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight.W400,
            )
        }
    }
}

/**
 * Chooses between two dialogs. The goal-reached variant offers Continue as its positive button and
 * Quit as its negative button. The default variant uses its positive button to stop and its
 * negative button to resume. Dismissing either one resumes.
 */
@Composable
fun StopDialog(
    isShowStopModal: MutableState<Boolean>,
    isTimerRunning: MutableState<Boolean>,
    isCompleteGoal: MutableState<Boolean>,
    isSetGoal: Boolean,
    onStop: () -> Unit
) {
    // Hides the dialog and restarts the timer, which the timer effect turns back into running
    // counters.
    val onResume = {
        isShowStopModal.value = false
        isTimerRunning.value = true
    }


    // The congratulation dialog appears only when a goal applies and was already met when the run
    // was paused.
    if (isSetGoal && isCompleteGoal.value) {
        AppDialog(
            modifier = Modifier.padding(horizontal = 16.dp),
            icon = R.drawable.ic_workout_finish,
            title = stringResource(R.string.you_have_achieved_your_goal),
            contentText = stringResource(R.string.great_effort_continue_for_better_results),
            positiveButtonText = stringResource(R.string.continue_label),
            negativeButtonText = stringResource(R.string.quit_now),
            onPositiveClick = { onResume() },
            onNegativeClick = {
                onStop()
            },
            onDismiss = { onResume() }
        )
    } else {
        // With a goal that has not been reached, the text warns about quitting early. Without a
        // goal, it asks to stop the activity.
        AppDialog(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = stringResource(R.string.are_you_sure),
            contentText = if (isSetGoal) stringResource(R.string.message_not_reached_goal) else stringResource(
                R.string.stop_activity_content
            ),
            positiveButtonText = if (isSetGoal) stringResource(R.string.quit_now) else stringResource(
                R.string.stop_now
            ),
            negativeButtonText = stringResource(R.string.resume),
            onPositiveClick = {
                onStop()
            },
            onNegativeClick = { onResume() },
            onDismiss = { onResume() }
        )
    }
}
