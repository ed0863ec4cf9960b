/*
 * Holds the home screen's state and fills it from four HomeRepository flows. Each public loader
 * sets the shared isLoading flag, launches a coroutine in viewModelScope and collects ApiResult
 * values. On Success, the payload goes into that loader's own Compose state. On Error, the payload
 * state is left unchanged. Both branches push the status code, message and alert flag into shared
 * one-shot events, and a 401 error also raises isNavigateNoLogin.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.DayData
import com.elsarex.fitizen.data.model.responseModel.HomeData
import com.elsarex.fitizen.data.model.responseModel.WeatherData
import com.elsarex.fitizen.data.repository.main.home.HomeRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository
): ViewModel() {

    val homeData = mutableStateOf<HomeData?>(null)
    val dayData = mutableStateOf<DayData?>(null)
    /**
     * Holds the most recent getDayData coroutine so that a new date can cancel the earlier request
     * and stop an older response from overwriting dayData.
     */
    private var dayJob: Job? = null
    val todayData = mutableStateOf<DayData?>(null)
    val weatherOutdoorData = mutableStateOf<WeatherData?>(null)
    /**
     * Shared by all four loaders: each call sets it to true, and the first Success or Error from
     * any of them sets it back to false, even while other calls are still running.
     */
    val isLoading = MutableLiveData<Boolean>()
    val isNavigateNoLogin = mutableStateOf(false)
    val isRefresh = mutableStateOf(false)
    /**
     * Takes the code of the latest response from any loader; it is null when an Error carries no
     * dataException.
     */
    val _statusCode = SingleLiveEvent<Int>()
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    /**
     * A read-only view of the same event object, so observers of either name get the same
     * emissions.
     */
    val shouldShowToast: LiveData<Boolean?> get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()

    fun getHomeData(
        date: String?,
        startDate: String,
        endDate: String,
        adID: String?
    ) {
        // Set on the calling thread before launching, so the screen can show loading before the
        // flow emits anything.
        isLoading.value=true
        viewModelScope.launch {
            // ApiResult.Loading emissions are ignored, so loading state only changes at the start
            // of the call and when a Success or Error arrives.
            homeRepository.getHomeData(
                date,
                startDate,
                endDate,
                adID
            )
                .collect { response ->
                    when (response) {
                        is ApiResult.Success -> {
                            // Replaces any earlier homeData; an Error keeps the previous value.
                            homeData.value = response.data.homeData
                            isLoading.value=false
                            _statusCode.value = response.data.code
                            toastMessage.value = response.data.message
                            _shouldShowToast.value = response.data.showAlert
                        }

                        is ApiResult.Error -> {
                            isLoading.value=false
                            // Because dataException is nullable, the code, message and alert can
                            // each be set to null here.
                            _statusCode.value = response.dataException?.code
                            toastMessage.value = response.dataException?.message
                            _shouldShowToast.value = response.dataException?.showAlert
                            // Only an Error with code 401 sets this flag; nothing in this class
                            // sets it back to false.
                            if (response.dataException?.code == 401) isNavigateNoLogin.value = true
                        }

                        is ApiResult.Loading -> {}
                    }
                }
        }
    }

    fun getDayData(
        date: String
    ) {
        isLoading.value=true
        // Cleared before the request so the screen does not keep showing the previous day; if the
        // request fails it stays null.
        dayData.value = null
        // Cancelling must happen before dayJob is reassigned, or the earlier coroutine could no
        // longer be reached. For example, with getDayData("a") then getDayData("b"), only "b" can
        // still write dayData.
        dayJob?.cancel()
        dayJob = viewModelScope.launch {
            homeRepository.getDayData(
                date
            )
                .collect { response ->
                    when (response) {
                        is ApiResult.Success -> {
                            dayData.value = response.data.data
                            isLoading.value=false
                            _statusCode.value = response.data.code
                            toastMessage.value = response.data.message
                            _shouldShowToast.value = response.data.showAlert
                        }

                        is ApiResult.Error -> {
                            isLoading.value=false
                            _statusCode.value = response.dataException?.code
                            toastMessage.value = response.dataException?.message
                            _shouldShowToast.value = response.dataException?.showAlert
                            if (response.dataException?.code == 401) isNavigateNoLogin.value = true
                        }

                        is ApiResult.Loading -> {}
                    }
                }
        }
    }

    fun getTodayData() {
        isLoading.value=true
        // Unlike getDayData, no job is kept here, so overlapping calls all run and whichever
        // Success arrives last sets todayData.
        todayData.value = null
        viewModelScope.launch {
            homeRepository.getTodayData()
                .collect { response ->
                    when (response) {
                        is ApiResult.Success -> {
                            todayData.value = response.data.data
                            isLoading.value=false
                            _statusCode.value = response.data.code
                            toastMessage.value = response.data.message
                            _shouldShowToast.value = response.data.showAlert
                        }

                        is ApiResult.Error -> {
                            isLoading.value=false
                            _statusCode.value = response.dataException?.code
                            toastMessage.value = response.dataException?.message
                            _shouldShowToast.value = response.dataException?.showAlert
                            if (response.dataException?.code == 401) isNavigateNoLogin.value = true
                        }

                        is ApiResult.Loading -> {}
                    }
                }
        }
    }

    fun getWeatherOutdoor(currentLocation: LatLng) {
        isLoading.value=true
        viewModelScope.launch {
            homeRepository.getWeatherOutdoor(currentLocation)
                .collect { response ->
                    when (response) {
                        is ApiResult.Success -> {
                            // The safe call means a Success with no data sets weatherOutdoorData
                            // to null, clearing any previous weather.
                            weatherOutdoorData.value = response.data.data?.weatherData
                            isLoading.value=false
                            _statusCode.value = response.data.code
                            toastMessage.value = response.data.message
                            _shouldShowToast.value = response.data.showAlert
                        }

                        is ApiResult.Error -> {
                            // As in the other loaders, weatherOutdoorData is left unchanged on
                            // Error, so earlier weather stays on screen.
                            isLoading.value=false
                            _statusCode.value = response.dataException?.code
                            toastMessage.value = response.dataException?.message
                            _shouldShowToast.value = response.dataException?.showAlert
                            if (response.dataException?.code == 401) isNavigateNoLogin.value = true
                        }

                        is ApiResult.Loading -> {}
                    }
                }
        }
    }
}
