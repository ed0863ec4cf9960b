/*
 * Shows the program-planning step, where each program day is listed and can be given a chosen or
 * newly created workout, marked as a day off, duplicated by dragging, or cleared before moving on.
 * The edit and choose sheet flags live here, while the create sheet flag and the index of the day
 * being edited come from the caller, so every row writes that index before it opens a sheet. The
 * validation helpers write a message into shared state and return true on failure. A
 * LaunchedEffect then turns that flag into the app-wide toast and clears it. All day data lives in
 * the view model's programDays list, and every change to it goes through view model methods.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.EditOption
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents.AddWorkoutButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents.AddWorkoutItem
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.utils.getFontScale
import kotlinx.coroutines.delay

@Composable
fun AddWorkoutScreen(
    navController: NavHostController,
    viewModel: CreateNewProgramViewModel,
    openCreateWorkoutSheetState: MutableState<Boolean>,
    programDayEditIndex: MutableState<Int>,
    onNextStepBtnClick: () -> Unit
) {

    val context = LocalContext.current

    // Set by a row's choose button and also by the edit sheet's CHOOSE option, so this sheet can
    // open on top of the edit sheet.
    val openChooseWorkoutSheetState = remember { mutableStateOf(false) }
    val openEditWorkoutSheetState = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // One state object is passed as currentPosition to every AddWorkoutItem, together with the
    // shared scrollState, so all rows see the same drag offset.
    val totalDragOffest = remember { mutableFloatStateOf(0f) }

    // The validators write the message first and only then is this flag set to true, so the effect
    // below always reads a message that is already filled in.
    val programDayError = remember { mutableStateOf(false) }
    val programDayErrorMess = remember { mutableStateOf("") }

    // Rejecting the Hidden target blocks swipe or outside-tap dismissal, so these sheets close
    // only when their open flag is cleared.
    val chooseWorkoutModalState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val editWorkoutModalState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    // Keyed on the flag, so the effect runs only when it changes; resetting the flag to false at
    // the end lets the same error show again on the next click.
    LaunchedEffect(programDayError.value) {
        if (programDayError.value) {
            // Setting false, pausing 50 ms, then setting true means a toast flag that is already
            // true still registers a change.
            appShouldShowToast.value = false
            delay(50)
            appShouldShowToast.value = true
            appIsError = true
            appMessage = programDayErrorMess.value
            programDayError.value = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.fill_your_program_plan),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = (18 / getFontScale()).sp,
            style = TextStyle(
                color = colorResource(R.color.black),
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.5 / getFontScale()).sp,
                lineHeight = (28 / getFontScale()).sp
            )
        )

        Text(
            text = stringResource(R.string.select_workout_subtitle),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            fontSize = (14 / getFontScale()).sp,
            style = TextStyle(
                color = colorResource(R.color.grey_text_button_color),
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                letterSpacing = (0.5 / getFontScale()).sp,
                lineHeight = (20 / getFontScale()).sp
            )
        )

        // Each row's callbacks capture its own index and store it in programDayEditIndex before
        // opening a sheet, so the later sheet result is applied to that day.
        viewModel.programDays.value.forEachIndexed { index, data ->
            val onEditBtnClick = {
                programDayEditIndex.value = index
                openEditWorkoutSheetState.value = true
            }
            val onChooseWorkoutBtnClick = {
                programDayEditIndex.value = index
                openChooseWorkoutSheetState.value = true
            }
            val onCreateWorkoutBtnClick = {
                programDayEditIndex.value = index
                openCreateWorkoutSheetState.value = true
            }
            AddWorkoutItem(
                index = index,
                programDayData = data,
                currentPosition = totalDragOffest,
                scrollState = scrollState,
                isHaveValue = data.workout != null,
                onEditWorkoutClick = onEditBtnClick,
                onChooseWorkoutClick = onChooseWorkoutBtnClick,
                onCreateWorkoutClick = onCreateWorkoutBtnClick,
                onSwitchChange = { isDayOff ->
                    viewModel.changeDayOff(index, isDayOff)
                },
                onDropTarget = { fromIndex, toIndex ->
                    viewModel.duplicateProgramDay(fromIndex, toIndex)
                }
            )
        }

        // Days are added only while fewer than 30 exist. For example, with 29 days a 30th is
        // added; with 30 days the check fails, the toast shows and nothing is added.
        AddWorkoutButton(
            onClick = {
                programDayError.value =
                    validateProgramDaySize(viewModel, programDayErrorMess, context)
                if (!programDayError.value) viewModel.addNewProgramDay()
            }
        )

        // The button is disabled while the list is empty, yet validate checks emptiness again and
        // also needs at least one active day that has a workout.
        StepButton(
            text = stringResource(R.string.next_step),
            onClick = {
                programDayError.value = validate(viewModel, programDayErrorMess, context)
                if (!programDayError.value) {
                    onNextStepBtnClick()
                }
            },
            modifier = Modifier.padding(top = 60.dp, bottom = 32.dp),
            isEnable = viewModel.programDays.value.isNotEmpty()
        )
    }

    // Every option acts on the index stored by the row's edit click. CHOOSE and CREATE only open
    // another sheet, and that sheet reuses the same index.
    if (openEditWorkoutSheetState.value) {
        EditWorkoutModal(
            openSheetState = openEditWorkoutSheetState,
            sheetState = editWorkoutModalState,
            onOptionClick = { optionSelected ->
                when (optionSelected) {
                    EditOption.CHOOSE.value -> openChooseWorkoutSheetState.value = true
                    EditOption.CREATE.value -> openCreateWorkoutSheetState.value = true
                    // The one-argument duplicateProgramDay is called here, while the row's drop
                    // target calls the two-argument form with the source and target indices.
                    EditOption.DUPLICATE.value -> viewModel.duplicateProgramDay(
                        programDayEditIndex.value
                    )

                    EditOption.DELETE.value -> viewModel.deleteWorkoutInProgramDay(
                        programDayEditIndex.value
                    )
                }
            },

            )
    }

    // The picked workout is written to the day at programDayEditIndex, whether the sheet was
    // opened from a row or from the edit sheet.
    if (openChooseWorkoutSheetState.value) {
        ChooseWorkoutScreenModal(
            navController = navController,
            openChooseWorkoutSheetState = openChooseWorkoutSheetState,
            sheetState = chooseWorkoutModalState,
            model = viewModel,
            onChooseWorkout = {
                viewModel.addWorkoutToProgramDay(
                    it,
                    programDayEditIndex.value
                )
            }
        )
    }
}

/**
 * Returns true when there is an error and sets the matching message. An empty list fails first.
 * Otherwise, for days [workout set but day off, no workout], find returns null and the "at least
 * one day active" message is used.
 */
private fun validate(
    model: CreateNewProgramViewModel,
    programDayErrorMess: MutableState<String>,
    context: Context
): Boolean {
    if (model.programDays.value.isEmpty()) {
        programDayErrorMess.value = context.getString(R.string.at_least_one_day_add)
        return true
    } else {
        // A day counts only if it has a workout and is not marked as a day off. A day off that
        // still holds a workout does not count.
        val oneDayIsNotDayOff = model.programDays.value.find { it.workout != null && !it.isDayOff }
        if (oneDayIsNotDayOff == null){
            programDayErrorMess.value = context.getString(R.string.at_least_one_day_active)
            return true
        }
        return false
    }
}

/**
 * Returns true, with the limit message set, once the list already holds 30 or more days; it never
 * changes the list itself.
 */
private fun validateProgramDaySize(
    model: CreateNewProgramViewModel,
    programDayErrorMess: MutableState<String>,
    context: Context
): Boolean {
    if (model.programDays.value.size >= 30) {
        programDayErrorMess.value = context.getString(R.string.number_of_day_greater_than_30)
        return true
    } else return false
}
