/*
 * Builds the home screen: a header with language switching, an optional outdoor weather card, a
 * weekly progress calendar, today's exercise and activity goals, and the recent workout history.
 * Data flows one way: LaunchedEffect blocks keyed on the selected date and on view model state
 * call HomeViewModel and StatisticViewModel, and the composables read the resulting state. Tapping
 * a calendar day or the exercise card sets isDayClick and requests data; the matching effect then
 * navigates or asks for statistics once that data arrives. Toasts from both view models are passed
 * on through the global appShouldShowToast, appIsError and appMessage values.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.HomeHeader
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.OutDoorWeatherItem
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.ProgressCalendar
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.TodayGoalsItem
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.ViewAllComponent
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryActivityItem
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryExerciseItem
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.currentLocation
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.toIntOrFloatString
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    navController: NavController,
    foreHideBottomBarState: MutableState<Boolean>,
    isClickNoti: MutableState<Boolean>,
    viewModel: HomeViewModel = hiltViewModel(),
    statisticViewModel: StatisticViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on the view model's current weather value, so the local state is rebuilt and follows
    // each new result instead of keeping the first one.
    val weatherOutdoorState = remember(viewModel.weatherOutdoorData.value){mutableStateOf(viewModel.weatherOutdoorData.value)}
    // Shared by the calendar path and the exercise card path; it ensures the dayData and todayData
    // effects only act after a user tap, not when the values change for other reasons.
    val isDayClick = remember { mutableStateOf(false) }
    val dayClick = remember { mutableStateOf("") }
    val locationState = remember { mutableStateOf(currentLocation) }
    // Kept across configuration changes through localDateSaver; changing it re-runs the home data
    // request below.
    val currentDate = rememberSaveable(saver = localDateSaver) { mutableStateOf( LocalDate.now()) }
    // The first and last entries of this list are sent as the range bounds of the home data
    // request.
    val weekDays = rememberSaveable(saver = listLocalDateSaver) { mutableStateOf(AppUtil.getWeekDates(currentDate.value))}
    // Rebuilt whenever the goals object in homeData changes, so the goal cards show the latest
    // response.
    val goalsState = remember(viewModel.homeData.value?.goals) { mutableStateOf(viewModel.homeData.value?.goals) }
    val languageState = remember (SharedPreference.getLanguage(context)) { mutableStateOf(SharedPreference.getLanguage(context).lowercase()) }
    val isExpandedOutDoorWeatherState = rememberSaveable { mutableStateOf(false) }
    // Sent with every home data request as the ad ID and the limit-ad-tracking value joined by ",
    // ".
    val adID = SharedPreference.getAdID(context) + ", " + SharedPreference.getLimitAdTracking(context)
    val scope = rememberCoroutineScope()

    LaunchedEffect(key1 = currentDate.value){
        // Runs on first composition and again each time currentDate changes, using the week list
        // as it is at that moment.
        viewModel.getHomeData(currentDate.value.toString(),weekDays.value.first().toString(),weekDays.value.last().toString(), adID)
    }

    LaunchedEffect(viewModel.isNavigateNoLogin.value){
         if( viewModel.isNavigateNoLogin.value){
             // popUpTo(0) inclusive clears the whole back stack, so back cannot return to the home
             // screen after being sent to login.
             navController.navigate(Screen.LoginScreen.route) {
                 popUpTo(0) { inclusive = true }
             }
             SharedPreference.clearToken(context)
             // Resetting the flag keeps this effect from navigating again when the screen
             // recomposes.
             viewModel.isNavigateNoLogin.value = false
         }
    }

    // The notification tap flag is owned by the caller; it is cleared after navigating so the tap
    // is handled only once.
    LaunchedEffect(key1 = isClickNoti.value){
        if(isClickNoti.value){
            navController.navigate(route = Screen.NotificationsScreen.route)
            isClickNoti.value = false
        }
    }

    LaunchedEffect(key1 = viewModel.dayData.value){
        if(isDayClick.value){
            isDayClick.value = false
            // viewProcess picks the outcome: 0 asks for statistics of the tapped day, 1 opens the
            // workout summary when programId is present, and any other value does nothing.
            when(viewModel.dayData.value?.viewProcess){
                0 -> {
                    // dayClick is emptied after use, so a repeated effect run cannot request
                    // statistics for a stale day.
                    if (dayClick.value.isNotEmpty()){
                        statisticViewModel.getDetailStatistic(dayClick.value)
                        dayClick.value = ""
                    }
                }
                1 -> {
                    viewModel.dayData.value?.viewDetailWorkout?.let {data ->
                        data.programId
                            ?.let { navController.navigate(Screen.SummaryWorkoutScreen.createRoute(data.programDayId, data.myProgram, it)) }
                    }
                }
            }
            // Clearing dayData means the next result is a new key, even when it equals the
            // previous one; the run that the null value triggers does nothing because isDayClick
            // is already false.
            viewModel.dayData.value = null
        }
    }

    LaunchedEffect(key1 = viewModel.todayData.value){
        if(isDayClick.value){
            isDayClick.value = false
            // Same dispatch as the day path, but value 0 requests today's statistics and needs no
            // date string.
            when(viewModel.todayData.value?.viewProcess){
                0 -> {
                    statisticViewModel.getTodayDetailStatistic()
                }
                1 -> {
                    viewModel.todayData.value?.viewDetailWorkout?.let {data ->
                        data.programId
                            ?.let { navController.navigate(Screen.SummaryWorkoutScreen.createRoute(data.programDayId, data.myProgram, it)) }
                    }
                }
            }
            viewModel.todayData.value = null
        }
    }

    // Navigation to the statistic screen waits for the detail request to report success; the flag
    // is reset so it navigates once per success.
    LaunchedEffect(key1 = statisticViewModel.getDetailStatisticsSuccess.value) {
        if (statisticViewModel.getDetailStatisticsSuccess.value) {
            navController.navigate(Screen.StatisticScreen.route)
            statisticViewModel.getDetailStatisticsSuccess.value = false
        }
    }

    // Keyed on Unit, so the weather is requested only once per entry into composition, and only
    // when a location is already known.
    LaunchedEffect(Unit){
        locationState.value?.let {
            viewModel.getWeatherOutdoor(it)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
    // LiveData observer: setting the global flag to false, waiting 50 ms and then setting it to
    // true gives a visible change even when it was already true. A status code other than 200,
    // including null, marks the toast as an error.
    val observer = Observer<Any?> {
        if(viewModel._shouldShowToast.value == true){
            scope.launch {
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                appIsError = viewModel._statusCode.value != 200
                appMessage = viewModel.toastMessage.value ?: ""
                viewModel._shouldShowToast.value = false
            }
        }
    }
    viewModel.shouldShowToast.observe(lifecycleOwner, observer)
    // All observers for this owner are removed when the effect leaves composition or the lifecycle
    // owner changes, so a new observer is not added on top of an old one.
    onDispose { viewModel.shouldShowToast.removeObservers(lifecycleOwner) }
    }

    LaunchedEffect(statisticViewModel.shouldShowToast.value) {
        if (statisticViewModel.shouldShowToast.value) {
            // The status code decides whether to show anything: with none, the flag and message
            // are cleared and no toast appears.
            val statusCode = statisticViewModel._statusCode.value

            if (statusCode != null) {
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                appIsError = statusCode != 200
                appMessage = statisticViewModel.toastMessage.value ?: ""
                // Reset the flag to avoid showing the toast multiple times
                statisticViewModel.shouldShowToast.value = false
                statisticViewModel.toastMessage.value = ""
            } else {
                // No status code: clear the toast state without showing it
                statisticViewModel.shouldShowToast.value = false
                statisticViewModel.toastMessage.value = ""
            }
        }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white)
    ){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 52.dp, bottom = 10.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A language change reloads weather and home data, sets isRefresh, and flips
            // foreHideBottomBarState; flipping rather than setting a fixed value changes the state
            // on every call. The trailing lambda opens notifications.
            HomeHeader(
                language =languageState.value,
                info = viewModel.homeData.value?.userInfo,
                onLanguageChange = {
                    locationState.value?.let { viewModel.getWeatherOutdoor(it) }
                    viewModel.getHomeData(currentDate.value.toString(), weekDays.value.first().toString(), weekDays.value.last().toString(), adID)
                    viewModel.isRefresh.value = true
                    foreHideBottomBarState.value = !foreHideBottomBarState.value
                }) {
                navController.navigate(Screen.NotificationsScreen.route)
            }
            // The weather card is left out entirely until a weather result exists.
            if(weatherOutdoorState.value != null){
                OutDoorWeatherItem(isExpandedOutDoorWeatherState, weatherOutdoorState.value)
            }
            ViewAllComponent(
                title =  stringResource(id = R.string.progress_screen),
                onClickViewAll = { },
                modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
                false
            )
            // The calendar shares currentDate and weekDays, so a date it changes starts a new home
            // data request. A null day from the callback is ignored; otherwise the day is stored
            // for the statistics call and its data is requested.
            ProgressCalendar(currentDate, weekDays, viewModel.homeData.value?.progress) {
                if (it != null){
                    dayClick.value = it
                    viewModel.getDayData(dayClick.value)
                    isDayClick.value = true
                }
            }
            ViewAllComponent(
                title =  stringResource(id = R.string.today_goal),
                onClickViewAll = { },
                modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
                false
            )
            Row (
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // Missing goal fields fall back to 0, so counts read as "0/0" with no data and,
                // for example, "3/5" with 3 done out of 5. The first letter of the hour unit
                // string is capitalized, so a unit such as "hours" shows as "Hours"; an empty
                // string is left as it is.
                TodayGoalsItem(
                    language = languageState.value,
                    backgroundImage = painterResource(id = R.drawable.img_exercises_background),
                    textMain = stringResource(id = R.string.exercises).uppercase(),
                    todoCount = "${goalsState.value?.exercises?.actualNumberExercise ?: 0}/${goalsState.value?.exercises?.expectNumberExercise ?: 0}",
                    todo = stringResource(id = R.string.exercises),
                    secondTimeDistance = "${goalsState.value?.exercises?.actualHour?.toFloat()?.toIntOrFloatString() ?: 0} ${stringResource(id = R.string.hr).let {
                        if (it.isNotEmpty()) {
                            it.first().toString().uppercase() + it.substring(1)
                        } else {
                            it
                        }
                    }}",
                    secondTimeName = stringResource(id = R.string.duration),
                    caloCount = "${goalsState.value?.exercises?.actualKcal ?: 0} ${stringResource(id = R.string.kcal)}",
                    caloType = stringResource(id = R.string.total_burn),
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // Only the exercise card is clickable; the result arrives in todayData
                            // and is handled by the effect above.
                            viewModel.getTodayData()
                            isDayClick.value = true
                        }
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Distance is followed by the unit stored in SharedPreference rather than a string
                // resource.
                TodayGoalsItem(
                    language = languageState.value,
                    backgroundImage = painterResource(id = R.drawable.img_activity_background),
                    textMain = stringResource(id = R.string.activities).uppercase(),
                    todoCount = "${goalsState.value?.activities?.actualNumberActivity ?: 0}/${goalsState.value?.activities?.expectNumberActivity ?: 0}",
                    todo = stringResource(id = R.string.activities),
                    secondTimeDistance = "${goalsState.value?.activities?.actualDistance?.toFloat()?.toIntOrFloatString() ?: 0} ${SharedPreference.getDistanceUnit(context)}",
                    secondTimeName = stringResource(id = R.string.distance),
                    caloCount = "${goalsState.value?.activities?.actualKcal ?: 0} ${stringResource(R.string.kcal)}",
                    caloType = stringResource(id = R.string.total_burn),
                    modifier = Modifier
                        .weight(1f)
                )
            }
            ViewAllComponent(
                title =  stringResource(id = R.string.recent_workout),
                onClickViewAll = {
                    navController.navigate(Screen.HistoryScreen.route)
                },
                modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)
            )
            // activityType 0 draws an exercise row and 1 or 2 an activity row; any other type
            // draws only the spacer.
            viewModel.homeData.value?.workoutHistory?.forEach {
                when(it.activityType){
                    0 -> HistoryExerciseItem(it, false)
                    1, 2 -> HistoryActivityItem(it)
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

/**
 * Stores the date as its ISO text, for example "2024-03-15", and parses it back on restore.
 */
private val localDateSaver = Saver<MutableState<LocalDate>, Any>(
    save = { it.value.toString() },
    restore = { mutableStateOf(LocalDate.parse(it as String)) }
)

/**
 * Each date in the week list is saved as ISO text and parsed back in the same order, which keeps
 * first and last meaningful as range bounds.
 */
private val listLocalDateSaver = Saver<MutableState<List<LocalDate>>, Any>(
    save = { it.value.map { date -> date.toString() } },
    restore = { mutableStateOf((it as List<*>).map { date -> LocalDate.parse(date as String) }) }
)
