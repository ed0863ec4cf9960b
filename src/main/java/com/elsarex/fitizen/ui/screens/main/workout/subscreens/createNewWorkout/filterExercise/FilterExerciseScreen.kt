/*
 * A full-screen Compose picker for workout-type filters. FilterExerciseScreen starts a local
 * selection from filterItem and shows every entry of SelectWorkoutType.WORKOUT_TYPE_LIST as a
 * FilterItem chip in a wrapping row. Tapping a chip toggles its type in that selection. The
 * selection stays in remembered state until the Apply button passes the current list to onApply.
 * The Clear button only empties the local state. FilterButton draws both buttons, and every text
 * size here is divided by fontScale.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.filterExercise

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.selectWorkoutType.SelectWorkoutType
import com.elsarex.fitizen.utils.fontScale

@Composable
fun FilterExerciseScreen(
    onBack: () -> Unit,
    onApply: (List<WorkoutType>) -> Unit,
    filterItem: List<WorkoutType>,
) {
    // Chip order follows WORKOUT_TYPE_LIST; filterItem only decides which chips start highlighted.
    val workoutTypeList = SelectWorkoutType.WORKOUT_TYPE_LIST
    // remember has no key, so filterItem is read only on first composition; if the caller later
    // passes a different filterItem, it won't reset the selection while this screen stays
    // composed.
    val selectedItems = remember { mutableStateOf(filterItem) }
    // The Scaffold's content padding is ignored, so the column starts at the top edge with only
    // its 16 dp side padding.
    Scaffold(
        containerColor = colorResource(R.color.white)
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The arrow calls onBack directly; leaving this way discards the local selection
                // without passing it to onApply.
                IconButton(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp),
                    onClick = onBack,
                    content = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null,
                            tint = colorResource(R.color.black)
                        )
                    }
                )
                Text(
                    stringResource(R.string.filters),
                    style = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = (18 / fontScale).sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        letterSpacing = (0.5 / fontScale).sp,
                        lineHeight = (28 / fontScale).sp
                    )
                )
            }
            // Chips wrap onto new lines when the width runs out, with 12 dp gaps horizontally and
            // vertically.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The toggle lambda is remembered against the state holder, which never changes,
                // so the same lambda is kept; it reads selectedItems.value when invoked, so it
                // always sees the latest selection.
                workoutTypeList.forEach { type ->
                    FilterItem(
                        workoutType = type,
                        selectedItems = selectedItems.value,
                        onSelected = remember(selectedItems) {
                            { item: WorkoutType ->
                                // Toggle the tapped type in a fresh copy of the selection
                                val newList = ArrayList<WorkoutType>()
                                // Assigning a new list with different contents lets the state
                                // notice the change and recompose the chips; e.g. selection [A]
                                // plus a tap on B gives [A, B], then a tap on A gives [B].
                                newList.addAll(selectedItems.value)
                                // contains and remove rely on WorkoutType equality; remove drops
                                // only the first match, so a type listed twice in filterItem needs
                                // two taps to clear.
                                if (newList.contains(item))
                                    newList.remove(item)
                                else
                                    newList.add(item)
                                selectedItems.value = newList
                            }
                        }
                    )
                }
            }
            // The weighted spacer takes all leftover column height, pinning the button row to the
            // bottom above its 60 dp padding.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 60.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons carry the same weight, so they split the row width equally after
                // the 12 dp gap; the ratio comes from the weights being equal, not from the 0.4
                // value.
                FilterButton(
                    label = stringResource(R.string.apply),
                    backgroundColor = colorResource(R.color.app_orange_color),
                    contentColor = colorResource(R.color.white),
                    onClick = {
                        onApply.invoke(selectedItems.value)
                    },
                    modifier = Modifier.weight(0.4f)
                )
                // Clear changes only local state; the caller receives the empty list only if Apply
                // is tapped afterwards.
                FilterButton(
                    label = stringResource(R.string.clear_filter),
                    backgroundColor = colorResource(R.color.white),
                    contentColor = colorResource(R.color.app_orange_color),
                    onClick = {
                        selectedItems.value = emptyList()
                    },
                    modifier = Modifier.weight(0.4f)
                )
            }
        }
    }
}

/**
 * Draws one chip whose fill and text colors swap when workoutType is in selectedItems; it holds no
 * state and reports taps through onSelected, leaving the parent to decide what a tap does.
 */
@Composable
fun FilterItem(
    workoutType: WorkoutType,
    selectedItems: List<WorkoutType>,
    onSelected: (WorkoutType) -> Unit
) {
    val isSelected = selectedItems.contains(workoutType)

    // clip precedes clickable, so the touch ripple stays inside the rounded corners. padding comes
    // after clickable, so the whole padded chip responds to taps while only the text is inset.
    Box(
        modifier = Modifier
            .height(38.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, colorResource(R.color.app_main_color), RoundedCornerShape(8.dp))
            .background(
                color = colorResource(
                    if (isSelected)
                        R.color.app_main_color
                    else
                        R.color.white
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onSelected.invoke(workoutType) }
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // workoutType.name is passed to stringResource, so it must be a string resource id rather
        // than display text.
        Text(
            stringResource(workoutType.name),
            style = TextStyle(
                color = colorResource(
                    if (isSelected)
                        R.color.white
                    else
                        R.color.app_main_color
                ),
                fontSize = (14 / fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.5 / fontScale).sp,
                lineHeight = (20 / fontScale).sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * A fixed 42 dp pill with an orange border in every variant, so the white Clear button still shows
 * an outline; its width comes from the caller's modifier.
 */
@Composable
fun FilterButton(
    label: String,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(42.dp),
        shape = RoundedCornerShape(48.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        border = BorderStroke(1.dp, colorResource(R.color.app_orange_color))
    ) {
        // Sizes are divided by fontScale, so with a fontScale of 2 the label asks for 8 sp instead
        // of 16 sp.
        Text(
            label,
            style = TextStyle(
                color = contentColor,
                fontSize = (16 / fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.5 / fontScale).sp,
                lineHeight = (24 / fontScale).sp
            )
        )
    }
}
