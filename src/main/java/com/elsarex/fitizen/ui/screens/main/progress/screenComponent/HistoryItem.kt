/*
 * Renders workout history grouped by entry: each entry shows a formatted date heading, then its
 * workouts as non-expandable HistoryExerciseItem rows, then a gap before the next entry. Entries
 * and rows appear in list order, with no sorting. A tap on a row passes the id supplied by
 * HistoryExerciseItem, together with that workout's activityType, to onOpenResult.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.WorkoutHistory
import com.elsarex.fitizen.utils.getFontScale
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun HistoryItem(list: List<WorkoutHistory>?, onOpenResult: (Int, Int) -> Unit) {

    // Reformats an ISO-style year-month-day string into an abbreviated month name, the day and the
    // year, with month names in the default locale. Any string that fails to parse, such as one
    // with a time part, yields an empty heading instead of throwing.
    fun getDateDisplay(date: String): String {
        val originalFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val displayFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        return try {
            LocalDate.parse(date, originalFormatter).format(displayFormatter)
        } catch (e: Exception) {
            ""
        }
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null list renders nothing at all.
        list?.forEach {
            // The font size is 14 divided by getFontScale(), so a return value of 2 gives 7.sp.
            Text(
                text = getDateDisplay(it.date),
                color = colorResource(R.color.black_text_400), style = TextStyle(
                    fontSize = (14 / getFontScale()).sp, fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_medium)), textAlign = TextAlign.Start
                )
            )

            Spacer(modifier = Modifier.height(12.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null inner list leaves a heading with no rows. Taps on a row whose
                // activityType is null are ignored, because onOpenResult runs only inside the let.
                it.list?.forEach { workout_history ->
                    HistoryExerciseItem(
                        historyItem = workout_history,
                        canExpand = false,
                        onClick = { id ->
                            workout_history.activityType?.let { it1 ->
                                onOpenResult(id, it1)
                            }
                        })
                }
            }
            // This 20dp gap separates entries, while rows within an entry are spaced 8dp apart.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
