/*
 * Defines a private composable lambda with no parameters that draws the same faint, black-tinted
 * delete icon each time it is invoked.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R

/**
 * Alpha 0.2f draws the icon at 20% opacity inside a fixed 24 dp box.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_select_delete,
        ),
        contentDescription = "",
        modifier = Modifier
            .size(24.dp)
            .alpha(alpha = 0.2f),
        tint = colorResource(id = R.color.black),
    )
}
