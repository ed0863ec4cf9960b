/*
 * Runs a three-page wizard for creating a workout: pick exercises, choose a workout type, then
 * give a name and an optional thumbnail, after which the data goes to the view model as a
 * multipart form. Each page's callback copies its input into the remembered createWorkoutRequest
 * state and moves the pager forward; swiping is off, so pages only change through these callbacks
 * or back. Three LaunchedEffects watch view model state: a login redirect flag, a toast flag with
 * its status code, and the created workout response. The isCreateWorkout flag blocks repeat
 * submits until an error other than 401 opens it again.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CreateWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.WorkoutExercise
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.HorizontalTabRowWithIndicator
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise.AddExerciseScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout.AddNameWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.selectWorkoutType.SelectWorkoutTypeScreen
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import com.google.gson.Gson
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CreateNewWorkoutScreen(
    navHostController: NavHostController,
    model: CreateNewWorkoutViewModel = hiltViewModel(),
) {
    // The order of these keys sets the page order, and the pager's when branches find pages with
    // indexOf; if a key here and its string in a branch stop matching, indexOf returns -1 and that
    // page draws nothing.
    val createWorkOutScreen = listOf(
        "Add Exercise Screen",
        "Select Workout Type Screen",
        "Add Name Workout Screen"
    )

    // The page count comes from the key list, so it is 3 here.
    val pagerState = rememberPagerState(pageCount = { createWorkOutScreen.size })
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Submit gate: it closes right after createWorkout is called and opens again only in the toast
    // effect on an error other than 401, so after a success further taps on the last page send
    // nothing.
    val isCreateWorkout = remember { mutableStateOf(true) }

    // Keyed on the flag's value, so the effect restarts each time the flag changes and acts only
    // when it is true; popUpTo(0) empties the back stack so back cannot return to this wizard from
    // login.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                popUpTo(0)
            }

            SharedPreference.clearToken(context)
            // Setting the flag back to false lets a later true start the effect again.
            model.isNavigateNoLogin.value = false
        }
    }

    // Keyed on the flag; if no status code is set, the flag is simply cleared and no toast is
    // shown.
    LaunchedEffect(model.shouldShowToast.value) {
        if (model.shouldShowToast.value) {
            model._statusCode.value?.let { statusCode ->
                // Reset the global toast flag briefly before showing the new message
                appShouldShowToast.value = false
                // The suspension gives observers of the global flag time to see false before it
                // turns true again, so a new message counts as a change even when a toast is
                // already on screen.
                delay(50)

                appShouldShowToast.value = true
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // is shown as an error.
                appIsError = statusCode != 200
                appMessage = model.toastMessage.value ?: ""

                // For example a 500 opens the gate so the user can submit again, while a 401
                // leaves it closed.
                if (appIsError && statusCode != 401) {
                    isCreateWorkout.value = true
                }

                model.shouldShowToast.value = false
            } ?: run {
                model.shouldShowToast.value = false
            }
        }
    }

    // Acts only when the response carries an id; popping first removes this wizard, so back from
    // the detail screen goes to the screen before the wizard.
    LaunchedEffect(model.workoutResponse.value) {
        model.workoutResponse.value?.let { workoutCreated ->
            workoutCreated.id?.let { uuid ->
                navHostController.popBackStack()
                navHostController.navigate(Screen.MyWorkoutDetailScreen.createRoute(uuid))

                // Both strings are passed to LocalDate.parse, so a stored value that is not in ISO
                // yyyy-MM-dd form throws inside this effect.
                val openedDate = SharedPreference.getReviewTime(context)
                val currentDate =
                    LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        .toString()

                val period = Period.between(
                    LocalDate.parse(openedDate), LocalDate.parse(currentDate)
                )

                // Period.toString gives "P0D" only when years, months and days are all zero; a
                // stored date one day earlier gives "P1D" and a later one gives a negative period
                // such as "P-1D", and neither posts a review event.
                val daysBetween = period.toString()

                // Ask for an in-app review when the stored review date is today
                if (daysBetween == "P0D") {
                    EventBus.getDefault().post(
                        InAppReviewStatus(forceShow = true)
                    )
                }
            }
        }
    }

    // The request built up across pages; plain remember keeps it across recompositions but not
    // across configuration changes.
    val createWorkoutRequest = remember {
        mutableStateOf(CreateWorkoutRequest.CreateNewWorkout.createNewWorkout())
    }

    // The system back gesture goes through the same step-back logic as the header arrow.
    BackHandler {
        onBackHandler(
            pagerState,
            coroutineScope,
            navHostController
        )
    }

    Scaffold(
        containerColor = colorResource(R.color.white)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            CreateNewWorkoutScreenHeader(
                onBack = {
                    onBackHandler(
                        pagerState = pagerState,
                        navHostController = navHostController,
                        scope = coroutineScope
                    )
                }
            )

            HorizontalTabRowWithIndicator(
                tabCount = createWorkOutScreen.size,
                pagerState = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 28.dp),
                activeTabColor = colorResource(R.color.app_main_color),
                inactiveTabColor = colorResource(R.color.light_gray_color),
                tabWidth = 106.dp,
                indicatorHeight = 8.dp,
                indicatorPadding = 0.dp,
                tabShape = RoundedCornerShape(999.dp)
            )

            // With user scrolling off, pages can be reached only in order through the buttons, so
            // each field is filled before the next page opens.
            HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
                when (page) {
                    createWorkOutScreen.indexOf("Add Exercise Screen") -> {
                        // The exercise list is read from model.saveExercises at the moment of the
                        // tap, so later changes to it are not in the request unless this page is
                        // confirmed again.
                        AddExerciseScreen(
                            navController = navHostController,
                            onClick = {
                                createWorkoutRequest.value = createWorkoutRequest.value.copy(
                                    exerciseItems = WorkoutExercise.WorkoutExercises.toWorkoutExercise(
                                        model.saveExercises.value
                                    )
                                )

                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(
                                        page = createWorkOutScreen.indexOf("Select Workout Type Screen"),
                                        pageOffsetFraction = 0f,
                                        animationSpec = tween(200)
                                    )
                                }
                            }
                        )
                    }

                    createWorkOutScreen.indexOf("Select Workout Type Screen") -> {
                        // The current type is passed back in, so going back to this page shows the
                        // earlier choice.
                        SelectWorkoutTypeScreen(
                            workoutTypeId = createWorkoutRequest.value.workoutType,
                            onClick = { workoutType ->
                                createWorkoutRequest.value =
                                    createWorkoutRequest.value.copy(workoutType = workoutType)

                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(
                                        page = createWorkOutScreen.indexOf("Add Name Workout Screen"),
                                        pageOffsetFraction = 0f,
                                        animationSpec = tween(200)
                                    )
                                }
                            }
                        )
                    }

                    createWorkOutScreen.indexOf("Add Name Workout Screen") -> {
                        // The name is stored even when the gate is closed, so a later submit uses
                        // the latest name.
                        AddNameWorkoutScreen(
                            onClick = { workoutName, thumbnail ->
                                createWorkoutRequest.value = createWorkoutRequest.value.copy(
                                    workoutName = workoutName
                                )

                                if (isCreateWorkout.value) {
                                    // Reading createWorkoutRequest.value right after the copy
                                    // above gives the updated name, because a MutableState write
                                    // can be read back at once.
                                    model.createWorkout(
                                        createWorkoutRequest = handlerWorkoutRequest(
                                            context = context,
                                            createWorkoutRequest = createWorkoutRequest.value,
                                            uri = thumbnail
                                        )
                                    )

                                    isCreateWorkout.value = false
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Moves the pager back one page, or leaves the screen when already on the first page; the
 * animation runs in the given scope, so the caller does not wait for it.
 */
private fun onBackHandler(
    pagerState: PagerState,
    scope: CoroutineScope,
    navHostController: NavHostController
) {
    if (pagerState.currentPage != 0) {
        scope.launch {
            pagerState.animateScrollToPage(
                page = pagerState.currentPage - 1,
                pageOffsetFraction = 0f,
                animationSpec = tween(200)
            )
        }
    } else {
        navHostController.popBackStack()
    }
}

/**
 * Builds the multipart/form-data body sent to the view model. The thumbnail part is added only
 * when a uri is given and AppUtil.uriToFileImage returns a file; if not, the form goes out without
 * it. The three text parts are always added, so the builder never builds an empty body.
 */
private fun handlerWorkoutRequest(
    context: Context,
    createWorkoutRequest: CreateWorkoutRequest,
    uri: Uri?
): RequestBody {
    val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
    uri?.let {
        val fileImage = AppUtil.uriToFileImage(
            content = context,
            uri = uri
        )

        fileImage?.let {
            val fileNameImage = "thumbnail_img.png"

            multipartBuilder.addFormDataPart(
                name = "thumbnail_img",
                filename = fileNameImage,
                body = fileImage.asRequestBody("image/png".toMediaType())
            )
        }
    }

    // A string template turns a null field into the text "null", so a missing name or type is sent
    // as that word rather than left out.
    multipartBuilder.addFormDataPart(
        name = "workout_name",
        value = "${createWorkoutRequest.workoutName}"
    )
    multipartBuilder.addFormDataPart(
        name = "workout_type",
        value = "${createWorkoutRequest.workoutType}"
    )

    // Gson turns the exercise list into JSON text, which is sent as one plain form field, not as
    // separate parts.
    val exercisesJson = Gson().toJson(createWorkoutRequest.exerciseItems)
    multipartBuilder.addFormDataPart(
        name = "exercise_items",
        value = exercisesJson
    )

    return multipartBuilder.build()
}

/**
 * Header row with a back arrow that calls onBack, and the screen title; text sizes and line height
 * are divided by fontScale.
 */
@Composable
fun CreateNewWorkoutScreenHeader(
    onBack: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 52.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Alpha on the button applies to its whole content, so the icon's alpha(1f) cannot raise
        // it above 0.8.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f)
        ) {
            Icon(
                modifier = Modifier.alpha(1f),
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = null,
                tint = colorResource(R.color.black)
            )
        }

        Text(
            text = stringResource(R.string.create_new_workout),
            color = colorResource(R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                lineHeight = (27 / fontScale).sp
            )
        )
    }
}

/**
 * Pill-shaped action button centered in a full-width Box; when isEnable is false Material draws it
 * with the disabled container color given here.
 */
@Composable
fun StepButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnable: Boolean = true
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        val shape = RoundedCornerShape(9999.dp)
        val buttonColor = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.app_orange_color),
            disabledContainerColor = colorResource(R.color.close_logout_button_color)
        )

        val fontFamily = FontFamily(Font(R.font.inter_semi_bold))

        Button(
            onClick = onClick,
            modifier = Modifier
                .shadow(
                    elevation = 5.dp,
                    spotColor = colorResource(R.color.app_orange_color),
                    shape = shape
                )
                .fillMaxWidth(0.5f)
                .height(50.dp),
            enabled = isEnable,
            shape = shape,
            colors = buttonColor
        ) {
            Text(
                text = text,
                fontSize = (18 / fontScale).sp,
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontWeight = FontWeight.W600,
                    fontFamily = fontFamily,
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (28 / fontScale).sp
                )

            )
        }
    }
}
