/*
 * Lazy-list row that shows the workout name on the left and a caller-supplied rename button on the
 * right, which sets the dialog flag when clicked.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

// Workout name followed by a button that opens the rename dialog.
@Composable
internal fun LazyItemScope.WorkoutNameRow(
    viewModel: EditMyWorkoutViewModel,
    isShowRenameDialog: MutableState<Boolean>,
    renameButtonContent: @Composable RowScope.() -> Unit
) {
    // SpaceBetween pushes the button to the far end while the name takes the first 60% of the
    // width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = viewModel.workoutDetail.value?.workoutName ?: "",
            modifier = Modifier.fillMaxWidth(0.6f),
            color = colorResource(R.color.black),
            fontSize = (18 / fontScale).sp,
            style = TextStyle(
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.5 / fontScale).sp,
                lineHeight = (28 / fontScale).sp
            )
        )
        TextButton(
            onClick = remember(isShowRenameDialog) { ShowRenameDialogAction(isShowRenameDialog) },
            content = renameButtonContent
        )
    }
}
