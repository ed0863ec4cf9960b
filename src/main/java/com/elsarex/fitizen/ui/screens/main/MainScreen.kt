/*
 * Builds the main screen shell, a Scaffold whose content hosts a nested navigation graph driven by
 * its own NavController, with a bottom bar shown only on a fixed set of routes. On first
 * composition it may register a device token, and it fetches app information through
 * MainViewModel. Later changes to the view model's app version and toast flag open an upgrade
 * dialog or set the app-wide toast globals. BottomNavigationUI reads the same inner controller's
 * back stack and the top-level selectedRoute to highlight a tab and to navigate between tab roots.
 */
package com.elsarex.fitizen.ui.screens.main

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.UpgradeAppStatus
import com.elsarex.fitizen.navigation.Navigation
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.navigation.currentRoute
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.dialog.UpgradeAppDialog
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Plain top-level var, not Compose state, so assigning it never triggers recomposition. It holds
 * the last tapped tab, which lets a non-tab screen such as a detail page keep its parent tab
 * highlighted.
 */
var selectedRoute = Screen.HomeNav.route

@SuppressLint("ResourceAsColor", "UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MainScreen(appNavController: NavHostController, startDestination: String, viewModel: MainViewModel = hiltViewModel()) {
    val controller = rememberNavController()
    // The cast throws if the hosting activity is not MainActivity, which is needed for its window
    // and haveNoti.
    val context = LocalContext.current as MainActivity
    val shouldShowToastState = viewModel.shouldShowToast

    // Set to true by the version effect below and flipped back to false by either dialog callback.
    var isNeedUpgradeApp = remember{
        mutableStateOf(false)
    }

    // Re-runs whenever the version value changes, and a null value is ignored. For example, 27
    // opens the dialog and 26 does not. This effect never resets the flag to false.
    LaunchedEffect(viewModel.appVersion.value) {
        viewModel.appVersion.value?.let {
            if (it > 26){
                isNeedUpgradeApp.value = true
            }
        }
    }

    // The Unit key runs this once each time MainScreen enters composition. The token is registered
    // only when the stored preference says it is not yet registered, but app information is
    // fetched every time.
    LaunchedEffect(Unit){
        if (!SharedPreference.getRegisterDeviceToken(context)){
            viewModel.registerDeviceToken()
        }
        viewModel.getAppInformation()
    }

    // Restarts only when the flag changes value, so a second message arriving while it stays true
    // does not re-run this. Nothing is shown while the status code is null.
    LaunchedEffect(shouldShowToastState.value) {
        if (shouldShowToastState.value){
            run {
                val statusCode = viewModel._statusCode.value
                if (statusCode != null) {
                    // Toggle the flag off briefly so the toast is shown again
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    // Any code other than 200, even 201, marks the toast as an error. A missing
                    // message becomes an empty string.
                    appIsError = statusCode != 200

                    appMessage = viewModel.toastMessage.value ?: ""

                }
            }
        }
    }

    // Sets light status bar appearance while this screen is composed. On dispose it always sets
    // the value to false, whatever it was before.
    DisposableEffect(true) {
        val systemUiControllers = WindowCompat.getInsetsController(context.window, context.window.decorView)
        systemUiControllers.isAppearanceLightStatusBars = true
        onDispose {
            systemUiControllers.isAppearanceLightStatusBars = false
        }
    }

    // Tracks the inner controller, not appNavController.
    val route = currentRoute(controller)
    // Any route not in this list hides the bar and removes the bottom padding.
    val bottomBarVisible = route == Screen.Home.route || route == Screen.Library.route || route == Screen.Workout.route
        || route == Screen.Progress.route || route == Screen.Profile.route || route == Screen.ExerciseDetailScreen.route
        || route == Screen.RunningWorkoutScreen.route || route == Screen.HistoryScreen.route || route == Screen.NotificationsScreen.route
        || route == Screen.ProgramDetailScreen.route || route == Screen.SummaryWorkoutScreen.route || route == Screen.StatisticScreen.route
        || route == Screen.LibraryDetailScreen.route || route == Screen.LibraryWorkoutDetailScreen.route

    // Handed to Navigation so destinations can hide the bar even on the routes listed above.
    val foreHideBottomBarState = remember{ mutableStateOf(false) }
    Scaffold(
        bottomBar = {
            if (bottomBarVisible){
                if (!foreHideBottomBarState.value){
                    BottomNavigationUI(navController = controller)
                }

            }
        },
        content = {
            Box(
                modifier = Modifier
                    .padding(bottom = (if (bottomBarVisible) {
                        // The 74dp matches the BottomNavigation height, so content ends above the
                        // bar only while the bar is actually drawn.
                        if (!foreHideBottomBarState.value){
                            74.dp
                        }else{
                            0.dp
                        }
                    } else{
                        0.dp
                    }))
                ,
                contentAlignment = Alignment.TopStart
            ) {
                Navigation(
                    navController = controller,
                    appNavController = appNavController,
                    foreHideBottomBarState = foreHideBottomBarState,
                    isClickNoti = context.haveNoti,
                    startDestination = startDestination
                )
            }
        }
    )

    // The first callback posts UpgradeAppStatus(isUpgrade = true) on the default EventBus before
    // closing the dialog. The second callback only closes it.
    if (isNeedUpgradeApp.value) {
        UpgradeAppDialog(onUpgrade = {
            EventBus.getDefault().post(
                UpgradeAppStatus(isUpgrade = true)
            )
            isNeedUpgradeApp.value = !isNeedUpgradeApp.value
            },{
            isNeedUpgradeApp.value = !isNeedUpgradeApp.value
        })
    }
}

@Composable
fun BottomNavigationUI(
    navController: NavController
) {
    // Collecting the back stack as state recomposes the bar after every navigation.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val route = navBackStackEntry?.destination?.route
    val context = LocalContext.current
    val languageRecompose = remember(SharedPreference.getLanguage(context)){ mutableStateOf(SharedPreference.getLanguage(context)) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height((1).dp)
            .background(colorResource(id = R.color.border_line_navigation)))
        BottomNavigation(
            Modifier.height(74.dp),
            backgroundColor = colorResource(R.color.white),
        ) {
            val items = listOf(
                Screen.HomeNav,
                Screen.WorkoutNav,
                Screen.ProgressNav,
                Screen.LibraryNav,
                Screen.ProfileNav,
            )
            // A tab is selected when the current route equals its route, or when the current route
            // is not any tab root and selectedRoute names it. The label size is divided by
            // fontScale, so with fontScale 1.1 an 11 becomes 10sp.
            items.forEach { screen ->
                BottomNavigationItem(
                    icon = { screen.navIcon?.invoke() },
                    selectedContentColor = colorResource(id = R.color.app_main_color),
                    unselectedContentColor = colorResource(id = R.color.dark_gray),
                    modifier = Modifier.offset(y = (10).dp),
                    label = { Text(
                        stringResource(screen.title),
                        fontSize = (11 / fontScale).sp
                    ) },
                    selected = route == screen.route || (route !in items.map { it.route } && selectedRoute == screen.route),
                    onClick = {
                        if (route !in items.map { it.route } && selectedRoute == screen.route){
                            // Tapping the already highlighted tab from a non-root screen pops back
                            // to that tab's root. The root itself is kept because inclusive is
                            // false, and the popped screens' state is discarded. The return skips
                            // the normal navigate below.
                            selectedRoute = screen.route
                            navController.popBackStack(
                                route = selectedRoute,
                                inclusive = false,
                                saveState = false
                            )
                            return@BottomNavigationItem
                        }

                        selectedRoute = screen.route
                        navController.navigate(screen.route) {
                            // Otherwise the controller pops to the graph's start destination and
                            // saves the state of the popped entries. launchSingleTop avoids
                            // stacking a second copy of the same root, and restoreState brings
                            // back the target tab's saved state. The !! throws if the graph has no
                            // start destination route.
                            popUpTo(navController.graph.startDestinationRoute!!){
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                )
            }
        }
    }
}
