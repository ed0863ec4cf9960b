/*
 * Draws one day of a custom program as a Compose column: a header with the day label, an optional
 * edit icon and a day-off switch, then either a hint with choose/create buttons or the day's
 * workout. The column is also a drag-and-drop target. A plain-text drop is parsed as an integer
 * and passed with this row's index to onDropTarget. While a drag moves across rows, each row
 * compares the pointer's y with the caller-shared currentPosition and scrolls the shared
 * ScrollState by one measured item height. The day-off flag lives in local state seeded from
 * programDayData and is reported on every toggle.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents

import android.content.ClipDescription
import android.util.TypedValue
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.mimeTypes
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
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
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayData
import com.elsarex.fitizen.utils.displayMetrics
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.launch

@Composable
fun AddWorkoutItem(
    index: Int,
    programDayData: CustomProgramDayData,
    currentPosition: MutableState<Float>,
    scrollState: ScrollState,
    isHaveValue: Boolean,
    onEditWorkoutClick: () -> Unit,
    onChooseWorkoutClick: () -> Unit,
    onCreateWorkoutClick: () -> Unit,
    onSwitchChange: (Boolean) -> Unit,
    onDropTarget: (Int, Int) -> Unit,
) {
    // Seeded only once, because remember has no key: if programDayData.isDayOff later changes
    // while this item stays in composition, the switch keeps its local value.
    val dayOffSwitchState = remember { mutableStateOf(programDayData.isDayOff) }
    // Pixel height of this column, refreshed on every layout pass and used as the scroll step
    // while dragging; it is 0 until the first layout, so an earlier drag scrolls by nothing.
    val itemHeight = remember {
        mutableFloatStateOf(0f)
    }
    // Starts true and is set back to true whenever a drag enters this row; it is handed to
    // ProgramDayWorkout, which receives the state itself rather than its value.
    val isShowMore = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Only the first row draws a top thick divider; every row draws one below itself, so
    // neighbours share a single divider.
    if (index == 0) {
        HorizontalDivider(
            thickness = 4.dp,
            color = colorResource(R.color.calendar_loading_bar_color)

        )
    }
    Column(
        modifier = Modifier
            .onGloballyPositioned {
                // Kept in pixels, the same unit as scrollState.viewportSize and the drag y it is
                // compared with.
                itemHeight.floatValue = it.size.height.toFloat()
            }
            .dragAndDropTarget(
                shouldStartDragAndDrop = {
                    it.mimeTypes().contains(ClipDescription.MIMETYPE_TEXT_PLAIN)
                },
                target = object : DragAndDropTarget {

                    // For example, text "3" dropped on row 5 calls onDropTarget(3, 5); text that
                    // is not a number gives 0, and missing clip data or text skips the callback.
                    // The method returns true in every case.
                    override fun onDrop(event: DragAndDropEvent): Boolean {
                        val text: CharSequence? =
                            event.toAndroidDragEvent().clipData?.getItemAt(0)?.text


                        text?.let {
                            onDropTarget(
                                it.toString().toIntOrNull() ?: 0,
                                index
                            )
                        }
                        return true
                    }

                    // Stores the drag's y when the drag begins, giving onEntered a baseline to
                    // tell up from down.
                    override fun onStarted(event: DragAndDropEvent) {
                        super.onStarted(event)

                        currentPosition.value = event.toAndroidDragEvent().y
                    }

                    // Auto-scrolls the list when the drag moves close to the bottom or top edge
                    override fun onEntered(event: DragAndDropEvent) {
                        super.onEntered(event)
                        if (!isShowMore.value) isShowMore.value = true
                        // A y greater than the stored one counts as moving down; an equal y falls
                        // into the upward branch. Both branches store the new y first.
                        if (currentPosition.value < event.toAndroidDragEvent().y) {
                            currentPosition.value = event.toAndroidDragEvent().y

                            // Downward edge check: with viewportSize 1200 and itemHeight 300, a y
                            // of 950 is past 900, so the list scrolls down by 300.
                            if (event.toAndroidDragEvent().y > (scrollState.viewportSize - itemHeight.floatValue)) {
                                // animateScrollBy suspends, so it runs in the composition's
                                // coroutine scope; several entries in a row can start overlapping
                                // scrolls.
                                coroutineScope.launch {
                                    scrollState.animateScrollBy(itemHeight.floatValue)
                                }
                            }


                        } else {
                            currentPosition.value = event.toAndroidDragEvent().y

                            // Upward edge check against 350 dp converted to pixels with
                            // displayMetrics; at a density of 3 that is 1050 px, so any y below
                            // 1050 scrolls back by one item height.
                            if (event.toAndroidDragEvent().y < TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 350f, displayMetrics
                                )
                            ) {
                                coroutineScope.launch {
                                    scrollState.animateScrollBy(-itemHeight.floatValue)
                                }
                            }
                        }
                    }
                }
            )
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)

            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Uses dayIndex, or 1 when it is null. The colour is the main colour when a workout
            // exists and the day is not off, the notification colour when the day is off, and grey
            // otherwise. Every sp value here is divided by fontScale.
            Text(
                stringResource(R.string.day, programDayData.dayIndex ?: 1),
                style = TextStyle(
                    color = if (isHaveValue && !dayOffSwitchState.value) colorResource(R.color.app_main_color) else if (dayOffSwitchState.value) colorResource(
                        R.color.bell_notification_color
                    ) else colorResource(R.color.grey_text_button_color),
                    fontSize = (14 / fontScale).sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    letterSpacing = (0.5/ fontScale).sp,
                    lineHeight = (20/ fontScale).sp
                )
            )
            // The edit icon appears only under the same condition that gives the label its main
            // colour.
            if (isHaveValue && !dayOffSwitchState.value) {
                Icon(
                    painter = painterResource(R.drawable.icon_edit_fill),
                    contentDescription = "edit",
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .size(20.dp)
                        .clickable {
                            onEditWorkoutClick()
                        },
                    tint = colorResource(R.color.app_main_color)
                )
            }

            // Takes the leftover width, pushing the day-off label and switch to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                stringResource(id = R.string.day_off),
                style = TextStyle(
                    color = if (!dayOffSwitchState.value) colorResource(R.color.light_gray_color) else colorResource(
                        R.color.green_color
                    ),
                    fontSize = (12 / fontScale).sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    letterSpacing = (0.4/ fontScale).sp,
                    lineHeight = (18/ fontScale).sp
                )
            )

            // onCheckedChange ignores the value it is given and flips the local state instead,
            // then reports the new value; for example, turning the switch on sends true to
            // onSwitchChange.
            Switch(modifier = Modifier
                .padding(horizontal = 4.dp)
                .height(24.dp)
                .width(48.dp)
                .scale(0.8f),
                checked = dayOffSwitchState.value,
                onCheckedChange = {
                    dayOffSwitchState.value = !dayOffSwitchState.value
                    onSwitchChange(dayOffSwitchState.value)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.white),
                    checkedTrackColor = colorResource(R.color.green_color),
                    checkedBorderColor = colorResource(R.color.green_color),
                    uncheckedThumbColor = colorResource(R.color.white),
                    uncheckedTrackColor = colorResource(R.color.light_gray_color),
                    uncheckedBorderColor = colorResource(R.color.light_gray_color),
                ),
                thumbContent = {}

            )
        }
        HorizontalDivider()
        // The hint is shown whenever no workout is set, even on a day off.
        if (!isHaveValue) {
            Text(
                stringResource(id = R.string.workout_item_subtitle),
                modifier = Modifier.padding(
                    vertical = 16.dp
                ),
                style = TextStyle(
                    color = colorResource(R.color.bell_notification_color),
                    fontSize = (12/ fontScale).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    letterSpacing = (0.4/ fontScale).sp,
                    lineHeight = (18/ fontScale).sp
                )
            )
        }
        // If isHaveValue is true but workout is null, the body below the divider stays empty.
        if (isHaveValue) {
            programDayData.workout?.let {
                ProgramDayWorkout(
                    isShowMore = isShowMore,
                    it,
                    index,
                )
            }

        }
        // The choose and create buttons need both conditions, so a day off without a workout shows
        // only the hint.
        if (!dayOffSwitchState.value && !isHaveValue) {
            Row(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
                ,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ){
                ChooseWorkoutButton(
                    modifier = Modifier.padding(end = 12.dp),
                    onClick = { onChooseWorkoutClick() }
                )
                CreateNewWorkoutButton(
                    onClick = {
                        onCreateWorkoutClick()
                    }
                )
            }
        }
    }
    // Bottom thick divider, drawn for every row and paired with the first row's top divider.
    HorizontalDivider(
        thickness = 4.dp,
        color = colorResource(R.color.calendar_loading_bar_color)
    )
}
