/*
 * Draws the home screen's top row: the user's avatar, the user's name with a plan label, a
 * language picker and a notification bell with an unread dot. Choosing a language saves it to
 * shared preferences and then calls onLanguageChange. A bell click goes straight to
 * onNotificationClick. Each time the row is drawn, it also stores the user's current subscription
 * in preferences.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.UserInfo
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.optString

@Composable
fun HomeHeader(
    language: String,
    info: UserInfo?,
    onLanguageChange: () -> Unit,
    onNotificationClick: () -> Unit,
) {
    val context = LocalContext.current
    // The label is computed once and remembered, so a later change to the language argument does
    // not update it. For example, "zh" gives "CHI", and any other code such as "fr" gives "ENG".
    // LanguageDropDown receives this state itself.
    val languageState = remember {
        mutableStateOf(
            when (language) {
                "vn" -> "VIE"
                "zh" -> "CHI"
                else -> "ENG"
            }
        )
    }
    // This runs on every recomposition, not inside an effect, and it passes null when info or
    // currentSub is null.
    SharedPreference.setUserCurrentSub(context, info?.currentSub?.toString())
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        CircularAvatar(imageUrl =info?.avatar?:"", imageSize = 48.dp, borderWidth = 1.dp, borderColor = colorResource(R.color.app_main_color))
        // The label shows Essential whenever currentSub is non-null, whatever its value, and Free
        // otherwise.
        UserInfoHeader(userNameLabel = info?.name.optString(), userCurrentSub = if(info?.currentSub!=null) stringResource(R.string.essential) else stringResource(
            R.string.free
        ), modifier = Modifier.padding(start = 10.dp) )
        // The weighted spacer takes the free width, which pushes the picker and the bell to the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))
        LanguageDropDown(selectedOption = languageState, modifier = Modifier.padding(end = 12.dp), onLanguageSelected = {
            SharedPreference.setLanguage(context,it)
            onLanguageChange()
        })
        IconButton(
            onClick = { onNotificationClick() },
            modifier = Modifier
                .border(
                    1.dp, colorResource(id = R.color.border_line_navigation), CircleShape
                )
                .size(36.dp)
        ) {
            Box(contentAlignment = Alignment.TopEnd)
            {
                Icon(
                    painter = painterResource(R.drawable.icon_bell_svg),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.bell_notification_color)
                )
                // The dot shows only for a positive count. A null, zero or negative newNoti hides
                // it, and TopEnd puts it at the bell's top-right corner.
                if (info != null && info.newNoti != null && info.newNoti > 0){
                    Box(modifier = Modifier.size(7.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.delete_account_button_text_color)))
                }
            }
        }
    }
}
