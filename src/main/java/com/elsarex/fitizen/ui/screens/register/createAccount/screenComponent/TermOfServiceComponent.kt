/*
 * Draws a row with a custom checkbox and an agreement sentence for account creation. Tapping the
 * box flips a locally held checked flag and passes each new value to onCheckBoxChange. The
 * sentence carries two tagged spans, and a tap on the text is matched by character offset to one
 * of them before navController opens the privacy-policy or terms-of-use screen.
 */
package com.elsarex.fitizen.ui.screens.register.createAccount.screenComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.utils.fontScale

@Composable
fun TermOfServiceComponent(
    navController: NavController,
    onCheckBoxChange: (Boolean) -> Unit,
    isCheckedBox : Boolean,
    modifier : Modifier
) {
    // The remember block has no key, so isCheckedBox only sets the first value. A different
    // isCheckedBox on a later recomposition does not reset the box.
    val isChecked = remember { mutableStateOf(isCheckedBox) }
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle()) {
            append(stringResource(R.string.create_account_checkbox_text))

            // create a clickable text part of the main string
            pushStringAnnotation(tag = "Policy", annotation = "")
            // The tag pushed above covers only this orange span, so only the privacy-policy words
            // respond to taps. The annotation value is empty, because onClick checks only the tag.
            withStyle(style = SpanStyle(color = Color(colorResource(R.color.app_orange_color).toArgb()))) {
                // Two leading spaces and one trailing space set the link apart from the
                // surrounding text, and these spaces also fall inside the tagged range.
                append("  ${stringResource(R.string.create_account_privacy_policy)} ")
            }
            // Closing the annotation here keeps the following connector text from being clickable
            // as Policy.
            pop()

            append(stringResource(R.string.create_account_and))
            // This range is separate from the Policy range, so any one offset matches at most one
            // tag.
            pushStringAnnotation(tag = "Terms", annotation = "")
            withStyle(style = SpanStyle(color = Color(colorResource(R.color.app_orange_color).toArgb()))) {
                append("  ${stringResource(R.string.create_account_terms_of_use)}")
            }
            pop()
        }
    }

    // The caller's modifier is chained after wrapContentHeight, so it is applied on top of that
    // default.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .wrapContentHeight().then(modifier),
        horizontalArrangement = Arrangement.Start,
    )
    {

        // An 18dp card with a 2dp white border and a transparent fill draws the empty checkbox
        // square.
        Card(
            modifier = Modifier.size(18.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = Color.Transparent,
            border = BorderStroke(2.dp, colorResource(id = R.color.white)),
            elevation = 0.dp
        ) {
            // Only this inner box takes clicks, so the tappable area is the 18dp square and not
            // the text.
            Box(modifier = Modifier
                .background(color = if (isChecked.value) colorResource(id = R.color.white) else Color.Transparent)
                .padding(2.dp)
                .clickable {
                    isChecked.value = !isChecked.value
                    // The flag flips before the callback runs, so the parent gets the new value.
                    // For example, an unchecked box tapped once sends true.
                    onCheckBoxChange(isChecked.value)
                },
                contentAlignment = Alignment.TopStart)
            {

                if (isChecked.value) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = "", tint = Color.Black)
                }
            }
        }

        Spacer(Modifier.width(10.dp))
        // Font size and line height are divided by fontScale. With a fontScale of 1.5, the size is
        // 8.sp and the line height is 12.sp.
        ClickableText(
            text = annotatedString,
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = (12/fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                lineHeight = (18/fontScale).sp,
            ),
            onClick = { offset ->
                annotatedString.getStringAnnotations(tag = "Policy", start = offset, end = offset)
                    .firstOrNull()?.let {
                        // A tap on plain text matches neither tag, so nothing navigates.
                        navController.navigate(Screen.PrivacyPolicy.route)
                    }
                annotatedString.getStringAnnotations(tag = "Terms", start = offset, end = offset)
                    .firstOrNull()?.let {
                        navController.navigate(Screen.TermOfUse.route)

                    }
            }
        )
    }
}
