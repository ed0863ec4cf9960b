/*
 * Renders placeholder text in light gray Inter Regular at 14 divided by fontScale sp. With a
 * fontScale of 1.25 the size works out to 11.2 sp, and at 1 it stays at 14 sp.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter.screenComponent

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
internal fun WeightHeightTextInputPlaceholder(placeholder: String) {
    Text(
        text = placeholder,
        style = TextStyle(
            color = colorResource(R.color.light_gray_color),
            fontSize = (14f / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
    )
}
