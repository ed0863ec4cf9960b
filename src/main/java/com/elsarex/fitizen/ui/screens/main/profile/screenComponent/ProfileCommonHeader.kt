/*
 * Draws a full-width row holding a back-arrow button and a title, and tapping the arrow pops the
 * given NavController's back stack. When no title is passed, the security label string is shown.
 * Font size and line height are fixed numbers divided by getFontScale() before they become sp.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * The default title can call stringResource because default arguments of a composable are
 * evaluated inside the composition.
 */
@Composable
fun ProfileCommonHeader(
    navController: NavController,
    headerText: String = stringResource(R.string.security_label)
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // popBackStack returns to the previous destination and does nothing (returning false) when
        // the back stack has nothing left to pop.
        IconButton(
            onClick = {
                navController.popBackStack()
            }, modifier = Modifier
                .size(36.dp)
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "",
                modifier = Modifier.background(Color.Transparent)
            )
        }

        // Both sizes are divided by the same factor, so their 18:27 ratio holds: with a scale of
        // 1.5 the text is 12sp on an 18sp line.
        Text(
            headerText,
            color = colorResource(id = R.color.black),
            fontSize = (18 / getFontScale()).sp,
            fontFamily = FontFamily(
                Font(R.font.inter_medium)
            ),
            style = TextStyle(lineHeight = (27 / getFontScale()).sp)
        )


    }
}
