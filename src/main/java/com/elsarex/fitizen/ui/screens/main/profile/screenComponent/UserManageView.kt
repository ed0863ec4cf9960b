/*
 * Builds a settings block: a header row, then a card holding three tappable rows for reminder,
 * language and distance. UserManageView keeps no state; it takes every shown value and callback
 * from its caller and passes each one to a UserAccountManage row. Each row places an icon, a
 * label, flexible space, then either a switch (reminder row only) or a value text, and ends with a
 * chevron. Tapping the row calls onClick, while the switch calls onSwitchClick on its own.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
fun UserManageView(
    modifier: Modifier = Modifier,
    userLanguage: String,
    distanceUnit: String,
    checked: Boolean = false,
    onSwitchClick: () -> Unit,
    onNavigateReminder: () -> Unit,
    toggleLanguage: () -> Unit,
    toggleDistance: () -> Unit,
) {
    // fillMaxWidth comes first and the caller's modifier is chained after it, so caller padding or
    // size modifiers apply on top of full width.
    Column(Modifier.fillMaxWidth().then(modifier)) {
        // The header is given the manage label, a no-op callback and isEditable = false.
        UserCategoryHeader(
            labelText = stringResource(R.string.manage),
            {},
            isEditable = false
        )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(R.color.calendar_background_color),
            border = BorderStroke(0.dp, Color.Transparent),
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 12.dp)
            ) {

                // valueText is empty because a reminder row shows the switch where other rows show
                // their value. Tapping the row opens the reminder screen; only the switch toggles
                // the reminder.
                UserAccountManage(
                    labelText = stringResource(id = R.string.reminder),
                    valueText = "",
                    isReminderItem = true,
                    icon = painterResource(R.drawable.icon_reminder),
                    checked = checked,
                    onSwitchClick = onSwitchClick,
                    onClick = { onNavigateReminder() }
                )

                // The value shown is whatever userLanguage the caller passes. Tapping only calls
                // toggleLanguage, so the caller must recompose with a new value for the text to
                // change.
                UserAccountManage(
                    labelText = stringResource(id = R.string.language),
                    valueText = userLanguage,
                    icon = painterResource(R.drawable.icon_language),
                    onClick = { toggleLanguage() }
                )

                UserAccountManage(
                    labelText = stringResource(id = R.string.distance),
                    valueText = distanceUnit,
                    icon = painterResource(R.drawable.ic_progress_distance),
                    onClick = { toggleDistance() }
                )
            }
        }

    }
}

/**
 * A single settings row. onSwitchClick and checked matter only when isReminderItem is true;
 * otherwise the row shows valueText.
 */
@Composable
fun UserAccountManage(
    labelText: String,
    valueText: String,
    isReminderItem: Boolean = false,
    icon: Painter,
    checked: Boolean = false,
    onSwitchClick: () -> Unit = {},
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .clickable(onClick = { onClick() })
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {


        Icon(
            painter = icon,
            contentDescription = ""
        )


        // Text size is 16 and line height 24 divided by fontScale. With fontScale 1 that gives
        // 16.sp and 24.sp; a larger fontScale gives smaller values.
        Text(
            modifier = Modifier
                .padding(start = 12.dp),
            text = labelText,
            color = colorResource(id = R.color.black_text_400),
            style = TextStyle(
                fontSize = (16f / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                lineHeight = (24f / fontScale).sp
            )
        )


        // Takes up all leftover width, so the switch or value text and the chevron sit at the
        // row's end.
        Spacer(Modifier.weight(1f))

        if (isReminderItem) {
            // The remember call sits inside this branch, so the interaction source lasts only
            // while isReminderItem stays true at this position.
            val interactionSource = remember { MutableInteractionSource() }

            // The new checked value from onCheckedChange is ignored. The switch only shows the
            // caller's checked flag, so it flips on screen only after the caller updates that
            // flag.
            Switch(
                checked = checked,
                onCheckedChange = { onSwitchClick() },
                modifier = Modifier
                    .requiredSize(24.dp)
                    .scale(0.8f, 0.8f),
                thumbContent = {},
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = R.color.white),
                    checkedTrackColor = colorResource(id = R.color.calendar_button_color),
                    uncheckedThumbColor = colorResource(id = R.color.white),
                    uncheckedTrackColor = colorResource(id = R.color.gray)
                ),
                interactionSource = interactionSource
            )
        } else {
            // Shown in place of the switch for every row that isn't the reminder row.
            Text(
                modifier = Modifier
                    .padding(start = 12.dp),
                text = valueText,
                color = colorResource(id = R.color.user_profile_text_color),
                style = TextStyle(
                    fontSize = (16f / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    lineHeight = (24f / fontScale).sp
                )
            )
        }



        // Keeps a fixed 16.dp gap between the switch or value and the chevron, even when the
        // weighted spacer has no width left.
        Spacer(Modifier.width(16.dp))


        Icon(
            painter = painterResource(R.drawable.icon_next_calender_svg),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp),
            tint = colorResource(R.color.calendar_button_color)
        )

    }

}
