/*
 * Renders the selected workout types as removable chips inside a lazy list. Clicking a chip
 * removes that type from workoutType and rebuilds filterKey as the comma-joined ids of the types
 * that remain. It then calls getFilterExercise with the same view model and search key. Each
 * removal therefore leaves filterKey matching the list before the exercises are fetched again, and
 * chooseExerciseClearFilter resets both states together.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
 * The item count is read from workoutType.value when the list block runs, and each chip captures
 * its index. A click copies the list with toMutableList, removes that index and assigns the new
 * list, so the state gets a new value rather than being changed in place. Example: ids [3, 7, 9]
 * with index 1 clicked gives [3, 9] and filterKey "3,9". Removing the last remaining chip gives an
 * empty list and filterKey "".
 */
internal fun chooseExerciseTypeItems(
    workoutType: MutableState<List<WorkoutType>>,
    filterKey: MutableState<String>,
    viewModel: CreateNewWorkoutViewModel,
    searchKey: MutableState<String>
): LazyListScope.() -> Unit = {
    items(
        count = workoutType.value.size
    ) { index ->
        Box(
            modifier = Modifier
                .height(34.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = colorResource(id = R.color.background_filter_color),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .clickable(
                    onClick = {
                        val storedWorkoutType = workoutType.value.toMutableList()
                        storedWorkoutType.removeAt(index)
                        workoutType.value = storedWorkoutType

                        filterKey.value = storedWorkoutType.joinToString(",") { it.id.toString() }

                        getFilterExercise(viewModel, searchKey, filterKey)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The whole Box carries the clickable, so tapping the label or the icon removes the
            // chip.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name field is passed to stringResource, so it is a resource id. The base
                // sizes 12, 18 and 0.4 are each divided by getFontScale() before being turned into
                // sp.
                Text(
                    stringResource(workoutType.value[index].name),
                    style = TextStyle(
                        fontSize = (12 / getFontScale()).sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(
                            Font(R.font.inter_medium)
                        ),
                        lineHeight = (18 / getFontScale()).sp,
                        letterSpacing = (0.4 / getFontScale()).sp
                    ),
                )
                // The close icon has an empty content description and no handler of its own;
                // removal comes from the enclosing Box's clickable.
                Icon(
                    painterResource(id = R.drawable.icon_close),
                    "",
                    modifier = Modifier
                        .size(20.dp),
                    tint = colorResource(id = R.color.white)
                )
            }
        }
    }
}
