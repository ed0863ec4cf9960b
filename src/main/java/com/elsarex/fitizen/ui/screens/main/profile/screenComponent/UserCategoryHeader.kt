/*
 * Draws a row with a section label on the left and, only when isEditable is true, a clickable edit
 * label pushed to the far end. Tapping that label calls handleViewAllClick. The caller's modifier
 * is applied to the row alone. Every size is a fixed number divided by getFontScale() before it is
 * turned into sp.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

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
import com.elsarex.fitizen.utils.getFontScale

/**
 * isEditable defaults to false, so callers that pass only a label and a handler get a plain
 * heading with no click target.
 */
@Composable
fun UserCategoryHeader(
    labelText: String,
    handleViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEditable : Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Text wraps its own width, so centre alignment only shows when the label breaks onto
        // several lines.
        Text(
            labelText,
            color = colorResource(id = R.color.black),
            fontSize = (18/ getFontScale()).sp,
            fontFamily = FontFamily(
                Font(
                    R.font.inter_medium
                )
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontWeight = FontWeight(500),
                lineHeight = (27/ getFontScale() ).sp
            )
        )

        // The weighted spacer takes all width the label leaves over, which moves the edit label to
        // the row's end. Without it, the edit label would sit right after the heading.
        Spacer(Modifier.weight(1F))

        // When isEditable is false nothing is composed here, so handleViewAllClick can never be
        // called.
        if (isEditable)
            // Every size is divided by the same factor: with a scale of 2 the text is 6sp on a 9sp
            // line, with 0.2sp letter spacing.
            Text(
                stringResource(R.string.edit_label),
                modifier = Modifier.clickable { handleViewAllClick()  },
                color = colorResource(id = R.color.app_main_color),
                fontSize = (12/ getFontScale()).sp,
                style = TextStyle(
                    lineHeight = (18/ getFontScale()).sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    letterSpacing = (0.4/ getFontScale()).sp,
                )
            )


    }
}
