/*
 * Loads a paged workout history for a screen and exposes it as Compose state plus LiveData
 * signals. getWorkoutHistory cancels any running job, resets paging and replaces the list with the
 * first page. getNextPageWorkoutHistory appends later pages, but only after a successful load has
 * enabled paging and while no job is active. Both methods share currentPage, canGetNextPage and
 * historyJob, so the first load has to run before paging. Every result updates the loading flag,
 * status code, toast message and alert flag, and a 401 error also raises isNavigateNoLogin.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities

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
class TabActivitiesHistoryViewModel @Inject constructor(
    private val progressRepository: ProgressRepository
) : ViewModel() {

    val history = mutableStateOf<List<HistoryData>>(listOf())
    val date = mutableStateOf("")
    val dateFilterType = mutableStateOf<DateFilterType?>(null)
    /**
     * Page number sent with the next-page request; each success increments it.
     */
    private var currentPage: Int = 1
    /**
     * Stays false until a success reports more pages, and is also cleared while a next-page
     * request is running.
     */
    private var canGetNextPage: Boolean = false
    /**
     * Shared by both loaders: a first load cancels it, and paging will not start while it is
     * active.
     */
    private var historyJob: Job? = null

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val _statusCode: SingleLiveEvent<Int> = SingleLiveEvent<Int>()
    private val _shouldShowToast: MutableState<Boolean> = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    val toastMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val isNavigateNoLogin = mutableStateOf<Boolean>(false)

    fun getWorkoutHistory(dateFilterType: Int, type: Int?) {
        isLoading.value = true
        // Restarts the page count for a new filter; the first success moves it to 2.
        currentPage = 1
        // Cancelling stops an older collection from writing results for a previous filter into the
        // list.
        historyJob?.cancel()
        historyJob = viewModelScope.launch {
            progressRepository.getWorkoutHistory(dateFilterType, type)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // A null page list leaves the current list unchanged instead of
                            // clearing it.
                            result.data.data.workoutHistory.data?.let {
                                history.value = it
                            }
                            date.value = result.data.data.date ?: ""
                            isLoading.value = false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert
                            // Elvis binds tighter than "<", so this reads currentPage < (total ?:
                            // 0); a missing total gives false and stops paging. Example: first
                            // load, currentPage 1, total 5, next URL present, so paging stays on.
                            canGetNextPage = result.data.data.workoutHistory.nextPageUrl != null && currentPage < result.data.data.workoutHistory.total ?: 0
                            currentPage += 1
                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            _shouldShowToast.value = result.dataException?.showAlert ?: false
                            // On 401 the status code and toast are still emitted, and the login
                            // navigation flag is set as well.
                            if (result.dataException?.code == 401) isNavigateNoLogin.value = true
                        }
                        is ApiResult.Loading -> {

                        }
                    }
                }
        }
    }

    fun getNextPageWorkoutHistory(dateFilterType: Int, type: Int?) {
        // `!= true` also lets the call through when historyJob is null, so a null job counts as
        // idle.
        if (canGetNextPage && historyJob?.isActive != true) {
            // Clearing the flag before launching means repeated calls, such as several scroll
            // triggers, start only one request.
            canGetNextPage = false
            isLoading.value = true
            historyJob = viewModelScope.launch {
                // After one first-page success, currentPage is 2, so the page after the last
                // loaded one is requested.
                progressRepository.getNextPageWorkoutHistory(dateFilterType, type, currentPage).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // Append the new page to the items already shown
                            val currentHistoryList = mutableListOf<HistoryData>()
                            // Building a new list gives the state a new instance, so Compose sees
                            // the appended items.
                            currentHistoryList.addAll(history.value)
                            result.data.data.workoutHistory.data?.let { currentHistoryList.addAll(it) }

                            history.value = currentHistoryList
                            isLoading.value = false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert
                            // This uses the same rule as the first load. Example: currentPage 3
                            // and total 3 give false, so paging stops after this page.
                            canGetNextPage = result.data.data.workoutHistory.nextPageUrl != null && currentPage < result.data.data.workoutHistory.total ?: 0
                            currentPage += 1
                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            _shouldShowToast.value = result.dataException?.showAlert ?: false
                            // An error turns paging back on without advancing currentPage, so the
                            // next call retries the same page.
                            canGetNextPage = true
                            if (result.dataException?.code == 401) isNavigateNoLogin.value = true
                        }
                        is ApiResult.Loading -> {

                        }
                    }
                }
            }
        }
    }

}
