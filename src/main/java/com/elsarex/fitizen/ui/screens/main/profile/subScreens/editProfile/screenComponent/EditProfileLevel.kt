/*
 * Shows an activity-level picker for the profile edit screen: a heading followed by one checkbox
 * row per level. EditProfileLevel owns nothing itself; the chosen level lives in the caller's
 * MutableState, and each row reads it to decide its look and writes it when tapped. Because every
 * row compares against and overwrites that one shared value, picking a row moves the mark off the
 * previous one, so the list acts as a single choice.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * Tapping a row stores that level's id in activityLevel, and the recomposition triggered by the
 * state change re-evaluates isChecked for every row. Tapping the row that is already chosen writes
 * the same id again, so it stays chosen and the value never goes back to null from here.
 */
@Composable
fun EditProfileLevel(
    modifier: Modifier = Modifier,
    activityLevels: List<ActivityLevelsList>,
    activityLevel: MutableState<Int?>
) {
    // The size is divided by fontScale, so with a fontScale of 1.5 the 18 becomes 12 sp.
    Text(
        text = stringResource(R.string.your_level),
        modifier = modifier,
        color = colorResource(id = R.color.black),
        style = TextStyle(
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            lineHeight = (27 / fontScale).sp
        )
    )
    // An empty list leaves only the heading. A row is marked whenever its id equals the stored
    // value, so several rows sharing one id would all show as checked.
    activityLevels.forEach { level ->
        CheckBoxLevel(
            onCheckBoxChange = { activityLevel.value = level.id },
            modifier = Modifier.padding(top = 16.dp),
            isChecked = activityLevel.value == level.id,
            levelLabel = level.title.optString()
        )
    }
}

/**
 * How the row looks depends only on isChecked from the caller, never on the local checked flag.
 */
@Composable
fun CheckBoxLevel(
    onCheckBoxChange: (Boolean) -> Unit,
    modifier: Modifier,
    isChecked: Boolean,
    levelLabel: String
) {
    // The flag flips on every tap and is what gets passed to onCheckBoxChange. It is kept per row
    // by remember, so it stays independent of isChecked and of the other rows.
    var checked by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When checked, the border is dropped and the filled background below marks the box
        // instead. When unchecked, only the gray outline shows.
        Card(
            Modifier.size(21.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.Transparent,
            border = if (isChecked) null else BorderStroke(1.dp, colorResource(id = R.color.light_gray_color)),
            elevation = 0.dp
        ) {
            // The flag is flipped before the callback runs, so the callback receives the new
            // value; the first tap on a row passes true.
            Box(
                modifier = Modifier
                    .background(if (isChecked) colorResource(id = R.color.check_box_user_level) else Color.Transparent)
                    .padding(2.dp)
                    .clickable(
                        onClick = {
                            checked = !checked
                            onCheckBoxChange(checked)
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // An empty content description gives the tick no spoken label.
                if (isChecked) Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "",
                    tint = colorResource(R.color.white)
                )
            }
        }
        // The label turns to the main app color when checked and gray otherwise, with its 16 sp
        // size divided by fontScale in the same way as the heading.
        Text(
            text = levelLabel,
            modifier = Modifier.padding(start = 16.dp),
            style = TextStyle(
                color = if (isChecked) colorResource(id = R.color.app_main_color) else colorResource(
                    id = R.color.light_gray_color
                ),
                fontSize = (16 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        )
    }
}
