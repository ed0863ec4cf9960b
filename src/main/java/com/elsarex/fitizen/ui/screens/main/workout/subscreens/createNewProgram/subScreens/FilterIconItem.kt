/*
 * Builds a lazy-list row with a heading on the left and a 28 dp icon button on the right. Tapping
 * the button sets the caller's openFilterScreen state to true, and whatever observes that state
 * reacts to it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * The caller owns openFilterScreen; this item only ever writes true to it and never resets it.
 */
internal class FilterIconItem(
    val openFilterScreen: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        // SpaceBetween pushes the heading and the button to opposite ends of the full-width row.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.choose_workout),
                fontSize = (18/ fontScale).sp,
                style = TextStyle(
                    color = colorResource(R.color.black),
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    letterSpacing = (0.5/ fontScale).sp,
                    lineHeight = (28/ fontScale).sp,
                )
            )
            IconButton(
                // Opens the workout filter screen
                onClick = remember(openFilterScreen) { { openFilterScreen.value = true } },
                modifier = Modifier.size(28.dp),
                content = ComposableSingletonsChooseWorkoutScreenModalKt.lambda_4
            )
        }
    }
}
