/*
 * Lists the workout history of a detail statistic in a column, with 8 dp between entries, aligned
 * to the start. Each entry's activityType picks either an exercise row or an activity row. Each
 * row gets a handler object that navigates using the id passed to it when the row is clicked.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticData
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryActivityItem
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryExerciseItem

internal class StatisticHistoryColumn(
    private val statistic: DetailStatisticData?,
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null statistic or history gives an empty column. A null entry reaches the when
            // with a null type, matches no branch and draws nothing.
            statistic?.workoutHistory?.forEach { historyData ->
                // 0 is an exercise workout, 1 and 2 are activities; other types are not shown
                when (historyData?.activityType) {
                    0 -> {
                        // The exercise handler needs only the clicked id, not the entry, so it is
                        // built from the controller alone.
                        HistoryExerciseItem(
                            historyData,
                            false,
                            WorkoutResultNavigation(navHostController)
                        )
                    }

                    // Activity rows pass their entry to the handler, which uses the entry's type
                    // to build the route.
                    1, 2 -> {
                        HistoryActivityItem(
                            historyItem = historyData,
                            onClick = SummaryActivityNavigation(
                                navHostController,
                                historyData
                            )
                        )
                    }
                }
            }
        }
    }

}
