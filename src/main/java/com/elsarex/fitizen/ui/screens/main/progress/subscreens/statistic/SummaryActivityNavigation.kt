/*
 * Click handler for activity history rows. A non-null id opens the summary activity route built
 * from the entry's activityType and that id, then posts ShowAdsStatus(true) on the default
 * EventBus. A null id does nothing.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import androidx.navigation.NavHostController
import com.elsarex.fitizen.data.model.responseModel.HistoryData
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import org.greenrobot.eventbus.EventBus

internal class SummaryActivityNavigation(
    private val controller: NavHostController,
    private val data: HistoryData
) : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        id?.let {
            controller.navigate(
                Screen.SummaryActivityScreen.createRoute(
                    data.activityType!!, id
                )
            )
            EventBus.getDefault().post(ShowAdsStatus(true))
        }
    }
}
