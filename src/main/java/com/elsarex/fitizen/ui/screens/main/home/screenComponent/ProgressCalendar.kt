/*
 * Draws a one-week progress card whose header arrows move a caller-owned date back or forward by a
 * week and rebuild the week list through AppUtil.getWeekDates. Below the header, a row of seven
 * day cells each looks up its completion percent in the statistics by matching date strings. A
 * footer shows the overall completion percent, the exercise and activity counts, and the distance
 * with its unit. Because currentDate and days are MutableState held by the caller, every arrow
 * press or day tap writes into them, and both this card and any other reader of that state
 * recompose.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Statistics
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.toIntOrFloatString

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Requires days to hold at least seven dates starting on Monday, since cells index it by weekday
 * position. A null progress is allowed and makes every figure fall back to zero.
 */
@Composable
fun ProgressCalendar(
    currentDate: MutableState<LocalDate>,
    days: MutableState<List<LocalDate>>,
    progress: Statistics?,
    onDayClick: (String) -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    val context = LocalContext.current
    // The language is read from preferences on each recomposition and lowercased, so "VN" and "vn"
    // both pick the Vietnamese labels.
    val language = SharedPreference.getLanguage(context).lowercase()

    // Every branch lists seven labels from Monday to Sunday, and label i is paired with
    // days.value[i]. Any language not matched here falls back to English.
    val daysOfWeek = when (language) {
        "vn" -> listOf("T2", "T3", "T4", "T5", "T6", "T7", "CN")
        "zh" -> listOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天")
        else -> listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    }


    Card(
        modifier = Modifier.border(
            1.dp,
            colorResource(id = R.color.calendar_background_color),
            RoundedCornerShape(12.dp)
        ),
        shape = shape,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.calendar_background_color)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // minusWeeks keeps the weekday, so a Wednesday moves to the previous Wednesday.
                // The date is assigned first so that getWeekDates reads the new value when it
                // rebuilds the week.
                IconButton(
                    onClick = {
                        currentDate.value = currentDate.value.minusWeeks(1)
                        days.value = AppUtil.getWeekDates(currentDate.value)
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_left),
                            contentDescription = null
                        )
                    }
                )
                // DateTimeFormatter.ofPattern uses the default locale, so the month abbreviation
                // follows the device locale rather than the language preference read above.
                currentDate.value.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))?.let { formattedDate ->
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .width(165.dp)
                            .clip(RoundedCornerShape(100))
                            .background(colorResource(id = R.color.calendar_button_color)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = formattedDate,
                            color = Color.White,
                            fontSize = (14 / fontScale).sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(
                                Font(
                                    R.font.inter_regular
                                )
                            )
                        )
                    }
                }
                // Mirrors the left arrow using plusWeeks. The date is updated before the week list
                // is rebuilt from it.
                IconButton(
                    onClick = {
                        currentDate.value = currentDate.value.plusWeeks(1)
                        days.value = AppUtil.getWeekDates(currentDate.value)
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_right),
                            contentDescription = null
                        )
                    }
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Iteration is driven by the seven labels, not by the size of days. A shorter list
                // throws IndexOutOfBoundsException, and any entries past the seventh are ignored.
                daysOfWeek.forEachIndexed { index, day ->
                    val date = days.value[index].dayOfMonth.toString()
                    // The comparison uses full LocalDate equality, so at most one cell in the week
                    // is highlighted.
                    val isSelected = currentDate.value == days.value[index]
                    // find returns the first entry whose date string equals LocalDate.toString(),
                    // which has the form yyyy-MM-dd. Null entries, entries with a differently
                    // formatted date, and a null progress all leave donePercent null for that
                    // cell.
                    val donePercent = progress?.dataStatisticCalendar?.find {
                        it?.date == days.value[index].toString()
                    }?.donePercent
                    // The trailing lambda is the cell's click handler.
                    ProgressCalendarDateItem(day, date, isSelected, donePercent) {
                        // onDayClick receives the tapped date as an ISO string before the
                        // selection changes. The week list is not rebuilt, because the tapped date
                        // already belongs to the displayed week.
                        val localDate = days.value[index].toString()
                        onDayClick(localDate)
                        // Writing currentDate moves the highlight to the tapped cell and updates
                        // the header text on the next recomposition.
                        currentDate.value = days.value[index]
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.calendar_background_color)),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 11.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With a null progress or dateCompletePercent, the text reads "0%" followed by
                    // the localized word and an exclamation mark.
                    Text(
                        text = (progress?.dateCompletePercent ?: 0).toString() + "% ${
                            stringResource(
                                R.string.complete
                            )
                        }!",
                        color = colorResource(id = R.color.no_warning_loading_color),
                        style = TextStyle(
                            fontSize = (16 / fontScale).sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (24 / fontScale).sp
                        )
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Null counts are shown as "0".
                        ProgressCalendarBottomItem(
                            (progress?.totalExcercise ?: 0).toString(),
                            stringResource(R.string.exercises)
                        )
                        // This small grey dot separates the footer figures, and a second identical
                        // dot follows the activity count.
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    colorResource(id = R.color.light_gray_color),
                                    CircleShape
                                )
                        )
                        ProgressCalendarBottomItem(
                            (progress?.totalActivity ?: 0).toString(),
                            stringResource(R.string.activities)
                        )
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    colorResource(id = R.color.light_gray_color),
                                    CircleShape
                                )
                        )
                        // The distance is converted to Float before toIntOrFloatString formats it,
                        // and a null distance is shown as "0". The label gets the distance unit
                        // from preferences appended after a space.
                        ProgressCalendarBottomItem(
                            progress?.totalDistance?.toFloat()?.toIntOrFloatString() ?: "0",
                            stringResource(R.string.distance) + " ${
                                SharedPreference.getDistanceUnit(
                                    context
                                )
                            }"
                        )
                    }
                }
            }
        }
    }
}
