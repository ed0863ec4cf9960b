/*
 * Draws a progress calendar card that switches between a one-week row and a month grid, with arrow
 * buttons that move a caller-owned MutableState<LocalDate> back or forward. The date flows down:
 * ProgressCalendarItem reads it for the header text and passes its value to WeekCalendar or
 * MonthCalendar, which work out the days to draw and hand them to day cells. A month cell finds
 * that day's entry in the statistics list by its ISO date string and shows the done percentage as
 * a bar, or a gray dot when there is none. Tapping a cell reports the date string through
 * onItemClick, and the footer shows totals from the same Statistics object.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.DataStatisticCalendar
import com.elsarex.fitizen.data.model.responseModel.Statistics
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.ComposableSingletonsProgressCalendar
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.ProgressCalendarBottomItem
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.ProgressLoadingBar
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.getFontScale
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Renders the whole card. It writes only to currentDate, so the caller must hold that state and
 * fetch matching statistics when it changes. A null statistics still renders: days get gray dots
 * and every total shows 0.
 */
@Composable
fun ProgressCalendarItem(
    isWeek: Boolean,
    currentDate: MutableState<LocalDate>,
    statistics: Statistics?,
    onItemClick: (String) -> Unit
) {
    val context = LocalContext.current
    // The language is read from preferences on each recomposition and lowercased, so stored codes
    // such as "VN" or "ZH" match too.
    val langulage = SharedPreference.getLanguage(context).lowercase()
    // Any language other than "vn" or "zh" falls back to English. Every list runs Monday to
    // Sunday, which must match the Monday-first offset used by MonthCalendar.
    val daysOfWeek = if (langulage == "vn") { listOf("T2", "T3", "T4", "T5", "T6", "T7", "CN") }
    else if (langulage == "zh") { listOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天") }
    else { listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun") }

    fun getMonthDisplay(currentDate: MutableState<LocalDate>): String {
        // The pattern has no explicit locale, so the month name follows the device's default
        // locale, giving the full month name followed by a four-digit year.
        val formatter = DateTimeFormatter.ofPattern("MMMM yyyy")
        return currentDate.value.format(formatter)
    }

    fun getWeekDisplay(currentDate: MutableState<LocalDate>): String {
        // Only the first and last entries of the returned week are used, so this relies on
        // getWeekDates returning the days in order and never an empty list.
        val weekDates = AppUtil.getWeekDates(currentDate.value)
        val formatter = DateTimeFormatter.ofPattern("MMM/dd")
        val startDate = weekDates.first().format(formatter)
        val endDate = weekDates.last().format(formatter)
        return "$startDate - $endDate"
    }

    Card(
        modifier = Modifier
            .border(
                1.dp,
                colorResource(R.color.calendar_background_color),
                RoundedCornerShape(12.dp)
            ),
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp
    ) {
        Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.wrapContentHeight()) {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.calendar_background_color)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Previous button. The click lambda is remembered with currentDate and isWeek as
                // keys, so switching between week and month mode rebuilds it with the right step.
                IconButton(
                    onClick = remember(currentDate, isWeek) {
                        {
                            // Writing the shared state triggers recomposition here and in every
                            // other reader of currentDate, which redraws the header text and the
                            // grid or row.
                            currentDate.value = if (isWeek) currentDate.value.minusWeeks(1) else currentDate.value.minusMonths(1)
                        }
                    }) {
                    ComposableSingletonsProgressCalendar.lambda_1()
                }
                Box (
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .height(32.dp)
                        .width(165.dp)
                        .clip(RoundedCornerShape(100))
                        .background(colorResource(R.color.calendar_button_color))
                ) {
                    // Recomputed on every recomposition from the current state value, so the label
                    // stays in step with the arrows.
                    val displayText = if (isWeek) getWeekDisplay(currentDate) else getMonthDisplay(currentDate)
                    // Font sizes are divided by getFontScale(), e.g. 14 at a scale of 1.25 gives
                    // 11.2sp.
                    Text(text = displayText, fontSize = (14/getFontScale()).sp, color = Color.White, fontWeight = FontWeight(400), fontFamily = FontFamily(Font(R.font.inter_regular)))
                }
                IconButton(
                    onClick = remember(currentDate, isWeek) {
                        {
                            // Next button; mirrors the previous button with plusWeeks or
                            // plusMonths.
                            currentDate.value = if (isWeek) currentDate.value.plusWeeks(1) else currentDate.value.plusMonths(1)
                        }
                    }) {
                    ComposableSingletonsProgressCalendar.lambda_2()
                }
            }
            LazyRow (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The labels sit in their own row above the grid and use SpaceBetween, so they
                // line up with the columns only while each label and cell keeps the same 42dp
                // width.
                dayOfWeekLabels(daysOfWeek)
            }
            if (isWeek) {
                // Only the value is passed down, so the child calendars cannot change the date; a
                // null statistics gives them a null list.
                WeekCalendar(currentDate.value, statistics?.dataStatisticCalendar, onItemClick)
            } else {
                MonthCalendar(currentDate.value, statistics?.dataStatisticCalendar, onItemClick)
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.calendar_background_color)),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 11.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // A null statistics or a null total shows 0.
                    Text(text = "${statistics?.totalWorkout ?: 0} ${stringResource(R.string.workouts_complete)}", color = colorResource(R.color.no_warning_loading_color), style = TextStyle(
                        fontSize = (16/getFontScale()).sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (24/getFontScale()).sp
                    ))
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ProgressCalendarBottomItem("${statistics?.totalExcercise ?: 0}", stringResource(R.string.exercises))
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    colorResource(id = R.color.light_gray_color),
                                    CircleShape
                                )
                        )
                        ProgressCalendarBottomItem("${statistics?.totalActivity ?: 0}", stringResource(R.string.activities))
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    colorResource(id = R.color.light_gray_color),
                                    CircleShape
                                )
                        )
                        // Whole distances are shown without a decimal part
                        ProgressCalendarBottomItem("${if (statistics?.totalDistance?.rem(1) != 0.0 && statistics?.totalDistance != 0.0) statistics?.totalDistance ?: 0 else statistics?.totalDistance?.toInt()}", "${stringResource(R.string.distance)} ${SharedPreference.getDistanceUnit(context)}")
                    }
                }
            }
        }
    }
}

@Composable
fun MonthCalendar(currentDate: LocalDate, dataStatisticCalendar: List<DataStatisticCalendar>?, onItemClick: (String) -> Unit) {
    // The day list is cached per currentDate and recomputed only when that date changes; the state
    // is never written.
    val days by remember(currentDate) { mutableStateOf(AppUtil.getDaysInMonth(currentDate.year, currentDate.monthValue)) }
    // Number of empty cells before the first day, with Monday as the first column
    val firstDayOfWeek = days.first().dayOfWeek.value - 1
    Box(contentAlignment = Alignment.TopStart) {
        // The fixed 310dp height holds six rows of cells; a month that needs more rows scrolls
        // inside the grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.height(310.dp)
        ) {
            // Leading blanks come before the days, e.g. a month starting on a Wednesday (value 3)
            // gets 2 blank cells, so its 1st lands in the third column.
            items(firstDayOfWeek) {
                monthCalendarPadding()
            }
            items(days) { day ->
                monthCalendarItem(day, dataStatisticCalendar, onItemClick)
            }
        }
    }
}

@Composable
fun WeekCalendar(currentDate: LocalDate, dataStatisticCalendar: List<DataStatisticCalendar>?, onItemClick: (String) -> Unit) {
    // Cached per currentDate like the month days, so the week row is rebuilt only when the date
    // moves.
    val days by remember(currentDate) { mutableStateOf(AppUtil.getWeekDates(currentDate)) }
    Box(contentAlignment = Alignment.TopStart) {
        LazyRow(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            items(days) { day ->
                weekCalendarItem(day, dataStatisticCalendar, onItemClick)
            }
        }
    }
}

/**
 * One tappable day cell above a 20dp progress slot. progressPercentage is on a 0–100 scale; null
 * means no entry for that day.
 */
@Composable
fun CalendarItem(date: LocalDate, isSelected: Boolean, progressPercentage: Float?, onItemClick: (String) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.wrapContentWidth()) {
        // The 5dp padding inside the 42dp size leaves a 32dp circle. Background is drawn before
        // clip, and clickable comes after clip, so the tap ripple stays inside the circle.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(42.dp)
                .padding(5.dp)
                .background(
                    if (isSelected) colorResource(R.color.calendar_button_color) else Color.Transparent,
                    CircleShape
                )
                .clip(CircleShape)
                .clickable { onItemClick(date.toString()) }
        ) {
            Text(
                text = date.dayOfMonth.toString(),
                color = if (isSelected) Color.White else Color.Black,
                fontSize = (12/getFontScale()).sp,
                lineHeight = (18/getFontScale()).sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .height(20.dp)
                .width(42.dp)
        ) {
            if (progressPercentage != null) {
                // Turns a percentage into a fraction, e.g. 75 becomes 0.75.
                ProgressLoadingBar(progress = progressPercentage/100)
            } else {
                // No entry for this day: a gray dot of the same size as the footer separators.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(
                            colorResource(id = R.color.light_gray_color),
                            CircleShape
                        )
                )
            }
        }
    }
}

/**
 * The weekday labels, each as wide as a calendar cell so they stand above their columns.
 */
fun LazyListScope.dayOfWeekLabels(daysOfWeek: List<String>) {
    // One label per list entry, in list order, so the caller's list decides which column each
    // weekday name sits above.
    items(daysOfWeek) { day ->
        Box(contentAlignment = Alignment.Center, modifier = Modifier.width(42.dp).padding(vertical = 8.dp)) {
            Text(text = day, color = colorResource(R.color.black_text_400), fontSize = (12/getFontScale()).sp, lineHeight = (18/getFontScale()).sp, fontFamily = FontFamily(Font(R.font.inter_regular)))
        }
    }
}

/**
 * An empty cell before the first day of the month.
 */
@Composable
fun monthCalendarPadding() {
    // Same 42dp size as a day cell, so blank cells keep the grid columns even.
    Spacer(modifier = Modifier.size(42.dp))
}

/**
 * One day of the month grid; like the week row, its progress is the entry for that ISO date.
 */
@Composable
fun monthCalendarItem(day: LocalDate, dataStatisticCalendar: List<DataStatisticCalendar>?, onItemClick: (String) -> Unit) {
    // isSelected is always false here, so month cells never show the highlighted style. The first
    // entry whose date string equals the day wins; a null list or no match passes null, which
    // draws the gray dot.
    CalendarItem(day, false, dataStatisticCalendar?.find { it.date == day.toString() }?.donePercent, onItemClick)
}
