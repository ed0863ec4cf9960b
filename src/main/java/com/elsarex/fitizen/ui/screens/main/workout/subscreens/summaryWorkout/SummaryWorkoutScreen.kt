/*
 * Shows the detail page for one program day: a header image with the title and level badge, the
 * description, the equipment list and the exercise list, with a start button pinned over the
 * bottom. Data comes from SummaryWorkoutViewModel state, which getDetailProgramDay loads when the
 * screen enters composition. The start button goes through up to two dialogs before calling
 * startWorkout: a level confirmation with an update-level checkbox, then an indoor/outdoor choice
 * for running and walking. Several LaunchedEffects watch one-shot boolean flags on the view
 * models, act on them (navigate, start an outdoor activity, redirect to login, raise the global
 * toast) and reset them to false. Outdoor running or walking follows startWorkout, then
 * activityViewModel.startActivity, then StartWorkOutScreen; every other start navigates as soon as
 * startWorkout succeeds.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ListExerciseItem
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.main.dialog.AppCheckBox
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.IncludesRunningAndWalkingDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Builds the whole screen and wires the start flow. When programDayId is null, nothing is fetched
 * and every startWorkout call below is skipped, because each one sits inside programDayId?.let.
 * activityViewModel has no default and must be supplied by the caller.
 */
@Composable
fun SummaryWorkoutScreen(
    navController: NavHostController,
    programDayId: Int?,
    myProgram: Int?,
    programId: Int?,
    viewModel: SummaryWorkoutViewModel = hiltViewModel(),
    activityViewModel: ActivityViewModel,
) {
    // These are held as state objects and read through .value during composition, so the layout
    // recomposes when the view model replaces the detail or the exercise list.
    val programDayDetail = viewModel.programDayDetail
    val listExercise = viewModel.listExercise
    val context = LocalContext.current
    val showToast = viewModel.shouldShowToast
    // Visibility of the level confirmation dialog. It uses plain remember, unlike
    // isIndoorActivitySelected, so it is not restored after recreation.
    val isShowDialog = remember {
        mutableStateOf(false)
    }
    // Visibility of the running/walking dialog. It opens either straight from the start button or
    // from the level dialog's confirm.
    val isShowIncludeActivitiesDialog = remember { mutableStateOf(false) }
    // Saveable: a program workout pops back to this screen before starting an outdoor activity,
    // and the startActivitySuccess effect below must still see the choice made in the dialog.
    val isIndoorActivitySelected = rememberSaveable { mutableStateOf(true) }
    val isShowLoadingImage = remember {
        mutableStateOf(true)
    }
    // State of the update-level checkbox. It is reset to false on every dismiss and after every
    // start request. When the level dialog hands off to the running/walking dialog it is kept, so
    // the ticked value still reaches startWorkout from there.
    val isUpdateLevel = remember {
        mutableStateOf(false)
    }
    // The cast throws ClassCastException unless the screen is hosted by MainActivity. The activity
    // is needed only to start location tracking for outdoor sessions.
    val activity = LocalContext.current as MainActivity

    // Keyed on Unit, so the load runs each time the screen enters composition, including when it
    // comes back from another destination.
    LaunchedEffect(Unit) {
        programDayId?.let { viewModel.getDetailProgramDay(it, myProgram, programId) }
    }

    // This effect restarts whenever the flag flips. On the first composition the flag is false and
    // nothing happens. activityType is read before the check so that both branches use the same
    // value.
    LaunchedEffect(viewModel.startWorkoutSuccess.value) {
        val activityType = viewModel.currentExercise?.isActivity
        if (viewModel.startWorkoutSuccess.value) {
            // Outdoor running (1) or walking (2) has to be registered as an activity first
            if (isIndoorActivitySelected.value || (activityType != 1 && activityType != 2)) {
                // Example: with isActivity 3 the call always navigates here. With isActivity 1 it
                // navigates here only when indoor was chosen. isIndoorActivitySelected starts as
                // true, so a start that never opened the running/walking dialog also comes here.
                navController.navigate(
                    Screen.StartWorkOutScreen.createRoute(
                        programDayId, viewModel.userProgressDay.value?.id,
                        myProgram,
                        activityType,
                        isIndoorActivitySelected.value
                    )
                )
            } else {
                // Only registers the outdoor activity. Navigation waits for startActivitySuccess,
                // which the effect below handles.
                activityViewModel.startActivity(
                    activityType,
                    viewModel.currentExercise?.totalDistance,
                    viewModel.currentExercise?.totalDuration
                )
            }
            // Posted on both branches, so in the outdoor case it goes out before startActivity has
            // succeeded.
            EventBus.getDefault().post(LoadAdsStatus(true))
            // Clearing the flag stops the same success from being handled twice, and lets the next
            // success flip it to true and restart the effect.
            viewModel.startWorkoutSuccess.value = false
        }
    }

    // Second step of the outdoor path. Here isIndoorActivitySelected is the saved false value,
    // which is passed on to the workout route.
    LaunchedEffect(activityViewModel.startActivitySuccess.value) {
        if (activityViewModel.startActivitySuccess.value) {
            navController.navigate(
                Screen.StartWorkOutScreen.createRoute(
                    programDayId, viewModel.userProgressDay.value?.id,
                    myProgram,
                    viewModel.currentExercise?.isActivity,
                    isIndoorActivitySelected.value
                )
            )
            // Reset so the flag can trigger again on the next outdoor start.
            activityViewModel.startActivitySuccess.value = false
        }
    }

    // Reacts to the view model reporting that the session is no longer valid.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            // popUpTo(0) with inclusive = true removes every destination from the back stack, so
            // Back cannot return to this screen after logging out.
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            // The token is cleared after the navigate call is issued, and the flag is reset last
            // so that the redirect fires once.
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Moves the view model's pending message into the app-wide toast globals, then clears the
    // local message.
    LaunchedEffect(showToast.value) {
        if (showToast.value) {
            val statusCode = viewModel._statusCode.value
            // If no status code is recorded, the message is dropped: both local fields are reset
            // and no global toast is raised.
            if (statusCode == null) {
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
                return@LaunchedEffect
            }

            // Reset the global flag first so that the toast is shown again
            appShouldShowToast.value = false

            // The suspension lets the false value be observed before the flag becomes true again.
            // Setting false and then true with no pause could leave observers seeing no change, so
            // a second toast would not show.
            delay(50)

            appShouldShowToast.value = true
            // Any code other than 200 marks the toast as an error, for example 201 as well as 401
            // or 500.
            appIsError = (statusCode != 200)
            appMessage = viewModel.toastMessage.value ?: ""

            // Both are reset after the globals are written, so the next message starts from a
            // clean state.
            viewModel.shouldShowToast.value = false
            viewModel.toastMessage.value = ""
        }
    }

    Scaffold(containerColor = colorResource(R.color.white)) {
        Box() {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {

                // Header card with a fixed 315dp height. Only the bottom corners are rounded, so
                // the image meets the top edge square.
                Card(
                    modifier = Modifier.height(315.dp),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 25.dp,
                        bottomStart = 25.dp
                    ),
                    elevation = 0.dp
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent)
                    ) {
                        // FillBounds stretches the thumbnail to the card without keeping its
                        // aspect ratio. The placeholder drawable shows while the model loads.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = programDayDetail.value?.thumbnailImg,
                                placeholder = painterResource(id = R.drawable.img_workout_item_1),
                                onLoading = { isShowLoadingImage.value = true },
                                onSuccess = { isShowLoadingImage.value = false },
                            ),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        )

                        // The 66dp top offset places the title below the level badge. The badge
                        // starts at 18dp and is 28dp tall, so it ends at 46dp, leaving a 20dp gap.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 66.dp)
                                .padding(horizontal = 16.dp)
                                .align(Alignment.TopStart)
                        ) {

                            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic
                            // height, so the back icon and title share one line height.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.height(IntrinsicSize.Min)
                            ) {
                                // indication = null removes the ripple. The remembered interaction
                                // source is required by this clickable overload.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_back_btn),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(40.dp)
                                        .padding(4.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = { navController.popBackStack() }
                                        ),
                                    contentScale = ContentScale.Fit
                                )

                                // Sizes are divided by fontScale. For example, if fontScale were
                                // 1.25, the 20 here would become 16.sp and the line height 32
                                // would become 25.6.sp.
                                Text(
                                    text = programDayDetail.value?.workoutName.optString(),
                                    color = colorResource(id = R.color.black),
                                    style = TextStyle(
                                        fontSize = (20 / fontScale).sp,
                                        fontFamily = FontFamily(Font(R.font.inter_bold)),
                                        fontWeight = FontWeight(700),
                                        textAlign = TextAlign.Start,
                                        lineHeight = (32 / fontScale).sp,
                                    ),

                                    )
                            }

                        }
                        // The badge is drawn after the title column, so it sits on top of anything
                        // it overlaps.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(top = 18.dp, start = 16.dp)
                        ) {
                            // isMyWorkout stays at its default of false, so the badge uses the
                            // main app color and shows the day's level title.
                            CustomButton(programDayDetail.value?.activityLevel?.title)
                        }
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Start)
                ) {
                    Text(
                        text = stringResource(R.string.exercise_information),
                        color = colorResource(id = R.color.black),
                        style = TextStyle(
                            fontSize = (16 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            textAlign = TextAlign.Start,
                            lineHeight = (24 / fontScale).sp,
                        ),

                        )
                    Text(
                        text = programDayDetail.value?.workoutDescription.optString(),
                        color = colorResource(id = R.color.black),
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Start,
                            lineHeight = (20 / fontScale).sp,
                        ),
                        modifier = Modifier
                            .padding(top = 12.dp)
                    )
                    // The heading and items appear only when the list is non-null and non-empty,
                    // so an empty list never leaves a heading with nothing under it.
                    programDayDetail.value?.equipments?.let { equipments ->
                        if (equipments.isNotEmpty()) {
                            Text(
                                text = stringResource(R.string.equipment_needed),
                                color = colorResource(id = R.color.black),
                                style = TextStyle(
                                    fontSize = (16 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    textAlign = TextAlign.Start,
                                    lineHeight = (24 / fontScale).sp,
                                ),
                                modifier = Modifier
                                    .padding(top = 12.dp)
                            )
                            // One plain label row per equipment entry, in list order.
                            equipments.forEach { ExerciseFormation(it.optString()) }
                        }
                    }
                    // Separates the information block from the exercise list.
                    Divider(
                        modifier = Modifier
                            .padding(vertical = 20.dp),
                        color = colorResource(id = R.color.border_line_navigation),
                        thickness = 2.dp
                    )

                    Text(
                        text = stringResource(R.string.exercise_list),
                        color = colorResource(id = R.color.black),
                        style = TextStyle(
                            fontSize = (16 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            textAlign = TextAlign.Start,
                            lineHeight = (24 / fontScale).sp,
                        ),
                        modifier = Modifier
                            .padding(top = 12.dp)
                    )

                    // Each row receives the day's level title rather than a level of its own, so
                    // every row shows the same level line.
                    listExercise.value.forEach {
                        ExerciseListItem(it, programDayDetail.value?.activityLevel?.title)
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }

                // 110dp of blank space at the end lets the last exercise scroll clear of the start
                // button overlaid at the bottom.
                Spacer(modifier = Modifier.height(110.dp))
            }

            // Drawn as a Box sibling after the scrolling column, so it stays fixed above the
            // content. The click opens the level dialog when showAlertWhenStart is set; otherwise
            // it opens the running/walking dialog when includeActivities is set; otherwise it
            // starts directly.
            AppButton(
                text = stringResource(id = R.string.start_workout),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(top = 12.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                onClick = {
                    if (viewModel.showAlertWhenStart.value) {
                        isShowDialog.value = true
                    } else {
                        if (viewModel.includeActivities.value) {
                            isShowIncludeActivitiesDialog.value = true
                        } else {
                            programDayId?.let {
                                // A direct start never shows the checkbox, so the update-level
                                // argument is false.
                                viewModel.startWorkout(it, myProgram, false)
                            }
                        }
                    }
                },
            )
        }
    }

    // Shown while its flag is set. It can be opened from the start button or from the level
    // dialog's confirm.
    if (isShowIncludeActivitiesDialog.value) {
        // Keyed on the MutableState object itself, which stays the same across recompositions, so
        // the same lambda is reused.
        val onDismissIncludeActivities = remember(isShowIncludeActivitiesDialog) {
            {
                isShowIncludeActivitiesDialog.value = false
                isUpdateLevel.value = false
            }
        }
        // Writes the dialog's indoor/outdoor choice into the saveable state that both start
        // effects read later.
        val onSetIndoorActivity = remember(isIndoorActivitySelected) {
            { value: Boolean ->
                isIndoorActivitySelected.value = value
            }
        }
        // On start with outdoor chosen, MainActivity's location tracking is started before the
        // start request is sent. In every case the dialog closes and the checkbox state is
        // cleared.
        IncludesRunningAndWalkingDialog(
            onDismiss = onDismissIncludeActivities,
            onIndoorValueChange = onSetIndoorActivity,
            onStart = {
                if (!isIndoorActivitySelected.value) {
                    activity.startTrackingLocationService()
                }
                programDayId?.let {
                    // Like the level dialog's direct start, this one passes the current
                    // update-level checkbox value.
                    viewModel.startWorkout(it, myProgram, isUpdateLevel.value)
                }
                isShowIncludeActivitiesDialog.value = false
                isUpdateLevel.value = false
            },
        )
    }

    // Level confirmation dialog, with the update-level checkbox in its content slot.
    if (isShowDialog.value) {
        // The Cancel button and an outside dismiss get identical lambdas. Both close the dialog
        // and untick the checkbox, so an abandoned choice is not carried into a later start.
        val onDismissRequest: () -> Unit = remember(isShowDialog, isUpdateLevel) {
            {
                isShowDialog.value = false
                isUpdateLevel.value = false
            }
        }
        val onDismissDialog = remember(isShowDialog, isUpdateLevel) {
            {
                isShowDialog.value = false
                isUpdateLevel.value = false
            }
        }
        // The level dialog's confirm either opens the running/walking dialog or starts directly.
        // In both cases it closes itself; the update-level box is unticked once the start is sent.
        val onStartLetStart = {
            if (viewModel.includeActivities.value) {
                // isUpdateLevel is deliberately left as it is here, so the running/walking
                // dialog's onStart can still pass it to startWorkout.
                isShowIncludeActivitiesDialog.value = true
            } else {
                programDayId?.let {
                    // Sends the ticked or unticked update-level value with the start request.
                    viewModel.startWorkout(it, myProgram, isUpdateLevel.value)
                }
                isUpdateLevel.value = false
            }
            isShowDialog.value = false
        }
        // AppDialog gets separate handlers for the negative button, the positive button and an
        // outside dismiss.
        AppDialog(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = stringResource(id = R.string.start_this_workout),
            contentText = stringResource(R.string.start_this_workout_des),
            positiveButtonText = stringResource(R.string.let_start),
            negativeButtonText = stringResource(R.string.cancel),
            onNegativeClick = onDismissRequest,
            onPositiveClick = onStartLetStart,
            onDismiss = onDismissDialog,
            content = {
                Row(
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Remembered against the same state object, so the checkbox receives a stable
                    // callback.
                    val updateLevelCallback = remember(isUpdateLevel) {
                        { value: Boolean -> isUpdateLevel.value = value }
                    }
                    // The checkbox is controlled: its ticked state is always read from
                    // isUpdateLevel, and it changes only through the callback.
                    AppCheckBox(
                        onCheckBoxChange = updateLevelCallback,
                        modifier = Modifier.padding(4.dp),
                        isChecked = isUpdateLevel.value,
                    )
                    Text(
                        text = stringResource(R.string.update_level),
                        modifier = Modifier.padding(start = 8.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(R.color.black_text_400),
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)))
                    )

                }

            }
        )
    }
}

/**
 * Lays out one exercise row: a thumbnail on the left and a text column with name, optional level
 * line and optional subtitle. isFromLibrary hides the level line for callers outside a program
 * day.
 */
@Composable
fun ExerciseListItem(
    exercise: ListExerciseItem,
    activityLevel: String?,
    isFromLibrary: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
        ) {
            Box(
                modifier = Modifier
                    .width(106.dp)
                    .height(85.dp)
                    .border(0.dp, Color.Transparent, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.BottomStart
            ) {
                // For a superset, a 106x85 frame image is drawn first. The thumbnail on top
                // shrinks to 100x78 and is aligned BottomStart, so 6dp of frame shows on the right
                // and 7dp on top.
                if (exercise.isSupersetYes()) {
                    Image(
                        painter = painterResource(R.drawable.bg_supperset),
                        contentDescription = null,
                        modifier = Modifier
                            .width(106.dp)
                            .height(85.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                // No placeholder is given, only an error drawable, so a failed load shows the
                // default workout image.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = exercise.thumbnailImg,
                        error = painterResource(R.drawable.img_workout_item_1),
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .then(
                            if (exercise.isSupersetYes()) Modifier
                                .width(100.dp)
                                .height(78.dp)
                                .clip(RoundedCornerShape(12.dp))
                            else Modifier
                                .width(106.dp)
                                .height(85.dp)
                        ),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(vertical = 6.dp)
                .padding(start = 12.dp)
        ) {
            Text(
                text = exercise.name.optString(),
                color = colorResource(id = R.color.black),
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Start,
                    lineHeight = (20 / fontScale).sp,
                ),

                )
            // The level line is omitted in the library so that only the name and subtitle remain.
            if (!isFromLibrary) {
                Text(
                    text = activityLevel.optString(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(id = R.color.black_text_400),
                    style = TextStyle(
                        fontSize = (12 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        textAlign = TextAlign.Start,
                        lineHeight = (18 / fontScale).sp,
                    ),
                )
            }
            // The subtitle row is added only when the value is non-null. An empty string still
            // produces an empty padded row.
            exercise.subTitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(id = R.color.light_gray_color),
                    style = TextStyle(
                        fontSize = (12 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Start,
                        lineHeight = (18 / fontScale).sp,
                    ),
                )
            }
        }
    }
}

/**
 * Renders one equipment name as a full-width row with 12dp top spacing, in the same grey regular
 * style for every entry.
 */
@Composable
fun ExerciseFormation(label: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.grey_text_button_color),
            style = TextStyle(
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                lineHeight = (20 / fontScale).sp,
            ),
        )
    }
}

/**
 * Fixed 102x28 label pill. With isMyWorkout false it uses the main app color, 36dp corners and the
 * text argument at size 10. With isMyWorkout true it uses black_600 at 60% alpha, fully rounded
 * 9999dp corners and workoutType at size 12.
 */
@Composable
fun CustomButton(
    text: String?,
    isMyWorkout: Boolean = false,
    workoutType: String? = null,
) {
    Box(
        modifier = Modifier
            .width(102.dp)
            .height(28.dp)
            .background(
                if (!isMyWorkout) colorResource(id = R.color.app_main_color)
                else
                    colorResource(id = R.color.black_600).copy(alpha = 0.6f),
                RoundedCornerShape(if (!isMyWorkout) 36.dp else 9999.dp)
            ).clickable {

            }
    ) {
        Text(
            text = if (!isMyWorkout) text.optString() else workoutType.optString(),
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = if (!isMyWorkout) colorResource(id = R.color.white) else colorResource(
                    id = R.color.white
                ),
                fontSize = ((if (!isMyWorkout) 10 else 12) / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            )
        )
    }
}
