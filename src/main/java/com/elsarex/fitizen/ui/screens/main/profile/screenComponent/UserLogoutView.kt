/*
 * Draws a full-width, rounded, tappable card with the logout label on the left and a logout icon
 * on the right, both tinted with the app's orange color. Tapping anywhere on the card calls the
 * caller's onLogoutAccountClick; the composable holds no state of its own and reads its colors,
 * text, font and icon from app resources.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * The caller's modifier comes first in the chain, so its settings apply before the fixed full
 * width, clipping and click handling added here.
 */
@Composable
fun UserLogoutView(
    language: MutableState<String>,
    onLogoutAccountClick: () -> Unit,
    modifier: Modifier = Modifier,

){
    // Clipping before clickable keeps the press ripple inside the same 8dp rounded shape that the
    // card draws.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                onClick = { onLogoutAccountClick() },

            ),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.logout_button_color),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (language.value == "vn"){

            }
            // Size and line height are divided by getFontScale(); for example, a returned 1.25
            // turns 16 into 12.8sp and 24 into 19.2sp.
            Text(
                text = stringResource(id = R.string.logout),
                color = colorResource(R.color.app_orange_color),
                fontSize = (16 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                style = TextStyle(
                    lineHeight = (24 / getFontScale()).sp,
                ),

                )
            // The weighted spacer takes all the width left in the full-width row, which pushes the
            // icon to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                painter = painterResource(id = R.drawable.icon_logout_button),
                contentDescription = "Logout",
                tint = colorResource(id = R.color.app_orange_color)
            )
        }
    }

}
