/*
 * Builds the workout screen: a header with a back button and title, a two-tab row that switches
 * between exercise and activity content, and an upgrade dialog drawn over them on demand. On first
 * composition it asks the view model to load activity levels, workouts and programs, and the
 * exercises tab receives those values. Two effects watch the model. One sends the user to login
 * and clears the stored token when isNavigateNoLogin turns true. The other observes
 * shouldShowToast and forwards 401 messages to the app-wide toast state. The dialog's visibility
 * state is passed to ExercisesScreen, and the dialog's dismiss callback sets it back to false.
 */
package com.elsarex.fitizen.ui.screens.main.workout

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.UpgradeSubsDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activities.ActivitiesScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.excercises.ExercisesScreen
import com.elsarex.fitizen.utils.getFontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WorkoutScreen(
    navHostController: NavHostController,
    model: WorkoutViewModel = hiltViewModel(),
) {
    // rememberSaveable keeps the chosen tab across configuration changes. Index 0 is exercises and
    // 1 is activities, matching the order of tabItems and the when below.
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(0) }
    val tabItems = listOf(stringResource(R.string.exercises), stringResource(R.string.activities))
    var context = LocalContext.current
    // Plain remember, so unlike the tab choice, dialog visibility goes back to hidden when the
    // activity is recreated. The state holder itself is passed down so a child can change it.
    val showUpgradeDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The effect is keyed on the flag's value, so it restarts on every flip. The if makes the
    // restart caused by resetting the flag to false do nothing. popUpTo(0) clears the whole back
    // stack, so back cannot return here after logout.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            // Resetting the flag lets a later true start another logout cycle.
            model.isNavigateNoLogin.value = false
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on model and lifecycleOwner, so a change to either removes the old registration in
    // onDispose and registers again. The observer ignores the emitted value and reads
    // model._shouldShowToast directly.
    DisposableEffect(model, lifecycleOwner) {
    val toastObserver = Observer<Any?> {
        if (model._shouldShowToast.value == true) {
            // The block runs on the screen's scope, so the false-then-true toggle of
            // appShouldShowToast, 50 ms apart, does not block the main thread.
            scope.launch {
                // With no status code there is nothing to classify, so the flag and message are
                // cleared and the coroutine ends.
                val statusCode = model._statusCode.value ?: run {
                    model._shouldShowToast.value = false
                    model.toastMessage.value = ""
                    return@launch
                }

                // Only 401 reaches the global toast. Any other code, for example 500, just clears
                // the flag and message, so that message is never shown.
                when (statusCode) {
                    401 -> {
                        // Reset the flag first so the global toast is triggered again
                        appShouldShowToast.value = false
                        delay(50L)
                        appShouldShowToast.value = true
                        appIsError = true
                        // A null message falls back to an empty string.
                        appMessage = model.toastMessage.value ?: ""
                        // Clearing the local flag and message after copying them lets the next
                        // true from the model start a new toast.
                        model._shouldShowToast.value = false
                        model.toastMessage.value = ""
                    }
                    else -> {
                        model._shouldShowToast.value = false
                        model.toastMessage.value = ""
                    }
                }
            }
        }
    }
    model.shouldShowToast.observe(lifecycleOwner, toastObserver)
    // removeObservers drops every observer that shouldShowToast has registered for this
    // lifecycleOwner, not only toastObserver.
    onDispose { model.shouldShowToast.removeObservers(lifecycleOwner) }
    }

    // Keyed on Unit, so the three loads run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        model.getActivityLevels()
        model.getMyWorkouts()
        model.getMyPrograms()
    }

    // The content lambda ignores the Scaffold padding. The header adds its own 52 dp top padding
    // instead.
    Scaffold(
        containerColor = colorResource(id = R.color.white),
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WorkoutScreenHeaders(navHostController)

            Spacer(modifier = Modifier.padding(top = 24.dp))

            // The indicator follows positions[selectedTabIndex], is inset 25 dp on each side, and
            // is 6 dp high. The row's contentColor is white, so tab text colors are set explicitly
            // below.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier
                    .height(36.dp)
                    .border(
                        1.dp,
                        colorResource(id = R.color.border_line_navigation),
                        RoundedCornerShape(8.dp),
                    ),

                backgroundColor = colorResource(id = R.color.white),
                contentColor = colorResource(id = R.color.white),

                indicator = { positions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier
                            .tabIndicatorOffset(
                                positions[selectedTabIndex]
                            )
                            .padding(horizontal = 25.dp)
                            .padding(bottom = 1.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        height = 6.dp,
                        color = colorResource(id = R.color.app_main_color)
                    )
                }
            ) {
                // Only the first tab gets a border, rounded on its left corners, which draws a
                // divider inside the row's outer border. The second tab uses a plain Modifier.
                tabItems.forEachIndexed { index, title ->
                    val modifier = if (index == 0) Modifier
                        .border(
                            1.dp,
                            colorResource(id = R.color.border_line_navigation),
                            RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                        )
                    else Modifier

                    // Text sizes are divided by getFontScale(). With a scale of 2, 14 becomes 7
                    // and the line height 28 becomes 14.
                    Tab(
                        selected = selectedTabIndex == index,
                        onClick = { selectedTabIndex = index },
                        modifier = modifier,
                        text = {
                            val textColor = if (selectedTabIndex == index) {
                                colorResource(id = R.color.app_main_color)
                            } else {
                                colorResource(id = R.color.grey_text_button_color)
                            }

                            val fontWeight = if (selectedTabIndex == index) {
                                // This value is a font family: the semi-bold file for the selected
                                // tab and the regular file otherwise.
                                FontFamily(Font(R.font.inter_semi_bold))
                            } else {
                                FontFamily(Font(R.font.inter_regular))
                            }

                            Text(
                                text = title,
                                fontSize = (14 / getFontScale()).sp,
                                fontFamily = fontWeight,
                                style = TextStyle(
                                    color = textColor,
                                    lineHeight = (28 / getFontScale()).sp
                                )
                            )
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.padding(top = 30.dp))

            // Any index other than 0 or 1 leaves the area below the tabs empty.
            when (selectedTabIndex) {
                // Passes the current values of the three lists requested by the load effect, plus
                // the dialog state holder.
                0 -> ExercisesScreen(
                    navHostController,
                    model.activityLevels.value,
                    model.myWorkouts.value,
                    model.myPrograms.value,
                    showUpgradeDialog
                )
                1 -> ActivitiesScreen(navHostController)
            }
        }

        // The dialog is emitted after the Column in the same content lambda. When the flag is
        // false, the early return skips it.
        if (showUpgradeDialog.value.not()) {
            return@Scaffold
        }

        // The first callback navigates to the change-package route without changing the flag. Only
        // the second callback hides the dialog.
        UpgradeSubsDialog(
            {
                navHostController.navigate(Screen.ChangePackageScreen.route)
            },
            {
                showUpgradeDialog.value = false
            }
        )
    }
}

/**
 * Header row with a back arrow and the workout title. It receives only a NavController, because it
 * only pops the back stack.
 */
@Composable
fun WorkoutScreenHeaders(
    navController: NavController,
) {
    Row(
        modifier = Modifier
            .padding(top = 52.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The button is fixed at 36 dp and drawn at 80% opacity. Clicking it pops the current
        // destination.
        IconButton(
            onClick = {
                navController.popBackStack()
            },
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f)

        ) {

            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // content color.
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.arrow_back),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }

        // The title uses the same scale division as the tabs: with a scale of 2, 18 and 27 become
        // 9 and 13.5.
        Text(
            text = stringResource(R.string.workout_label),
            color = colorResource(id = R.color.black),
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontSize = (18 / getFontScale()).sp,
            style = TextStyle(
                lineHeight = (27 / getFontScale()).sp
            )
        )
    }
}
