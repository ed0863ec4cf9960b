/*
 * Draws a one-row header for workout screens: a back button, a one-line title and, if enabled, a
 * trailing action. The trailing action is either an icon button or caller-supplied content. The
 * back button pops the navigation stack unless the caller passes its own onBack handler. The icon
 * button and the default trailing text both call onRightIconClick, so one callback serves
 * whichever form is shown.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * The default rightTextContent reads rightText and onRightIconClick from the earlier parameters. A
 * caller that replaces it must wire its own click handling.
 */
@Composable
fun CommonWorkoutScreenHeaders(
    navController: NavController,
    headerText: String,
    isShowTrailingIcon: Boolean = true,
    textColor: Color = colorResource(R.color.black),
    leftIconColor: Color = colorResource(R.color.black_text_400),
    rightIconColor: Color = colorResource(R.color.app_main_color),
    rightIcon: Int = R.drawable.icon_search_button,
    rightText : String = "",
    isShowRightText : Boolean = false,
    onRightIconClick: () -> Unit = {},
    rightTextContent: @Composable () -> Unit = {
        Text(
            text = rightText,
            modifier = Modifier.clickable { onRightIconClick() },
            style = TextStyle(
                color = colorResource(R.color.app_main_color),
                fontSize = (14 / fontScale).sp,
                fontWeight = FontWeight.W700,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
            )
        )
    },
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // fillMaxWidth comes first and the caller's modifier is chained after it, so padding or
    // background added by the caller applies on top of a full-width row.
    Row(modifier = Modifier
        .fillMaxWidth()
        .then(modifier), verticalAlignment = Alignment.CenterVertically) {
        // When onBack is given, only onBack runs and the stack is not popped by this button.
        IconButton(onClick = { if (onBack == null) navController.popBackStack() else onBack() }, modifier = Modifier.size(36.dp)) {
            Icon(
                painter = painterResource(id = R.drawable.icon_back_calender_svg),
                contentDescription = "back",
                tint = leftIconColor
            )
        }
          // With a trailing action the title takes 70% of the row width, leaving 30% for the
          // spacer and action. Without one it takes the full width. Longer titles are cut to one
          // line with an ellipsis.
          Text(
              text = headerText,
              modifier = Modifier
                  .fillMaxWidth(if (!isShowTrailingIcon) 1f else 0.7f)
                  ,
              color = textColor,
              fontSize = (18 / fontScale).sp,
              fontFamily = FontFamily(Font(R.font.inter_medium)),
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = TextStyle(
                  lineHeight = (27 / fontScale).sp
              ))
        if (isShowTrailingIcon) {
            // The weighted spacer absorbs the leftover width, pushing the trailing action to the
            // row's end.
            Spacer(Modifier.weight(1f))
            if (!isShowRightText) {
                IconButton(onClick = { onRightIconClick() }, modifier = Modifier
                    .size(36.dp)
                    .alpha(0.8f)
                    .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)) {
                    Icon(
                        painter = painterResource(id = rightIcon),
                        contentDescription = when (rightIcon) {
                            R.drawable.icon_search_button -> "search"
                            R.drawable.ic_filter -> "filter"
                            R.drawable.goal -> "goal"
                            else -> null
                        },
                        tint = rightIconColor
                    )
                }
            }
            else {
                // Used instead of the icon button when isShowRightText is true.
                rightTextContent()
            }
        }
    }
}
