/*
 * Holds two composable lambdas for the notification screen as properties of an internal object.
 * Each is created once, so callers can pass the same instance as slot content.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.elsarex.fitizen.R

// Shared composable contents of the notification screen: the back icon and the delete icon.
internal object NotificationScreenLambdas {
    /**
     * The back arrow has a content description, so accessibility services can announce it as
     * "back".
     */
    val lambda1 = @Composable {
        Icon(
            painter = painterResource(R.drawable.icon_back_calender_svg),
            tint = colorResource(id = R.color.black_text_400),
            contentDescription = "back"
        )
    }
    /**
     * The null content description makes accessibility services skip this image. FillBounds
     * stretches it to its container's size and ignores its aspect ratio.
     */
    val lambda2 = @Composable {
        Image(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
