/*
 * Title text for one tab that compares the shared selected index with its own index to choose its
 * look. The selected tab uses semi-bold in the main color, and the others use regular weight in
 * grey.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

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

internal class TabTitleContent(
    private val title: String,
    private val selectedTabIndex: MutableIntState,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Both sizes are divided by fontScale; e.g. with fontScale 1.25, 14 gives 11.2sp and the
        // 28 line height gives 22.4sp. Reading intValue during composition makes the title restyle
        // when the selection changes.
        Text(
            text = title,
            fontSize = (14 / fontScale).sp,
            fontFamily = if (selectedTabIndex.intValue == index)
                FontFamily(Font(R.font.inter_semi_bold))
            else FontFamily(Font(R.font.inter_regular)),
            style = TextStyle(
                color = if (selectedTabIndex.intValue == index)
                    colorResource(
                        id = R.color.app_main_color
                    )
                else colorResource(
                    id = R.color.grey_text_button_color
                ),
                lineHeight = (28 / fontScale).sp
            )
        )
    }
}
