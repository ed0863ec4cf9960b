/*
 * Shows the summary of a finished workout. On first composition it asks the view model to load the
 * result for the given program day and stops the activity's tracking service. It then draws a
 * header, the headline stats, up to three progress bars and a row per completed exercise, all read
 * from the view model's detailProcess holder. Two side channels run next to the content: a flag
 * that sends the user to login and clears the token, and a toast observer that copies 401 messages
 * into the app-wide toast globals and resets the view model's toast flag and message in every
 * case. Everything inside the Scaffold resolves resources through a context built from the saved
 * language.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ListExerciseItem
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents.DetailsWorkoutResult
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents.DetailsWorkoutResultType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents.WorkoutResultHeader
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents.WorkoutResultProgress
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.ui.screens.root.createLanguageContext
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.formatNumber
import com.elsarex.fitizen.utils.optString
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * programDayId and myProgram are only handed to getResult. The view model defaults to the
 * Hilt-provided instance for the current navigation entry.
 */
@Composable
fun WorkoutResultScreen(
    navHostController: NavHostController,
    programDayId: Int,
    myProgram: Int?,
    viewModel: WorkoutResultViewModel = hiltViewModel()
) {
    // Holds the holder rather than a snapshot of its value. Every field below is read through
    // data.value, and while that value is null each field falls back to its default text or is
    // left out.
    val data = viewModel.detailProcess
    // The cast requires the screen to be hosted by MainActivity; any other context makes the `as`
    // cast throw ClassCastException.
    val activity = LocalContext.current as MainActivity
    // Rebuilt on each recomposition from the language saved in SharedPreference. It is only
    // provided to the content at the CompositionLocalProvider below, so resources resolved inside
    // use that language.
    val localeContext = createLanguageContext(activity, SharedPreference.getLanguage(activity))
    val scope = rememberCoroutineScope()
    // Keyed on the flag's value, so the effect restarts whenever it changes, and the body only
    // acts when the flag is true.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) removes every destination beneath, so back navigation cannot return
                // to this result.
                popUpTo(0)
            }
            SharedPreference.clearToken(activity)
            // Resetting the flag changes the key and restarts the effect, but the body is then
            // skipped, so the redirect and token clearing happen once per true value.
            viewModel.isNavigateNoLogin.value = false
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Registers the observer once per lifecycle owner. onDispose removes every observer tied to
    // that owner on shouldShowToast, so leaving and re-entering does not stack duplicate
    // observers.
    DisposableEffect(lifecycleOwner) {
    viewModel.shouldShowToast.observe(lifecycleOwner) {
        // The emitted value is ignored; the check reads the backing _shouldShowToast, and the
        // handling runs in the composition's coroutine scope because of the delay below.
        if (viewModel._shouldShowToast.value == true) {
            scope.launch {
                when (viewModel._statusCode.value) {
                    // Setting appShouldShowToast to false and then back to true after 50 ms forces
                    // a false-to-true change even if it was already true. The message falls back
                    // to an empty string when toastMessage is null.
                    401 -> {
                        appShouldShowToast.value = false
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = true
                        appMessage = viewModel.toastMessage.value ?: ""
                        viewModel._shouldShowToast.value = false
                        viewModel.toastMessage.value = ""
                    }
                    // No status code means no toast is shown; the flag and message are only
                    // cleared so the same state is not handled again.
                    null -> {
                        viewModel._shouldShowToast.value = false
                        viewModel.toastMessage.value = ""
                    }
                    else -> {
                        viewModel._shouldShowToast.value = false
                        viewModel.toastMessage.value = ""
                    }
                }
            }
        }
    }
    onDispose { viewModel.shouldShowToast.removeObservers(lifecycleOwner) }
    }
    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit){
        viewModel.getResult(programDayId, myProgram)
        activity.stopTrackingService()
    }
    CompositionLocalProvider(LocalContext provides localeContext) {
        Scaffold(
            containerColor = colorResource(R.color.white),
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The whole page, header included, scrolls as one column.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The level title is passed as a nullable value, while name and start time go
                    // through optString to get a non-null string.
                    WorkoutResultHeader(
                        navHostController,
                        data.value?.workoutName.optString(),
                        data.value?.timeStart.optString(),
                        data.value?.activityLevel?.title
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 32.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.details),
                            color = colorResource(R.color.black),
                            style = TextStyle(
                                fontSize = (16 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                textAlign = TextAlign.Start,
                                lineHeight = (24 / fontScale).sp
                            )
                        )

                        // A non-blank actualDistance picks the distance layout. For example, "2.5"
                        // gives a full-width kcal card with duration and distance side by side
                        // below it. A null, empty or blank value such as " " gives a single row
                        // with duration and kcal.
                        if (!data.value?.actualDistance.isNullOrBlank()) {
                            DetailsWorkoutResult(
                                DetailsWorkoutResultType.KCAL,
                                data.value?.actualKcal?.formatNumber().optString(),
                                modifier = Modifier
                                    .padding(
                                        top = 8.dp
                                    )
                                    .fillMaxWidth()
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentSize()
                                    .padding(
                                        top = 12.dp,
                                    ),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {

                                // Equal weights split the row width evenly on each side of the 12
                                // dp spacer.
                                DetailsWorkoutResult(
                                    DetailsWorkoutResultType.DURATION,
                                    data.value?.actualDuration.optString(),
                                    modifier = Modifier.weight(1f)
                                )
                                Spacer(
                                    modifier = Modifier
                                        .width(12.dp)
                                )
                                DetailsWorkoutResult(
                                    DetailsWorkoutResultType.DISTANCE,
                                    data.value?.actualDistance.optString(),
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        } else {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentSize()
                                    .padding(
                                        top = 8.dp,
                                    ),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {

                                // Unlike the distance layout, missing values here show "00:00:00"
                                // and "0" instead of going through optString.
                                DetailsWorkoutResult(
                                    DetailsWorkoutResultType.DURATION,
                                    data.value?.actualDuration ?: "00:00:00",
                                    modifier = Modifier.weight(1f)
                                )
                                Spacer(
                                    modifier = Modifier
                                        .width(12.dp)
                                )
                                DetailsWorkoutResult(
                                    DetailsWorkoutResultType.KCAL,
                                    data.value?.actualKcal?.formatNumber()
                                        ?: 0.toString(),
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                        // Each progress bar appears only when its percentage is non-null, always
                        // in the order reps, sets, distance, and all three share the same color.
                        data.value?.repeatPercent?.let {
                            WorkoutResultProgress(
                                colorResource(R.color.border_line_navigation),
                                it,
                                R.string.reps_made,
                                data.value?.subTitleRepeat.optString()
                            )
                        }
                        data.value?.setPercent?.let {
                            WorkoutResultProgress(
                                colorResource(R.color.border_line_navigation),
                                it,
                                R.string.sets_made,
                                data.value?.subTitleSet.optString()
                            )
                        }
                        data.value?.distancePercent?.let {
                            WorkoutResultProgress(
                                colorResource(R.color.border_line_navigation),
                                it,
                                R.string.distance_goals,
                                data.value?.subTitleDistance.optString()
                            )
                        }
                        Divider(
                            modifier = Modifier.padding(vertical = 32.dp),
                            color = colorResource(R.color.text_divider_color),
                            thickness = 1.dp
                        )

                        Text(
                            text = stringResource(R.string.complete_excercises),
                            modifier = Modifier.padding(top = 12.dp),
                            color = colorResource(R.color.black),
                            style = TextStyle(
                                fontSize = (16 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                textAlign = TextAlign.Start,
                                lineHeight = (24 / fontScale).sp
                            ),
                        )
                        // Null entries in listExercise are dropped. Each row has its own 12 dp top
                        // padding, and together with the 12 dp spacer after it, rows end up 24 dp
                        // apart.
                        data.value?.listExercise?.filterNotNull()?.forEach {
                            ExerciseListResultItem(
                                it,
                                data.value?.activityLevel?.title
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                }
            }
        }
    }
}


/**
 * Draws one completed exercise: a fixed-size thumbnail on the left and the name plus an optional
 * subtitle to its right. Superset exercises get an extra background frame behind the thumbnail.
 */
@Composable
fun ExerciseListResultItem(exercise: ListExerciseItem, activityLevel: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The box is sized to the full thumbnail and aligns children to BottomStart, which
            // decides where a shrunken thumbnail sits over the background.
            Box(
                modifier = Modifier
                    .width(106.dp)
                    .height(85.dp)
                    .border(
                        width = 0.dp,
                        color = Color.Transparent,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.BottomStart
            ) {
                // For a superset the background fills the 106 by 85 dp box and the thumbnail below
                // shrinks to 100 by 78 dp. Because it is anchored bottom-start, a 6 dp strip of
                // background shows on the end side and a 7 dp strip on top.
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
                // Coil loads thumbnailImg asynchronously and shows the bundled placeholder until
                // the image arrives. Drawn after the background so it sits on top.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = exercise.thumbnailImg,
                        placeholder = painterResource(R.drawable.img_workout_item_1)
                    ),
                    contentDescription = null,
                    modifier = (if (exercise.isSupersetYes()) {
                        // Only the superset thumbnail is clipped to rounded corners; the regular
                        // thumbnail keeps square corners.
                        Modifier
                            .width(100.dp)
                            .height(78.dp)
                            .clip(RoundedCornerShape(12.dp))
                    } else {
                        Modifier
                            .width(106.dp)
                            .height(85.dp)
                    }),
                    contentScale = ContentScale.FillBounds
                )
            }

        }
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(vertical = 6.dp)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The material Text is used here instead of the material3 Text used by the screen
            // above; both take the same TextStyle.
            androidx.compose.material.Text(
                text = exercise.name.optString(),
                color = colorResource(R.color.black),
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Start,
                    lineHeight = (20 / fontScale).sp
                ),
            )
            // The subtitle is left out only when it is null. An empty string still draws an empty
            // line with its 8 dp top padding.
            exercise.subTitle?.let { subTitle ->
                androidx.compose.material.Text(
                    text = subTitle,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.light_gray_color),
                    style = TextStyle(
                        fontSize = (12 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Start,
                        lineHeight = (18 / fontScale).sp
                    )
                )
            }
        }
    }
}
