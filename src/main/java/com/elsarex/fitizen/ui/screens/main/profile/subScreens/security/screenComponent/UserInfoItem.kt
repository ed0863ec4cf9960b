/*
 * A tappable settings row: a label on the left and a value on the right, followed by a trailing
 * icon, all inside a full-width box with a rounded border. A tap anywhere in the box calls the
 * caller's handler, so the row only displays data and the caller decides what happens.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.security.screenComponent

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * The label and value are shown exactly as passed, with no trimming or fallback for empty strings.
 */
@Composable
fun UserInfoItem(
    label: String,
    value: String,
    handleClickAction:  () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border and the click target both sit on this box, so the whole rounded row responds to
    // taps, not only the texts or the icon.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp, colorResource(R.color.border_line_navigation),
                RoundedCornerShape(40.dp)
            )
            .clickable(onClick = {
                handleClickAction()
            }),
        contentAlignment = Alignment.TopStart,

    ) {
        // The padding keeps the content 16dp in from the rounded border. Vertical centering lines
        // up both texts and the icon when their heights differ.
        Row (modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){
            // Font size and line height are divided by fontScale. For example, fontScale 1 gives
            // 14.sp text on a 20.sp line, and fontScale 2 gives 7.sp on 10.sp.
            Text(
                text =  label ,
                color = colorResource(R.color.text_light_gray_color),
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(
                        Font(R.font.inter_regular)
                    ),
                    lineHeight = (20 /fontScale).sp,
                )
            )
            // The weighted spacer takes all leftover width, which pushes the value and icon
            // against the row's end.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // The end padding leaves a 14dp gap between the value and the trailing icon.
            Text(
                text = value,
                modifier = Modifier.padding(end = 14.dp),
                color = colorResource(R.color.app_main_color),
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(
                        Font(R.font.inter_semi_bold)
                    ),
                    lineHeight = (20 /fontScale).sp,
                )
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_next_calender_svg),
                contentDescription = "",
                tint = colorResource(R.color.black_text_400)
            )
        }
    }
}
