/*
 * Draws an 18 dp square checkbox followed by a text label taken from the prefer_not_to_say string
 * resource. The box is controlled by the caller: its white fill and check icon come only from
 * isChecked. A click reports the opposite of isChecked through onCheckBoxChange. The box only
 * changes once the caller passes the new value back in. The remembered checkedState just relays
 * that value and never affects what is drawn.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectGender.screenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun GenderCheckboxComponent(
    onCheckBoxChange: (check: Boolean) -> Unit,
    modifier: Modifier,
    isChecked: Boolean
) {
    // Top alignment lines up the top edge of the label with the top edge of the 18 dp box rather
    // than centring them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Local toggle state reported to the caller on each click
        val checkedState = remember { mutableStateOf(false) }

        // With a transparent background, an unchecked box shows only its 2 dp white border and 4
        // dp rounded corners.
        Card(
            modifier = Modifier.size(18.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = Color.Transparent,
            border = BorderStroke(2.dp, colorResource(id = R.color.white)),
            elevation = 0.dp
        ) {
            // The click target is this inner Box, not the Card or the label. Tapping the text
            // therefore does not toggle the value.
            Box(
                modifier = Modifier
                    .background(
                        if (isChecked) colorResource(id = R.color.white) else Color.Transparent
                    )
                    .padding(2.dp)
                    .clickable {
                        // The local value is set to the opposite of isChecked before the callback
                        // runs, so the caller receives the new value.
                        checkedState.value = !isChecked
                        onCheckBoxChange(checkedState.value)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The check icon is tinted black so that it contrasts with the white fill, which
                // is drawn under the same isChecked condition.
                if (isChecked) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "",
                        tint = Color.Black
                    )
                }
            }
        }

        // The size is 14 divided by getFontScale() and then converted to sp. For example, a scale
        // of 2 gives 7 sp.
        Text(
            text = stringResource(R.string.prefer_not_to_say),
            modifier = Modifier.padding(start = 8.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = (14 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        )
    }
}
