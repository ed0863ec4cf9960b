/*
 * Shows a top banner toast with a success or fail icon and a message, and hides it again three
 * seconds after it is raised. ToastAlert binds it to the shared appShouldShowToast state. AppToast
 * draws the banner whatever the flag holds; it reads the flag only to time its reset.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.utils.fontScale

/** The app-wide toast, driven by the global appShouldShowToast flag. */
@Composable
fun ToastAlert(message: String, isError: Boolean) {
    AppToast(appShouldShowToast, isError, message)
}

/**
 * A banner at the top of the screen with a success or fail icon and the message. It hides itself
 * by setting shouldShow back to false 3 s after it was raised.
 */
@Composable
fun AppToast(shouldShow: MutableState<Boolean>, isError: Boolean, message: String) {
    // The effect is keyed on the flag's value, so each change from false to true starts a fresh
    // three-second wait. Setting the flag to true while it is already true does not restart the
    // wait. Setting it false early cancels the pending delay.
    LaunchedEffect(shouldShow.value) {
        if (shouldShow.value) {
            delay(3000)
            shouldShow.value = false
        }
    }
    // The first padding sits outside the white background and leaves a 16 dp margin below the
    // status bar. The last padding is the inner space around the icon and text.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .padding(16.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(if (isError) R.drawable.ic_toast_fail else R.drawable.ic_toast_success),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // The size is 14 divided by fontScale, for example 7 sp when fontScale is 2. Colour and
        // icon both follow isError.
        Text(
            text = message,
            color = colorResource(if (isError) R.color.error_text_color else R.color.black),
            fontSize = (14 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium))
        )
    }
}
