/*
 * Draws a full-width filter bar for the exercise picker: a "filtered by" label, a horizontal list
 * of the current filter entries and a tinted icon that reacts to clicks. The list content and the
 * click handler are both built from the same two MutableState holders that the caller owns: the
 * workout type list and the filter key. The label, the list and the icon therefore all work on one
 * shared filter state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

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
import androidx.compose.runtime.remember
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
import com.elsarex.fitizen.utils.fontScale

/**
 * Holds no state of its own. Both fields are holders owned by the caller, and invoke only passes
 * them on to the helpers it builds.
 */
class ChooseExerciseFilterItem(
    private val workoutTypeFilter: MutableState<List<WorkoutType>>,
    private val filterKey: MutableState<String>
) : LazyListItem {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Not wrapped in remember, so the font family is built again on every recomposition.
            val family = FontFamily(Font(R.font.inter_regular))
            // Every text size is divided by fontScale, so the text shrinks as fontScale grows.
            // With fontScale 1.5, the 12 font size gives 8.sp, the 0.4 letter spacing gives about
            // 0.27.sp and the 18 line height gives 12.sp.
            Text(
                text = stringResource(R.string.filtered_by),
                style = TextStyle(
                    color = colorResource(R.color.black_text_400),
                    fontSize = (12 / fontScale).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = family,
                    letterSpacing = (0.4 / fontScale).sp,
                    lineHeight = (18 / fontScale).sp,
                )
            )
            // Row measures its children in order, so this asks for 85% of the width still free
            // after the label, which leaves room for the 24 dp icon.
            LazyRow(
                modifier = Modifier.fillMaxWidth(.85f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                content = remember(workoutTypeFilter, filterKey) {
                    WorkoutTypeItems(workoutTypeFilter, filterKey)
                }
            )
            Icon(
                painter = painterResource(R.drawable.icon_delete_fill),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = remember(filterKey, workoutTypeFilter) {
                        ClearFilterAction(filterKey, workoutTypeFilter)
                    }),
                tint = colorResource(R.color.app_orange_color)
            )
        }
    }
}
