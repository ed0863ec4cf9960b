/*
 * Draws each selected workout type as a rounded, tappable chip inside a lazy list. The class is
 * itself a function of LazyListScope, so an instance can be passed wherever list content is
 * expected. It reads the shared workout-type list state during composition, so adding or removing
 * an entry recomposes the chips. Tapping a chip hands that chip's index, together with the same
 * list and filter-text states, to RemoveWorkoutTypeFilterAction.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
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
import com.elsarex.fitizen.utils.getFontScale

class WorkoutTypeItems(
    private val workoutTypeFilter: MutableState<List<WorkoutType>>,
    private val filterKey: MutableState<String>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = with(scope) {
        // Emits one item per selected workout type, so an empty list adds no items to the
        // surrounding list; the index is used both to read the entry and to build its click
        // action.
        items(workoutTypeFilter.value.size) { index ->
            Box(
                modifier = Modifier
                    .height(34.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        colorResource(R.color.background_filter_color),
                        RoundedCornerShape(size = 8.dp)
                    )
                    .padding(horizontal = 10.dp)
                    .clickable(
                        onClick = remember(workoutTypeFilter, index, filterKey) {
                            // The action is remembered with the two state holders and the index as
                            // keys, so recomposing does not allocate a new action for each chip
                            // unless one of those keys changes.
                            RemoveWorkoutTypeFilterAction(
                                workoutTypeFilter,
                                index,
                                filterKey
                            )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The entry's name is passed to stringResource, so it must be a string
                    // resource id. Each text size is divided by getFontScale(); for example, a
                    // scale of 1.5 turns 12 into 8sp and 18 into 12sp.
                    Text(
                        stringResource(workoutTypeFilter.value[index].name),
                        style = TextStyle(
                            fontSize = (12 / getFontScale()).sp,
                            lineHeight = (18 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(600),
                            letterSpacing = (0.4 / getFontScale()).sp,
                        ),
                    )
                    // The close icon sits in the same Row after the label, but the click handler
                    // is on the whole Box, so tapping anywhere on the chip triggers it.
                    Icon(
                        painter = painterResource(R.drawable.icon_close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp),
                        tint = colorResource(R.color.white)
                    )
                }
            }
        }
    }
}
