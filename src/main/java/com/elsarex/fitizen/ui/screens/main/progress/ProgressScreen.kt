/*
 * Renders the progress tab: a statistics section, a goals section and a recent history list, fed
 * by a ProgressViewModel and a StatisticViewModel. The selected tab and the chosen week or month
 * live in saveable state that StatisticItem can change, and each change reloads workout history
 * for the matching date range. Both view models report outcomes through observable flags. Each
 * flag is watched by a LaunchedEffect that navigates or shows a toast, then sets the flag back to
 * false so the next event can fire again. Ad loading and ad display are requested by posting
 * events on the default EventBus.
 */
package com.elsarex.fitizen.ui.screens.main.progress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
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
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryItem
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.MyGoalsItem
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.StatisticItem
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.ads.AdsType
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Both view models default to Hilt-provided instances, so callers normally pass only the
 * NavHostController.
 */
@Composable
fun ProgressScreen(
    navController: NavHostController,
    viewModel: ProgressViewModel = hiltViewModel(),
    statisticViewModel: StatisticViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Tab index saved across configuration changes: 0 selects the week range and 1 the month
    // range, and any other value gives empty date bounds for the history request.
    val selectedButton = rememberSaveable { mutableIntStateOf(0) }
    // currentWeek and currentMonth both start at AppUtil.currentDate but are kept apart, so
    // switching tabs keeps the week and the month chosen independently.
    val currentWeek = rememberSaveable { mutableStateOf(AppUtil.currentDate) }
    val currentMonth = rememberSaveable { mutableStateOf(AppUtil.currentDate) }
    val data = viewModel.statistics

    // Keyed on Unit, so it runs once when the screen enters composition and not on recompositions;
    // it posts a request to load the WORKOUT_RESULT ad.
    LaunchedEffect(Unit) {
        EventBus.getDefault().post(
            LoadAdsStatus(
                true,
                AdsType.WORKOUT_RESULT.value
            )
        )
    }
    // Lắng nghe sự thay đổi của selectedButton, currentWeek hoặc currentMonth
    LaunchedEffect(Unit, selectedButton.value, currentWeek.value, currentMonth.value) {
        // For the week tab the range is the first and last entries of AppUtil.getWeekDates for
        // currentWeek. For the month tab it is the first and last days from AppUtil.getDaysInMonth
        // for currentMonth's year and month. Both ends are passed on as toString values.
        val startDate = when (selectedButton.intValue) {
            0 -> AppUtil.getWeekDates(currentWeek.value).first().toString()
            1 -> {
                val daysInMonth = AppUtil.getDaysInMonth(
                    currentMonth.value.year,
                    currentMonth.value.monthValue
                )
                daysInMonth.first().toString()
            }

            else -> ""
        }

        // Rebuilds the same lists as startDate, so a change to one branch must be mirrored here to
        // keep both ends describing the same period.
        val endDate = when (selectedButton.intValue) {
            0 -> AppUtil.getWeekDates(currentWeek.value).last().toString()
            1 -> {
                val daysInMonth = AppUtil.getDaysInMonth(
                    currentMonth.value.year,
                    currentMonth.value.monthValue
                )
                daysInMonth.last().toString()
            }

            else -> ""
        }
        // Runs again each time the tab, week or month key changes; for an unknown tab index the
        // view model receives two empty strings.
        viewModel.getWorkoutHistory(startDate, endDate)
    }

    // StatisticItem's date callback asks statisticViewModel for detail statistics, and when that
    // call sets the success flag, this effect opens the statistic screen.
    LaunchedEffect(statisticViewModel.getDetailStatisticsSuccess.value) {
        if (statisticViewModel.getDetailStatisticsSuccess.value) {
            navController.navigate(Screen.StatisticScreen.route)
            // The reset matters here. If the flag stayed true, coming back to this screen would
            // relaunch the effect with true and navigate straight out again. A later success would
            // also leave the key unchanged, so it would not navigate.
            statisticViewModel.getDetailStatisticsSuccess.value = false
        }
    }

    // Session loss reported by ProgressViewModel sends the user to login with the back stack
    // emptied, then removes the stored token.
    LaunchedEffect(key1 = viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) // Xóa toàn bộ stack
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Same handling for statisticViewModel, watched separately because either view model can
    // report the lost session.
    LaunchedEffect(key1 = statisticViewModel.isNavigateNoLogin.value) {
        if (statisticViewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) // Xóa toàn bộ stack
            }
            SharedPreference.clearToken(context)
            statisticViewModel.isNavigateNoLogin.value = false
        }
    }

    // Copies the view model's toast request into the app-wide appShouldShowToast, appIsError and
    // appMessage values.
    LaunchedEffect(viewModel.shouldShowToast.value) {
        if (viewModel.shouldShowToast.value) {
            viewModel._statusCode.value?.let { statusCode ->
                appShouldShowToast.value = false
                // appShouldShowToast is set to false and, after a 50 ms pause, back to true, so
                // observers see a fresh change even if an earlier toast left it true.
                delay(50)
                appShouldShowToast.value = true
                // Any status other than 200 marks the toast as an error, for example 401 or 500
                // gives appIsError true, and a null toastMessage is shown as an empty string.
                appIsError = statusCode != 200
                appMessage = viewModel.toastMessage.value ?: ""

                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
            } ?: run {
                // With no status code nothing is shown, and the request is only cleared.
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
            }
        }
    }

    // Mirror of the effect above for toasts raised by statisticViewModel.
    LaunchedEffect(statisticViewModel.shouldShowToast.value) {
        if (statisticViewModel.shouldShowToast.value) {
            statisticViewModel._statusCode.value?.let { statusCode ->
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                appIsError = statusCode != 200
                appMessage = statisticViewModel.toastMessage.value ?: ""

                statisticViewModel.shouldShowToast.value = false
                statisticViewModel.toastMessage.value = ""
            } ?: run {
                statisticViewModel.shouldShowToast.value = false
                statisticViewModel.toastMessage.value = ""
            }
        }
    }

    // The Scaffold's padding values are ignored, and fixed 52 dp top and 16 dp side padding are
    // applied instead.
    Scaffold(
        containerColor = colorResource(R.color.white)
    ) { _ ->
        Column(
            modifier = Modifier
                .padding(top = 52.dp)
                .padding(horizontal = 16.dp)
        ) {
            // header
            CommonWorkoutScreenHeaders(
                navController,
                headerText = stringResource(R.string.progress_screen),
                false
            )
            Spacer(modifier = Modifier.height(32.dp))
            // content
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(40.dp)
            ) {
                // statistic
                ProcessItem(
                    title = stringResource(R.string.statistic),
                    onTrailingTextClick = {},
                    enable = false
                ) {
                    // StatisticItem receives the mutable states themselves, not their values, so
                    // taps inside it can change the tab, week or month and trigger the history
                    // reload effect above.
                    StatisticItem(
                        selectedTab = selectedButton,
                        currentWeek = currentWeek,
                        currentMonth = currentMonth,
                        statistic = data.value
                    ) { dateStat ->
                        statisticViewModel.getDetailStatistic(dateStat)
                    }
                }

                // my goals
                ProcessItem(
                    title = stringResource(R.string.my_goals),
                    trailingText = stringResource(R.string.change),
                    onTrailingTextClick = {},
                    enable = false
                ) {
                    // A "change" trailing text is supplied, but enable is false, so ProcessItem
                    // never draws it and the empty click handler is never reached.
                    MyGoalsItem(goals = viewModel.goals.value)
                }

                // history
                ProcessItem(
                    title = stringResource(R.string.history),
                    onTrailingTextClick = {
                        navController.navigate(Screen.HistoryScreen.route)
                    }
                ) {
                    // Type 0 opens the workout result screen with a null second argument. Any
                    // other type opens the activity summary with the type and id, for example type
                    // 2 gives SummaryActivityScreen.createRoute(2, workoutId).
                    HistoryItem(viewModel.workoutHistory.value) { workoutId, type ->
                        if (type != 0) navController.navigate(
                            Screen.SummaryActivityScreen.createRoute(
                                type,
                                workoutId
                            )
                        )
                        else navController.navigate(
                            Screen.WorkoutResultScreen.createRoute(
                                workoutId,
                                null
                            )
                        )

                        // Posted after navigating on every history item tap, whichever route was
                        // taken.
                        EventBus.getDefault().post(
                            ShowAdsStatus(
                                true
                            )
                        )
                    }
                }

            }
        }
    }
}

/**
 * Builds a section shared by all three blocks: a title row with an optional trailing link, an 8 dp
 * gap, then the caller's content. The default trailingText can call stringResource because default
 * values of a composable function are evaluated in composable context.
 */
@Composable
fun ProcessItem(
    title: String,
    trailingText: String? = stringResource(R.string.view_all_label),
    onTrailingTextClick: () -> Unit,
    enable: Boolean = true,
    content: @Composable () -> Unit
) {
    Column {
        // tiêu đề
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sizes are divided by fontScale. With fontScale 1.25, the title becomes 16 / 1.25 =
            // 12.8 sp and its line height 27 / 1.25 = 21.6 sp.
            Text(
                text = title,
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (16 / fontScale).sp,
                modifier = Modifier,
                fontFamily = FontFamily(
                    Font(R.font.inter_semi_bold)
                ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight(700),
                    lineHeight = (27 / fontScale).sp
                )
            )
            // When enable is false, the spacer and trailing text are skipped entirely, leaving
            // only the title.
            if (enable) {
                // Takes all remaining row width, which pushes the trailing text to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                // Remembered so the same interaction source survives recompositions; passing null
                // as the indication removes the press ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // A null trailingText still renders as an empty but clickable Text.
                Text(
                    text = trailingText ?: "",
                    modifier = Modifier.clickable(interactionSource, null, onClick = {
                        onTrailingTextClick()
                    }),
                    color = colorResource(R.color.app_main_color),
                    style = TextStyle(
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(
                            Font(R.font.inter_semi_bold)
                        ),
                        lineHeight = (12 / fontScale).sp,
                        letterSpacing = (0.4 / fontScale).sp
                    ),
                    fontSize = (12 / fontScale).sp
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // content
        content()
    }
}
