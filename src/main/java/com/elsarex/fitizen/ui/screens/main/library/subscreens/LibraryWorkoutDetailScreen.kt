/*
 * Shows one library workout's detail (header card, description, equipment, exercise list) and runs
 * the flow that starts it. On first composition the screen asks LibraryViewModel to load the
 * workout, then renders its workoutDetail and listExercise. LaunchedEffect blocks react to flags
 * the view models raise (login expiry, start success, activity start success, toast) and reset
 * each flag to false once handled, so the next true fires again. Starting passes through up to
 * three dialogs: plan upgrade, start confirmation with a level checkbox, and indoor or outdoor
 * choice. These share the local isChangeLevel and isIndoorActivity state, which is read when
 * startWorkout is called and again when the screen navigates to the session screen. EditButton is
 * a separate outlined button with white content.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.main.dialog.AppCheckBox
import com.elsarex.fitizen.ui.screens.main.dialog.AppDialog
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.IncludesRunningAndWalkingDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.UpdateRequiredDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.ExerciseFormation
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.ExerciseListItem
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * workoutId loads the detail and is also sent as programDayId when starting; isMyWorkout hides the
 * description, equipment and divider block and is passed on to the header.
 */
@Composable
fun LibraryWorkoutDetailScreen(
    navController: NavHostController,
    workoutId: Int,
    viewModel: LibraryViewModel = hiltViewModel(),
    activityViewModel: ActivityViewModel,
    isMyWorkout : Boolean = false
) {

    // View model holders read through .value further down, so the screen shows whatever the view
    // model last stored for this workout.
    val workoutDeTail = viewModel.workoutDetail
    val listExercise = viewModel.listExercise
    // Nullable MainActivity handle; clearing the token and starting location tracking use it with
    // ?., so both are skipped when it is null.
    val context = LocalContext.current as MainActivity?
    val ctx = LocalContext.current
    // User plan tier, compared with the workout's isPlan when Start is pressed.
    val subId = SharedPreference.getUserCurrentSub(ctx)?.toInt() ?: 1
    // Delegated read, so the toast effect below restarts whenever this flag changes.
    val shouldShowToast by viewModel.shouldShowToast

    // Controls the start confirmation dialog, which is shown only when the view model's
    // showAlertWhenStart is true.
    var showAlertDialog by remember { mutableStateOf(false) }
    // Controls the indoor or outdoor choice dialog, used when the workout includes running or
    // walking.
    var showIncludeActivities by remember { mutableStateOf(false) }
    // Defaults to indoor; only the activity dialog changes it, and both navigation calls pass it
    // on as a route argument.
    var isIndoorActivity by remember { mutableStateOf(true) }
    // Checkbox value from the confirmation dialog, sent as acceptChange on start.
    var isChangeLevel by remember { mutableStateOf(false) }
    // Passed as a MutableState so the header content can change it; nothing else in this screen
    // reads it.
    val showLoadingImage = remember { mutableStateOf(true) }
    // Set when the user's tier is below the workout's tier, which opens the upgrade dialog.
    var isNeedUpgradePlan by remember { mutableStateOf(false) }
    // Keyed on Unit, so the detail request runs once each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getDetailWorkout(workoutId)
    }
    // Keyed on the flag's value; resetting it to false below lets a later expiry trigger the
    // effect again.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                // Popping up to route 0 inclusively empties the whole back stack, so Back cannot
                // return to screens behind the login.
                popUpTo(0) { inclusive = true }
            }
            // The token is cleared only when the context is a MainActivity.
            context?.let { SharedPreference.clearToken(it) }
            viewModel.isNavigateNoLogin.value = false
        }
    }
    // Runs once the start request succeeds; the branch chosen depends on the exercise type and the
    // indoor choice made in the dialog.
    LaunchedEffect(viewModel.startWorkoutSuccess.value) {
        if (viewModel.startWorkoutSuccess.value) {
            // currentExercise is read here, after the request, so the type and targets are the
            // ones the view model stored for this start.
            val exercise = viewModel.currentExercise
            val type = exercise?.isActivity
            // Outdoor running or walking: start the tracked activity first
            if (!isIndoorActivity && (type == 1 || type == 2)) {
                activityViewModel.startActivity(
                    type,
                    viewModel.currentExercise?.totalDistance,
                    viewModel.currentExercise?.totalDuration
                )
            } else {
                // Popping first replaces this detail screen with the session screen, so Back from
                // the session does not come back here.
                navController.popBackStack()
                navController.navigate(
                    Screen.StartLibraryWorkOutScreen.createRoute(
                        viewModel.userProgressDay.value?.id,
                        viewModel.currentExercise?.isActivity,
                        isIndoorActivity
                    )
                )
            }
            // Posted on every successful start, whichever branch ran above.
            EventBus.getDefault().post(LoadAdsStatus(isLoadAds = true))
            // Reset so a later successful start raises the flag again and reruns this effect.
            viewModel.startWorkoutSuccess.value = false
        }
    }
    // Second half of the outdoor path: once ActivityViewModel reports the activity started, this
    // makes the same pop-and-navigate as the indoor branch, with the same arguments.
    LaunchedEffect(activityViewModel.startActivitySuccess.value) {
        if (activityViewModel.startActivitySuccess.value) {
            navController.popBackStack()
            navController.navigate(
                Screen.StartLibraryWorkOutScreen.createRoute(
                    viewModel.userProgressDay.value?.id,
                    viewModel.currentExercise?.isActivity,
                    isIndoorActivity
                )
            )
            // Reset so the next tracked activity start navigates again.
            activityViewModel.startActivitySuccess.value = false
        }
    }
    // Copies the view model's toast request into the app-wide toast globals.
    LaunchedEffect(shouldShowToast) {
        if (shouldShowToast) {

            // Without a status code no toast is shown, but the flag and message are still cleared
            // below.
            viewModel._statusCode.value?.let {
                // Setting false, waiting 50 ms, then true makes the global flag change value even
                // if it was already true from an earlier toast.
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                // Any status other than 200 is shown as an error; for example 401 gives an error
                // toast and 200 a normal one.
                appIsError = it != 200
                appMessage = viewModel.toastMessage.value
                    ?: ""
            }
            // Both are cleared whether or not a toast was shown, so a stale message cannot
            // reappear with a later request.
            viewModel.shouldShowToast.value = false
            viewModel.toastMessage.value = ""
        }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white),
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Fixed 315 dp header with only the bottom corners rounded; zero elevation removes
                // the card shadow.
                Card(
                    Modifier.height(315.dp),
                    shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 25.dp, bottomEnd = 25.dp),
                    elevation = 0.dp
                ) {
                    // WorkoutDetailContent returns a function, and the trailing () calls it in
                    // place to draw the header.
                    WorkoutDetailContent(
                        programDay = workoutDeTail,
                        showLoadingImage = showLoadingImage,
                        isMyWorkout = isMyWorkout,
                        navController = navController,
                        currentSub = subId,
                        workoutId = workoutId
                    )()
                }

                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Start),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Description, equipment and divider appear only for library workouts, not for
                    // the user's own.
                    if (isMyWorkout.not()) {
                        Text(
                            text = stringResource(id = R.string.exercise_information),
                            color = colorResource(id = R.color.black),
                            style = TextStyle(
                                fontSize = (16 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                textAlign = TextAlign.Start,
                                lineHeight = (24 / fontScale).sp,
                            )
                        )
                        // Shows the loaded description; before the detail arrives
                        // workoutDeTail.value is null, so the null-safe chain passes null to
                        // optString.
                        Text(
                            text = workoutDeTail.value?.workoutDescription.optString(),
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
                        // The equipment heading and rows appear only when the loaded detail has a
                        // non-empty equipment list.
                        workoutDeTail.value?.let { detailWorkout ->
                            if (detailWorkout.equipments.isNullOrEmpty().not()) {

                                Text(
                                    text = stringResource(id = R.string.equipment_needed),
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
                                // Each equipment entry becomes one ExerciseFormation label, in
                                // list order.
                                workoutDeTail.value?.equipments!!.forEach { equipment ->
                                    ExerciseFormation(label = equipment.optString())
                                }
                            }
                        }
                        // Separates the information block from the exercise list; it is drawn only
                        // when that block is shown.
                        Divider(
                            modifier = Modifier.padding(vertical = 20.dp),
                            color = colorResource(id = R.color.border_line_navigation),
                            thickness = 2.dp
                        )
                    }
                    // Shown for every workout, including the user's own.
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
                    // One item per exercise with a 12 dp gap after each, including the last.
                    listExercise.value.forEach {
                        ExerciseListItem(it, null, true)
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
                // Extra space at the end so the last exercise can scroll clear of the start
                // button, which the Box draws over the bottom of this Column.
                Spacer(Modifier.height(110.dp))
            }

            // Placed after the Column in the same Box, so it is drawn on top of the scrolling
            // content and pinned to the bottom.
            AppButton(
                stringResource(id = R.string.start_workout),
                {
                    // The checks run in order: plan tier, then the server's start alert
                    // (check_show_popup, as StartWorkoutClick does), then activity choice, then a
                    // direct start. A missing user tier or workout tier both count as 1, so with
                    // both unknown the start is allowed. For example, user tier 1 and workout
                    // tier 2 opens the upgrade dialog instead.
                    if (subId < (workoutDeTail.value?.isPlan ?: 1)) {
                        // The upgrade dialog opens and nothing is started.
                        isNeedUpgradePlan = true
                    } else if (viewModel.showAlertWhenStart.value) {
                        // The workout starts only from this dialog's positive button.
                        showAlertDialog = true
                    } else if (viewModel.includeActivities.value) {
                        // The activity dialog decides indoor or outdoor before starting.
                        showIncludeActivities = true
                    } else {
                        // No dialog showed the level checkbox on this path, so acceptChange is
                        // false.
                        viewModel.startWorkout(
                            programDayId = workoutId,
                            acceptChange = false
                        )
                    }
                },
                Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomCenter)
                    .padding(top = 12.dp, bottom = 48.dp)
            )
        }
    }

    // Its three callbacks handle dismissing the dialog, changing the indoor or outdoor choice, and
    // confirming the start.
    if (showIncludeActivities) {
        IncludesRunningAndWalkingDialog(
            {
                // Dismissing also drops any level change ticked in the confirmation dialog.
                showIncludeActivities = false
                isChangeLevel = false
            },
            {
                // Stored at once; the start effects later read it to choose between the tracked
                // activity and direct navigation.
                isIndoorActivity = it
            },
            {
                // For outdoor, location tracking is started before the start request, so it is
                // already running when the activity begins.
                if(isIndoorActivity.not()){
                    context?.startTrackingLocationService()
                }
                // Carries the checkbox value over when this dialog was reached from the
                // confirmation dialog; otherwise it is false.
                viewModel.startWorkout(
                    programDayId = workoutId,
                    acceptChange = isChangeLevel
                )
                // Reset after sending, so the next start does not reuse this choice.
                isChangeLevel = false
                showIncludeActivities = false
            })
    }

    // Only opened from the start button when showAlertWhenStart is true.
    if (showAlertDialog) {
        AppDialog(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            title = stringResource(id = R.string.start_this_workout),
            contentText = stringResource(id = R.string.start_this_workout_des),
            positiveButtonText = stringResource(id = R.string.let_start),
            negativeButtonText = stringResource(id = R.string.cancel),
            onNegativeClick = {
                showAlertDialog = false
                isChangeLevel = false
            },
            onPositiveClick = {
                if (viewModel.includeActivities.value){
                    // isChangeLevel is not reset here, so the ticked value reaches the activity
                    // dialog's start call.
                    showIncludeActivities = true
                }else{
                    // With no activity to choose, the start request goes out now with the checkbox
                    // value.
                    viewModel.startWorkout(
                        programDayId = workoutId,
                        acceptChange = isChangeLevel
                    )
                    isChangeLevel = false
                }
                showAlertDialog = false
            },
            onDismiss = {
                showAlertDialog = false
                isChangeLevel = false
            },
        ) {
            // Extra content shown inside AppDialog: the level checkbox and its label.
            Row(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The checkbox state lives in isChangeLevel. Every exit from this dialog, or from
                // the activity dialog it leads to, resets it to false, so each opening starts unchecked.
                AppCheckBox(
                    onCheckBoxChange = { isChangeLevel = it },
                    modifier = Modifier.padding(4.dp),
                    isChecked = isChangeLevel
                )

                // Small label next to the checkbox; like other text here, its size is divided by
                // fontScale.
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = stringResource(id = R.string.update_level),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.black_text_400),
                        fontSize = (10 / fontScale).sp, fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                )
            }
        }
    }

    if (isNeedUpgradePlan) {
        // onUpgrade opens the package change screen; the trailing lambda is the dismiss action
        // that hides this dialog.
        UpdateRequiredDialog(
            onUpgrade = {
                navController.navigate(Screen.ChangePackageScreen.route)
            }
        ) {
            // Clearing the flag removes the dialog from composition.
            isNeedUpgradePlan = false
        }
    }
}

/**
 * Transparent outlined button with a white border, white edit icon and white label; the caller
 * supplies the click action.
 */
@Composable
fun EditButton(onClick: () -> Unit) {
    // White 1 dp outline, matching the white icon and label.
    val borderStroke = BorderStroke(width = 1.dp, color = colorResource(id = R.color.white))
    // Elevated Button
    ElevatedButton(
        onClick = onClick, colors = ButtonDefaults.elevatedButtonColors()
            .copy(containerColor = Color.Transparent),
        border = borderStroke,
        contentPadding = PaddingValues(vertical = 9.dp, horizontal = 16.dp)
    ) {
        // Icon and label each have 5 dp of horizontal padding, which adds to the button's 16 dp
        // content padding.
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = "",
            tint = colorResource(id = R.color.white),
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .size(18.dp)
        )
        // Font size and line height are divided by fontScale, as is all other text on this screen.
        Text(
            text = stringResource(id = R.string.edit),
            color = colorResource(id = R.color.white),
            fontSize = (14 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            textAlign = TextAlign.Center,
            lineHeight = (21 / fontScale).sp,
            modifier = Modifier
                .padding(horizontal = 5.dp)
        )
    }

}
