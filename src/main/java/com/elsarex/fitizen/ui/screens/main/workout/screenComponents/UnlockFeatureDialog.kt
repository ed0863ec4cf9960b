package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.getFontScale

/**
 * Shows a full-screen scrim with a fixed-width card offering Upgrade and Cancel. The dialog never
 * hides itself; it stays until the caller stops composing it. onCancel fires from both the close
 * icon and the Cancel button.
 */
@Composable
fun UnlockFeatureDialog(
    onUpgrade: () -> Unit,
    onCancel: () -> Unit
){
    // The empty pointerInput block gives the full-screen scrim a touch handler that does nothing
    // with any event. Tapping outside the card never dismisses the dialog; onCancel is reached
    // only through the close icon and the Cancel button.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit){

            },
        contentAlignment = Alignment.Center
    ) {
        // The card is fixed at 343dp wide, whatever the screen width. A 0.dp stroke is
        // Dp.Hairline, which Compose draws one pixel wide; in white against the white container it
        // does not show.
        Card(
            modifier = Modifier.width(343.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.white)
            ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
            border = BorderStroke(width = 0.dp,color = colorResource(id = R.color.white))
        ) {

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                // Padding comes before size, so the icon takes 32dp of layout but only the inner
                // 20dp circle is clipped and clickable. The clip precedes clickable so the ripple
                // stays circular.
                Icon(
                    painter = painterResource(id = R.drawable.icon_close_button_svg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable {
                            onCancel()
                        }
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = (20).dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The tint overrides the drawable's own colours, so the warning icon always
                    // draws in error_text_color.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_warning),
                        contentDescription = "",
                        modifier = Modifier.size(46.dp),
                        tint = colorResource(id = R.color.error_text_color)
                    )
                    // Every sp value in these dialogs is divided by getFontScale(). With a result
                    // of 1.25, this 18sp title becomes 14.4sp and its 28sp line height becomes
                    // 22.4sp; with a result of 1, sizes are as written.
                    Text(
                        text = stringResource(id = R.string.upgrade_to_unlock_this_feature),
                        modifier = Modifier.padding(bottom = 6.dp),
                        style = TextStyle(
                            color = colorResource(R.color.grey_text_button_color),
                            fontSize = (18/ getFontScale()).sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            letterSpacing = (0.5/ getFontScale()).sp,
                            lineHeight = (28/ getFontScale()).sp
                        )
                    )
                    // The body text is centred line by line. The title above sets no textAlign, so
                    // if it wraps, its lines align to the start, while the Text itself is centred
                    // by the Column.
                    Text(
                        text = stringResource(id = R.string.this_feature_is_not_available),
                        style = TextStyle(
                            color = colorResource(R.color.black_text_400),
                            fontSize = (12/ getFontScale()).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.4/ getFontScale()).sp,
                            textAlign = TextAlign.Center,
                            lineHeight = (18/ getFontScale()).sp
                        )
                    )
                    // Inside the 343dp card, the Column's 12dp side padding leaves 319dp. After
                    // the 8dp spacer, each weight(1F) button gets (319 - 8) / 2 = 155.5dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // At 40dp height the 48dp corner radius is clamped to 20dp, so the
                        // background and the CircleShape clip trace the same pill. The background
                        // is drawn before the clip, so the clip bounds only the ripple from
                        // clickable.
                        Box(
                            modifier = Modifier
                                .weight(1F)
                                .height(40.dp)
                                .background(color = colorResource(R.color.app_orange_color), shape = RoundedCornerShape(48.dp))
                                .clip(CircleShape)
                                .clickable {
                                    onUpgrade()
                                }
                        ){
                            Text(
                                text = stringResource(R.string.upgrade_now),
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontSize = (14/ getFontScale()).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                                )
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))

                        Box(
                            modifier = Modifier
                                .weight(1F)
                                .height(40.dp)
                                .background(color = colorResource(R.color.close_logout_button_color), shape = RoundedCornerShape(48.dp))
                                .clip(CircleShape)
                                .clickable {
                                    onCancel()
                                }
                        ){
                            Text(
                                text = stringResource(R.string.cancel),
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.app_orange_color),
                                    fontSize = (14/ getFontScale()).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Uses the same scrim and card as UnlockFeatureDialog but has a single upgrade button that shows
 * the subscription price. Only that button and the close icon respond, and the close icon calls
 * onCancel.
 */
@Composable
fun UpgradeSubsDialog(
    onUpgrade: () -> Unit,
    onCancel: () -> Unit
){
    val context = LocalContext.current
    // The price is read from SharedPreference on every recomposition, since it is not remembered.
    // "$3" is a literal, because a $ followed by a digit is not a Kotlin string template. The
    // elvis operator replaces null only, so any non-null stored value is shown unchanged.
    val subs_price = SharedPreference.getSubsPrice(context) ?: "$3"
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit){

            },
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier.width(343.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.white)
            ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
            border = BorderStroke(width = 0.dp,color = colorResource(id = R.color.white))
        ) {

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_close_button_svg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable {
                            onCancel()
                        }
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = (20).dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_warning),
                        contentDescription = "",
                        modifier = Modifier.size(46.dp),
                        tint = colorResource(id = R.color.error_text_color)
                    )
                    Text(
                        text = stringResource(id = R.string.limit_reached),
                        modifier = Modifier.padding(bottom = 6.dp),
                        style = TextStyle(
                            color = colorResource(R.color.grey_text_button_color),
                            fontSize = (18/ getFontScale()).sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            letterSpacing = (0.5/ getFontScale()).sp,
                            lineHeight = (28/ getFontScale()).sp
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.you_have_reached_the_maximum_of_3_custom_workouts_this_month),
                        style = TextStyle(
                            color = colorResource(R.color.black_text_400),
                            fontSize = (12/ getFontScale()).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.4/ getFontScale()).sp,
                            textAlign = TextAlign.Center,
                            lineHeight = (18/ getFontScale()).sp
                        )
                    )
                    // The three spans are appended with nothing between them, so any spacing must
                    // already be inside the string resources. Each SpanStyle sets only colour;
                    // size, weight, font, spacing and alignment come from the TextStyle below.
                    // Only the middle span uses grey_text_button_color, which sets the plan name
                    // apart.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = SpanStyle(
                                color = colorResource(R.color.bell_notification_color),
                                )
                            ) {
                                append(stringResource(id = R.string.upgrade_to_the))
                            }
                            withStyle(style = SpanStyle(
                                color = colorResource(R.color.grey_text_button_color)),
                            ) {
                                append(stringResource(id = R.string.essential_plan))
                            }
                            withStyle(style = SpanStyle(
                                color = colorResource(R.color.bell_notification_color))
                            ) {
                                append(stringResource(id = R.string.to_create_unlimited_workouts_and_enjoy_an_ad_free_experience))
                            }

                        },
                        style = TextStyle(
                            color = colorResource(R.color.bell_notification_color),
                            fontSize = (12/ getFontScale()).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.4/ getFontScale()).sp,
                            textAlign = TextAlign.Center,
                            lineHeight = (18/ getFontScale()).sp
                        )
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // fillMaxWidth(.85f) takes 85% of the Column's 319dp limit, about 271dp. The
                    // Column's horizontal alignment centres it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(.85f)
                            .height(40.dp)
                            .background(color = colorResource(R.color.app_orange_color), shape = RoundedCornerShape(48.dp))
                            .clip(CircleShape)
                            .clickable {
                                onUpgrade()
                            }
                    ){
                        // subs_price is passed as the format argument of upgrade_now_only_5_month,
                        // so the label shows the stored price, or "$3" when none is stored.
                        Text(
                            text = stringResource(R.string.upgrade_now_only_5_month, subs_price),
                            modifier = Modifier.align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(R.color.white),
                                fontSize = (14/ getFontScale()).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the same layout and callbacks as UnlockFeatureDialog. Only the title, the message and the
 * title's semi-bold font differ.
 */
@Composable
fun UpdateRequiredDialog(
    onUpgrade: () -> Unit,
    onCancel: () -> Unit
){
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit){

            },
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier.width(343.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.white)
            ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
            border = BorderStroke(width = 0.dp,color = colorResource(id = R.color.white))
        ) {

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_close_button_svg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable {
                            onCancel()
                        }
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = (20).dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_warning),
                        contentDescription = "",
                        modifier = Modifier.size(46.dp),
                        tint = colorResource(id = R.color.error_text_color)
                    )
                    Text(
                        text = stringResource(id = R.string.upgrade_required),
                        modifier = Modifier.padding(bottom = 6.dp),
                        style = TextStyle(
                            color = colorResource(R.color.grey_text_button_color),
                            fontSize = (18/ getFontScale()).sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            letterSpacing = (0.5/ getFontScale()).sp,
                            lineHeight = (28/ getFontScale()).sp
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.this_program_isn_t_included),
                        style = TextStyle(
                            color = colorResource(R.color.black_text_400),
                            fontSize = (12/ getFontScale()).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.4/ getFontScale()).sp,
                            textAlign = TextAlign.Center,
                            lineHeight = (18/ getFontScale()).sp
                        )
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(1F)
                                .height(40.dp)
                                .background(color = colorResource(R.color.app_orange_color), shape = RoundedCornerShape(48.dp))
                                .clip(CircleShape)
                                .clickable {
                                    onUpgrade()
                                }
                        ){
                            Text(
                                text = stringResource(R.string.upgrade_now),
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontSize = (14/ getFontScale()).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                                )
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))

                        Box(
                            modifier = Modifier
                                .weight(1F)
                                .height(40.dp)
                                .background(color = colorResource(R.color.close_logout_button_color), shape = RoundedCornerShape(48.dp))
                                .clip(CircleShape)
                                .clickable {
                                    onCancel()
                                }
                        ){
                            Text(
                                text = stringResource(R.string.cancel),
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.app_orange_color),
                                    fontSize = (14/ getFontScale()).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is a pill-shaped warning badge. Its height is fixed, so twice verticalPadding plus the 18dp
 * icon must fit inside it. For example, a height of 30dp with 6dp vertical padding leaves exactly
 * 18dp.
 */
@Composable
fun NeedUpgradeTag(height: Dp, verticalPadding: Dp, horizontalPadding: Dp){
    // The 9999dp radius is clamped to half the height, which gives a full pill at any height. clip
    // comes before background so the colour is rounded. Padding comes after background so it sits
    // inside the coloured area.
    Row(
        modifier = Modifier
            .height(height)
            .clip(RoundedCornerShape(9999.dp))
            .background(colorResource(id = R.color.warning_plan_ic_color))
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The white tint makes the shared warning drawable read against the badge background. The
        // 4dp end padding separates it from the label.
        Icon(
            painter = painterResource(id = R.drawable.icon_warning),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 4.dp)
                .size(18.dp),
            tint = colorResource(id = R.color.white)
        )
        Text(
            text = stringResource(id = R.string.need_to_upgrade),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = (12/ getFontScale()).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.4/ getFontScale()).sp,
                lineHeight = (18/ getFontScale()).sp
            )
        )
    }
}
