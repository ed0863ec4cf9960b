/*
 * Holds one stored composable lambda that lays out a white icon and, 6 dp to its right, a white
 * label read from a string resource. Font size, line height and letter spacing are each divided by
 * fontScale before conversion to sp; with fontScale 2, 14 becomes 7 sp, 20 becomes 10 sp and 0.5
 * becomes 0.25 sp.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.elsarex.fitizen.utils.fontScale

/**
 * The icon's empty content description leaves it unlabeled, so only the text describes the
 * control. The RowScope receiver means the lambda runs only inside a Row or a Row-based slot.
 */
object `ComposableSingletons$LibraryWorkoutDetailScreenKt` {
    // Content of the "edit" button: icon followed by the label
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_editable),
            contentDescription = "",
            modifier = Modifier,
            tint = colorResource(R.color.white),
        )
        Text(
            text = stringResource(R.string.edit),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = (14 / fontScale).sp,
                lineHeight = (20 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight.W600,
                letterSpacing = (0.5 / fontScale).sp,
            ),
            modifier = Modifier.padding(start = 6.dp),
        )
    }
}
