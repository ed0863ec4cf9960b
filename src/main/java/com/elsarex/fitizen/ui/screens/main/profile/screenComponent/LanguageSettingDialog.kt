/*
 * Draws a modal language picker over a dimmed backdrop and reports choices to the caller through
 * callbacks. LanguageSettingDialog stacks a close icon, a title, three OptionalSettingLanguage
 * rows, a divider and an Apply action inside a fixed-width card. Each row passes a value derived
 * from its short code to onLanguageSelected. The dialog keeps no selection of its own: the
 * highlight comes only from selectedValue, so the caller must pass the chosen value back in for
 * the highlighted row to change. The caller must also remember that value itself, because onApply
 * carries no argument.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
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
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale

/**
 * The dialog holds no state. selectedValue is compared against "en", "vn" and "zh" to decide which
 * row is highlighted, so any other value leaves no row highlighted. The backdrop and the close
 * icon both call onDismiss.
 */
@Composable
fun LanguageSettingDialog(
    onDismiss: () -> Unit,
    onApply: () -> Unit,
    onLanguageSelected: (String) -> Unit,
    selectedValue: String
) {
    // The full-screen backdrop is tinted gray at half opacity. A tap anywhere outside the card
    // calls onDismiss, and no ripple shows because indication is null.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = 0.5f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onDismiss() }
            )
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        // The card is a fixed 272dp wide, and its height follows its content. Its clickable has an
        // empty onClick, which consumes taps that land on empty parts of the card so they do not
        // fall through to the backdrop and dismiss the dialog.
        Card(
            modifier = Modifier
                .width(272.dp)
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { }
                ),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(R.color.white),
            border = BorderStroke(0.dp, colorResource(R.color.white)),
            elevation = 0.dp,
        ) {
            // Sizes in this column are divided by fontScale before they become sp; for example, 14
            // / 2 would give 7.sp. Line height and letter spacing are divided the same way, so
            // their ratio to the font size stays fixed.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Close button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    //Close
                    Icon(
                        painter = painterResource(id = R.drawable.icon_close_button_svg),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .clickable(onClick = { onDismiss() }),
                        tint = colorResource(R.color.black).copy(alpha = 0.2f)
                    )
                }

                //Title
                Text(
                    modifier = Modifier.padding(start = 20.dp, bottom = 6.dp),
                    text = stringResource(R.string.choose_your_language),
                    style = TextStyle(
                        color = colorResource(R.color.grey_text_button_color),
                        fontSize = (14 / fontScale).sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        letterSpacing = (0.5 / fontScale).sp,
                        lineHeight = (20 / fontScale).sp
                    ),
                )

                //Language option
                OptionalSettingLanguage(
                    languageLabel = stringResource(id = R.string.english),
                    languageShort = "ENG",
                    languageFlagResId = R.drawable.img_english_flag,
                    isSelected = selectedValue == "en",
                    onClick = onLanguageSelected
                )
                // Each row's highlight is decided here from selectedValue, but the value the row
                // reports comes from its languageShort inside OptionalSettingLanguage. These two
                // are set separately, so the code compared here and the value returned for "VIE"
                // must match for a tap to highlight this row.
                OptionalSettingLanguage(
                    languageLabel = stringResource(id = R.string.vietnamese),
                    languageShort = "VIE",
                    languageFlagResId = R.drawable.img_viet_nam_flag,
                    isSelected = selectedValue == "vn",
                    onClick = onLanguageSelected
                )
                // The language list is written out call by call rather than built from data, so
                // adding a language means adding another call like this one with its own
                // comparison code.
                OptionalSettingLanguage(
                    languageLabel = stringResource(id = R.string.chinese),
                    languageShort = "CHI",
                    languageFlagResId = R.drawable.img_chinese_flag,
                    isSelected = selectedValue == "zh",
                    onClick = onLanguageSelected
                )

                //Divider
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.text_divider_color),
                    thickness = 1.dp
                )

                //Apply
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(end = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // This is the only path to onApply. The tap target is the text itself, not the
                    // whole 40dp row, and the unbounded ripple spreads beyond the text's bounds.
                    Text(
                        text = stringResource(id = R.string.apply),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = { onApply() }
                        ),
                        style = TextStyle(
                            color = colorResource(id = R.color.app_orange_color),
                            fontSize = (14 / fontScale).sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            letterSpacing = (0.5 / fontScale).sp,
                            lineHeight = (20 / fontScale).sp
                        ),
                    )
                }
            }
        }

    }
}

/**
 * A single selectable language row: the flag, then the label, then the short code at the right
 * edge. isSelected only changes colors and fonts. A tap reports whatever
 * AppUtil.getLanguageFromLanguageShort returns for languageShort, not languageShort itself.
 */
@Composable
fun OptionalSettingLanguage(
    languageLabel: String,
    languageShort: String,
    languageFlagResId: Int,
    isSelected: Boolean,
    onClick: (String) -> Unit
) {
    // The row is full width and 40dp tall, and its background switches to selected_background when
    // highlighted. A tap anywhere in it calls onClick. The row never changes isSelected itself, so
    // the highlight only moves when the parent recomposes with a new value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = colorResource(id = if (isSelected) R.color.selected_background else R.color.white))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = {
                    onClick(AppUtil.getLanguageFromLanguageShort(languageShort))
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //Icon
        Box(
            modifier = Modifier
                .padding(start = 20.dp, top = 3.dp, end = 8.dp, bottom = 3.dp)
                .size(24.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the flag to fill the 24dp square, and the parent Box's circle
            // clip then crops it to a round badge. Flag artwork that is not square is therefore
            // distorted rather than letterboxed.
            Image(
                painter = painterResource(languageFlagResId),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.FillBounds
            )
        }

        //Language label
        Text(
            text = languageLabel,
            color = colorResource(id = if (isSelected) R.color.app_main_color else R.color.black_text_400),
            fontSize = (14 / fontScale).sp,
            fontFamily = if (isSelected) FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(
                Font(
                    R.font.inter_regular
                )
            ),
            lineHeight = (20 / fontScale).sp
        )

        // The spacer takes all the width left after the flag and label, which pushes the short
        // code to the end of the row whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))

        // The short code is sized at 12 over fontScale, smaller than the label's 14. It uses the
        // label's selected and unselected colors and fonts, so both change together when the row
        // is highlighted.
        Text(
            modifier = Modifier.padding(end = 16.dp),
            text = languageShort,
            color = colorResource(id = if (isSelected) R.color.app_main_color else R.color.black_text_400),
            fontSize = (12 / fontScale).sp,
            fontFamily = if (isSelected) FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(
                Font(
                    R.font.inter_regular
                )
            ),
            lineHeight = (18 / fontScale).sp
        )
    }

}
