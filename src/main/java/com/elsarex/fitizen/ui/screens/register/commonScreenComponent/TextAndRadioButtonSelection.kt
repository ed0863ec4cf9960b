/*
 * Draws one selectable option card with a title, an optional subtitle and a radio-button image on
 * the right. The card keeps no selection state of its own. The caller supplies isSelected and
 * itemIndex, and a tap on the card sends itemIndex back through onRadioButtonSelected so the
 * caller can pick the selected item and recompose. A selected card shows an orange border and the
 * checked image.
 */
package com.elsarex.fitizen.ui.screens.register.commonScreenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
fun TextAndRadioButtonSelection(
    titleText: String,
    contentText: String,
    modifier: Modifier = Modifier,
    onRadioButtonSelected: (Int) -> Unit,
    itemIndex: Int,
    isSelected: Boolean,
    paddingVertical: Int = 22,
) {
    // The caller's modifier comes after fillMaxWidth and before clickable, so the tap area is what
    // is left after the caller's modifiers; for example, a caller padding of 8.dp leaves an 8.dp
    // margin that does not respond to taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .clickable(
                onClick = {
                    onRadioButtonSelected.invoke(itemIndex)
                }
            ),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.White
        ),
        border = if (isSelected) {
            // Only a selected card gets the 2.dp orange outline.
            BorderStroke(2.dp, colorResource(id = R.color.app_orange_color))
        } else {
            // A null border draws no outline, so an unselected card differs only by the unchecked
            // image.
            null
        }
    ) {
        // paddingVertical is given as a plain Int and turned into dp, so the default 22 gives
        // 22.dp above and below the content.
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(vertical = paddingVertical.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // This is the only weighted child in the Row, so it takes all the width the radio
            // column leaves, whatever the 0.8 value is.
            Column(
                modifier = Modifier.weight(.8f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Sizes are divided by fontScale, so with a fontScale of 2 the title becomes 8.sp
                // on a 12.sp line height.
                Text(
                    text = titleText,
                    color = colorResource(id = R.color.black),
                    style = TextStyle(
                        fontSize = (16/ fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        lineHeight = (24/ fontScale).sp
                    )
                )
                // An empty contentText skips both the spacer and the subtitle, so the title sits
                // alone, centred beside the radio image.
                if (contentText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = contentText,
                        color = colorResource(id = R.color.text_light_gray_color),
                        style = TextStyle(
                            fontSize = (12/ fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (18/ fontScale).sp
                        )
                    )
                }
            }
            // This column has no weight, so it is measured first and takes 20.dp of padding plus
            // the 25.dp image.
            Column(
                modifier = Modifier.padding(start = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The image is chosen from the same isSelected flag as the border, so the two
                // always agree.
                Image(
                    painter = painterResource(id = if(isSelected) R.drawable.img_checked_radio_button else R.drawable.img_unchecked_radio_button),
                    contentDescription = "play|pause songs",
                    modifier = Modifier.size(25.dp)
                )
            }
        }
    }
}
