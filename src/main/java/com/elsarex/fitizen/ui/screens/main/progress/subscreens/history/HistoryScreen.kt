/*
 * Renders a history screen with a header, a three-tab row and, below it, one history list chosen
 * by the selected tab. The selected index is held in saveable state. A tab click updates it, which
 * moves the indicator and switches the list shown by the when block. Each list reports an opened
 * row through onOpenResult, and all three route it to goToResult. That function picks a
 * destination, navigates, then posts an ad-show event. On entering composition the screen also
 * posts an ad-load event to the default EventBus.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history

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
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise.TabExercisesHistoryScreen
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities.TabActivitiesHistoryScreen
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball.TabAllHistoryScreen
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.ads.AdsType
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import com.elsarex.fitizen.utils.ads.ShowAdsStatus

import org.greenrobot.eventbus.EventBus

@Composable
fun HistoryScreen(
    navHostController: NavHostController
) {
    // Titles are resolved on every recomposition. Their order fixes the tab indices 0, 1 and 2
    // that the when block below maps to content, so a reorder here must be matched there.
    val tabItems = listOf(
        stringResource(R.string.all),
        stringResource(R.string.exercises),
        stringResource(R.string.activities)
    )
    // rememberSaveable keeps the chosen tab across configuration changes and saved-state
    // restoration. It starts at 0, the first title in tabItems.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }

    //ADS
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once each time the screen enters composition, not on
        // every recomposition. The load request is therefore posted once per visit.
        EventBus.getDefault().post(LoadAdsStatus(true, adType = AdsType.WORKOUT_RESULT.value))
    }

    // The Scaffold's inner padding is discarded as _, so the content keeps only its own horizontal
    // padding and the header's top padding.
    Scaffold(
        containerColor = colorResource(R.color.white),
        content = { _ ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header supplies the 52dp top gap and the back button, which pops the same
                // navHostController used by the tabs.
                HistoryScreenHeaders(navHostController)
                Spacer(modifier = Modifier.padding(top = 24.dp))

                // The indicator indexes tabPositions with the selected index. That lookup stays in
                // range because the index is only set by a tab click, always to a position in
                // tabItems.
                TabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    modifier = Modifier
                        .height(48.dp)
                        .border(
                            1.dp,
                            color = colorResource(R.color.border_line_navigation),
                            RoundedCornerShape(8.dp)
                        ),
                    backgroundColor = colorResource(R.color.white),
                    contentColor = colorResource(R.color.white),
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier
                                .tabIndicatorOffset(tabPositions[selectedTabIndex.value])
                                .padding(horizontal = 5.dp)
                                .padding(bottom = 1.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            height = 4.dp,
                            color = colorResource(R.color.app_main_color)
                        )
                    },
                    tabs = {
                        tabItems.forEachIndexed { index, title ->
                            val selected = selectedTabIndex.intValue == index
                            // The selected tab is drawn in semi-bold and the main color, and the
                            // others in regular and grey. Sizes are divided by fontScale, so a
                            // fontScale of 2 turns 14 into 7 sp.
                            Tab(
                                selected = selected,
                                onClick = { selectedTabIndex.intValue = index },
                                text = {
                                    Text(
                                        title,
                                        fontSize = (14 / fontScale).sp,
                                        fontFamily =
                                        if (selectedTabIndex.intValue == index) FontFamily(Font(R.font.inter_semi_bold))
                                        else FontFamily(Font(R.font.inter_regular)),
                                        style = TextStyle(
                                            color =
                                            if (selectedTabIndex.intValue == index) colorResource(R.color.app_main_color)
                                            else colorResource(R.color.grey_text_button_color),
                                            lineHeight = (28 / fontScale).sp
                                        )
                                    )
                                }
                            )
                        }
                    })

                Spacer(modifier = Modifier.padding(top = 20.dp))
                // The when has no else branch, so any index other than 0, 1 or 2 shows no list.
                when (selectedTabIndex.intValue) {

                    // All three tabs give the same callback shape, a nullable recordId plus an
                    // activityId, so one helper handles navigation for each of them.
                    0 -> TabAllHistoryScreen(
                        navHostController,
                        onOpenResult = { recordId, activityId ->
                            goToResult(navHostController, recordId, activityId)
                        })

                    1 -> TabExercisesHistoryScreen(navHostController,
                        onOpenResult = { recordId, activityId ->
                            goToResult(navHostController, recordId, activityId)
                        })

                    2 -> TabActivitiesHistoryScreen(navHostController,
                        onOpenResult = { recordId, activityId ->
                            goToResult(navHostController, recordId, activityId)
                        })

                }
            }
        }
    )

}

/**
 * Shared by every tab's onOpenResult. It maps a history row to a route, navigates there and then
 * requests an ad.
 */
private fun goToResult(navController: NavController, recordId: Int?, activityId: Int) {
    // A null recordId means there is nothing to open. The function returns before navigating and
    // before posting the show-ads event.
    if (recordId == null) return
    // A non-zero activityId selects the activity summary. Note the argument mapping: activityId
    // goes in as activity and the row's recordId as processId. A zero activityId falls back to the
    // workout result for recordId alone.
    val route = if (activityId != 0)
        // For example, activityId 5 with recordId 12 gives SummaryActivityScreen with activity 5
        // and processId 12. activityId 0 with recordId 12 gives WorkoutResultScreen with
        // programDayId 12 and myProgram null.
        Screen.SummaryActivityScreen.createRoute(
            activity = activityId,
            processId = recordId
        )
    else
        Screen.WorkoutResultScreen.createRoute(
            programDayId = recordId,
            myProgram = null
        )
    // The show-ads event is posted right after navigate is called. It is sent only when recordId
    // was non-null.
    navController.navigate(route)
    //ADS
        EventBus.getDefault().post(ShowAdsStatus(isShowAds = true))
}

/**
 * A top row with a back button that pops the back stack, followed by the history title.
 */
@Composable
fun HistoryScreenHeaders(
    navController: NavController
) {
    Row(
        Modifier
            .padding(top = 52.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button is 36dp with 0.8 alpha, and the 24dp arrow sits inside it. popBackStack
        // returns to the previous destination.
        IconButton(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f),
            onClick = { navController.popBackStack() }) {
            Icon(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(id = R.drawable.ic_back_arrow),
                tint = Color.Black,
                contentDescription = null
            )
        }
        // The title is scaled the same way as the tab labels: 18 sp, and a 27 sp line height, each
        // divided by fontScale.
        Text(
            text = stringResource(R.string.history),
            color = colorResource(id = R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                lineHeight = (27 / fontScale).sp
            ),
        )
    }
}
