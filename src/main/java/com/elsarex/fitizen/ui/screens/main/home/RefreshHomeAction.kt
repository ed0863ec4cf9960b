package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState

import com.google.android.gms.maps.model.LatLng

import java.time.LocalDate

/**
 * Reloads home data for the chosen date and visible days, then refreshes weather and the
 * bottom-bar flag.
 */
private class RefreshHomeAction(
    private val viewModel: HomeViewModel,
    private val currentDateState: MutableState<LocalDate>,
    private val daysState: MutableState<List<LocalDate>>,
    private val adId: String,
    private val currentLocation: MutableState<LatLng?>,
    private val foreHideBottomBarState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Prepare date parameters
        val date = currentDateState.value.toString()
        // first() and last() throw NoSuchElementException if daysState is empty, so the day list
        // must hold at least one date.
        val startDate = daysState.value.first().toString()
        val endDate = daysState.value.last().toString()

        // Load home data for the current date and the visible day range
        viewModel.getHomeData(date, startDate, endDate, adId)

        // Refresh outdoor weather when the location is known
        currentLocation.value?.let {
            viewModel.getWeatherOutdoor(it)
        }

        // Toggle to force the bottom bar to hide
        foreHideBottomBarState.value = true
        // Both writes happen in the same call, so the flag always ends false.
        foreHideBottomBarState.value = false
    }
}
