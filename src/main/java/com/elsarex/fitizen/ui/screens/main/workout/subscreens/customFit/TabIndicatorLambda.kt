/*
 * Draws the tab row indicator under the tab at selectedTabIndex as a rounded bar in the app main
 * color. Because intValue is read during composition, the bar follows changes to the index.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R

internal class TabIndicatorLambda(
    private val selectedTabIndex: MutableIntState,
) : @Composable ((List<TabPosition>) -> Unit) {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        val indicatorColor = colorResource(id = R.color.app_main_color)
        // The index must lie within tabPositions, or the lookup throws. Horizontal padding trims
        // 25dp from each side, so a 120dp-wide tab gets a 70dp-wide bar.
        TabRowDefaults.Indicator(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[selectedTabIndex.intValue])
                .padding(horizontal = 25.dp)
                .padding(bottom = 1.dp)
                .clip(RoundedCornerShape(8.dp)),
            height = 6.dp,
            color = indicatorColor
        )
    }
}
