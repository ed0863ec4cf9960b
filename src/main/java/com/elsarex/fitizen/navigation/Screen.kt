/*
 * Defines each navigation destination as a singleton of one sealed class, keyed by a route string.
 * Destinations that take arguments pair a route template, with `{name}` placeholders in its query,
 * with a `createRoute` function that builds a concrete route from the same base name and query
 * keys. The template and its builder must keep the same base text and key names, because neither
 * is derived from the other. Only the five `...Nav` objects set a title and icon. Several plain
 * objects reuse a `...Nav` route string, so both objects name one destination.
 */
package com.elsarex.fitizen.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.elsarex.fitizen.R

/**
 * `title` falls back to `R.string.app_name` and `navIcon` falls back to an empty composable, not
 * null. So every object shown has a non-null icon lambda, and objects that set no icon draw
 * nothing when it is invoked.
 */
sealed class Screen(
    val route: String,
    @field:StringRes
    val title: Int = R.string.app_name,
    val navIcon: (@Composable () -> Unit)? = {}
) {
    // Its route text equals that of `Home` below, so renaming either string without the other
    // makes them two different destinations. `ProgressNav`, `LibraryNav`, `WorkoutNav` and
    // `ProfileNav` pair up in the same way with `Progress`, `Library`, `Workout` and `Profile`.
    object HomeNav : Screen(
        route = "Home Screen",
        title = R.string.home_screen,
        navIcon = { Icon(imageVector = Icons.Filled.Home, contentDescription = null) }
    )

    object ProgressNav : Screen(
        route = "Progress Screen",
        title = R.string.progress_screen,
        navIcon = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) }
    )

    object LibraryNav : Screen(
        route = "Library Screen",
        title = R.string.library_screen,
        navIcon = { Icon(imageVector = Icons.Filled.List, contentDescription = null) }
    )

    object WorkoutNav : Screen(
        route = "Work Out Screen",
        title = R.string.workout_screen,
        navIcon = { Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null) }
    )

    object ProfileNav : Screen(
        route = "Profile Screen",
        title = R.string.profile_screen,
        navIcon = { Icon(imageVector = Icons.Filled.Person, contentDescription = null) }
    )

    // With no title given, this and every other object without one reports the app name as its
    // title.
    object OnBoardingScreen : Screen(
        route = "On Boarding Screen"
    )

    object LoginScreen : Screen(
        route = "Login Screen"
    )

    // Same route as `HomeNav` but without its title and icon. Use it where only the route is
    // needed.
    object Home : Screen(
        route = "Home Screen"
    )

    object Progress : Screen(
        route = "Progress Screen"
    )

    object Library : Screen(
        route = "Library Screen"
    )

    object Workout : Screen(
        route = "Work Out Screen"
    )

    object Profile : Screen(
        route = "Profile Screen"
    )

    object CustomFitCreatorScreen : Screen(
        route = "Custom Fit Creator Screen"
    )

    object HistoryScreen : Screen(
        route = "History Screen"
    )

    // The template keeps the `activity` key in braces as a placeholder. `createRoute` must append
    // exactly the same base text and key.
    object RunningWorkoutScreen : Screen(
        route = "Running Workout Screen?activity={activity}"
    ) {
        // For example, createRoute(3) gives "Running Workout Screen?activity=3", which has the
        // shape of the template.
        fun createRoute(activity: Int): String {
            return "Running Workout Screen" + "?activity=$activity"
        }
    }

    object StartRunningWorkoutScreen : Screen(
        route = "Start Running Workout Screen?activity={activity}"
    ) {
        fun createRoute(activity: Int): String {
            return "Start Running Workout Screen" + "?activity=$activity"
        }
    }

    object SummaryActivityScreen : Screen(
        route = "Summary Activity Screen?activity={activity}&processId={processId}"
    ) {
        /**
         * A null `processId` is written as the text "null" by string interpolation. For example,
         * createRoute(2, null) gives "Summary Activity Screen?activity=2&processId=null".
         */
        fun createRoute(activity: Int, processId: Int?): String {
            return "Summary Activity Screen" + "?activity=$activity" + "&processId=$processId"
        }
    }

    object ExerciseDetailScreen : Screen(
        route = "Exercise Detail Screen?activityLevelId={activityLevelId}&title={title}"
    ) {
        /**
         * `title` is inserted unescaped. A title containing '&' or '=' would add extra separators
         * to the query, so the title comes back whole only when it contains neither character.
         */
        fun createRoute(activityLevelId: Int, title: String): String {
            return "Exercise Detail Screen" + "?activityLevelId=$activityLevelId" + "&title=$title"
        }
    }

    object LibraryDetailScreen : Screen(
        route = "Library Detail Screen?activity={activity}&title={title}"
    ) {
        /**
         * `title` may be null and is then sent as the literal text "null", the same way as the
         * nullable numbers elsewhere.
         */
        fun createRoute(activity: Int, title: String?): String {
            return "Library Detail Screen" + "?activity=$activity" + "&title=$title"
        }
    }

    object SuccessChangeUserPassword : Screen(
        route = "Success Change Password Screen"
    )

    object ChangeUserPassword : Screen(
        route = "Change Password Screen"
    )

    object SuccessChangeEmail : Screen(
        route = "Success Change Email Screen"
    )

    object ChangeUserEmail : Screen(
        route = "Change Email Screen"
    )

    object ChangeUserEmailOTP : Screen(
        route = "Change Email OTP Screen"
    )

    object ChangePackageScreen : Screen(
        route = "Change package screen"
    )

    object StatisticScreen : Screen(
        route = "Statistic Screen"
    )

    object Security : Screen(
        route = "Security Screen"
    )

    object NotificationsScreen : Screen(
        route = "Notifications Screen"
    )

    object ReminderScreen : Screen(
        route = "Reminder Screen"
    )

    object PrivacyPolicy : Screen(
        route = "Privacy Policy"
    )

    object TermOfUse : Screen(
        route = "Term Of Use"
    )

    object EditProfile : Screen(
        route = "Edit Profile Screen"
    )

    // `ProgramDetailScreen`, `PreviewProgramDetailScreen` and `ProgramWorkoutListScreen` share the
    // same three query keys and differ only in base name. A change to the key set must be made to
    // each of them.
    object ProgramDetailScreen : Screen(
        route = "Program Detail Screen?myProgram={myProgram}&programId={programId}&title={title}"
    ) {
        /**
         * `myProgram` is nullable while `programId` is not. Example: createRoute(null, 7, "Core")
         * gives "Program Detail Screen?myProgram=null&programId=7&title=Core".
         */
        fun createRoute(myProgram: Int?, programId: Int, title: String): String {
            return "Program Detail Screen" + "?myProgram=$myProgram" + "&programId=$programId" + "&title=$title"
        }
    }

    object PreviewProgramDetailScreen : Screen(
        route = "Preview Program Detail Screen?myProgram={myProgram}&programId={programId}&title={title}"
    ) {
        fun createRoute(myProgram: Int?, programId: Int, title: String): String {
            return "Preview Program Detail Screen" + "?myProgram=$myProgram" + "&programId=$programId" + "&title=$title"
        }
    }

    object ProgramWorkoutListScreen : Screen(
        route = "Program Workout List Screen?myProgram={myProgram}&programId={programId}&title={title}"
    ) {
        fun createRoute(myProgram: Int?, programId: Int, title: String): String {
            return "Program Workout List Screen" + "?myProgram=$myProgram" + "&programId=$programId" + "&title=$title"
        }
    }

    object EditProgramWorkoutListScreen : Screen(
        route = "Edit Program Workout List Screen?programId={programId}"
    ) {
        fun createRoute(programId: Int): String {
            return "Edit Program Workout List Screen" + "?programId=$programId"
        }
    }

    object EditMyWorkoutScreen : Screen(
        route = "Edit My Workout Screen?workoutId={workoutId}"
    ) {
        /**
         * A null `workoutId` gives "Edit My Workout Screen?workoutId=null".
         */
        fun createRoute(workoutId: Int?): String {
            return "Edit My Workout Screen" + "?workoutId=$workoutId"
        }
    }

    object PreviewCustomProgramDetailScreen : Screen(
        route = "Preview Custom Program Detail Screen?programId={programId}"
    ) {
        fun createRoute(programId: Int): String {
            return "Preview Custom Program Detail Screen" + "?programId=$programId"
        }
    }

    // This route takes five keys, and their query order follows this template rather than the
    // parameter order of `createRoute`.
    object StartWorkOutScreen : Screen(
        route = "Start Work Out Screen?programDayId={programDayId}&userProgressDayId={userProgressDayId}&myProgram={myProgram}&isIndoorActivity={isIndoorActivity}&activity={activity}"
    ) {
        /**
         * `activity` is the fourth parameter but is appended last, and `isIndoorActivity` is
         * appended before it. Example: createRoute(5, null, 1, 2, true) gives "Start Work Out
         * Screen?programDayId=5&userProgressDayId=null&myProgram=1&isIndoorActivity=true&activity=2".
         */
        fun createRoute(
            programDayId: Int?,
            userProgressDayId: Int?,
            myProgram: Int?,
            activity: Int?,
            isIndoorActivity: Boolean?
        ): String {
            return "Start Work Out Screen" + "?programDayId=$programDayId" +
                    "&userProgressDayId=$userProgressDayId" +
                    "&myProgram=$myProgram" +
                    "&isIndoorActivity=$isIndoorActivity" +
                    "&activity=$activity"
        }
    }

    object StartLibraryWorkOutScreen : Screen(
        route = "Start Library WorkOut Screen?userProgressDayId={userProgressDayId}&isIndoorActivity={isIndoorActivity}&activity={activity}"
    ) {
        /**
         * The argument order here is userProgressDayId, activity, isIndoorActivity, while the
         * query writes isIndoorActivity before activity. Match arguments by name to avoid swapping
         * them.
         */
        fun createRoute(
            userProgressDayId: Int?,
            activity: Int?,
            isIndoorActivity: Boolean?
        ): String {
            // The base text "Start Library WorkOut Screen" writes "WorkOut" as one word, unlike
            // "Start Work Out Screen". Both builder and template must keep that exact spelling.
            return "Start Library WorkOut Screen" +
                    "?userProgressDayId=$userProgressDayId" +
                    "&isIndoorActivity=$isIndoorActivity" +
                    "&activity=$activity"
        }
    }

    object LibraryWorkoutDetailScreen : Screen(
        route = "Library Workout Detail Screen?workoutId={workoutId}"
    ) {
        fun createRoute(workoutId: Int?): String {
            return "Library Workout Detail Screen" + "?workoutId=$workoutId"
        }
    }

    object MyWorkoutDetailScreen : Screen(
        route = "My Workout Detail Screen?workoutId={workoutId}"
    ) {
        fun createRoute(workoutId: Int?): String {
            return "My Workout Detail Screen" + "?workoutId=$workoutId"
        }
    }

    // `programId` is required here, while `programDayId` and `myProgram` may be null and then
    // appear as "null".
    object SummaryWorkoutScreen : Screen(
        route = "Summary Workout Screen?programDayId={programDayId}&myProgram={myProgram}&programId={programId}"
    ) {
        fun createRoute(programDayId: Int?, myProgram: Int?, programId: Int): String {
            // Example: createRoute(4, 1, 9) gives "Summary Workout
            // Screen?programDayId=4&myProgram=1&programId=9".
            return "Summary Workout Screen" + "?programDayId=$programDayId&myProgram=$myProgram&programId=$programId"
        }
    }

    object WorkoutResultScreen : Screen(
        route = "Workout Result Screen?programDayId={programDayId}&myProgram={myProgram}"
    ) {
        /**
         * Same query as the summary route minus `programId`. For example, createRoute(null, null)
         * gives "Workout Result Screen?programDayId=null&myProgram=null".
         */
        fun createRoute(programDayId: Int?, myProgram: Int?): String {
            return "Workout Result Screen" + "?programDayId=$programDayId&myProgram=$myProgram"
        }
    }

    // This screen and the one below take no arguments, so their route is used as is.
    object CreateNewWorkoutScreen : Screen(
        route = "Create New Workout Screen"
    )

    object CreateNewProgramScreen : Screen(
        route = "Create New Program Screen"
    )
}
