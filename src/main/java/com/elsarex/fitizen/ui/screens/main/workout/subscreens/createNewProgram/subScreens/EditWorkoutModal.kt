/*
 * Shows a bottom sheet that offers four edit actions for a workout and reports the chosen action
 * to the caller. EditWorkoutModal builds the sheet with a close button, three actions, a divider
 * and a red delete action, each drawn by OptionEditButton. Tapping an action first passes the
 * matching EditOption value to onOptionClick and then runs hideModalSheet. Both the close button
 * and a dismiss request also run hideModalSheet. That routine animates the shared SheetState
 * closed and only afterwards sets openSheetState to false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import com.elsarex.fitizen.data.model.requestModel.EditOption
import com.elsarex.fitizen.utils.fontScale

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditWorkoutModal(
    openSheetState: MutableState<Boolean>,
    sheetState: SheetState,
    onOptionClick: (Int) -> Unit
) {
    // The scope is tied to this composable, so the hide animation runs within its lifetime rather
    // than in the click callback.
    val coroutineScope = rememberCoroutineScope()

    // The open flag is cleared inside invokeOnCompletion, so it changes only after the hide job
    // ends. That job ends when the animation finishes or is cancelled.
    fun hideModalSheet() {
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            openSheetState.value = false
        }
    }

    // Tapping the scrim or swiping down raises onDismissRequest, which takes the same hide path as
    // the close button.
    ModalBottomSheet(
        onDismissRequest = { hideModalSheet() },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        containerColor = colorResource(R.color.white),
        scrimColor = colorResource(R.color.bottom_sheet_background).copy(alpha = 0.7f),
        dragHandle = { },
        contentWindowInsets = { BottomSheetDefaults.windowInsets },
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This weighted spacer takes up all free width, which pushes the close button to
                // the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(
                    onClick = {
                        hideModalSheet()
                    },
                    modifier = Modifier
                        .size(24.dp)
                        .alpha(0.8f)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                    )
                }
            }

            // Each action reports its choice before the sheet starts hiding, so the caller
            // receives the value even if the hide animation is cut short.
            OptionEditButton(
                R.drawable.icon_refresh,
                R.color.app_main_color,
                stringResource(R.string.change_workout),
                onClick = {
                    onOptionClick(EditOption.CHOOSE.value)
                    hideModalSheet()
                }
            )

            OptionEditButton(
                iconResId = R.drawable.icon_add_square,
                iconColorResId = R.color.app_main_color,
                label = stringResource(R.string.create_new),
                onClick = {
                    onOptionClick(EditOption.CREATE.value)
                    hideModalSheet()
                }
            )

            OptionEditButton(
                iconResId = R.drawable.icon_duplicate,
                iconColorResId = R.color.app_main_color,
                label = stringResource(R.string.duplicate),
                onClick = {
                    onOptionClick(EditOption.DUPLICATE.value)
                    hideModalSheet()
                }
            )

            // The divider sets the delete action apart from the three actions above it.
            HorizontalDivider(
                modifier = Modifier.padding(top = 10.dp),
                thickness = 1.dp,
                color = colorResource(R.color.light_gray_color)
            )

            // Only this action overrides labelColorResId, so its label and icon are both red. The
            // other labels keep the black_500 default.
            OptionEditButton(
                iconResId = R.drawable.icon_delete,
                iconColorResId = R.color.red_color,
                label = stringResource(R.string.delete),
                labelColorResId = R.color.red_color,
                onClick = {
                    onOptionClick(EditOption.DELETE.value)
                    hideModalSheet()
                }
            )

            // This fixed space keeps the last action from sitting right at the bottom edge of the
            // sheet.
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}

/**
 * Draws one tappable row with a tinted icon followed by a label. iconResId must be a drawable and
 * both colour ids must be colour resources, because they are resolved through painterResource and
 * colorResource.
 */
@Composable
fun OptionEditButton(
    iconResId: Int,
    iconColorResId: Int,
    label: String,
    modifier: Modifier = Modifier,
    labelColorResId: Int = R.color.black_500,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain. Because clickable is placed before padding,
    // the 12 dp vertical padding is part of the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(iconResId),
            contentDescription = "option",
            modifier = Modifier.size(24.dp),
            tint = colorResource(iconColorResId)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Font size, letter spacing and line height are each divided by fontScale. For example, a
        // fontScale of 1.25 turns the 14 sp size into 11.2 sp and the 20 sp line height into 16
        // sp.
        Text(
            text = label,
            style = TextStyle(
                color = colorResource(labelColorResId),
                fontSize = (14 / fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.5 / fontScale).sp,
                lineHeight = (20 / fontScale).sp
            )
        )
    }
}
