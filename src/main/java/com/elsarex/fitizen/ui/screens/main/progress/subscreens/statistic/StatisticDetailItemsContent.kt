/*
 * Draws the goal cards of a detail statistic: an exercise card, then an activity card. DetailItem
 * builds each card from its own background, title, goal percent and a lambda that draws the
 * matching detail view. A card is skipped when its goal block, the details block or the whole
 * statistic is null.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticData

internal class StatisticDetailItemsContent(
    private val statistic: DetailStatisticData?,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // A missing goal percent is passed to DetailItem as 0, so the card still draws.
        statistic?.details?.goalExercise?.let { goalExercise ->
            DetailItem(
                background = R.drawable.bg_exercises_statistic,
                title = stringResource(R.string.exercises),
                goalPercent = goalExercise.goalPercent ?: 0,
                infoContent = @Composable { ExerciseDetailContent(goalExercise).Content() }
            )
        }
        // The spacer is always drawn, so 16 dp of space stays even when one or both cards are
        // skipped.
        Spacer(Modifier.height(16.dp))
        statistic?.details?.goalActivity?.let { goalActivity ->
            DetailItem(
                background = R.drawable.bg_activities_statistic,
                title = stringResource(R.string.activities),
                goalPercent = goalActivity.goalPercent ?: 0,
                infoContent = @Composable { ActivityDetailContent(goalActivity, context).Content() }
            )
        }
    }

}
