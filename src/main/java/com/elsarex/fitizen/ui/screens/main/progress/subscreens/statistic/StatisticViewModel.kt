/*
 * Loads detail statistics, either for a given date string or for today, from ProgressRepository
 * and exposes them to the UI together with loading, status-code, toast and login-redirect signals.
 * Both loaders follow the same path: they set loading, clear the current statistics, cancel the
 * shared job, then collect the repository flow. Success and Error results are written into state,
 * and Loading results are ignored. Compose-readable values are MutableState, while loading, status
 * code and toast message go through LiveData or SingleLiveEvent.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticData
import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class StatisticViewModel @Inject constructor(
    private val progressRepository: ProgressRepository
) : ViewModel() {

    ////////////////////////////////////////////DETAIL STATISTICS///////////////////////////////////////////////////
    private val _currentStatistics = mutableStateOf<DetailStatisticData?>(null)
    /**
     * Exposed as MutableState, so the screen can also write it; it stays null while a request is
     * pending and after an Error, because every load clears it first.
     */
    val currentStatistics: MutableState<DetailStatisticData?> = _currentStatistics

    private val _getDetailStatisticsSuccess = mutableStateOf(false)
    /**
     * Starts false and is not reset when a new load begins, so it reflects the last finished
     * request only.
     */
    val getDetailStatisticsSuccess: MutableState<Boolean> = _getDetailStatisticsSuccess

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = _isLoading

    /**
     * Receives the envelope code on Success or the exception code on Error, and is null when the
     * error carries no exception.
     */
    val _statusCode = SingleLiveEvent<Int?>()
    private val _shouldShowToast = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    private val _toastMessage = SingleLiveEvent<String?>()
    val toastMessage: SingleLiveEvent<String?> = _toastMessage

    ///////////////////////////////////////////NAVIGATE//////////////////////////////////////////////////////
    private val _isNavigateNoLogin = mutableStateOf(false)
    /**
     * Only ever set to true here; nothing in this class sets it back to false.
     */
    val isNavigateNoLogin: MutableState<Boolean> = _isNavigateNoLogin

    /**
     * A single slot shared by both loaders, so calling either one cancels a pending request from
     * the other as well.
     */
    private var detailStatisticJob: Job? = null

    fun getDetailStatistic(date: String) {
        _isLoading.value = true
        // Cleared before the request so the screen never shows the previous day's data while a new
        // one loads.
        _currentStatistics.value = null
        // Each call cancels the earlier collector, so only the latest request sets the state.
        detailStatisticJob?.cancel()
        detailStatisticJob = viewModelScope.launch {
            progressRepository.getDetailStatistic(date).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // result.data is the response envelope; its data field holds the
                        // DetailStatisticData, and code, message and show_alert come from the same
                        // envelope.
                        _currentStatistics.value = result.data.data
                        _isLoading.value = false
                        _statusCode.value = result.data.code
                        _toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                        _getDetailStatisticsSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        _isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        _toastMessage.value = result.dataException?.message
                        // Falls back to false when the error has no exception, so no toast is
                        // requested.
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        _getDetailStatisticsSuccess.value = false
                        // Unauthorized: signal the screen to go to the login flow
                        if (result.dataException?.code == 401) {
                            _isNavigateNoLogin.value = true
                        }
                    }

                    // Nothing to do because loading was already set to true synchronously before
                    // launching.
                    ApiResult.Loading -> {}
                }
            }
        }
    }

    fun getTodayDetailStatistic() {
        _isLoading.value = true
        _currentStatistics.value = null
        // Same sequence as getDetailStatistic: clear, cancel, relaunch, so both loaders leave
        // identical state for the same kind of result.
        detailStatisticJob?.cancel()
        detailStatisticJob = viewModelScope.launch {
            progressRepository.getTodayDetailStatistic().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _currentStatistics.value = result.data.data
                        _isLoading.value = false
                        _statusCode.value = result.data.code
                        _toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                        _getDetailStatisticsSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        _isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        _toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        _getDetailStatisticsSuccess.value = false
                        if (result.dataException?.code == 401) {
                            _isNavigateNoLogin.value = true
                        }
                    }

                    ApiResult.Loading -> {}
                }
            }
        }
    }

    ////////////////////////////////////////////DETAIL STATISTICS(END)///////////////////////////////////////////////////

}
