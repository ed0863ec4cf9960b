/*
 * Holds the Compose state for the progress screen and fills it from one repository flow per date
 * range. getWorkoutHistory clears earlier results, cancels any earlier request, then collects the
 * new flow. An Error result sets the status code, the toast fields and possibly the logged-out
 * navigation flag, while a Success result copies statistics, goals and history. isLoading stays
 * true from the call until an Error or Success arrives, and Loading results change nothing.
 */
package com.elsarex.fitizen.ui.screens.main.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.responseModel.Goals
import com.elsarex.fitizen.data.model.responseModel.Statistics
import com.elsarex.fitizen.data.model.responseModel.WorkoutHistory
import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ProgressViewModel @Inject constructor(
    private val progressRepository: ProgressRepository,
) : ViewModel() {

    val statistics: MutableState<Statistics?> = mutableStateOf(null)

    val goals: MutableState<Goals?> = mutableStateOf(null)

    val workoutHistory: MutableState<List<WorkoutHistory>> = mutableStateOf(emptyList())

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    val _statusCode = SingleLiveEvent<Int>()

    private val _shouldShowToast = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast

    val toastMessage = SingleLiveEvent<String>()

    val isNavigateNoLogin = mutableStateOf(false)

    /**
     * Kept so that each new call cancels the previous collection; otherwise a slower response for
     * an older range could overwrite the newer range's data.
     */
    private var workoutHistoryJob: Job? = null

    fun getWorkoutHistory(startDate: String, endDate: String) {

        // Everything is cleared before launching, so while the request runs the screen shows empty
        // state rather than the previous range's figures.
        isLoading.value = true
        statistics.value = null
        goals.value = null
        workoutHistory.value = emptyList()

        workoutHistoryJob?.cancel()
        workoutHistoryJob = viewModelScope.launch {
            progressRepository.getProgressMain(startDate, endDate).collect { result ->
                when (result) {
                    is ApiResult.Error -> {
                        isLoading.value = false
                        // If dataException is null, the code and message are posted as null and
                        // the toast flag becomes false, because null == true is false.
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        shouldShowToast.value = result.dataException?.showAlert == true

                        // Unauthorized: send the user to the logged-out flow
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {
                    }

                    is ApiResult.Success -> {
                        statistics.value = result.data.data.statistics
                        goals.value = result.data.data.goals
                        // A null history list from the server becomes an empty list, so this state
                        // stays non-null.
                        workoutHistory.value = result.data.data.workoutHistory ?: emptyList()
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        shouldShowToast.value = result.data.show_alert
                    }
                }
            }
        }
    }
}
