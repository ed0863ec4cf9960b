/*
 * Builds the in-app navigation graph with Jetpack Compose Navigation and Hilt, mapping each route
 * string to a screen-content call, and adds a helper that reports the current route. Navigation
 * gets five view models once, above the NavHost, and passes the same instances to several
 * destinations, so those screens share state as the user moves between them. Two controllers
 * arrive: navController drives this NavHost, while appNavController is handed only to a few
 * destinations. foreHideBottomBarState is one shared MutableState given to several screens.
 * currentRoute observes the back stack, so callers recompose when the route changes.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState

import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

/**
 * A null startDestination falls back to the Home route. isClickNoti is copied into local mutable
 * state before Home receives it.
 */
@Composable
fun Navigation(
    navController: NavHostController,
    appNavController: NavHostController,
    foreHideBottomBarState: MutableState<Boolean>,
    isClickNoti: Boolean,
    startDestination: String?
) {
    // hiltViewModel() is called here, outside any composable destination, so its owner is the
    // enclosing LocalViewModelStoreOwner rather than a per-destination back stack entry. That is
    // why one instance survives navigation between the screens that share it.
    val summaryWorkoutViewModel: SummaryWorkoutViewModel = hiltViewModel()
    val activityViewModel: ActivityViewModel = hiltViewModel()
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val libraryViewModel: LibraryViewModel = hiltViewModel()
    val statisticViewModel: StatisticViewModel = hiltViewModel()
    // Re-created whenever the incoming notification flag changes
    val isClickNotification = remember(isClickNoti) { mutableStateOf(isClickNoti) }

    // Both transitions are None, so destinations swap with no animation.
    NavHost(
        navController = navController,
        startDestination = startDestination ?: Screen.Home.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
//       main navigation
        composable(Screen.Home.route) {
            // HomeContent returns a value that is invoked with the destination's receiver scope
            // and its NavBackStackEntry. It gets the MutableState object itself rather than its
            // value, so Home can both read and write the notification flag.
            HomeContent(navController, foreHideBottomBarState, isClickNotification, statisticViewModel)(this, it)
        }
        composable(Screen.Library.route) {
            LibraryContent(navController)(this, it)
        }
        composable(Screen.Workout.route) {
            WorkoutContent(navController, it)
        }
        composable(Screen.Progress.route) {
            // ProgressContent is built, then its Content member is called with the back stack
            // entry. statisticViewModel is the same instance Home and StatisticScreen use.
            with(ProgressContent(navController, statisticViewModel)) { Content(it) }
        }
        composable(Screen.Profile.route) {
            // Profile receives both controllers and the shared bottom-bar state.
            with(ProfileContent(foreHideBottomBarState, navController, appNavController, profileViewModel)) { Content(it) }
        }
        // The pattern has two path arguments, so a navigate call must append both segments after
        // the Security route; a route with only one segment does not match this destination.
        composable("${Screen.Security.route}/{userEmail}/{socialLogin}") {
            SecurityContent(navController)(this, it)
        }
        composable(Screen.TermOfUse.route) {
            TermOfUseContent(navController)(this, it)
        }
        composable(Screen.PrivacyPolicy.route) {
            PrivacyPolicyContent(navController)(this, it)
        }
        composable(Screen.EditProfile.route) {
            EditProfileContent(navController)(this, it)
        }
        composable(Screen.ChangeUserEmail.route) {
            ChangeUserEmailContent(navController)(this, it)
        }
        // One path argument, userEmail, must follow the route.
        composable("${Screen.ChangeUserEmailOTP.route}/{userEmail}") {
            ChangeUserEmailOTPContent(navController)(this, it)
        }

        composable(Screen.SuccessChangeEmail.route) {
            // Gets appNavController rather than navController, so its navigation calls act on that
            // controller.
            SuccessChangeEmailContent(appNavController)(this, it)
        }
        composable(Screen.SuccessChangeUserPassword.route) {
            SuccessChangeUserPasswordContent(navController)(this, it)
        }
        // The socialLogin path segment is required to match.
        composable("${Screen.ChangeUserPassword.route}/{socialLogin}") {
            ChangeUserPasswordContent(navController)(this, it)
        }
        composable(Screen.LoginScreen.route) {
            // Login is also driven through appNavController.
            LoginScreenContent(appNavController)(this, it)
        }
        composable(Screen.ReminderScreen.route) {
            // Shares profileViewModel with the Profile destination.
            ReminderScreenContent(navController, profileViewModel)(this, it)
        }
        composable(Screen.ExerciseDetailScreen.route) {
            ExerciseDetailScreenContent(navController, foreHideBottomBarState)(this, it)
        }
        composable(Screen.PreviewProgramDetailScreen.route) {
            PreviewProgramDetailScreenContent(navController)(this, it)
        }
        composable(Screen.ProgramDetailScreen.route) {
            ProgramDetailScreenContent(navController)(this, it)
        }
        composable(Screen.SummaryWorkoutScreen.route) {
            // StartWorkOut below gets the same summaryWorkoutViewModel and activityViewModel
            // instances, so results set on one screen are visible on the other.
            SummaryWorkoutScreenContent(navController, summaryWorkoutViewModel, activityViewModel)(this, it)
        }
        composable(Screen.StartWorkOutScreen.route) {
            StartWorkOutScreenContent(
                navController,
                summaryWorkoutViewModel,
                activityViewModel
            )(this, it)
        }
        composable(Screen.WorkoutResultScreen.route) {
            WorkoutResultScreenContent(navController)(this, it)
        }
        composable(Screen.RunningWorkoutScreen.route) {
            // activityViewModel is also shared with StartRunningWorkout, SummaryActivity, the
            // library workout screens and MyWorkoutDetail.
            RunningWorkoutScreenContent(navController, activityViewModel)(this, it)
        }
        composable(Screen.StartRunningWorkoutScreen.route) {
            StartRunningWorkoutScreenContent(navController, activityViewModel)(this, it)
        }
        composable(Screen.SummaryActivityScreen.route) {
            SummaryActivityScreenContent(navController, it, activityViewModel)
        }
        composable(Screen.HistoryScreen.route) {
            HistoryScreenContent(navController, it)
        }
        composable(Screen.NotificationsScreen.route) {
            NotificationsScreenContent(navController, it, foreHideBottomBarState)
        }
        composable(Screen.LibraryDetailScreen.route) {
            LibraryDetailScreenContent(navController, it, foreHideBottomBarState)
        }
        composable(Screen.LibraryWorkoutDetailScreen.route) {
            // libraryViewModel is shared with StartLibraryWorkOut and MyWorkoutDetail.
            LibraryWorkoutDetailScreenContent(navController, it, libraryViewModel, activityViewModel)
        }
        composable(Screen.StartLibraryWorkOutScreen.route) {
            StartLibraryWorkOutScreenContent(navController, it, libraryViewModel, activityViewModel)
        }
        composable(Screen.StatisticScreen.route) {
            // Uses the same StatisticViewModel instance as Home and Progress.
            StatisticScreenContent(navController, it, statisticViewModel)
        }
        composable(Screen.CustomFitCreatorScreen.route) {
            CustomFitCreatorScreenContent(navController, it)
        }
        composable(Screen.CreateNewWorkoutScreen.route) {
            // These destinations receive only navController, so they share none of the graph-level
            // view models.
            with(CreateNewWorkoutScreenContent(navController)) { Content(it) }
        }
        composable(Screen.MyWorkoutDetailScreen.route) {
            with(MyWorkoutDetailScreenContent(navController, libraryViewModel, activityViewModel)) { Content(it) }
        }
        composable(Screen.EditMyWorkoutScreen.route) {
            with(EditMyWorkoutScreenContent(navController)) { Content(it) }
        }
        composable(Screen.CreateNewProgramScreen.route) {
            with(CreateNewProgramScreenContent(navController)) { Content(it) }
        }
        composable(Screen.PreviewCustomProgramDetailScreen.route) {
            with(PreviewCustomProgramDetailScreenContent(navController)) { Content(it) }
        }
        composable(Screen.ProgramWorkoutListScreen.route) {
            with(ProgramWorkoutListScreenContent(navController)) { Content(it) }
        }
        composable(Screen.EditProgramWorkoutListScreen.route) {
            with(EditProgramWorkoutListScreenContent(navController)) { Content(it) }
        }
        composable(Screen.ChangePackageScreen.route) {
            with(ChangePackageScreenContent(navController)) { Content(it) }
        }
    }
}

/**
 * Call this from a composable; it has no effect outside composition.
 */
@Composable
fun currentRoute(navController: NavController): String? {
    // The by delegate reads a State, so the caller recomposes on every back stack change.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Returns null when there is no entry. For an argument route it returns the pattern, for
    // example the Security route followed by "/{userEmail}/{socialLogin}", not the filled-in
    // values.
    return navBackStackEntry?.destination?.route
}
