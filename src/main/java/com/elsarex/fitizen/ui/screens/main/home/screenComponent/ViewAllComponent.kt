/*
 * Draws a header row with a title on the left and, when enable is true, a clickable "view all"
 * link pushed to the right edge. The caller supplies the title, the click callback and the outer
 * modifier. All text sizes, line heights and letter spacing are divided by the shared fontScale
 * value rather than used as given.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
fun ViewAllComponent(
    title: String,
    onClickViewAll: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        Text(
            text = title,
            color = colorResource(R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                fontWeight = FontWeight(500),
                lineHeight = (27 / fontScale).sp
            ),
            textAlign = TextAlign.Center,
        )
        // When enable is false, neither the spacer nor the link is added, so the row shows only
        // the label and onClickViewAll can never fire.
        if (enable) {
            // weight(1f) is allowed because the Spacer sits inside a Row. It takes all the
            // leftover width, so the link ends up at the far end even though the row uses
            // Arrangement.Start.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.view_all_label),
                color = colorResource(R.color.app_main_color),
                fontSize = (12 / fontScale).sp,
                style = TextStyle(
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    lineHeight = (18 / fontScale).sp,
                    letterSpacing = (0.4 / fontScale).sp,
                ),
                modifier = Modifier
                    .clickable {
                        // Only the link text takes taps; the title and the spacer are not
                        // clickable, so each tap on the label calls the callback.
                        onClickViewAll()
                    },
            )
        }
    }
}
