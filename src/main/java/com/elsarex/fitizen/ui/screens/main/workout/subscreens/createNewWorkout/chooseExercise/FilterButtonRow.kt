/*
 * Draws a full-width header row inside a lazy list item, with the choose-exercise title on the
 * left and a 28 dp filter button on the right. Pressing the button only sets isShowFilterScreen to
 * true through FilterScreenOpenAction. The caller supplies the button's icon and decides what to
 * show when that flag is true.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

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

@Composable
fun LazyItemScope.FilterButtonRow(
    isShowFilterScreen: MutableState<Boolean>,
    filterIcon: @Composable () -> Unit,
) {
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.inter_medium)
    )
    // SpaceBetween pushes the title and the button to opposite ends, and Alignment.Top lines up
    // their top edges.
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.SpaceBetween,
        Alignment.Top
    ) {
        // Font size, letter spacing and line height are each divided by fontScale; with fontScale
        // 2, for example, 18 becomes 9 sp and 28 becomes 14 sp.
        Text(
            text = stringResource(R.string.choose_exercise),
            fontSize = (18 / fontScale).sp,
            style = TextStyle(
                color = colorResource(R.color.black),
                fontWeight = FontWeight.W500,
                fontFamily = fontFamily,
                letterSpacing = (0.5 / fontScale).sp,
                lineHeight = (28 / fontScale).sp
            )
        )
        // remember is keyed on the state object, so the same click action is kept across
        // recompositions until a different MutableState is passed in.
        IconButton(
            onClick = remember(isShowFilterScreen) { FilterScreenOpenAction(isShowFilterScreen) },
            modifier = Modifier.size(28.dp),
            content = filterIcon
        )
    }
}
