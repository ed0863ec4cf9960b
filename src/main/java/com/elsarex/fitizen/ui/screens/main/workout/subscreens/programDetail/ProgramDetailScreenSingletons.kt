/*
 * Holds two reusable composable lambdas for the program detail screen: a row-scoped label that
 * shows the edit string in the app's orange colour, and a lazy-list item that adds vertical space.
 * The label divides each sp value by the result of getFontScale(). For example, a result of 2
 * turns 14.sp into 7.sp.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.elsarex.fitizen.utils.getFontScale

/**
 * A single shared object, so both lambdas are created once and the same instances are passed
 * wherever they are used.
 */
object ProgramDetailScreenSingletons {
    // <editor-fold desc="Composables">
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.edit_label),
            style = TextStyle(
                color = colorResource(id = R.color.app_orange_color),
                fontSize = 14.sp.div(getFontScale()),
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_medium)
                ),
                letterSpacing = 0.5.sp.div(getFontScale()),
                lineHeight = 20.sp.div(getFontScale())
            ),
        )
    }

    /**
     * Adds a fixed 24dp gap as its own lazy-list item, with no text or other content.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
    // </editor-fold>
}
