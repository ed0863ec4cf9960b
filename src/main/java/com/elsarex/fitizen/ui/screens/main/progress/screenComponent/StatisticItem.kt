/*
 * Renders a two-tab Week/Month selector above a calendar of progress statistics. The chosen tab
 * index lives in a locally saved state. That state drives the indicator position, the label
 * styling and which ProgressCalendarItem is shown. Each click also copies the index into the
 * caller's selectedTab. The week tab passes currentWeek and the month tab passes currentMonth as
 * the date state, while both get the same statistics and item-click callback.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Statistics
import com.elsarex.fitizen.utils.fontScale
import java.time.LocalDate

@Composable
fun StatisticItem(
    selectedTab: MutableState<Int>,
    currentWeek: MutableState<LocalDate>,
    currentMonth: MutableState<LocalDate>,
    statistic: Statistics?,
    onItemClick: (String) -> Unit
) {
    val tabItems = listOf(
        stringResource(R.string.week),
        stringResource(R.string.month)
    )

    // rememberSaveable keeps the chosen tab across recomposition and saved-state restoration. It
    // starts at 0 (week) and does not read selectedTab, so this function only writes the caller's
    // value and never reads it.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.padding(top = 8.dp))
        // The row is fixed at 48dp with a 1dp rounded border. Its indicator is placed at the
        // selected tab's entry in tabPositions, inset 25dp on each side and drawn as a 6dp rounded
        // bar in the main app color.
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier
                .height(48.dp)
                .border(
                    1.dp,
                    colorResource(id = R.color.border_line_navigation),
                    shape = RoundedCornerShape(8.dp)
                ),
            backgroundColor = colorResource(id = R.color.white),
            contentColor = colorResource(id = R.color.white),
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedTabIndex.value])
                        .padding(horizontal = 25.dp)
                        .padding(bottom = 1.dp)
                        .clip(
                            RoundedCornerShape(8.dp)
                        ),
                    height = 6.dp,
                    color = colorResource(id = R.color.app_main_color)
                )
            },
        ) {
            // Tab order follows tabItems, so index 0 is week and 1 is month. A click writes the
            // local state first, which drives this UI, and then mirrors the index into selectedTab
            // for the caller.
            tabItems.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex.intValue == index,
                    onClick = {
                        selectedTabIndex.intValue = index
                        selectedTab.value = index
                    },
                    text = {
                        Text(
                            text = title,
                            fontSize = (14 / fontScale).sp,
                            fontFamily = if (selectedTabIndex.intValue == index) {
                                // The selected label is semibold and the others are regular. Font
                                // size 14 and line height 28 are divided by fontScale, so a
                                // fontScale of 2 requests 7.sp text on a 14.sp line.
                                FontFamily(Font(R.font.inter_semi_bold))
                            } else {
                                FontFamily(Font(R.font.inter_regular))
                            },
                            style = TextStyle(
                                color = if (selectedTabIndex.intValue == index) {
                                    // Selected labels take the same main color as the indicator
                                    // and unselected ones take the grey button color, because
                                    // contentColor is white.
                                    colorResource(
                                        id = R.color.app_main_color
                                    )
                                } else {
                                    colorResource(
                                        id = R.color.grey_text_button_color
                                    )
                                },
                                lineHeight = (28 / fontScale).sp
                            )
                        )
                    }
                )
            }
        }

        Spacer(modifier = Modifier.padding(top = 12.dp))
        // Only indices 0 and 1 have a branch, so any other value shows no calendar. Switching tabs
        // swaps which ProgressCalendarItem is composed.
        when (selectedTabIndex.intValue) {
            0 -> ProgressCalendarItem(
                isWeek = true,
                currentDate = currentWeek,
                statistics = statistic,
                onItemClick = onItemClick)

            // The month view gets currentMonth, a separate state from currentWeek, so each view
            // keeps its own date when the tabs are switched.
            1 -> ProgressCalendarItem(
                isWeek = false,
                currentDate = currentMonth,
                statistics = statistic,
                onItemClick = onItemClick)
        }
    }

}
