/*
 * Lays out the edit-profile top bar as one row: a 36dp back button that pops the NavController
 * back stack, the title, a flexible spacer, and a tappable text that calls handleUpdateProfile.
 * The header holds no state, so whatever the update does and the data it needs live in the
 * caller's lambda. Every text size and spacing value here is divided by fontScale.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

//region profile header ui
@Composable
fun EditProfileScreenHeader(
    navController: NavController,
    handleUpdateProfile: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // popBackStack returns to the previous destination; when there is nothing to pop it
        // returns false and the tap does nothing.
        IconButton(
            onClick = {
                navController.popBackStack()
            },
            modifier = Modifier.size(36.dp),
        ) {
            // The icon comes from the top-level lambda1 composable, which draws the back drawable
            // tinted black_text_400.
            lambda1()
        }

        // A fontScale of 3 turns the 18 font size into 6.sp and the 27 line height into 9.sp.
        Text(
            text = stringResource(id = R.string.edit_profile),
            color = colorResource(id = R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                lineHeight = (27 / fontScale).sp,
            )
        )

        // Weight 1f takes all leftover width, pushing the action text to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        // Clickable is applied before the 6dp end padding, so that padding sits inside the tap
        // area.
        Text(
            text = stringResource(id = R.string.edit_profile_button_text),
            color = colorResource(id = R.color.app_main_color),
            fontSize = (14 / fontScale).sp,
            style = TextStyle(
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.4 / fontScale).sp,
                lineHeight = (20 / fontScale).sp
            ),
            modifier = Modifier
                .clickable {
                    // No arguments are passed, so the caller's lambda must capture the profile
                    // values it submits.
                    handleUpdateProfile()
                }
                .padding(end = 6.dp)
        )
    }
}
//endregion

val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_back_calender_svg),
        contentDescription = "back",
        tint = colorResource(R.color.black_text_400)
    )
}
