/*
 * Shows a modal overlay for choosing a distance unit, kilometers or miles. DistanceSettingDialog
 * draws a dimmed full-screen backdrop with a fixed-size card holding a close icon, two option rows
 * built by OptionalSettingDistance, a divider and a bottom icon row. The caller owns the current
 * unit, passes it in as selectedValue, and receives a row's lowercase short code through
 * onDistanceSelected. The dialog keeps no selection state, so the highlight moves only when the
 * caller recomposes it with a new selectedValue.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * Matching is case-insensitive because selectedValue is uppercased before it is compared with "KM"
 * or "MI", so "km", "Km" and "KM" all highlight kilometers. Any other value, including an empty
 * one, highlights neither row.
 */
@Composable
fun DistanceSettingDialog(
    onDismiss: () -> Unit,
    onDistanceSelected: (String) -> Unit,
    selectedValue: String
) {

    // Remembered so that one interaction source survives recomposition. It is paired with
    // indication = null below, so tapping the backdrop shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The backdrop covers the whole screen in half-transparent gray and centers the card on top of
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = 0.5f))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // A tap on the dimmed area closes the dialog through the same callback as the
                // close icon.
                onDismiss()
            }
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        // The height is fixed rather than wrapping its content, so adding or enlarging rows means
        // this value must change with them.
        Card(
            modifier = Modifier
                .width(240.dp)
                .height(148.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(R.color.white),
            border = BorderStroke(
                width = 0.dp,
                color = colorResource(R.color.white)
            ),
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // 12 dp of top and bottom padding around the 24 dp icon makes this row 48 dp tall.
                // End arrangement pushes the icon to the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 12.dp
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon is clipped to a circle before clickable is applied, so the click
                    // ripple stays round.
                    Icon(
                        painter = painterResource(R.drawable.icon_close_button_svg),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .clickable {
                                onDismiss()
                            },
                        tint = colorResource(R.color.light_gray_color)
                    )
                }

                // The kilometers label comes from string resources, while the miles label below is
                // a literal. The short code is what gets compared with selectedValue and,
                // lowercased, what is sent back.
                val km = stringResource(R.string.kilometers)
                OptionalSettingDistance(
                    distanceLabel = km,
                    distanceShort = "KM",
                    isSelected = selectedValue.uppercase() == "KM",
                    onClick = onDistanceSelected,
                )

                val mi = "Miles"
                // Both rows share one callback. Each row decides which value it sends.
                OptionalSettingDistance(
                    distanceLabel = mi,
                    distanceShort = "MI",
                    isSelected = selectedValue.uppercase() == "MI",
                    onClick = onDistanceSelected,
                )

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.text_divider_color),
                    thickness = 1.dp
                )

                // A 34 dp strip that centers a 24 dp drop-down icon beneath the divider.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(34.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_drop_down),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {},
                        tint = colorResource(R.color.light_gray_color)
                    )
                }
            }
        }
    }
}

/**
 * Draws one selectable row: a 4 dp dot, the label, and the short code pushed to the right edge.
 * isSelected switches the background, the dot color, the text colors and the font weight together.
 * A click sends distanceShort lowercased, so "MI" arrives as "mi". Callers therefore receive
 * lowercase codes even though the dialog compares in uppercase.
 */
@Composable
fun OptionalSettingDistance(
    distanceLabel: String,
    distanceShort: String,
    isSelected: Boolean,
    onClick: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp)
            .background(colorResource(if (isSelected) R.color.selected_background else R.color.white))
            .clickable { onClick(distanceShort.lowercase()) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Padding is applied before size, so the 20 dp and 8 dp margins sit outside the 4 dp dot.
        // The clip and background then color only the dot itself.
        Box(
            modifier = Modifier
                .padding(start = 20.dp, end = 8.dp)
                .size(4.dp)
                .clip(CircleShape)
                .background(
                    colorResource(
                        if (isSelected) R.color.app_main_color else R.color.black_text_400
                    )
                )
        )

        // Sizes are divided by fontScale, so with a fontScale of 2 this 12 sp text is requested at
        // 6 sp.
        Text(
            text = distanceLabel,
            color = colorResource(if (isSelected) R.color.app_main_color else R.color.black_text_400),
            fontSize = (12f / fontScale).sp,
            fontFamily = if (isSelected) FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(
                Font(
                    R.font.inter_regular
                )
            ),
            lineHeight = (18f / fontScale).sp
        )
        // The weighted spacer takes all leftover width, which pushes the short code to the row's
        // end.
        Spacer(Modifier.weight(1f))
        // Uses the same color and font switching as the label, inset 30 dp from the right edge.
        Text(
            text = distanceShort,
            modifier = Modifier.padding(end = 30.dp),
            color = colorResource(if (isSelected) R.color.app_main_color else R.color.black_text_400),
            fontSize = (12f / fontScale).sp,
            fontFamily = if (isSelected) FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(
                Font(
                    R.font.inter_regular
                )
            ),
            lineHeight = (18f / fontScale).sp
        )
    }
}
