package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A row of count bars of tabWidth x tabHeight, spacing apart, following pagerState. The current
 * page (and, when fillPassed, every page before it) gets activeColor, the rest inactiveColor.
 */
@Composable
private fun PagerTabRow(
    count: Int,
    pagerState: PagerState,
    modifier: Modifier,
    activeColor: Color,
    inactiveColor: Color,
    tabWidth: Dp,
    tabHeight: Dp,
    spacing: Dp,
    shape: Shape,
    rowHeight: Dp = tabHeight,
    fillPassed: Boolean = false,
) {
    Row(
        modifier = modifier.height(rowHeight),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(count) { index ->
            val active = if (fillPassed) index <= pagerState.currentPage else index == pagerState.currentPage
            Spacer(
                modifier = Modifier
                    .size(tabWidth, tabHeight)
                    .background(if (active) activeColor else inactiveColor, shape)
            )
        }
    }
}

/** Step tabs of the create-program / create-workout flows (backgroundColor is the active colour). */
@Composable
fun HorizontalTabRowWithIndicator(
    rows: Int,
    pagerState: PagerState,
    modifier: Modifier,
    backgroundColor: Color,
    indicatorColor: Color,
    height: Dp,
    width: Dp,
    padding: Dp,
    clip: Shape,
) = PagerTabRow(rows, pagerState, modifier, backgroundColor, indicatorColor, height, width, padding, clip, fillPassed = true)

/** Same as above, with the create-workout screen's names. */
@Composable
fun HorizontalTabRowWithIndicator(
    pagerState: PagerState,
    tabCount: Int,
    modifier: Modifier = Modifier,
    activeTabColor: Color,
    inactiveTabColor: Color,
    tabWidth: Dp,
    indicatorHeight: Dp,
    indicatorPadding: Dp = 0.dp,
    tabShape: Shape = RoundedCornerShape(999.dp),
) = PagerTabRow(tabCount, pagerState, modifier, activeTabColor, inactiveTabColor, tabWidth, indicatorHeight, indicatorPadding, tabShape, fillPassed = true)

/** Register pager dots in a row of rowHeight (indicatorColor is the active colour). */
@Composable
fun HorizontalTabRowWithIndicator(
    modifier: Modifier = Modifier,
    rows: Int,
    pagerState: PagerState,
    indicatorColor: Color,
    tabColor: Color,
    rowHeight: Dp,
    indicatorWidth: Dp,
    indicatorHeight: Dp,
    indicatorShape: Shape = RoundedCornerShape(9999.dp),
) = PagerTabRow(rows, pagerState, modifier, indicatorColor, tabColor, indicatorWidth, indicatorHeight, 8.dp, indicatorShape, rowHeight)

/** Onboarding lines: white for the current page, dimmed white for the others. */
@Composable
fun HorizontalTabRowWithIndicator(
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    indicatorWidth: Dp,
    indicatorHeight: Dp,
    indicatorSpacing: Dp,
) = PagerTabRow(pageCount, pagerState, modifier, Color.White, Color.White.copy(alpha = 0.4f), indicatorWidth, indicatorHeight, indicatorSpacing, RectangleShape)
