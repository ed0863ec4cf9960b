/*
 * Shows a modal sheet that takes the user through three pager steps: picking exercises, choosing a
 * workout type and naming the workout. Each finished step adds a field to a CreateWorkoutRequest
 * held in local state. The last step turns that request into a multipart form body and passes it
 * to CreateNewWorkoutViewModel.createWorkout. Three LaunchedEffects watch view-model state: one
 * handles isNavigateNoLogin, one copies toast data into app-wide toast globals, and one closes the
 * sheet and hands the result to the caller once a response with an id arrives. Back and close both
 * clear view-model state through resetViewModel.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CreateWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout
import com.elsarex.fitizen.data.model.requestModel.WorkoutExercise
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.HorizontalTabRowWithIndicator
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout.AddNameWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.selectWorkoutType.SelectWorkoutTypeScreen
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.getFontScale
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@Composable
fun CreateNewWorkoutModal(
    navController: NavHostController,
    openSheetState: MutableState<Boolean>,
    onDoneCreateWorkout: (CustomProgramDayWorkout) -> Unit
) {

    // These labels are only lookup keys for indexOf, so their order sets which step sits at which
    // page index, and the list size (3) is the pager's page count.
    val createWorkOutScreen =
        listOf("Add Exercise Screen", "Select Workout Type Screen", "Add Name Workout Screen")
    val state = rememberPagerState(pageCount = { createWorkOutScreen.size })
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The request is never mutated in place; each step replaces it with a copy that has one more
    // field filled in.
    val createdWorkout = remember { mutableStateOf(CreateWorkoutRequest.CreateNewWorkout.createNewWorkout()) }
    // When true, ChooseExerciseScreenModal replaces the whole pager; the pager state is remembered
    // outside this branch, so the current page survives the switch.
    val openChooseExerciseScreen = remember { mutableStateOf(false) }
    // Guards createWorkout so a second submit does not send another request; it is cleared after
    // sending and set back to true only by the toast effect on a non-200, non-401 status.
    val isCreateWorkout = remember { mutableStateOf(true) }
    val viewModel: CreateNewWorkoutViewModel = hiltViewModel()
    // These three are shared with AddExerciseScreenModal; when updateMode is true, the chooser's
    // result goes to editExercise at indexExerciseUpdate instead of saveExercise.
    val updateMode = remember { mutableStateOf(false) }
    val exerciseUpdate = remember { mutableStateOf<Exercises?>(null) }
    val indexExerciseUpdate = remember { mutableIntStateOf(0) }



    // Keyed on the flag so it reruns whenever the flag changes; popUpTo(0) clears the back stack
    // before the login route, and resetting the flag stops a repeat on the next change.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    LaunchedEffect(viewModel.shouldShowToast.value) {
        if (viewModel.shouldShowToast.value) {
            // A missing status code drops the toast entirely and only clears the flag.
            val statusCode = viewModel._statusCode.value
            if (statusCode == null) {
                viewModel.shouldShowToast.value = false
                return@LaunchedEffect
            }
            // Setting false, waiting 50 ms, then true makes observers of appShouldShowToast see a
            // change even when it was already true from an earlier toast.
            appShouldShowToast.value = false
            delay(50)
            appShouldShowToast.value = true
            // For example, status 200 shows a non-error toast; 500 marks an error and re-enables
            // submitting; 401 marks an error but leaves submitting disabled.
            appIsError = (statusCode != 200)
            appMessage = viewModel.toastMessage.value ?: ""
            if (appIsError && !(statusCode == 401)) {
                isCreateWorkout.value = true
            }
            viewModel.shouldShowToast.value = false
        }
    }

    // Fires only once the response carries a non-null id; clearing the response afterwards makes
    // the effect rerun with null and do nothing, so the callback runs once per created workout.
    LaunchedEffect(viewModel.workoutResponse.value) {
        viewModel.workoutResponse.value?.id?.let {
            openSheetState.value = false
            // The sheet is closed before the caller gets the converted workout; the three clears
            // that follow match resetViewModel.
            onDoneCreateWorkout(CustomProgramDayWorkout.toCustomProgramDayWorkout(viewModel.workoutResponse.value))
            viewModel.editExercise.value = null
            viewModel.workoutResponse.value = null
            viewModel.saveExercises.value = emptyList()
        }
    }

    // Back moves the pager one page left with a 200 ms animation; only on the first page does it
    // close the sheet and clear view-model state.
    BackHandler {
        if (state.currentPage != 0) {
            coroutineScope.launch {
                state.animateScrollToPage(
                    page = state.currentPage - 1,
                    animationSpec = tween(200)
                )
            }
        } else {
            openSheetState.value = false
            resetViewModel(viewModel)
        }
    }


    // The sheet fills 93% of the available height, with only the top corners rounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.white),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .fillMaxHeight(0.93F)
            .pointerInput(Unit) {},
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // drag handle
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp, bottom = 10.dp)
                    .height(6.dp)
                    .width(48.dp)
                    .background(
                        color = colorResource(R.color.alto),
                        shape = RoundedCornerShape(50)
                    ),
            )

            // Only one of the pager and the exercise chooser is composed at a time, and the drag
            // handle above stays visible in both.
            if (!openChooseExerciseScreen.value) {
                Scaffold(
                    containerColor = colorResource(id = R.color.white)
                ) { _ ->

                    //screen
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                    ) {
                        // close btn
                        IconButton(
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                                .size(24.dp),
                            onClick = {
                                openSheetState.value = false
                                resetViewModel(viewModel)
                            },
                        ) {

                        }

                        // Dividing by getFontScale() makes the sp value shrink as that value
                        // grows, for example 18 / 1.5 gives 12sp; the line height is scaled the
                        // same way.
                        Text(
                            text = stringResource(id = R.string.create_new_workout),
                            fontSize = (18 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            color = colorResource(R.color.black),
                            style = TextStyle(
                                lineHeight = (27 / getFontScale()).sp
                            )
                        )

                        // The tab row is driven by the same pager state, so its indicator tracks
                        // the current page, including during swipes and programmatic scrolls.
                        HorizontalTabRowWithIndicator(
                            createWorkOutScreen.size,
                            state,
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp, bottom = 24.dp),
                            colorResource(R.color.app_main_color),
                            colorResource(R.color.light_gray_color),
                            106.dp,
                            8.dp,
                            0.dp,
                            RoundedCornerShape(999.dp)
                        )



                        // Pages are matched by looking up their label's index, so a page whose
                        // index matches no label renders nothing.
                        HorizontalPager(state = state) { page ->
                            if (page == createWorkOutScreen.indexOf("Add Exercise Screen")) {
                                // The trailing lambda runs when the user continues from the
                                // exercise step.
                                AddExerciseScreenModal(
                                    viewModel,
                                    openChooseExerciseScreen,
                                    updateMode,
                                    exerciseUpdate,
                                    indexExerciseUpdate
                                ) {
                                    // The request takes its exercise list from the view model's
                                    // saveExercises at this moment, so later changes there are not
                                    // seen until this step is finished again.
                                    createdWorkout.value =
                                        createdWorkout.value.copy(exerciseItems = WorkoutExercise.WorkoutExercises.toWorkoutExercise(viewModel.saveExercises.value))
                                    coroutineScope.launch {
                                        state.animateScrollToPage(
                                            page = createWorkOutScreen.indexOf("Select Workout Type Screen"),
                                            animationSpec = tween(200)
                                        )
                                    }
                                }
                            } else if (page == createWorkOutScreen.indexOf("Select Workout Type Screen")) {
                                // The current workoutType is passed in as the preselection, so
                                // returning to this page shows the earlier choice.
                                SelectWorkoutTypeScreen(createdWorkout.value.workoutType) {
                                    createdWorkout.value =
                                        createdWorkout.value.copy(workoutType = it)
                                    coroutineScope.launch {
                                        state.animateScrollToPage(
                                            page = createWorkOutScreen.indexOf("Add Name Workout Screen"),
                                            animationSpec = tween(200)
                                        )
                                    }
                                }
                            } else if (page == createWorkOutScreen.indexOf("Add Name Workout Screen")) {
                                // The name is stored before sending; uri may be null, in which
                                // case no thumbnail part is built.
                                AddNameWorkoutScreen { workoutName, uri ->
                                    createdWorkout.value =
                                        createdWorkout.value.copy(workoutName = workoutName)
                                    // With the guard already cleared, pressing again only updates
                                    // the stored name and sends nothing.
                                    if (isCreateWorkout.value) {
                                        viewModel.createWorkout(
                                            handlerWorkoutRequest(context, createdWorkout.value, uri)
                                        )
                                        isCreateWorkout.value = false
                                    }
                                }
                            }
                        }


                    }
                }
            } else {
                // The exercise being edited is passed in, and it is null when nothing was selected
                // for update.
                ChooseExerciseScreenModal(
                    viewModel,
                    exerciseUpdate.value,
                    openChooseExerciseScreen
                ) {
                    // After either call the chooser closes, which brings the pager back on the
                    // page it was showing.
                    if (updateMode.value) {
                        viewModel.editExercise(it, indexExerciseUpdate.intValue)
                    } else {
                        viewModel.saveExercise(it)
                    }
                    openChooseExerciseScreen.value = false
                }
            }

        }
    }


}

/**
 * Builds a form-encoded multipart body with an optional thumbnail image and three text fields.
 */
private fun handlerWorkoutRequest(
    context: Context, createWorkoutRequest: CreateWorkoutRequest, uri: Uri?
): RequestBody {
    val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

    // Handle the file (image) if URI is provided
    uri?.let {
        // If the URI cannot be turned into a file, the thumbnail part is skipped and the other
        // fields are still sent.
        val file = AppUtil.uriToFileImage(context, it)  // Convert URI to File
        file?.let {
            // The part is always named and typed as PNG, whatever the source image format.
            multipartBodyBuilder.addFormDataPart(
                "thumbnail_img", "thumbnail_img.png", it.asRequestBody("image/png".toMediaTypeOrNull())
            )
        }
    }

    // Name and type are sent as their toString() text.
    multipartBodyBuilder.addFormDataPart("workout_name", createWorkoutRequest.workoutName.toString())
    multipartBodyBuilder.addFormDataPart("workout_type", (createWorkoutRequest.workoutType.toString()))


    // The whole exercise list travels as one JSON string inside a single form field rather than as
    // separate parts.
    val exerciseItemsJson = Gson().toJson(createWorkoutRequest.exerciseItems)
    multipartBodyBuilder.addFormDataPart("exercise_items", exerciseItemsJson)

    return multipartBodyBuilder.build()
}

/**
 * Clears the same three view-model fields that the response effect clears, so a new sheet starts
 * with no saved exercises or stale response.
 */
private fun resetViewModel(viewModel: CreateNewWorkoutViewModel) {
    viewModel.editExercise.value = null
    viewModel.workoutResponse.value = null
    viewModel.saveExercises.value = emptyList()
}
