/*
 * Lays out a summary of a DetailStatisticData as a two-by-two grid of OverviewItem tiles, with
 * duration and active energy on top and the total count and distance below. Each Row splits its
 * width evenly between two weighted tiles, and a fixed spacer separates the two rows. The rows are
 * emitted without a wrapping container, so the caller stacks them. The Context is used only for
 * the distance-unit fallback.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticData
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.formatNumber
import com.elsarex.fitizen.utils.optString

class StatisticOverviewRow(
    private val statistic: DetailStatisticData?,
    private val context: Context
) {

    @Composable
    fun Content() {
        // Row 1
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            OverviewItem(
                modifier = Modifier.weight(1f),
                value = statistic?.overView?.duration.optString(),
                label = stringResource(R.string.duration),
                dotColor = R.color.saffron,
                iconColor = R.color.saffron
            )

            // Calories are formatted only when present; in the null case the value reaches
            // optString unformatted.
            OverviewItem(
                modifier = Modifier.weight(1f),
                value = statistic?.overView?.kcal?.formatNumber().optString(),
                label = stringResource(R.string.active_energy),
                dotColor = R.color.persimmon,
                iconColor = R.color.persimmon
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Row 2
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // toString runs before optString, so a missing count reaches optString as the text
            // null rather than as null.
            OverviewItem(
                modifier = Modifier.weight(1f),
                value = statistic?.overView?.totalActivity.toString().optString(),
                label = stringResource(R.string.total_exercises_n_activities),
                dotColor = R.color.cerulean,
                iconColor = R.color.cerulean
            )

            // Without a distance string, the tile shows 0, a space and the stored distance unit;
            // unlike the other tiles, its dot and icon use different colours.
            OverviewItem(
                modifier = Modifier.weight(1f),
                value = statistic?.overView?.distance
                    ?: ("0 " + SharedPreference.getDistanceUnit(context)),
                label = stringResource(R.string.distance),
                dotColor = R.color.work_out_result_detail_duration,
                iconColor = R.color.app_main_color
            )
        }
    }
}
