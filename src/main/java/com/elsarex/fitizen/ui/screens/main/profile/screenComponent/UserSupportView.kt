/*
 * Renders the support-and-about section of a profile screen as a non-editable header followed by a
 * card of three tappable rows. UserSupportView builds each row and gives it a lambda that
 * navigates through the passed NavController. UserSupportCategoryItem lays out one row with a
 * leading icon, a label and a trailing chevron, and runs its lambda on tap. A separate helper
 * opens a URL through an Intent.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.utils.fontScale

@Composable
fun UserSupportView(
    modifier: Modifier = Modifier,
    navController: NavController,
    userEmail: String,
    socialLogin: Boolean
) {
    val context = LocalContext.current
    // fillMaxWidth comes first, so anything in the caller's modifier is chained after it and
    // applies on top of the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The empty lambda and isEditable = false give this header no edit action.
        UserCategoryHeader(stringResource(R.string.support_and_about), {}, isEditable = false)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 12.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(R.color.calendar_background_color),
            border = BorderStroke(0.dp,Color.Transparent),
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 0.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                UserSupportCategoryItem(stringResource(R.string.secutity), painterResource(R.drawable.icon_security)) {
                    navController.navigate("Security Screen" + "/" + userEmail + "/" + socialLogin)
                }
                // Terms of use and privacy policy navigate to fixed routes from Screen and need no
                // arguments.
                UserSupportCategoryItem(stringResource(R.string.term_of_use), painterResource(R.drawable.icon_term_of_use)) {
                    navController.navigate(
                        Screen.TermOfUse.route
                    )
                }
                UserSupportCategoryItem(stringResource(R.string.privacy_policy), painterResource(R.drawable.icon_privacy_policy)) {
                    navController.navigate(
                        Screen.PrivacyPolicy.route
                    )
                }
            }
        }
    }
}

/**
 * Draws one support row and leaves the action to the caller through handleClickAction, so the row
 * knows nothing about navigation.
 */
@Composable
fun UserSupportCategoryItem(
    labelText: String,
    icon: Painter,
    handleClickAction: () -> Unit
) {
    // clickable is applied before padding, so the padded area is also part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { handleClickAction() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The empty contentDescription gives the icon no text of its own, so only the label beside
        // it describes the row.
        Icon(
            painter = icon,
            contentDescription = ""
        )
        Text(
            text = labelText,
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(R.color.black_text_400),
            style = TextStyle(
                fontSize = (16 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                lineHeight = (24 / fontScale).sp,
            )
        )
        // The weighted spacer takes all remaining width, which pushes the chevron to the row's end
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.icon_next_calender_svg),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            tint = colorResource(R.color.calendar_button_color)
        )
    }
}
/**
 * Wraps the parsed url in an ACTION_VIEW intent and starts it from the given context, so whichever
 * app handles that URI opens it.
 */
private fun openWeb(context: Context, url: String) {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
    )
}
