/*
 * Draws the highlight for the selected tab of a Material TabRow. Given the row's tab positions, it
 * reads the shared selected index and moves a 34 dp tall indicator with 12 dp rounded corners to
 * that tab. Because it reads intValue during composition, it follows every SelectTab write.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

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

class TabIndicator(private val selectedTabIndex: MutableIntState) :
    @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        val color = colorResource(R.color.calendar_button_color)
        TabRowDefaults.Indicator(
            modifier = Modifier
                .padding(bottom= 1.dp)
                .tabIndicatorOffset(tabPositions[selectedTabIndex.intValue])
                .clip(RoundedCornerShape(12.dp)),
            height = 34.dp,
            color = color,
        )
    }
}
