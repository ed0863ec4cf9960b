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

@Composable
fun Navigation(
    navController: NavHostController,
    appNavController: NavHostController,
    foreHideBottomBarState: MutableState<Boolean>,
    isClickNoti: Boolean,
    startDestination: String?
) {
    // These view models are obtained outside the NavHost, so they belong to the caller's
    // ViewModelStoreOwner rather than to any back stack entry. Every destination that takes one
    // shares the same instance, and its state outlives popping that screen.
    val summaryWorkoutViewModel: SummaryWorkoutViewModel = hiltViewModel()
    val activityViewModel: ActivityViewModel = hiltViewModel()
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val libraryViewModel: LibraryViewModel = hiltViewModel()
    val statisticViewModel: StatisticViewModel = hiltViewModel()
    // Re-created whenever the incoming notification flag changes
    val isClickNotification = remember(isClickNoti) { mutableStateOf(isClickNoti) }

    // When startDestination is null, the graph opens on Home. Enter and exit transitions are
    // disabled, so switching screens is instant.
    NavHost(
        navController = navController,
        startDestination = startDestination ?: Screen.Home.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
//       main navigation
        composable(Screen.Home.route) {
            // Home gets the mutable holder rather than the Boolean, so it can clear the
            // notification flag without the parent passing a new value.
            HomeContent(navController, foreHideBottomBarState, isClickNotification, statisticViewModel)
        }
        composable(Screen.Library.route) {
            LibraryContent(navController)
        }
        composable(Screen.Workout.route) {
            WorkoutContent(navController)
        }
        composable(Screen.Progress.route) {
            ProgressContent(navController, statisticViewModel)
        }
        composable(Screen.Profile.route) {
            ProfileContent(foreHideBottomBarState, navController, appNavController, profileViewModel)
        }
        // This route matches only when both the email and the social-login segments are present,
        // as in "<Security route>/<email>/<flag>". Untyped arguments arrive as strings.
        composable("${Screen.Security.route}/{userEmail}/{socialLogin}") {
            SecurityContent(navController)
        }
        composable(Screen.TermOfUse.route) {
            TermOfUseContent(navController)
        }
        composable(Screen.PrivacyPolicy.route) {
            PrivacyPolicyContent(navController)
        }
        composable(Screen.EditProfile.route) {
            EditProfileContent(navController)
        }
        composable(Screen.ChangeUserEmail.route) {
            ChangeUserEmailContent(navController)
        }
        // Callers must append the email as a path segment, or no destination matches.
        composable("${Screen.ChangeUserEmailOTP.route}/{userEmail}") {
            ChangeUserEmailOTPContent(navController)
        }

        composable(Screen.SuccessChangeEmail.route) {
            // This screen uses the app-level controller, so its navigation leaves this nested
            // graph instead of pushing inside it.
            SuccessChangeEmailContent(appNavController)
        }
        composable(Screen.SuccessChangeUserPassword.route) {
            SuccessChangeUserPasswordContent(navController)
        }
        composable("${Screen.ChangeUserPassword.route}/{socialLogin}") {
            ChangeUserPasswordContent(navController)
        }
        composable(Screen.LoginScreen.route) {
            // Login is driven by appNavController, just like the success-change-email screen
            // above.
            LoginScreenContent(appNavController)
        }
        composable(Screen.ReminderScreen.route) {
            ReminderScreenContent(navController, profileViewModel)
        }
        composable(Screen.ExerciseDetailScreen.route) {
            ExerciseDetailScreenContent(navController, foreHideBottomBarState)
        }
        composable(Screen.PreviewProgramDetailScreen.route) {
            PreviewProgramDetailScreenContent(navController)
        }
        composable(Screen.ProgramDetailScreen.route) {
            ProgramDetailScreenContent(navController)
        }
        composable(Screen.SummaryWorkoutScreen.route) {
            // This screen shares summaryWorkoutViewModel and activityViewModel with
            // StartWorkOutScreen, so state one screen sets is seen by the other.
            SummaryWorkoutScreenContent(navController, summaryWorkoutViewModel, activityViewModel)
        }
        composable(Screen.StartWorkOutScreen.route) {
            StartWorkOutScreenContent(
                navController,
                summaryWorkoutViewModel,
                activityViewModel
            )
        }
        composable(Screen.WorkoutResultScreen.route) {
            WorkoutResultScreenContent(navController)
        }
        composable(Screen.RunningWorkoutScreen.route) {
            RunningWorkoutScreenContent(navController, activityViewModel)
        }
        composable(Screen.StartRunningWorkoutScreen.route) {
            StartRunningWorkoutScreenContent(navController, activityViewModel)
        }
        composable(Screen.SummaryActivityScreen.route) {
            SummaryActivityScreenContent(navController, activityViewModel)
        }
        composable(Screen.HistoryScreen.route) {
            HistoryScreenContent(navController)
        }
        composable(Screen.NotificationsScreen.route) {
            NotificationsScreenContent(navController, foreHideBottomBarState)
        }
        composable(Screen.LibraryDetailScreen.route) {
            LibraryDetailScreenContent(navController, foreHideBottomBarState)
        }
        composable(Screen.LibraryWorkoutDetailScreen.route) {
            LibraryWorkoutDetailScreenContent(navController, libraryViewModel, activityViewModel)
        }
        composable(Screen.StartLibraryWorkOutScreen.route) {
            StartLibraryWorkOutScreenContent(navController, libraryViewModel, activityViewModel)
        }
        composable(Screen.StatisticScreen.route) {
            StatisticScreenContent(navController, statisticViewModel)
        }
        composable(Screen.CustomFitCreatorScreen.route) {
            CustomFitCreatorScreenContent(navController)
        }
        composable(Screen.CreateNewWorkoutScreen.route) {
            CreateNewWorkoutScreenContent(navController)
        }
        composable(Screen.MyWorkoutDetailScreen.route) {
            MyWorkoutDetailScreenContent(navController, libraryViewModel, activityViewModel)
        }
        composable(Screen.EditMyWorkoutScreen.route) {
            EditMyWorkoutScreenContent(navController)
        }
        composable(Screen.CreateNewProgramScreen.route) {
            CreateNewProgramScreenContent(navController)
        }
        composable(Screen.PreviewCustomProgramDetailScreen.route) {
            PreviewCustomProgramDetailScreenContent(navController)
        }
        composable(Screen.ProgramWorkoutListScreen.route) {
            ProgramWorkoutListScreenContent(navController)
        }
        composable(Screen.EditProgramWorkoutListScreen.route) {
            EditProgramWorkoutListScreenContent(navController)
        }
        composable(Screen.ChangePackageScreen.route) {
            ChangePackageScreenContent(navController)
        }
    }
}

/**
 * This recomposes whenever the back stack changes. For argument routes it returns the pattern, for
 * example "…/{userEmail}", not the filled values. It is null until a destination is shown.
 */
@Composable
fun currentRoute(navController: NavController): String? {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    return navBackStackEntry?.destination?.route
}
