/*
 * Draws a full-width, pill-shaped tappable button with centred text, whose fill colour and
 * clickability follow the enable flag. The caller's modifier is applied first, followed by the
 * fixed width, height, clipping, background, border and click handling, and the Text child is
 * centred inside that box.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * The modifier parameter has no default, so every caller must pass one. The default font size
 * divides 16 by fontScale, so a fontScale of 2 gives 8.sp.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enable: Boolean = true,
    buttonColor: Color = colorResource(id = R.color.app_orange_color),
    disableButtonColor: Color = colorResource(id = R.color.gray),
    textColor: Color = Color.White,
    fontSize: TextUnit = (16/fontScale).sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontFamily: FontFamily = FontFamily(
        Font(R.font.inter_semi_bold)
    ),
    buttonBorderColor: Color = Color.Transparent,
) {
    // Clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the circle. When enable is false, the fill switches to disableButtonColor and clicks
    // are ignored, but textColor does not change.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.app_regular_button_height))
            .clip(CircleShape)
            .background(if (enable) buttonColor else disableButtonColor)
            .border(1.dp, buttonBorderColor, CircleShape)
            .clickable(enabled = enable) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
}
