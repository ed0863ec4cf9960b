/*
 * Renders a home-screen section with a header, a subtitle and a two-tab switch between the user's
 * programs and workouts, each tab showing a short preview list and a create button.
 * CustomFitCreatorItem reads whether a subscription is stored, keeps the selected tab index, and
 * passes the matching list and the subscription flag to ProgramsTab or WorkoutsTab. Programs are
 * shown only to subscribers, and others get a locked view instead. Workouts are listed for
 * everyone, but a non-subscriber with three or more gets the upgrade dialog instead of the create
 * screen. All movement goes through the passed NavHostController using Screen routes, and the only
 * state written back to the caller is showUpgradeDialogState, which is only ever set to true here.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.elsarex.fitizen.data.model.responseModel.MyWorkout
import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.fontScale

@Composable
fun CustomFitCreatorItem(
    navController: NavHostController,
    myWorkouts: MutableList<MyWorkout>,
    myPrograms: MutableList<ProgramData>,
    showUpgradeDialogState: MutableState<Boolean>,
) {
    val context = LocalContext.current
    // Re-created whenever the stored subscription switches between present and absent
    val isUserSubsState = remember(!SharedPreference.getUserCurrentSub(context).isNullOrEmpty()) {
        // Nothing in this composable writes to this state, so its value changes only when a
        // changed key makes remember build a new one.
        mutableStateOf(!SharedPreference.getUserCurrentSub(context).isNullOrEmpty())
    }

    // The list order defines the tab indices, so 0 is Programs and 1 is Workouts, matching the
    // branches of the when below.
    val tabTitles = listOf(
        stringResource(id = R.string.programs),
        stringResource(id = R.string.workouts))
    // rememberSaveable keeps the chosen tab across recreation such as rotation; it starts on
    // Programs.
    var selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(2.dp))
        ViewAllHeader(navController = navController)

        Text(
            text = stringResource(R.string.custom_fit_subtitle),
            color = colorResource(id = R.color.black_text_400),
            fontSize = (14 / fontScale).sp,
            style = TextStyle(
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.5 / fontScale).sp,
                lineHeight = (20 / fontScale).sp
            )
        )

        // The indicator looks up tabPositions by the selected index, so the index has to stay
        // within the bounds of tabTitles.
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier
                .height(36.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.border_line_navigation),
                    shape = RoundedCornerShape(
                        8.dp
                    )
                ),
            backgroundColor = colorResource(id = R.color.white),
            contentColor = colorResource(id = R.color.white),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedTabIndex.intValue])
                        .padding(horizontal = 25.dp)
                        .padding(bottom = 1.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    height = 6.dp,
                    color = colorResource(R.color.app_main_color),
                )
            },
            tabs = {
                tabTitles.forEachIndexed { index, title ->
                    val isSelected = selectedTabIndex.intValue == index

                    // The click lambda is remembered per state object and index, so the same
                    // lambda instance is reused across recompositions; only the first tab gets its
                    // own border, with rounded left corners to match the row's outline.
                    Tab(
                        selected = isSelected,
                        onClick = remember(selectedTabIndex, index) { { selectedTabIndex.intValue = index } },
                        modifier = if (index == 0) Modifier.border(
                            width = 1.dp,
                            color = colorResource(id = R.color.border_line_navigation),
                            shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                        ) else Modifier,
                        text = {
                            val textAppearance = if (selectedTabIndex.intValue == index) FontFamily(Font(R.font.inter_semi_bold))
                            else FontFamily(Font(R.font.inter_regular))
                            val textColor = if (selectedTabIndex.intValue == index) colorResource(R.color.app_main_color)
                            else colorResource(R.color.grey_text_button_color)

                            Text(
                                text = title,
                                fontSize = (14 / fontScale).sp,
                                fontFamily = textAppearance,
                                style =
                                TextStyle(
                                    color = textColor,
                                    lineHeight = (28 / fontScale).sp,
                                )
                            )
                        }
                    )
                }
            }
        )

        // The when has no else branch, so any index other than 0 or 1 shows nothing below the
        // tabs.
        when (selectedTabIndex.intValue) {
            0 -> ProgramsTab(navController, myPrograms, isUserSubsState.value)
            1 -> WorkoutsTab(
                navController, myWorkouts, isUserSubsState.value, showUpgradeDialogState
            )
        }
    }
}

@Composable
fun ViewAllHeader(navController: NavHostController) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.custom_fit_creator_title),
            color = colorResource(id = R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontWeight = FontWeight(500),
                lineHeight = (28 / fontScale).sp,
            )
        )
        // The weighted spacer takes all free width, pushing the view-all label to the right end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.view_all_label),
            modifier = Modifier.clickable {
                // Opens the full creator screen, which lists everything instead of the three-item
                // preview shown here.
                navController.navigate(Screen.CustomFitCreatorScreen.route)
            },
            color = colorResource(id = R.color.app_main_color),
            fontSize = (12 / fontScale).sp,
            textAlign = TextAlign.Right,
            style = TextStyle(
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.4 / fontScale).sp,
                lineHeight = (18 / fontScale).sp
            )
        )
    }
}

/**
 * Shared by both tabs: a full-width outlined button with an add icon, where the caller supplies
 * the label and the click action.
 */
@Composable
fun CreateButton(
    label: String,
    onClick: () -> Unit
) {
    OutlinedButton(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = 2.dp,
            color = colorResource(id = R.color.app_orange_color)
        ),
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_circle),
            contentDescription = "add",
            tint = colorResource(id = R.color.app_orange_color)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            color = colorResource(id = R.color.app_orange_color),
            fontSize = (16 / fontScale).sp,
            style = TextStyle(
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.5 / fontScale).sp,
                lineHeight = (24 / fontScale).sp
            )
        )
    }
}

@Composable
fun ProgramsTab(navController: NavHostController, myPrograms: MutableList<ProgramData>, isUserSubs: Boolean) {
    // Subscribers see their programs and the create button; everyone else sees only the lock view.
    if (isUserSubs) {
        // The loop visits every item but renders only indices 0 to 2, so five programs show just
        // the first three.
        myPrograms.forEachIndexed { index, item ->
            if (index < 3)
                ProgramItem(myProgram = item) {
                    // A program with a null id is still drawn, but tapping it does nothing because
                    // there is no id to build the detail route.
                    item.id?.let {
                        navController.navigate(Screen.PreviewCustomProgramDetailScreen.createRoute(it))
                    }
                }
        }
        CreateButton(label = stringResource(id = R.string.create_a_program)) {
            navController.navigate(Screen.CreateNewProgramScreen.route)
        }
        Spacer(modifier = Modifier.height(12.dp))
    } else {
        // The lock view's action opens the package change screen.
        LockFeatureView({
            navController.navigate(Screen.ChangePackageScreen.route)
        })
    }
}

@Composable
fun WorkoutsTab(
    navController: NavHostController,
    myWorkouts: MutableList<MyWorkout>,
    isUserSubs: Boolean,
    showUpgradeDialogState: MutableState<Boolean>,
) {
    // The limit applies only to non-subscribers. For example, three workouts without a
    // subscription gives true, while ten workouts with a subscription gives false.
    val isReachedLimit = isUserSubs == false && myWorkouts.size >= 3

    // Unlike programs, workouts are listed whether or not the user is subscribed, capped at the
    // first three in the same way.
    myWorkouts.forEachIndexed { index, item ->
        if (index < 3)
            WorkoutItem(myWorkout = item) {
                // The item's id goes straight into the detail route with no null check here.
                navController.navigate(Screen.MyWorkoutDetailScreen.createRoute(item.id))
            }
    }
    CreateButton(label = stringResource(id = R.string.create_a_workout)) {
        // Below the limit the button opens the create screen; at the limit it only raises the
        // caller's upgrade dialog flag and does not navigate.
        if (!isReachedLimit) {
            navController.navigate(Screen.CreateNewWorkoutScreen.route)
        } else {
            showUpgradeDialogState.value = true
        }
    }
    // The limit notice appears under the create button whenever the button would show the upgrade
    // dialog.
    if (isReachedLimit)
        ReachedLimitView()

    // Adds trailing space after the tab content, as ProgramsTab does on its subscriber branch.
    Spacer(modifier = Modifier.height(12.dp))
}
