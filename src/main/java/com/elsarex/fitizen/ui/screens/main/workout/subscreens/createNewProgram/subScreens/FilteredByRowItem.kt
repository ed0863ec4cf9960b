/*
 * Draws one full-width row for a lazy list: a label, a horizontally scrolling strip built from the
 * workout type filter and the filter key, and a tinted delete icon. Both mutable states are passed
 * on to the strip content and to the icon's click action, so these parts read and write the same
 * state that the caller owns.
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
import com.elsarex.fitizen.utils.getFontScale

internal class FilteredByRowItem(
    private val workoutTypeFilter: MutableState<List<WorkoutType>>,
    private val filterKey: MutableState<String>,
) : LazyListItemContent {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A new font family is built each time this item composes, and only the label style uses
        // it.
        val family = FontFamily(Font(R.font.inter_regular))
        Row(
            Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            Text(
                stringResource(R.string.filtered_by),
                style = TextStyle(
                    color = colorResource(R.color.black_text_400),
                    fontSize = (12 / getFontScale()).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = family,
                    letterSpacing = (0.4 / getFontScale()).sp,
                    lineHeight = (18 / getFontScale()).sp
                )
            )

            // The strip takes 85 percent of the row width, with items spaced 4 dp apart. The label
            // and the icon share what is left, and SpaceAround spreads out any leftover space.
            LazyRow(
                modifier = Modifier.fillMaxWidth(0.85f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                content = remember(workoutTypeFilter, filterKey) {
                    WorkoutTypeItems(
                        workoutTypeFilter = workoutTypeFilter,
                        filterKey = filterKey
                    )
                }
            )

            Icon(
                painter = painterResource(R.drawable.icon_delete_fill),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        onClick = remember(filterKey, workoutTypeFilter) {
                            ClearFilterAction(filterKey, workoutTypeFilter)
                        }
                    ),
                tint = colorResource(R.color.app_orange_color)
            )
        }
    }
}
