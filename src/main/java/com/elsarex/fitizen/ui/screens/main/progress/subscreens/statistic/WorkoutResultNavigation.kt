/*
 * Click handler for exercise history rows. A non-null id opens the workout result route for that
 * id and posts ShowAdsStatus(true). A null id is ignored.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import androidx.navigation.NavHostController
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import org.greenrobot.eventbus.EventBus

internal class WorkoutResultNavigation(
    private val controller: NavHostController
) : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        id?.let {
            controller.navigate(Screen.WorkoutResultScreen.createRoute(id, null))
            EventBus.getDefault().post(ShowAdsStatus(true))
        }
    }
}
