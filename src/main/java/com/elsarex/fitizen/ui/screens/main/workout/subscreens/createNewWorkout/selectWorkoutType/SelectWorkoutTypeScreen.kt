/*
 * Shows a workout-type picker: a heading, a subtitle, a grid of thumbnail tiles read from
 * SelectWorkoutType.WORKOUT_TYPE_LIST, and a next-step button. The screen keeps the chosen
 * WorkoutType in remembered state. That state starts from the incoming id, or from the first list
 * entry when the id is null. Tapping a tile only replaces that state. The caller's onClick
 * receives the chosen id only when StepButton is pressed. WorkoutTypeItem draws one tile, adding
 * an orange border when its id matches the selection, and overlays the type's name in a
 * translucent pill.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.selectWorkoutType

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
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
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun SelectWorkoutTypeScreen(
    workoutTypeId: Int?,
    onClick: (Int?) -> Unit
) {
    // The initial value is computed once, on first composition, because remember has no key; a
    // different workoutTypeId passed later will not move the selection. For example, an id of 3
    // selects WORKOUT_TYPE_LIST[2], and the id must lie between 1 and the list size.
    val workoutTypeState = remember {
        // Workout type ids are 1-based positions in the list
        mutableStateOf(if(workoutTypeId!=null)SelectWorkoutType.WORKOUT_TYPE_LIST[workoutTypeId-1] else SelectWorkoutType.WORKOUT_TYPE_LIST.first())
    }
    // This is a local alias; the grid below indexes it directly rather than looping over it.
    val workoutTypeList = SelectWorkoutType.WORKOUT_TYPE_LIST
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Every text size here is divided by getFontScale(); for example, if that returned 1.5,
        // the 18 becomes 12.sp and the 28 line height becomes about 18.7.sp.
        Text(
            text = stringResource(R.string.choose_workout_type),
            fontSize = (18 / getFontScale()).sp,
            style = TextStyle(
                fontWeight = FontWeight.W500,
                color = colorResource(R.color.black),
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                lineHeight = (28 / getFontScale()).sp,
                letterSpacing = (0.5 / getFontScale()).sp
            )
        )
        Text(
            text = stringResource(R.string.choose_workout_type_subtitle),
            fontSize = (14 / getFontScale()).sp,
            style = TextStyle(
                fontWeight = FontWeight.W400,
                color = colorResource(R.color.grey_text_button_color),
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                lineHeight = (20 / getFontScale()).sp,
                letterSpacing = (0.5 / getFontScale()).sp
            )
        )
        // Two items per row; the last row holds a single item and a spacer
        repeat(3) { index ->
            var rowIndex = index*2
            // rowIndex maps rows to list positions: row 0 shows entries 0 and 1, row 1 shows 2 and
            // 3, and row 2 shows only entry 4. The list therefore needs at least five entries, and
            // any beyond the fifth are never shown.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each tile takes weight 0.5 so the two tiles in a row split the width left after
                // the 12.dp gap; a tap writes the tapped item into the shared state, and every
                // tile recomposes against the new selection.
                WorkoutTypeItem(
                    modifier = Modifier.weight(0.5f),
                    item = workoutTypeList[rowIndex],
                    selectedValue = workoutTypeState.value,
                    onClick = {
                        workoutTypeState.value = it
                    }
                )
                // rowIndex is incremented only here, so the second tile of a row reads the entry
                // right after the first.
                if (index < 2) {
                    rowIndex++
                    WorkoutTypeItem(
                        modifier = Modifier.weight(0.5f),
                        item = workoutTypeList[rowIndex],
                        selectedValue = workoutTypeState.value,
                        onClick = {
                            workoutTypeState.value = it
                        }
                    )
                }else{
                    // The spacer takes the second half of the last row so its single tile stays
                    // the same width as the tiles above it.
                    Spacer(modifier = Modifier.weight(0.5f))
                }
            }
        }
        StepButton(
            stringResource(R.string.next_step),
            {
                // The id of whichever type is selected at press time is sent, including the
                // initial one if the user never tapped a tile.
                onClick(workoutTypeState.value.id)
            },
            Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * Selection is decided by comparing ids, not by comparing the WorkoutType objects themselves.
 */
@Composable
fun WorkoutTypeItem(
    modifier: Modifier,
    item: WorkoutType,
    selectedValue: WorkoutType,
    onClick: (WorkoutType) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (selectedValue.id == item.id) {
            // In the selected branch the image sits inside an extra box that reuses the caller's
            // modifier, clips to 8.dp corners and adds a 4.dp orange border.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .border(4.dp, colorResource(R.color.app_orange_color), RoundedCornerShape(8.dp))
            ){
                Image(
                    painter = painterResource(item.thumbnailImg),
                    contentDescription = "workout type",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxSize()
                        .clickable { onClick(item) },
                    contentScale = ContentScale.FillBounds,
                )
            }

        } else {
            // The unselected branch draws the same clickable image with no border, so a tap
            // behaves the same in both branches.
            Image(
                painter = painterResource(item.thumbnailImg),
                contentDescription = "workout type",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxSize()
                    .clickable { onClick(item) },
                contentScale = ContentScale.FillBounds,
            )
        }
        // This pill is aligned to the tile's bottom centre, inset 4.dp at the sides and 8.dp from
        // the bottom. Its 9999.dp corner radius rounds the ends fully at this 24.dp height, and it
        // is drawn after the image, so it sits on top.
        Box(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .fillMaxWidth()
                .height(24.dp)
                .background(
                    color = colorResource(id = R.color.black_600).copy(alpha = 0.6f),
                    shape = RoundedCornerShape(9999.dp)
                )
                .align(Alignment.BottomCenter)
        ) {
            // item.name is used as a string resource id, not as literal text.
            Text(
                text = stringResource(item.name),
                modifier = Modifier.align(Alignment.Center),
                fontSize = (14 / getFontScale()).sp,
                style = TextStyle(
                    fontWeight = FontWeight.W600,
                    color = colorResource(R.color.white),
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    lineHeight = (20 / getFontScale()).sp,
                    letterSpacing = (0.5 / getFontScale()).sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
