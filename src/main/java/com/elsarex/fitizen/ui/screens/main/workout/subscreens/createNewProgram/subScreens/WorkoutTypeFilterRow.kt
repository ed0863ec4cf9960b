/*
 * Adds one lazy-list item for each workout type in the shared filter list. Each item is a rounded
 * chip showing the type's label and a close icon. Tapping a chip replaces the list with a copy
 * that lacks that position and also clears the text filter key, so one tap changes both shared
 * MutableState values. The list is assigned back as a new value rather than edited in place.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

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
import com.elsarex.fitizen.utils.fontScale

internal class WorkoutTypeFilterRow(
    private val workoutTypeFilter: MutableState<List<WorkoutType>>,
    private val filterKey: MutableState<String>
) : Function1<LazyListScope, Unit> {
    public override fun invoke(scope: LazyListScope) {
        // The item count comes from the list size when invoke runs, and each chip is tied to its
        // index, so after a removal every later chip shifts down one position.
        scope.items(workoutTypeFilter.value.size) { index ->
            Box(
                modifier = Modifier
                    .height(34.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.background_filter_color), RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp)
                    .clickable {
                        // Tapping a chip removes that workout type from the filter
                        if (workoutTypeFilter.value.isNotEmpty()) {
                            // The state holds a read-only list, so a mutable copy is edited and
                            // assigned back. For example, [A, B, C] with index 1 becomes [A, C].
                            val data = workoutTypeFilter.value.toMutableList()
                            data.removeAt(index)
                            workoutTypeFilter.value = data.toList()
                        }
                        // The text key is cleared on every tap, even when the list was already
                        // empty.
                        filterKey.value = ""
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The label goes through stringResource, so each workout type's name is a
                    // string resource id rather than display text.
                    Text(
                        text = stringResource(workoutTypeFilter.value[index].name),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            letterSpacing = (0.4 / fontScale).sp,
                            lineHeight = (18 / fontScale).sp
                        )
                    )
                    Icon(
                        painter = painterResource(R.drawable.icon_close),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.white)
                    )
                }
            }
        }
    }
}
