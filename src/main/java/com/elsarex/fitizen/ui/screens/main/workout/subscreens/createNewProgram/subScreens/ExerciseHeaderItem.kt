/*
 * Renders one full-width row of a lazy list, with a title on the left and a filter icon button on
 * the right, pushed apart by SpaceBetween. Tapping the button runs an OpenFilterScreenAction built
 * around the shared isShowFilterScreen state, and that action sets the state to true. Whatever
 * reads that state decides what to show next.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * Keeps the caller's MutableState itself, so the flag the button sets is the same one the caller
 * observes.
 */
class ExerciseHeaderItem(private val isShowFilterScreen: MutableState<Boolean>) : LazyListItem {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Each size is divided by getFontScale(). At a reported scale of 1.5, the 18.sp title
            // becomes 12.sp and the 28.sp line height becomes about 18.7.sp.
            Text(
                text = stringResource(id = R.string.choose_exercise),
                fontSize = 18.sp / getFontScale(),
                style = TextStyle(
                    color = colorResource(id = R.color.black),
                    lineHeight = 28.sp / getFontScale(),
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                    fontWeight = FontWeight(500),
                    letterSpacing = 0.5.sp / getFontScale(),
                )
            )
            IconButton(
                modifier = Modifier.size(28.dp), onClick = remember(isShowFilterScreen) {
                    OpenFilterScreenAction(
                        isShowFilterScreen
                    )
                },
            ) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.icon_filter
                    ),
                    contentDescription = null
                )
            }
        }
    }

}
