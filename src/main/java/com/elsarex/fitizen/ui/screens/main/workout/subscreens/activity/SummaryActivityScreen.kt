/*
 * Shows the result screen for one finished running or walking activity, using summary data that
 * ActivityViewModel loads when the screen opens. SummaryActivityScreen reads the saved language
 * and per-activity goals from SharedPreference, starts getSummaryActivity once, and watches
 * view-model flags to redirect to login or raise the app-wide toast. Its content is drawn under a
 * language-specific LocalContext, so the string and colour resources below it resolve in the
 * chosen language. ResultItem draws each metric row, and getStatus turns a goal percentage into
 * status text that goes beside the colour from getResultColor. Back navigation and the action
 * buttons depend on whether processId is null.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents.getResultColor
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.ui.screens.root.createLanguageContext
import com.elsarex.fitizen.utils.expectDistanceToDistance
import com.elsarex.fitizen.utils.expectDurationToDuration
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import kotlinx.coroutines.delay

/**
 * Both back paths and the buttons depend on processId: when it is non-null, going back pops one
 * entry and no buttons are shown; when it is null, going back returns to the Workout route and the
 * two action buttons appear.
 */
@Composable
fun SummaryActivityScreen(
    navHostController: NavHostController,
    activity: Int,
    viewModel: ActivityViewModel,
    processId: Int? = null
) {
    // Holds the view model's summary state, which stays null until getSummaryActivity delivers
    // data, so every field below is read with a safe call and passed through optString.
    val summaryActivity = viewModel.summaryActivity

    // The cast requires the screen to be hosted in MainActivity; any other host makes this line
    // throw ClassCastException.
    val context = LocalContext.current as MainActivity
    var language = SharedPreference.getLanguage(context)

    // This context is provided as LocalContext further down, so stringResource and colorResource
    // inside the Scaffold use the saved language, while SharedPreference calls keep using the
    // activity itself.
    val languageContext = createLanguageContext(context, language)

    // Null when the activity value matches no ActivityType entry; then both goal flags below are
    // false and no percentage is shown.
    val activityHelp = ActivityType.entries.firstOrNull { it.value == activity }
    // True only when the stored distance goal for this activity converts to a positive value; a
    // goal of zero gives false, which hides the distance percentage.
    val isGoalDistance = activityHelp != null && (expectDistanceToDistance(
        SharedPreference.getExpectDistance(
            context,
            activityHelp
        )
    ) > 0)
    // Same rule for duration: only a positive converted duration goal lets the duration row show
    // its percentage.
    val isGoalDuration = activityHelp != null && (expectDurationToDuration(
        SharedPreference.getExpectDuration(
            context,
            activityHelp
        )
    ) > 0)

    // Mirrors the header's onBack exactly, so the system back gesture and the on-screen arrow
    // always lead to the same destination.
    BackHandler(enabled = true) {
        if (processId != null) {
            navHostController.popBackStack()
        } else {
            // Pops every entry above the Workout route and keeps Workout itself, because inclusive
            // is false.
            navHostController.popBackStack(Screen.Workout.route, inclusive = false)
        }
    }

    //region navigate to login when logged out
    LaunchedEffect(key1 = viewModel.isNavigateNoLogin.value) {
        // popUpTo(0) clears the whole back stack so back cannot return here; the token is then
        // cleared and the flag reset so this effect does nothing on its next run.
        if (viewModel.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }
    //endregion

    //region toast
    LaunchedEffect(key1 = viewModel.shouldShowToast.value) {
        if (viewModel.shouldShowToast.value) {
            // The status code decides what happens to the pending toast; only 401 is shown to the
            // user here.
            val statusCode = viewModel._statusCode.value

            statusCode?.let {
                when (it) {
                    401 -> {

                        // Setting the global flag to false, waiting 50 ms and setting it to true
                        // again makes sure a flag that was already true still goes through a
                        // false-to-true change.
                        appShouldShowToast.value = false
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = true
                        // A null toast message becomes an empty string, because appMessage is
                        // assigned a non-null value here.
                        appMessage = viewModel.toastMessage.value?:""
                        // Resetting the local flag and message lets this effect, keyed on the
                        // flag, fire again on the next request that raises it.
                        viewModel.shouldShowToast.value = false
                        viewModel.toastMessage.value = ""


                    }

                    else -> {
                        // Any status other than 401 is dropped without a toast; the flag and
                        // message are only reset.
                        viewModel.shouldShowToast.value = false
                        viewModel.toastMessage.value = ""
                    }
                }
            } ?: run {
                // A missing status code is handled the same way as a non-401 code.
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
            }
        }
    }
    //endregion

    LaunchedEffect(Unit) {
        // Keyed on Unit, so the fetch runs once each time the screen enters composition and not on
        // recomposition; processId is passed on unchanged, null included.
        viewModel.getSummaryActivity(processId)
    }

    // Everything inside reads LocalContext as the language context, including resource lookups
    // made by CommonWorkoutScreenHeaders and AppButton.
    CompositionLocalProvider(LocalContext provides languageContext) {
        Scaffold(
            containerColor = colorResource(id = R.color.white)
        ) { innerPadding ->
            Column(
                Modifier
                    .padding(top = 52.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                CommonWorkoutScreenHeaders(
                    navController = navHostController,
                    headerText = stringResource(id = R.string.result),
                    isShowTrailingIcon = false,
                    leftIconColor = colorResource(id = R.color.app_main_color),
                    onBack = {
                        if (processId != null) {
                            navHostController.popBackStack()
                        } else {
                            navHostController.popBackStack(
                                Screen.Workout.route,
                                inclusive = false
                            )
                        }
                    }
                )
                // Fixed-height banner of 154 dp, with the title text drawn over a background
                // image.
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .height(154.dp)
                ) {
                    // Only the RUNNING value selects the running background; any other activity
                    // value, including one that matches no ActivityType, gets the walking one.
                    Image(
                        painter = painterResource(
                            id = if (activity == ActivityType.RUNNING.value) R.drawable.bg_running else R.drawable.bg_walking
                        ),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                    ) {
                        // Font sizes are divided by fontScale, so the result in sp changes with
                        // that value; for example, a fontScale of 2 would turn 32 into 16 sp.
                        Text(
                            modifier = Modifier
                                .padding(top = 44.dp),
                            text = stringResource(
                                id = if (activity == ActivityType.RUNNING.value) R.string.running else R.string.walking
                            ).uppercase(),
                            color = Color(0xFFFFFFFF),
                            style = TextStyle(
                                fontSize = (32 / fontScale).sp,
                                fontWeight = FontWeight(600),
                                textAlign = TextAlign.Start,
                                fontFamily = FontFamily(Font(R.font.inter_italic)),
                            )
                        )
                        // Shows the start time of the loaded summary, formatted through optString.
                        Text(
                            modifier = Modifier
                                .padding(top = 16.dp),
                            text = summaryActivity.value?.timeStart.optString(),
                            color = Color(0xFFFFFFFF),
                            style = TextStyle(
                                fontSize = (12 / fontScale).sp,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Start,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                            )
                        )
                        Text(
                            modifier = Modifier
                                .padding(top = 2.dp),
                            text = stringResource(id = R.string.track_with_fitizen),
                            color = Color(0xFFFFFFFF),
                            style = TextStyle(
                                fontSize = (12 / fontScale).sp,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Start,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                            )
                        )
                    }
                }
                // Holds the four metric rows, where only duration and distance can show a goal
                // percentage, and only when their goal flag and viewModel.enableGoal are both
                // true; otherwise null is passed and the status text is left out.
                Column(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp, bottom = 40.dp)
                        .weight(1f, true)
                ) {
                    //region result
                    ResultItem(
                        stringResource(id = R.string.duration),
                        R.drawable.ic_duration,
                        summaryActivity.value?.actualDuration.optString(),
                        if (isGoalDuration && viewModel.enableGoal.value) summaryActivity.value?.percentDoneDuration else null
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Follows the same gating as the duration row, using isGoalDistance and
                    // percentDoneDistance.
                    ResultItem(
                        stringResource(id = R.string.distance),
                        R.drawable.ic_distance,
                        summaryActivity.value?.actualDistance.optString(),
                        if (isGoalDistance && viewModel.enableGoal.value) summaryActivity.value?.percentDoneDistance else null
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Energy and pace never receive a percentage, so these two rows always render
                    // without a status.
                    ResultItem(
                        stringResource(id = R.string.active_energy),
                        R.drawable.ic_kal,
                        summaryActivity.value?.actualKcal.optString()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    ResultItem(
                        stringResource(id = R.string.avg_pace),
                        R.drawable.ic_pace,
                        summaryActivity.value?.avgPace.optString()
                    )
                    //endregion

                    Spacer(modifier = Modifier.weight(1f))
                    // The two action buttons appear only when processId is null, the same case in
                    // which going back returns to the Workout route.
                    if (processId == null) {
                        // Goes back to the Workout route, the same as the back handler for this
                        // case; the button colour is chosen by activity type.
                        AppButton(
                            text = stringResource(id = R.string.back_to_all_activity),
                            onClick = { navHostController.popBackStack(Screen.Workout.route, inclusive = false) },
                            modifier = Modifier,
                            buttonColor = colorResource(
                                id = if (activity == ActivityType.RUNNING.value) R.color.persimmon else R.color.cornflower_blue_2
                            )
                        )
                        // Pushes HistoryScreen on top of this screen instead of popping, so going
                        // back from there returns here.
                        AppButton(
                            text = stringResource(id = R.string.see_all_result),
                            onClick = {
                                navHostController.navigate(Screen.HistoryScreen.route)
                            },
                            modifier = Modifier.padding(top = 16.dp),
                            buttonColor = colorResource(
                                id = if (activity == ActivityType.RUNNING.value) R.color.pippin else R.color.foam
                            ),
                            textColor = colorResource(
                                id = if (activity == ActivityType.RUNNING.value) R.color.persimmon else R.color.cerulean
                            ),
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the icon and title above a large value, in a column that takes weight 1; when percentDone
 * is present, the status text takes another weight of 1, so the two halves share the width
 * equally, and when it is null the column gets the whole row.
 */
@Composable
fun ResultItem(
    title: String,
    iconId: Int,
    value: String,
    percentDone: Int? = null,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f, true)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(
                        id = iconId
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = R.color.black_text_400),
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = title,
                    color = colorResource(id = R.color.black_text_400),
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Start,
                    )
                )
            }
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = value,
                color = colorResource(id = R.color.grey_text_button_color),
                style = TextStyle(
                    fontSize = (32 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start,
                )
            )
        }
        percentDone?.let {
            // The status text and its colour both come from the same percentage, so they always
            // describe the same value.
            val status = getStatus(percentDone)
            val color = getResultColor(percentDone)
            Text(
                modifier = Modifier.weight(1f, true),
                text = status,
                color = color,
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start,
                )
            )
        }

    }
}

/**
 * Marked composable only because it reads string resources; getStatus(75) formats your_goal with
 * 75, while getStatus(100) and getStatus(130) both return reached_your_goal.
 */
@Composable
fun getStatus(achievement: Int): String {
    // Any value below 100 takes the formatted branch, including zero and negative values;
    // String.format uses the default locale, not the language context.
    return if (achievement < 100) {
        String.format(stringResource(id = R.string.your_goal), achievement)
    } else {
        stringResource(id = R.string.reached_your_goal)
    }
}
