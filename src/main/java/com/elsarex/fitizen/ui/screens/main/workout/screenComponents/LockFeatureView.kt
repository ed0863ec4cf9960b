/*
 * Draws two notices that keep no state: a centered locked-feature block with a lock icon, a red
 * title, an explanatory line and an upgrade button, and a single-row limit warning with a danger
 * icon beside its text. Both read colors, strings and fonts from resources, and every text size,
 * line height and letter spacing is divided by getFontScale() before it becomes sp.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.utils.getFontScale

/**
 * The caller owns the upgrade action, since the view only passes the button's click on to
 * onUpgradeClick. Any modifier given is applied before the full width and top padding set here.
 */
@Composable
fun LockFeatureView(
    onUpgradeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy puts 16 dp between the title row, the message and the button, so no spacers are
    // needed between them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With no content description, accessibility services read only the title beside the
            // icon. FillBounds stretches the drawable to fill the whole 32 dp square.
            Image(
                painter = painterResource(id = R.drawable.ic_lock_feature),
                modifier = Modifier.size(32.dp),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))

            // Each size is divided by getFontScale(). A result of 2 turns the 14 font size into 7
            // sp and the 20 line height into 10 sp, while a result of 1 leaves the values as
            // written.
            Text(
                text = stringResource(R.string.locked_feature),
                style = TextStyle(
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    lineHeight = (20 / getFontScale()).sp,
                    letterSpacing = (0.5 / getFontScale()).sp
                ),
                fontSize = (14 / getFontScale()).sp,
                color = colorResource(id = R.color.red_color)
            )
        }

        Text(
            text = stringResource(R.string.this_feature_is_not_available),
            style = TextStyle(
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                lineHeight = (18 / getFontScale()).sp,
                letterSpacing = (0.4 / getFontScale()).sp,
                textAlign = TextAlign.Center
            ),
            fontSize = (12 / getFontScale()).sp,
            color = colorResource(id = R.color.bell_notification_color)
        )

        // fillMaxWidth(0.5f) gives the button half the column's width. The 32 dp bottom padding
        // adds space under the whole block, because the button is its last item.
        AppButton(
            text = stringResource(R.string.upgrade_now),
            onClick = onUpgradeClick,
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(bottom = 32.dp),
        )
    }
}

@Composable
fun ReachedLimitView() {
    // Top alignment keeps the 20 dp icon level with the first line of text when the message wraps
    // onto more lines.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_danger_circle),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.delete_account_button_text_color)
        )

        Text(
            text = stringResource(R.string.you_have_reached_the_maximum_of_3_custom),
            style = TextStyle(
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                lineHeight = (18 / getFontScale()).sp,
                letterSpacing = (0.4 / getFontScale()).sp
            ),
            fontSize = (12 / getFontScale()).sp,
            color = colorResource(id = R.color.bell_notification_color),
        )
    }
}
