/*
 * Draws a full-screen dimmed overlay with a centred white card holding a close icon, a tinted
 * icon, a heading, centred body text and two equal side-by-side buttons. The user's choice is
 * reported only through the two callbacks. The composable keeps no state of its own, so the caller
 * decides when it is shown and must remove it when either callback fires. The close icon and the
 * second button both call onCancel, so the caller cannot tell those two actions apart.
 */
package com.elsarex.fitizen.ui.screens.main.dialog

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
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
 * onUpgrade fires on a tap of the orange first button. onCancel fires on a tap of the close icon
 * or the second button. A tap on the dimmed area outside the card calls neither.
 */
@Composable
fun UpgradeAppDialog(
    onUpgrade: () -> Unit,
    onCancel: () -> Unit
) {
    // The empty pointerInput block gives the scrim a pointer-input node, so taps outside the card
    // land on it and do nothing instead of reaching whatever lies underneath. The gray is drawn at
    // half alpha, so the screen behind stays visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = .5f))
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {

        // The card width is fixed at 343dp whatever the screen width, and the zero-width border
        // draws nothing visible.
        Card(
            modifier = Modifier
                .width(343.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
            border = BorderStroke(0.dp, colorResource(R.color.white))

        ) {

            // The close icon and the Column are both children of this Box, so they are layered
            // rather than stacked. TopEnd alignment pins the icon to the card's top-right corner,
            // over the Column's padded area.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                // Modifier order matters here. The padding sits outside the 20dp size, so only the
                // 20dp circle is tappable, and clip comes before clickable so the ripple stays
                // circular.
                Icon(
                    painter = painterResource(R.drawable.icon_close_button_svg),
                    modifier = Modifier
                        .padding(0.dp, 12.dp, 12.dp, 0.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable {
                            onCancel()
                        },
                    contentDescription = "",
                )


                // The Column is padded 12dp on each side and 20dp top and bottom, which leaves the
                // button row 343 − 24 = 319dp of width.
                Column(
                    modifier = Modifier.padding(12.dp, 20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_notification),
                        modifier = Modifier
                            .size(32.dp),
                        contentDescription = "",
                        tint = colorResource(R.color.calendar_button_color)
                    )


                    // Each text size, letter spacing and line height is divided by fontScale
                    // before becoming sp. For example, a fontScale of 2 turns 18 into 9.sp and 28
                    // into 14.sp.
                    Text(
                        text = stringResource(R.string.a_new_update_is_available),
                        modifier = Modifier
                            .padding(0.dp, 6.dp),
                        style = TextStyle(
                            color = colorResource(R.color.grey_text_button_color),
                            fontSize = (18 / fontScale).sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            letterSpacing = (0.5 / fontScale).sp,
                            lineHeight = (28 / fontScale).sp
                        ),
                    )
                    // TextAlign.Center centres each wrapped line of the body text. The Column's
                    // CenterHorizontally only centres the text block as a whole.
                    Text(
                        text = stringResource(R.string.a_new_version_is_ready),
                        modifier = Modifier,
                        style = TextStyle(
                            color = colorResource(R.color.black_text_400),
                            fontSize = (12 / fontScale).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center,
                            letterSpacing = (0.4 / fontScale).sp,
                            lineHeight = (18 / fontScale).sp


                        ),
                    )

                    // Both buttons carry weight(1f) and share the width left after the 8dp spacer.
                    // Worked through: (319 − 8) / 2 = 155.5dp each.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top

                    ) {
                        // The 48dp corner radius is clamped to half the 40dp height, which is
                        // 20dp, so the background is a pill. CircleShape gives the same 20dp
                        // radius, so the clip placed before clickable keeps the ripple inside that
                        // pill.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .background(
                                    color = colorResource(R.color.app_orange_color),
                                    shape = RoundedCornerShape(48.dp)
                                )
                                .clip(CircleShape)
                                .clickable {
                                    onUpgrade()
                                },
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // align(Alignment.Center) overrides the Box's TopStart
                            // contentAlignment, so the label sits in the middle of the button.
                            Text(
                                text = stringResource(R.string.upgrade_now),
                                modifier = Modifier
                                    .align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontSize = (14 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                )
                            )
                        }

                        // The 8dp gap is subtracted from the row width before the weights split
                        // what remains.
                        Spacer(Modifier.width(8.dp))
                        // This button uses the same geometry and clipping as the first, but with
                        // the cancel colour and an orange label. Its tap goes to the same onCancel
                        // as the close icon.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .background(
                                    color = colorResource(R.color.close_logout_button_color),
                                    shape = RoundedCornerShape(48.dp)
                                )
                                .clip(CircleShape)
                                .clickable {
                                    onCancel()
                                },
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = stringResource(R.string.remind_later),
                                modifier = Modifier
                                    .align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.app_orange_color),
                                    fontSize = (14 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                )
                            )
                        }
                    }
                }
            }

        }
    }
}
