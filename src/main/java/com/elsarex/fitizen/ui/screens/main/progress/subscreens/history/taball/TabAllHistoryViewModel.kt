/*
 * Loads a paged workout history from ProgressRepository and exposes it, with status, toast and
 * login-redirect signals, to Compose state and LiveData observers. getWorkoutHistory resets paging
 * and replaces the list with the first page. getNextPageWorkoutHistory appends the following page,
 * using the shared currentPage counter and canGetNextPage flag. Both methods store their request
 * in historyJob: a first-page load cancels whatever is running, while a next-page call is skipped
 * if a job is still active. Success and error results go through the same handling in both
 * methods.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.HistoryData
import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.DateFilterType
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TabAllHistoryViewModel @Inject constructor(
    private val progressRepository: ProgressRepository,
) : ViewModel() {

    val history = mutableStateOf<List<HistoryData>>(emptyList())
    val date = mutableStateOf("")
    val dateFilterType = mutableStateOf<DateFilterType?>(null)

    /**
     * Written only on successful responses, so it starts false and next-page calls do nothing
     * until some page has loaded.
     */
    private var canGetNextPage = false

    // status
    val isLoading = MutableLiveData<Boolean>()
    val _statusCode = SingleLiveEvent<Int?>()
    private val _shouldShowToast = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()
    val isNavigateNoLogin = mutableStateOf(false)

    private var currentPage = 1
    /**
     * Holds the latest request from either method, so each can check or cancel the other's work.
     */
    private var historyJob: Job? = null

    fun getWorkoutHistory(dateFilterType: Int, type: Int?) {
        isLoading.value = true
        // The first load restarts the counter at 1. After its first success the counter is 2, and
        // that value is what the next-page request sends.
        currentPage = 1

        // Cancelling here stops an older first-page or next-page response from writing into the
        // freshly reset list.
        historyJob?.cancel()
        historyJob = viewModelScope.launch {
            progressRepository.getWorkoutHistory(dateFilterType, type)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // A null page list leaves the previous items in place instead of
                            // clearing them.
                            result.data.data.workoutHistory.data?.also {
                                history.value = it
                            }
                            date.value = result.data.data.date.orEmpty()
                            isLoading.value = false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert
                            // Example: on the first success currentPage is 1, so with total 3 and
                            // a non-null nextPageUrl the flag becomes true. After the third page,
                            // 3 < 3 is false, so paging stops even if a next URL is still given. A
                            // null total counts as 0 and also stops paging.
                            canGetNextPage = result.data.data.workoutHistory.nextPageUrl != null && (currentPage < (result.data.data.workoutHistory.total ?: 0))
                            currentPage++
                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            _shouldShowToast.value = result.dataException?.showAlert ?: false
                            // Only a 401 raises isNavigateNoLogin; other error codes just update
                            // the status and toast values.
                            if (result.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    fun getNextPageWorkoutHistory(dateFilterType: Int, type: Int?) {
        // `!= true` lets the call through when no job exists or the last one finished or was
        // cancelled. A running load blocks this call rather than being cancelled.
        if (canGetNextPage && historyJob?.isActive != true) {
            isLoading.value = true
            historyJob = viewModelScope.launch {
                progressRepository.getNextPageWorkoutHistory(dateFilterType, type, currentPage)
                    .collect { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                // Copying into a new list and assigning it gives the state a new
                                // value; adding to the existing list in place would not be seen as
                                // a state change.
                                val arr = arrayListOf<HistoryData>()
                                arr.addAll(history.value)
                                result.data.data.workoutHistory.data?.also {
                                    arr.addAll(it)
                                }
                                history.value = arr
                                isLoading.value = false
                                _statusCode.value = result.data.code
                                toastMessage.value = result.data.message
                                _shouldShowToast.value = result.data.show_alert
                                canGetNextPage = result.data.data.workoutHistory.nextPageUrl != null && (currentPage < (result.data.data.workoutHistory.total ?: 0))
                                // Advances the page the next call will request, for example from 2
                                // to 3.
                                currentPage++
                            }
                            is ApiResult.Error -> {
                                isLoading.value = false
                                _statusCode.value = result.dataException?.code
                                toastMessage.value = result.dataException?.message
                                _shouldShowToast.value = result.dataException?.showAlert ?: false
                                if (result.dataException?.code == 401) {
                                    isNavigateNoLogin.value = true
                                }
                            }
                            else -> {}
                        }
                    }
            }
        }
    }

}
