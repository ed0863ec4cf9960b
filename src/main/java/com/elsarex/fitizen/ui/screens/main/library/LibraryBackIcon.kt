/*
 * Draws a back-arrow drawable as an Icon, tinted with the black_text_400 color and given the
 * content description "back" for screen readers.
 */
package com.elsarex.fitizen.ui.screens.main.library

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

@Composable
fun LibraryBackIcon() {
    Icon(
        painterResource(R.drawable.icon_back_calender_svg),
        "back",
        tint = colorResource(R.color.black_text_400)
    )
}
