/*
 * Shows a near-full-height modal bottom sheet for choosing a workout, backed by
 * CreateNewProgramViewModel. The search and filter keys kept here drive fetches of the library and
 * my-workout lists, and reaching the end of either list requests its next page. Other effects
 * watch view model flags: one sends the user to the login screen and clears the stored token, the
 * other shows the app-wide toast for unauthorized responses. Dismissing hides the sheet, then
 * clears the caller's open flag and resets the view model. Layout and selection happen in
 * ChooseWorkoutScreenModalContent, which reports the chosen workout through onChooseWorkout.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout
import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel
import com.elsarex.fitizen.utils.isScrolledToEnd
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns openChooseWorkoutSheetState, and this composable sets it to false only after a
 * dismiss has finished hiding the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseWorkoutScreenModal(
    navController: NavHostController,
    openChooseWorkoutSheetState: MutableState<Boolean>,
    sheetState: SheetState,
    model: CreateNewProgramViewModel = hiltViewModel(),
    onChooseWorkout: (CustomProgramDayWorkout) -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    val libraryListState = rememberLazyListState()
    val myWorkoutListState = rememberLazyListState()
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val openFilterScreen = remember { mutableStateOf(false) }

    // The filter key and type filter use rememberSaveable, so they are restored after recreation,
    // while searchKey below uses plain remember and starts empty again.
    val filterKey = rememberSaveable {
        mutableStateOf(
            ""
        )
    }
    val workoutTypeFilter = rememberSaveable {
        mutableStateOf<List<WorkoutType>>(
            listOf()
        )
    }

    val searchKey = remember {
        mutableStateOf("")
    }

    // derivedStateOf makes readers react only when the end-of-list result flips, not on every
    // scroll offset change.
    val isEndLibrary = remember {
        derivedStateOf {
            libraryListState.isScrolledToEnd()
        }
    }
    val isEndMylist = remember {
        derivedStateOf {
            myWorkoutListState.isScrolledToEnd()
        }
    }
    // Runs on first composition and again whenever the search or filter key changes, refetching
    // both lists with the current keys. A key change while a fetch is running cancels that run and
    // starts a new one.
    LaunchedEffect(searchKey.value, filterKey.value) {
        model.getLibraryWorkout(searchKey.value, filterKey.value)
        model.getMyWorkout(searchKey.value, filterKey.value)
    }
    // This runs on first composition and on every flip of the flag, including back to false. The
    // next page is requested only at the end of the list.
    LaunchedEffect(isEndLibrary.value) {
        if (isEndLibrary.value) {
            model.getNextPageLibraryWorkout(searchKey.value, filterKey.value)
        }
    }
    // Same paging rule as the library list, applied to the my-workout list.
    LaunchedEffect(isEndMylist.value) {
        if (isEndMylist.value) {
            model.getNextPageMyWorkout(searchKey.value, filterKey.value)
        }
    }

    // Starts with no selection and is passed to the content, which reads and updates it.
    val selectedValue = remember { mutableStateOf<LibraryWorkoutData?>(null) }
    // popUpTo(0) with inclusive clears the whole back stack so the login screen becomes the root.
    // The flag is reset afterwards so the restarted effect does nothing.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            model.isNavigateNoLogin.value = false
        }
    }
    // Every branch resets shouldShowToast, so the next error sets it from false to true and
    // restarts this effect.
    LaunchedEffect(model.shouldShowToast.value) {
        if (model.shouldShowToast.value) {
            when (model._statusCode.value) {
                // Unauthorized errors are shown through the app-wide toast
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    appIsError = true
                    appMessage = model.toastMessage.value ?: ""
                    model.shouldShowToast.value = false
                }

                null -> {
                    model.shouldShowToast.value = false
                }

                else -> {
                    model.shouldShowToast.value = false
                }
            }

        }
    }

    // invokeOnCompletion also runs when hide() is cancelled, so the isVisible check clears the
    // open flag and resets the view model only if the sheet really ended hidden.
    ModalBottomSheet(onDismissRequest = {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) {
                openChooseWorkoutSheetState.value = false
                //clear ViewModel
                model.resetViewModel()
            }
        }
    },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.975f),
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp
        ),
        containerColor = colorResource(id = R.color.white),
        scrimColor = colorResource(id = R.color.bottom_sheet_background)
            .copy(alpha = 0.7f),
        dragHandle = { BottomSheetDefaults.DragHandle() },
        contentWindowInsets = { BottomSheetDefaults.windowInsets },
        content = {

            Scaffold(containerColor = colorResource(id = R.color.white)) { padding ->
                ChooseWorkoutScreenModalContent(
                    openFilterScreen = openFilterScreen,
                    workoutTypeFilter,
                    filterKey,
                    scope,
                    sheetState,
                    openChooseWorkoutSheetState,
                    model,
                    interactionSource,
                    searchKey,
                    libraryListState,
                    selectedValue,
                    myWorkoutListState,
                    onChooseWorkout = {
                        onChooseWorkout(it)
                    })(padding)
            }

        })

}
