/*
 * Loads a custom program's days by id into CustomProgramDetailViewModel and shows them as an
 * editable list where each day's workout can be chosen, created, edited or deleted, days can be
 * marked off, days added and the program saved. Local boolean flags decide which modal, dialog or
 * sliding panel is composed, and programDayIndex records which day those overlays act on; both are
 * passed to helpers whose results become the row and overlay callbacks. LaunchedEffects watch
 * view-model flags to forward toasts to the app-wide toast state, send the user to login, or pop
 * back after a successful update, and each resets its flag afterwards. The top-level functions
 * validate the day list, writing an error message and returning true on failure, and build the
 * multipart body for the update request.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents.AddWorkoutButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents.AddWorkoutItem
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.ChooseWorkoutScreenModal
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.EditWorkoutModal
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit.DeleteDialog
import com.google.gson.Gson
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import okhttp3.RequestBody

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun EditProgramWorkoutListScreen(
    navController: NavHostController,
    programId: Int,
    viewModel: CustomProgramDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val listState = rememberScrollState()
    val currentDrag = remember { mutableFloatStateOf(0f) }
    // Refusing every change to Hidden keeps the user from swiping this sheet away, so it only
    // leaves the screen when its open flag turns false and the modal is no longer composed.
    val chooseWorkoutSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { it != SheetValue.Hidden })
    val editWorkoutSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { it != SheetValue.Hidden })
    val openChooseWorkoutSheetState = remember { mutableStateOf(false) }
    val openCreateWorkoutSheetState = remember { mutableStateOf(false) }
    val openEditWorkoutSheetState = remember { mutableStateOf(false) }
    val openDeleteWorkoutDialogState = remember { mutableStateOf(false) }
    // Index of the day that the open sheet or dialog works on; it is set when a row is tapped and
    // read later by the sheet and dialog handlers.
    val programDayIndex = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    val isUpdateProgram = remember { mutableStateOf(true) }
    // The validation helpers fill the message; setting the show flag to true starts the effect
    // below that pushes the message into the global toast.
    var programDayErrorToastShow = remember { mutableStateOf(false) }
    var programDayErrorToastMess = remember { mutableStateOf("") }

    // Keyed on Unit, so the detail is fetched once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getCustomProgramDetail(programId)
    }

    // Keyed on the flag's value, so setting it back to false at the end lets the next true start
    // this effect again.
    LaunchedEffect(viewModel.shouldShowToast.value) {
        viewModel.shouldShowToast.value?.let { shouldShow ->
            if (shouldShow) {
                viewModel._statusCode.value?.let { statusCode ->
                    // Hide the toast briefly so the same message is shown again
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    // Any status other than 200 counts as an error; for example a 500 sets
                    // isUpdateProgram back to true, while a 401 leaves it unchanged.
                    appIsError = statusCode != 200
                    appMessage = viewModel.toastMessage.value ?: ""
                    if (appIsError && statusCode != 401) {
                        isUpdateProgram.value = true
                    }
                    viewModel._shouldShowToast.value = false
                } ?: run {
                    viewModel._shouldShowToast.value = false
                }
            }
        }
    }

    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            // popUpTo(0) with inclusive removes every back-stack entry, so pressing back from
            // login cannot return to this screen.
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            // Resetting the flag stops the redirect and token clearing from repeating if this
            // effect runs again.
            viewModel.isNavigateNoLogin.value = false
        }

    }

    LaunchedEffect(viewModel.updateProgramSuccess.value) {
        if (viewModel.updateProgramSuccess.value) {
            // The flag is cleared after leaving so a later run of this effect does not pop a
            // second screen.
            navController.popBackStack()
            viewModel.updateProgramSuccess.value = false
        }
    }

    LaunchedEffect(programDayErrorToastShow.value) {
        if (programDayErrorToastShow.value) {
            appShouldShowToast.value = false
            delay(50)
            appShouldShowToast.value = true
            appIsError = true
            appMessage = programDayErrorToastMess.value
            programDayErrorToastShow.value = false
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Mirrors the view model's LiveData loading flag into Compose state; onDispose removes the
    // observer when the screen leaves or the lifecycle owner changes, so observers do not pile up.
    DisposableEffect(lifecycleOwner) {
        val loadingObserver = Observer<Boolean> {
            isLoading.value = it
        }
        viewModel.isLoading.observe(lifecycleOwner, loadingObserver)
        onDispose { viewModel.isLoading.removeObserver(loadingObserver) }
    }

    // The scaffold's inner padding is ignored and the top inset is handled by the fixed 52dp
    // padding on the column below.
    Scaffold(
        containerColor = colorResource(R.color.white),
    ) { _ ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 52.dp)
            ) {
                CommonWorkoutScreenHeaders(
                    navController,
                    headerText = stringResource(R.string.edit_workout_list),
                    false,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(listState)
                ) {
                    // One row per day; each row's callbacks are built with its own index, and
                    // isHaveValue tells the row whether a workout is already set for that day.
                    viewModel.customProgramDays.value.forEachIndexed { index, customProgramDay ->
                        AddWorkoutItem(
                            index = index,
                            programDayData = customProgramDay,
                            currentPosition = currentDrag,
                            scrollState = listState,
                            isHaveValue = customProgramDay.workout != null,
                            onEditWorkoutClick = OpenEditWorkoutSheet(programDayIndex, index, openEditWorkoutSheetState),
                            onChooseWorkoutClick = OpenChooseWorkoutSheet(programDayIndex, index, openChooseWorkoutSheetState),
                            onCreateWorkoutClick = OpenCreateWorkoutSheet(programDayIndex, index, openCreateWorkoutSheetState),
                            onSwitchChange = ChangeDayOffHandler(viewModel, index),
                            onDropTarget = DuplicateProgramDayHandler(viewModel)
                        )

                    }

                    AddWorkoutButton(AddProgramDayAction(programDayErrorToastShow, viewModel, programDayErrorToastMess, context))

                    // The save button stays disabled while the view model reports canNotUpdate.
                    StepButton(
                        text = stringResource(R.string.save),
                        onClick = UpdateProgramAction(programDayErrorToastShow, viewModel, programDayErrorToastMess, context, isUpdateProgram),
                        modifier = Modifier.padding(top = 60.dp, bottom = 32.dp),
                        isEnable = !viewModel.canNotUpdate.value
                    )
                }
            }

            // Children of the Box are drawn in order, so overlays declared later sit above earlier
            // ones and the loading screen declared last covers them all.
            if (openEditWorkoutSheetState.value) {
                EditWorkoutModal(
                    openEditWorkoutSheetState,
                    editWorkoutSheetState,
                    onOptionClick = EditOptionSelectedHandler(openChooseWorkoutSheetState, openCreateWorkoutSheetState, viewModel, programDayIndex, openDeleteWorkoutDialogState)
                )
            }

            if (openChooseWorkoutSheetState.value) {
                ChooseWorkoutScreenModal(
                    navController,
                    openChooseWorkoutSheetState,
                    chooseWorkoutSheetState,
                    onChooseWorkout = AddWorkoutToDayHandler(viewModel, programDayIndex)
                )
            }

            if (openDeleteWorkoutDialogState.value) {
                DeleteDialog(

                    deleteSubtitle = stringResource(R.string.are_you_sure_delete),
                    onDelete = DeleteWorkoutInDayAction(viewModel, programDayIndex, openDeleteWorkoutDialogState),
                    onCancel = CloseDeleteDialogAction(openDeleteWorkoutDialogState)
                )
            }
            // The dimmed backdrop appears and disappears at once with the flag, while the panel
            // below takes 300ms to slide in or out.
            if (openCreateWorkoutSheetState.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.bottom_sheet_background).copy(alpha = 0.7f))
                )
            }

            // Offsets of the full content height make the panel start just below the bottom edge
            // and leave the same way.
            AnimatedVisibility(
                visible = openCreateWorkoutSheetState.value,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 300),
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 300),
                    targetOffsetY = { it }
                ),
                content = createWorkoutAnimatedContent(navController, openCreateWorkoutSheetState, viewModel, programDayIndex)
            )

            if (isLoading.value) {
                LoadingScreen()
            }
        }
    }
}

/**
 * Returns true when the list already holds 30 or more days: with 30 days the limit message is
 * stored and true is returned, with 29 it returns false and the message is left alone.
 */
internal fun validateProgramDaySize(
    customProgramDetailViewModel: CustomProgramDetailViewModel, programDayErrorToastMess: MutableState<String>,
    context: Context
): Boolean {
    if (customProgramDetailViewModel.customProgramDays.value.size >= 30) {
        programDayErrorToastMess.value = context.getString(R.string.number_of_day_greater_than_30)
        return true
    }
    return false
}

/**
 * Returns true on the first failed check and leaves the message untouched when both pass. A
 * program needs at least one day, and at least one day with a workout that is not a day off; two
 * days that both have workouts but are both off fail the second check.
 */
internal fun validate(
    customProgramDetailViewModel: CustomProgramDetailViewModel, programDayErrorToastMess: MutableState<String>,
    context: Context
): Boolean {
    if (customProgramDetailViewModel.customProgramDays.value.isEmpty()) {
        programDayErrorToastMess.value = context.getString(R.string.at_least_one_day_add)
        return true
    }
    // find returns null when no day matches, which sends control into run, sets the message and
    // returns true from validate.
    customProgramDetailViewModel.customProgramDays.value.find { (it.workout != null) && !it.isDayOff }
        ?: run {
            programDayErrorToastMess.value =
                context.getString(R.string.at_least_one_day_active)
            return true
        }
    return false
}

/**
 * Builds a form-encoded multipart body with four text parts that the view model can send as the
 * update request.
 */
internal fun handleUpdateProgramRequest(
    updateProgramRequest: CreateProgramRequest
): RequestBody {
    val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
    multipartBuilder.addFormDataPart("program_id", updateProgramRequest.programId.toString())
    multipartBuilder.addFormDataPart("program_name", updateProgramRequest.programName.toString())
    // A missing total day count is sent as "0" so the part always has a numeric value.
    multipartBuilder.addFormDataPart("total_day", updateProgramRequest.totalDay?.toString() ?: "0")

    // Gson turns the whole day list into one JSON string sent as a single form field, not one part
    // per day; with a null list it produces the text "null".
    val dayDetailJson = Gson().toJson(updateProgramRequest.dayDetail)
    multipartBuilder.addFormDataPart("day_detail", dayDetailJson)

    return multipartBuilder.build()
}
