/*
 * Shows a full-screen logout confirmation: a half-transparent gray overlay sits over the screen,
 * with a fixed-size white card in the middle holding a warning icon, a title, a description and
 * two equal-width pill buttons. LogoutDialog builds the layout and hands each of its two callbacks
 * to one LogoutDialogButton: the first button runs onLogout and the second runs onCloseDialog.
 * Neither composable keeps state, so the caller decides when the dialog is shown and must stop
 * composing it to dismiss it. All text sizes and line heights are the design value divided by
 * getFontScale().
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * The overlay uses fillMaxSize, so it only covers the space its parent gives it; call it where it
 * can span the screen and sit above the content it should dim.
 */
@Composable
fun LogoutDialog(
    onLogout: () -> Unit,
    onCloseDialog: () -> Unit
) {

    // Background box with dimming
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray).copy(0.5f))
            .pointerInput(Unit) {}, // Intercept clicks to block bottom components
        contentAlignment = Alignment.Center
    ) {
        // Dialog Card
        Card(
            modifier = Modifier
                .width(320.dp)
                .height(260.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(id = R.color.white),
            border = BorderStroke(0.dp, colorResource(id = R.color.white)),
            elevation = 0.dp,
        ) {
            // The card is fixed at 320x260 dp, so with 34 dp of horizontal padding the content is
            // 320 - 2*34 = 252 dp wide. Long translated strings can therefore only wrap inside
            // that width, not grow the card.
            Column(
                modifier = Modifier
                    .padding(horizontal = 34.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Warning icon
                Image(
                    painter = painterResource(id = R.drawable.icon_warning),
                    contentDescription = "",
                    modifier = Modifier.size(80.dp),
                    contentScale = ContentScale.Fit
                )

                // Title text
                Text(
                    text = stringResource(R.string.are_you_sure),
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.grey_text_button_color),
                        fontSize = (20 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (30 / getFontScale()).sp,
                    )
                )

                // Description text
                Text(
                    text = stringResource(R.string.logout_des),
                    modifier = Modifier.padding(top = 6.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.black_text_400),
                        fontSize = (12 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (18 / getFontScale()).sp,
                        textAlign = TextAlign.Center
                    )
                )

                // Both buttons carry weight 1f, so together they fill the whole row, and
                // Arrangement.Start has no free space left to place.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 252 dp row minus the 16 dp spacer leaves 236 dp, and equal weights give
                    // each button 118 dp.
                    LogoutDialogButton(
                        isLogoutButton = true,
                        text = stringResource(R.string.log_out),
                        onClick = onLogout,
                        modifier = Modifier.weight(1f)
                    )
                    // The spacer has a fixed width, so it is measured first and the two weighted
                    // buttons share whatever width remains.
                    Spacer(modifier = Modifier.width(16.dp))
                    // This button only runs onCloseDialog; the dialog does not hide itself, so the
                    // callback must change the caller's state.
                    LogoutDialogButton(
                        isLogoutButton = false,
                        text = stringResource(R.string.stay_signed_in),
                        onClick = onCloseDialog,
                        modifier = Modifier.weight(1f)
                    )
                }


            }
        }
    }
}

/**
 * isLogoutButton picks one of two styles: an orange pill with white semibold text, or a pill in
 * the close-button color with orange regular text. It defaults to true, so callers must pass false
 * to get the secondary look.
 */
@Composable
fun LogoutDialogButton(
    isLogoutButton: Boolean = true,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is appended after the fixed 40 dp height, background and clickable.
    // Weight from the Row still applies, because the parent reads it anywhere in the chain.
    // Padding passed in would act inside the colored, clickable area rather than around it.
    Box(
        modifier = Modifier
            .height(40.dp)
            .background(
                color = if (isLogoutButton)
                    colorResource(id = R.color.app_orange_color)
                else
                    colorResource(id = R.color.close_logout_button_color),
                shape = RoundedCornerShape(48.dp)
            )
            .clickable {
                // Each tap calls onClick straight away with no guard, so repeated taps can call
                // the callback more than once.
                onClick()
            }.then(modifier),
    ) {
        // align centers the text in the 40 dp box. textAlign centers each line if the label wraps
        // onto several lines.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center),
            style = TextStyle(
                color = if (isLogoutButton)
                    colorResource(id = R.color.white)
                else
                    colorResource(id = R.color.app_orange_color),
                fontSize = (14 / getFontScale()).sp,
                fontFamily = if (isLogoutButton)
                    FontFamily(Font(R.font.inter_semi_bold))
                else
                    FontFamily(Font(R.font.inter_regular)),
            ),
            textAlign = TextAlign.Center
        )
    }
}
