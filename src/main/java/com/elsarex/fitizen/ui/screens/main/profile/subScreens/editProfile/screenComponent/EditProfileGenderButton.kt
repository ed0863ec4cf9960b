/*
 * Draws a clickable pill-shaped chip with a text label whose fill, border, text colour and font
 * weight all follow the single isSelectedValue flag. It keeps no state of its own, so the caller
 * must flip that flag for a click to change the look.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun EditProfileGenderButton(
    modifier: Modifier,
    isSelectedValue: Boolean,
    onFirstValueSelected: () -> Unit,
    textValue: String
) {
    // Selected labels get the semi-bold face and unselected ones the regular face, at the same
    // size.
    val fontFamily = if (isSelectedValue) {
        FontFamily(Font(R.font.inter_semi_bold))
    } else {
        FontFamily(Font(R.font.inter_regular))
    }

    val textColor = if (isSelectedValue) {
        colorResource(id = R.color.white)
    } else {
        colorResource(id = R.color.grey_text_button_color)
    }

    // Width follows the label plus its 22dp side padding, while height is fixed at 36dp; the
    // caller's modifier is chained after background and border, so any padding it adds shrinks the
    // click area but not the drawn pill.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(36.dp)
            .background(
                color = if (isSelectedValue) {
                    colorResource(id = R.color.app_main_color)
                } else {
                    colorResource(id = R.color.white)
                },
                shape = RoundedCornerShape(9999.dp)
            )
            .border(
                width = 1.dp,
                color = if (isSelectedValue) {
                    // The border's 40dp corners and the fill's 9999dp corners both clamp to 18dp,
                    // half the 36dp height, so outline and fill trace the same pill.
                    colorResource(id = R.color.app_main_color)
                } else {
                    colorResource(id = R.color.border_line_navigation)
                },
                shape = RoundedCornerShape(40.dp)
            )
            .then(modifier)
            .clickable(onClick = onFirstValueSelected)
    ) {
        // Font size is 14 divided by getFontScale(): a factor of 2 gives 7.sp, and a factor of 1
        // keeps 14.sp.
        Text(
            text = textValue,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 22.dp),
            style = TextStyle(
                color = textColor,
                fontSize = (14 / getFontScale()).sp,
                fontFamily = fontFamily
            )
        )
    }
}
