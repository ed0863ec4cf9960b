/*
 * Draws a full-width header row with a white back icon button on the left and a white title beside
 * it, and calls onBackButtonHeader when the icon is tapped. The row sets its own width and
 * transparent background first, then appends the caller's modifier, so caller padding or height
 * comes on top of those. The title's font size is adjusted by getFontScale().
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * Common back button header widget.
 * */
@Composable
fun BackButtonHeader(
    modifier: Modifier,
    text: String,
    onBackButtonHeader: () -> Unit
){
    // The caller's modifier is chained with then after fillMaxWidth, so whatever it adds applies
    // on top of full width.
    Row(
        modifier=Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent)
            .then(modifier),
        horizontalArrangement=Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The button and its icon are both 19.dp, so the button is sized to the drawn icon.
        IconButton(
            onClick={onBackButtonHeader()},
            modifier=Modifier
                .size(19.dp)
        ){
            // The empty contentDescription gives the icon no spoken label.
            Icon(
                painter = painterResource(id = R.drawable.icon_back_button_svg),
                contentDescription = "",
                modifier=Modifier
                    .size(19.dp),
                tint = Color.White
            )
        }

        // The font size is 16 divided by getFontScale(); if that returns 2, the text is 8.sp.
        Text(
            text = text,
            modifier=Modifier
                .padding(start = 21.dp),
            color=Color.White,
            fontSize = (16/getFontScale()).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            textAlign = TextAlign.Center,
        )
    }
}
