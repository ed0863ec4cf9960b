/*
 * Renders the account section of a profile screen: a header whose click calls the caller's edit
 * callback, followed by a flat rounded card that lists gender, date of birth, height and weight.
 * UserAccountView formats the raw strings it receives and passes each label, value and icon to
 * UserAccountCategoryItem. That function lays out one row with the label on the left and the value
 * pushed to the right edge. No state is held; every value comes from parameters and resources on
 * each recomposition.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun UserAccountView(
    onEditAccountClick: () -> Unit, modifier: Modifier = Modifier,
    gender: String,
    dob: String,
    height: String,
    heightInch: String,
    weight: String,
    heightUnit: String,
    weightUnit: String
) {
    // The caller's modifier is chained after fillMaxWidth, so the column takes the full width
    // before any caller modifiers are applied.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda only forwards to onEditAccountClick, so a header click is the one path in
        // this code to the edit callback.
        UserCategoryHeader(
            labelText = stringResource(id = R.string.account),
            handleViewAllClick = { onEditAccountClick() },
            isEditable = true
        )
        // A zero-width transparent border and zero elevation leave only the background colour and
        // the 8dp rounded corners visible.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(id = R.color.calendar_background_color),
            border = BorderStroke(0.dp, Color.Transparent),
            elevation = 0.dp
        ) {
            // Vertical padding of 20dp frames the four rows, which are separated by 16dp spacers.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                UserAccountCategoryItem(
                    labelText = stringResource(R.string.gender),
                    valueText = gender,
                    icon = painterResource(R.drawable.icon_gender)
                )
                Spacer(modifier = Modifier.height(16.dp))
                UserAccountCategoryItem(
                    labelText = stringResource(R.string.dob),
                    valueText = dob,
                    icon = painterResource(R.drawable.icon_calendar)
                )
                // The unit check is an exact, case-sensitive match on "ft". Height "5" with
                // heightInch "9" gives "5 Ft  9 In", while "170" with "cm" gives "170 cm" and
                // ignores heightInch.
                Spacer(modifier = Modifier.height(16.dp))
                // Feet are shown together with inches; other units show the height alone
                UserAccountCategoryItem(
                    labelText = stringResource(R.string.height),
                    valueText = if (heightUnit == "ft") "$height Ft  $heightInch In" else "$height $heightUnit",
                    icon = painterResource(R.drawable.icon_height)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Weight is always shown as the value, one space, then the unit, for example "70
                // kg".
                UserAccountCategoryItem(
                    labelText = stringResource(R.string.weight),
                    valueText = "$weight $weightUnit",
                    icon = painterResource(R.drawable.icon_weight)
                )
            }
        }
    }
}

/**
 * Draws one labelled row of the account card, with 12dp horizontal padding on both sides.
 */
@Composable
fun UserAccountCategoryItem(labelText: String, valueText: String, icon: Painter) {
    Row(
        modifier = Modifier
            .then(
                Modifier.padding(
                    horizontal = 12.dp
                )
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = icon, contentDescription = "")
        // Font size and line height are divided by getFontScale(). A result of 1.25 turns 16 into
        // 12.8sp and 24 into 19.2sp, and the value text below uses the same scaling.
        Text(
            text = labelText,
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(id = R.color.black_text_400),
            style = TextStyle(
                fontSize = (16f/getFontScale()).sp,
                lineHeight =(24f/getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
        )
        // The spacer's weight of 1 takes all leftover width in the Row, which pushes the value
        // text to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = valueText,
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(id = R.color.user_profile_text_color),
            style = TextStyle(
                fontSize = (16f/getFontScale()).sp,
                lineHeight =(24f/getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
        )
    }
}
