/*
 * Renders a tab title whose font and colour depend on whether its index equals the shared selected
 * index. A selected title is semi-bold and white, and any other is regular and grey. Because
 * intValue is read during composition, a SelectTab write recomposes every label.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

class TabLabel(
    private val title: String,
    private val selectedTabIndex: MutableIntState,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Font size and line height are both divided by fontScale. With a fontScale of 1.25, for
        // example, the text is 11.2 sp on a 22.4 sp line.
        val fontSize = (14 / fontScale).sp

        Text(
            text = title,
            fontSize = fontSize,
            fontFamily = if (selectedTabIndex.intValue == index) {
                FontFamily(Font(R.font.inter_semi_bold))
            } else {
                FontFamily(Font(R.font.inter_regular))
            },
            style = TextStyle(
                color = if (selectedTabIndex.intValue == index) {
                    colorResource(R.color.white)
                } else {
                    colorResource(R.color.grey_text_button_color)
                },
                lineHeight = (28 / fontScale).sp,
            )
        )
    }
}
