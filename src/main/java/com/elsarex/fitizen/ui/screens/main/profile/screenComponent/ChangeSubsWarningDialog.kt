/*
 * Renders a full-screen modal that warns the user that changing the subscription cancels the
 * current one at the end of its billing period, plus a small label/value row helper used inside
 * it. ChangeSubsWarningDialog parses the expiration date once and derives the days remaining from
 * it. It feeds the formatted date into both the warning sentence and a details panel made of two
 * PackageDetailInfo rows. The dialog keeps no state; the caller controls whether it is shown and
 * reacts through onChange and onCancel. onCancel is reachable from both the close icon and the
 * cancel button. Every font size, letter spacing and line height is divided by fontScale before
 * conversion to sp.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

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
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Expects dateEnd in the ISO yyyy-MM-dd form that LocalDate.parse reads by default. An empty
 * string falls back to today, so the day count becomes zero. Any other non-empty string that is
 * not in that form throws DateTimeParseException during composition.
 */
@Composable
fun ChangeSubsWarningDialog(dateEnd:String,onChange: () -> Unit, onCancel:()-> Unit) {
    // Nothing here is wrapped in remember, so the formatter, today's date and the parsed date are
    // rebuilt on every recomposition. The "MMM" month abbreviation follows the default locale.
    val dateFormat = DateTimeFormatter.ofPattern("MMM dd, yyyy")
    val todayDate= LocalDate.now()
    // The empty case shows today's date as the expiration instead of failing, keeping the dialog
    // renderable when no end date is known.
    val dateExpirationLocalDate = if (dateEnd.isNotEmpty()) {
        LocalDate.parse(dateEnd)
    } else {
        LocalDate.now()
    }
    // Counts whole days from today to the expiration date. The result is negative once the date
    // has passed: an expiration three days ago gives -3, which is passed unchanged into the
    // days_left string.
    val daysUntilExpiration = ChronoUnit.DAYS.between(todayDate, dateExpirationLocalDate)

    // Half-transparent gray scrim over the whole screen; the dialog card is centered on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray).copy(alpha = 0.5f))
            // Swallows touches so they don't reach the content behind the dialog
            .pointerInput(Unit) {}
        , contentAlignment = Alignment.Center
    ) {
        // The card has a fixed 343dp width that does not adapt to the screen width.
        Card(
            modifier = Modifier
                .width(343.dp)
            ,
            shape = RoundedCornerShape(16.dp),
            colors =CardDefaults.cardColors(containerColor = colorResource(
                    id = R.color.white)),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 4.dp
            ),
            border = BorderStroke(0.dp, colorResource(id = R.color.white))

        ) {
            // The close icon and the content Column share this TopEnd-aligned Box. Because the
            // Column is declared later, it is drawn above the icon.
            Box(modifier = Modifier
                .fillMaxWidth()
                , contentAlignment = Alignment.TopEnd
            ){
                // clip(CircleShape) comes before clickable, so the press ripple is confined to a
                // circle. Tapping the icon dismisses through the same onCancel path as the cancel
                // button.
                Icon(
                    painter = painterResource(id = R.drawable.icon_close_button_svg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable { onCancel() }
                )
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Warning glyph tinted with the error text color so it matches the destructive
                // nature of the action.
                Icon(painter = painterResource(id = R.drawable.icon_warning), contentDescription = "", modifier = Modifier
                    .size(46.dp),  tint =  colorResource(id = R.color.error_text_color))
                Text(text = stringResource(id = R.string.do_you_want_to_change_your_subscription)
                    , modifier = Modifier
                        .padding(bottom = 6.dp)
                    , style = TextStyle(
                        color = colorResource(id = R.color.grey_text_button_color),
                        fontSize = (16/fontScale).sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(
                            Font(R.font.inter_medium)
                        ),
                        letterSpacing = (0.5/fontScale).sp,
                        textAlign = TextAlign.Center,
                        lineHeight = (24/fontScale).sp
                    )
                )
                // The formatted expiration date is substituted into the string resource's
                // placeholder, producing the end-of-billing-period sentence.
                Text(text = stringResource(id = R.string.your_subscription_will_be_cancel_at_the_end_of_your_billing_period_on,
                    dateExpirationLocalDate.format(dateFormat)) , style = TextStyle(
                    color = colorResource(id = R.color.black_text_400),
                    fontSize = (12/fontScale).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(
                        Font(R.font.inter_regular)
                    ),
                    letterSpacing = (0.4/fontScale).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = (18/fontScale).sp
                )
                )
                // Separates the warning text from the details panel.
                Spacer(modifier = Modifier.height(8.dp))
                // The details panel: a rounded tinted background, with padding applied after the
                // background so the rows are inset within the colored area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            colorResource(id = R.color.calendar_background_color),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The package label comes from a fixed string resource, not from a parameter,
                    // so this row shows the same package name regardless of the user's actual
                    // plan.
                    PackageDetailInfo(title = stringResource(id =R.string.current_package) , detailInfo = stringResource(id = R.string.essential_subscription))
                    // The Long day count from daysUntilExpiration fills the days_left resource,
                    // which is appended in orange right after the date. PackageDetailInfo adds no
                    // separator between the two.
                    PackageDetailInfo(title = stringResource(id =R.string.expiration_date) , detailInfo = dateExpirationLocalDate.format(dateFormat), detailSubInfo = stringResource(id = R.string.days_left, daysUntilExpiration))
                }
                // Both buttons use weight(1f), so after the 8dp spacer they split the remaining
                // width equally.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // At 40dp height, the 48dp corner radius clamps to a pill shape. The later
                    // clip(CircleShape) keeps the clickable ripple within that outline.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(
                                colorResource(id = R.color.app_orange_color),
                                RoundedCornerShape(48.dp)
                            )
                            .clip(CircleShape)
                            .clickable { onChange() }
                            ,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The text is centered through its own align modifier, overriding the
                        // Box's TopStart content alignment.
                        Text(
                            text = stringResource(id = R.string.change_now),
                            modifier = Modifier.align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = (14/ fontScale).sp,
                                fontFamily = FontFamily(
                                    Font(R.font.inter_semi_bold)
                                )
                            )
                        )
                    }

                    // Fixed gap between the two equal-width buttons.
                    Spacer(modifier = Modifier.width(8.dp))
                    // Secondary button that calls onCancel, the same callback as the close icon,
                    // so both dismissal paths behave identically for the caller.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(
                                colorResource(id = R.color.close_logout_button_color),
                                RoundedCornerShape(48.dp)
                            )
                            .clip(CircleShape)
                            .clickable { onCancel() }
                        ,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Orange text on the secondary color inverts the colors of the primary
                        // button.
                        Text(
                            text = stringResource(id = R.string.cancel),
                            modifier = Modifier.align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(id = R.color.app_orange_color),
                                fontSize = (14/ fontScale).sp,
                                fontFamily = FontFamily(
                                    Font(R.font.inter_semi_bold)
                                )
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
 * Lays out one row with the title at the start and the detail text at the end, pushed apart by
 * SpaceBetween. detailSubInfo defaults to "", and both that default and null render only
 * detailInfo.
 */
@Composable
fun PackageDetailInfo(
    title: String,
    detailInfo: String,
    detailSubInfo: String? = "",
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
        ,
        verticalAlignment = Alignment.CenterVertically ,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title ,
            style = TextStyle(
                color = colorResource(id = R.color.black_text_400),
                fontSize = (12/ fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_semi_bold)
                ),
                letterSpacing = (0.4/fontScale).sp,
                textAlign = TextAlign.Center,
                lineHeight = (18/fontScale).sp
            )
        )
        // Builds a two-color string so the main value and its optional suffix can be styled
        // separately inside a single Text.
        Text(
            text = buildAnnotatedString {
                // The main value is drawn in black_500; the surrounding TextStyle supplies the
                // size, weight and font for both spans.
                withStyle(style = SpanStyle(color = colorResource(id = R.color.black_500))){
                    append(detailInfo)
                }
                // isNullOrEmpty treats null and "" the same, so no orange span is added for
                // either.
                if (!detailSubInfo.isNullOrEmpty()){
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.orange_color))){
                        append(detailSubInfo)
                    }
                }
            } ,
            style = TextStyle(
                fontSize = (12/ fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_semi_bold)
                ),
                letterSpacing = (0.4/fontScale).sp,
                textAlign = TextAlign.Center,
                lineHeight = (18/fontScale).sp
            )
        )
    }
}
