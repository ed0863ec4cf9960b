/*
 * Emits one material Tab per title in tabItems, in list order, all driven by a single
 * selectedTabIndex state. Clicking a tab writes its index into that state. Each tab reads the
 * state for its selected flag and text style, so all tabs recompose to show the new selection. An
 * empty list emits no tabs.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

internal class TabRowContent(
    private val tabItems: List<String>,
    private val selectedTabIndex: MutableIntState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tabItems.forEachIndexed { index, title ->

            val borderModifier = if (index == 0) {
                Modifier.border(
                    width = 1.dp,
                    color = colorResource(id = R.color.border_line_navigation),
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        bottomStart = 8.dp
                    )
                )
            } else {
                // Every other tab uses the empty Modifier and draws no border.
                Modifier
            }

            // The text lambda divides both sizes by getFontScale(): with a scale of 2, the 14 and
            // 28 become 7sp and 14sp.
            Tab(
                selected = selectedTabIndex.intValue == index,
                onClick = {
                    selectedTabIndex.intValue = index
                },
                modifier = borderModifier,
                text = {
                    val isSelected = selectedTabIndex.intValue == index
                    val font = if (isSelected) {
                        // The selected title uses the semibold font and the main color; the others
                        // use the regular font and grey.
                        FontFamily(Font(R.font.inter_semi_bold))
                    } else {
                        FontFamily(Font(R.font.inter_regular))
                    }
                    val textColor = if (isSelected) {
                        colorResource(R.color.app_main_color)
                    } else {
                        colorResource(R.color.grey_text_button_color)
                    }

                    val fontScale = getFontScale()
                    Text(
                        text = title,
                        fontSize = (14 / fontScale).sp,
                        fontFamily = font,
                        style = TextStyle(
                            color = textColor,
                            lineHeight = (28 / fontScale).sp
                        )
                    )
                }
            )
        }
    }
}
