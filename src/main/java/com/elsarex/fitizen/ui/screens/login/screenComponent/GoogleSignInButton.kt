/*
 * Builds two Compose pieces of a login screen: a full-width button with a Google icon and label
 * that calls the supplied onLogin lambda when tapped, and a separator row with the R.string.or
 * label between two lines. Each text size, letter spacing and line height is a base value divided
 * by getFontScale().
 */
package com.elsarex.fitizen.ui.screens.login.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun GoogleSignInButton(onLogin: () -> Unit) {
    // Clip comes before background and clickable, so the white fill and the press ripple both stay
    // inside the 8dp rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.white))
            .clickable { onLogin() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding is applied before size, so the 24dp icon takes a 44dp square (10 + 24 + 10),
        // which gives the row at least that height.
        Image(
            painter = painterResource(id = R.drawable.icon_google),
            contentDescription = "google sign in",
            modifier = Modifier
                .padding(10.dp)
                .size(24.dp)
        )

        // If getFontScale() returns 1.5, the 12 base becomes 8sp and the 18 line height becomes
        // 12sp.
        Text(
            text = stringResource(R.string.continue_with_google),
            style = TextStyle(
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (12 / getFontScale()).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.4 / getFontScale()).sp,
                lineHeight = (18 / getFontScale()).sp
            )
        )
    }
}

@Composable
fun OptionGoogleDivider() {
    Row(
        modifier = Modifier
            .padding(top = 42.dp, bottom = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both lines carry weight 0.5f. The unweighted text is measured first, and the lines then
        // split the leftover width equally, which centers the label even with Start arrangement.
        HorizontalDivider(
            modifier = Modifier.weight(0.5f),
            thickness = 1.dp,
            color = colorResource(R.color.light_gray_color)
        )

        // The 12dp horizontal padding keeps a gap between the label and each line.
        Text(
            text = stringResource(R.string.or),
            modifier = Modifier.padding(horizontal = 12.dp),
            style = TextStyle(
                color = colorResource(R.color.light_gray_color),
                fontSize = (14 / getFontScale()).sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_light)),
                letterSpacing = (0.5 / getFontScale()).sp,
                lineHeight = (20 / getFontScale()).sp
            )
        )

        HorizontalDivider(
            modifier = Modifier.weight(0.5f),
            thickness = 1.dp,
            color = colorResource(R.color.light_gray_color)
        )
    }
}
