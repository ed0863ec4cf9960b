/*
 * Renders one exercise goal as three actual-versus-expected rows (calories, time, exercise count)
 * through DetailInfoItem. It follows the activity version without the distance row, so it needs no
 * Context.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.GoalExercise
import com.elsarex.fitizen.utils.toHourTime

class ExerciseDetailContent(
    private val exercise: GoalExercise
) {

    /**
     * The rows are emitted without a container, which leaves their arrangement to the caller; the
     * hour unit is capitalised by uppercasing only its first character.
     */
    @Composable
    fun Content() {
        // KCAL Row
        DetailInfoItem(
            actual = exercise.kcal?.actual.toString(),
            expect = exercise.kcal?.expect.toString(),
            unit = stringResource(R.string.kcal)
        )

        // Time Row
        DetailInfoItem(
            actual = exercise.duration?.actual.toHourTime(),
            expect = exercise.duration?.expect.toHourTime(),
            unit = stringResource(R.string.hr).replaceFirstChar { it.uppercase() }
        )

        // EX Row
        DetailInfoItem(
            actual = exercise.exercise?.actual.toString(),
            expect = exercise.exercise?.expect.toString(),
            unit = stringResource(R.string.ex)
        )
    }
}
