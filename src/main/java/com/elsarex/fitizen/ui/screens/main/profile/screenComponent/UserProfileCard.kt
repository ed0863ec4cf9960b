/*
 * Draws a user's profile card: a bordered, rounded Card holding a row with the avatar and a
 * "change package" pill on the left and two title/description blocks on the right. The avatar's
 * subtitle depends only on whether a current subscription id is given, and tapping the pill calls
 * the caller's onChangePackage callback. UserInformation draws each right-hand block and relies on
 * the caller's Column to stack its pieces. Every sp size is the design value divided by fontScale.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.CircularAvatar
import com.elsarex.fitizen.utils.fontScale

@Composable
fun UserProfileCard(
    modifier: Modifier,
    userName: String,
    userAge: String,
    imageUrl: String?,
    userLevel: String,
    userStartDate: String?,
    userCurrentSub: Int?,
    onChangePackage: () -> Unit
) {
    // The caller's modifier is chained after fillMaxWidth, so anything it adds, such as outer
    // padding, is applied to a card that already spans the full width.
    Card(
        Modifier
            .fillMaxWidth()
            .then(modifier),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, colorResource(id = R.color.user_profile_card_border)),
        elevation = 4.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 46.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Only nullness counts here: any subscription id, including 0, selects the
                // essential label, and null selects the free label.
                var isSubscribed = if (userCurrentSub != null) {
                    stringResource(R.string.essential)
                } else {
                    stringResource(R.string.free)
                }

                // A null imageUrl is passed on as an empty string.
                CircularAvatar(
                    imageUrl = imageUrl ?: "",
                    imageSize = 102.dp,
                    borderWidth = 0.dp,
                    borderColor = Color.Transparent,
                    subtitle = isSubscribed,
                )

                // The order of modifiers matters: the border is drawn first, clip then keeps the
                // click ripple inside the rounded shape, and padding comes after clickable, so the
                // padded area around the text is also part of the tap target.
                Text(
                    text = stringResource(R.string.change_package),
                    modifier = Modifier
                        .border(
                            border = BorderStroke(1.dp, colorResource(id = R.color.app_main_color)),
                            shape = RoundedCornerShape(36.dp)
                        )
                        .clip(RoundedCornerShape(36.dp))
                        .clickable {
                            onChangePackage()
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.app_main_color),
                        fontSize = (10 / fontScale).sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        letterSpacing = (0.4 / fontScale).sp,
                        lineHeight = (16 / fontScale).sp
                    )
                )
            }

            // The start padding sets a 20dp gap between the avatar column and the text column.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first block shows the name with the age below it, and the second shows the
                // level with the start date below it. A null start date gives an empty description
                // line, so the block keeps its layout.
                UserInformation(userName, userAge)
                UserInformation(userLevel, userStartDate ?: "")
            }
        }
    }
}

/**
 * Emits a title, a 4dp spacer, a description and a divider with no container of its own, so they
 * stack inside the caller's Column. Each call ends with a divider, so a divider also follows the
 * last block.
 */
@Composable
fun UserInformation(
    title: String,
    description: String
) {
    Text(
        text = title,
        color = colorResource(id = R.color.black),
        fontSize = (18 / fontScale).sp,
        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
        style = TextStyle(
            lineHeight = (28 / fontScale).sp,
        )
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = description,
        color = colorResource(id = R.color.black_text_400),
        fontSize = (12 / fontScale).sp,
        fontFamily = FontFamily(Font(R.font.inter_regular)),
        style = TextStyle(
            lineHeight = (18 / fontScale).sp,
        )
    )
    // The 12dp vertical padding on the divider acts as the gap before the next block's title.
    Divider(
        modifier = Modifier.padding(vertical = 12.dp),
        color = colorResource(id = R.color.text_divider_color),
        thickness = 1.dp
    )
}
