/*
 * Draws a home-screen header with a greeting line and, below it, an orange rounded badge that
 * shows the subscription text next to a white check icon. Every text size, letter spacing and line
 * height is divided by the imported fontScale value before being turned into sp.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * The caller's modifier is chained after wrapContentWidth, so its size or padding constraints are
 * applied on top of that width rule rather than replacing it.
 */
@Composable
fun UserInfoHeader(
    userNameLabel: String,
    userCurrentSub: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .then(modifier),
    ) {
        // The greeting is built by joining the localized hey string, a comma and space, the name
        // and an exclamation mark, so a name of Sam gives "<hey>, Sam!". With a fontScale of 2,
        // the 16 below becomes 8 sp.
        Text(
            text = stringResource(R.string.hey) + ", " + userNameLabel + "!",
            color = colorResource(id = R.color.black),
            style = TextStyle(
                fontSize = (16 / fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_semi_bold)
                ),
                letterSpacing = (0.5 / fontScale).sp,
                textAlign = TextAlign.Start,
                lineHeight = (24 / fontScale).sp
            )
        )
        // Puts 4 dp of space between the greeting and the badge.
        Spacer(modifier = Modifier.height(4.dp))
        // Padding comes after the background, so the orange fill spreads 8 dp to each side and 4
        // dp above and below the content. Clip and background use the same 4 dp corner radius.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(
                    colorResource(id = R.color.app_orange_color),
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // White on orange, with a 10 sp base size, smaller than the 16 sp greeting.
            Text(
                text = userCurrentSub,
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = (10 / fontScale).sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(
                        Font(R.font.inter_semi_bold)
                    ),
                    letterSpacing = (0.4 / fontScale).sp,
                    lineHeight = (16 / fontScale).sp
                )
            )
            // A null contentDescription marks the check icon as decorative, so accessibility
            // services skip it.
            Icon(
                painter = painterResource(id = R.drawable.ic_checked_done),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.white)
            )
        }

    }
}
