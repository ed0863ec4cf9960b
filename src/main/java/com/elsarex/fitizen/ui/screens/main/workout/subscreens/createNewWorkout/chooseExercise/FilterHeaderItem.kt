/*
 * Builds one lazy-list item that shows the active exercise filter: a label, a horizontally
 * scrolling row of workout-type chips, and an icon that clears the filter. The chip row and the
 * clear action come from chooseExerciseTypeItems and chooseExerciseClearFilter. Both receive the
 * same filter list, filter key, view model and search key, so selecting and clearing act on shared
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.utils.getFontScale

/**
 * The Row fills the item's width and uses SpaceAround to spread the leftover space around the
 * label, chips and icon.
 */
internal fun FilterHeaderItem(
    workoutTypeFilter: MutableState<List<WorkoutType>>,
    filterKey: MutableState<String>,
    viewModel: CreateNewWorkoutViewModel,
    searchKey: MutableState<String>
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // Every text metric is divided by getFontScale(). For example, a result of 1.5 turns the
        // 12 sp font into 8 sp and the 18 sp line height into 12 sp.
        Text(
            text = stringResource(R.string.filtered_by),
            style = TextStyle(
                colorResource(R.color.black_text_400),
                fontSize = (12 / getFontScale()).sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                letterSpacing = (0.4 / getFontScale()).sp,
                lineHeight = (18 / getFontScale()).sp
            )
        )

        // Row measures its children in order, so this fraction is 85% of the width left after the
        // label, which leaves room for the icon. Chips are spaced 4 dp apart.
        LazyRow(
            modifier = Modifier.fillMaxWidth(0.85f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            content = chooseExerciseTypeItems(
                workoutTypeFilter,
                filterKey,
                viewModel,
                searchKey
            )
        )

        // Tapping the 24 dp icon runs the handler built by chooseExerciseClearFilter from the same
        // four states the chip row uses.
        Icon(
            painter = painterResource(id = R.drawable.icon_delete_fill),
            contentDescription = "",
            tint = colorResource(R.color.app_orange_color),
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    onClick = chooseExerciseClearFilter(
                        filterKey,
                        workoutTypeFilter,
                        viewModel,
                        searchKey
                    )
                )
        )
    }
}
