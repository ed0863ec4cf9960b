/*
 * Loads workout history page by page from ProgressRepository and exposes it to the screen as
 * Compose state and LiveData. getWorkoutHistory resets paging to page 1 and replaces the list,
 * while getNextPageWorkoutHistory appends the following page. Both share currentPage,
 * canGetNextPage and nextPageJob, so next-page calls do nothing until a first load has succeeded
 * and reported more pages. Each response also sets the loading, status code and toast fields, and
 * a 401 error turns on isNavigateNoLogin.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise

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
class TabExercisesHistoryViewModel @Inject constructor(
    private val progressRepository: ProgressRepository
) :ViewModel(){

    val history= mutableStateOf(emptyList<HistoryData>())
    val date= mutableStateOf("")
    val dateFilterType= mutableStateOf<DateFilterType?>(null)

    val isLoading = MutableLiveData<Boolean>()
    val _statusCode = SingleLiveEvent<Int?>()
    val shouldShowToast = mutableStateOf(false)
    val toastMessage = SingleLiveEvent<String?>()
    val isNavigateNoLogin= mutableStateOf(false)

    /**
     * Page number sent with the next-page request; getWorkoutHistory resets it to 1 and each
     * successful response adds one.
     */
    private var currentPage = 1
    /**
     * Gates getNextPageWorkoutHistory; cleared on every reset and recomputed only from successful
     * responses.
     */
    private var canGetNextPage=false
    /**
     * Holds whichever load is running, first or next page, so a reset can cancel it and the
     * next-page guard can see it.
     */
    private var nextPageJob: Job? = null


    fun getWorkoutHistory(dateFilterType: Int, type: Int?){
        isLoading.value=true
        // Paging restarts here. The first load is page 1; after its success currentPage becomes 2,
        // which is the page number sent by the next getNextPageWorkoutHistory call.
        currentPage=1
        // Cancelling stops an older load from writing or appending into the list after this reset.
        nextPageJob?.cancel()
        canGetNextPage=false
        nextPageJob = viewModelScope.launch {
            progressRepository.getWorkoutHistory(dateFilterType,type).collect{result->
                when(result){
                    is ApiResult.Success -> {
                        // A null page leaves the previous list in place instead of clearing it.
                        result.data.data.workoutHistory.data?.let {
                            history.value=it
                        }
                        date.value =result.data.data.date ?: ""
                        isLoading.value=false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        shouldShowToast.value = result.data.show_alert
                        // More pages exist while a next page URL is returned and the page count is below the total
                        canGetNextPage=result.data.data.workoutHistory.nextPageUrl!=null &&
                                currentPage < (result.data.data.workoutHistory.total ?: 0)
                        currentPage++
                    }
                    is ApiResult.Error -> {
                        // canGetNextPage stays false from the reset, so paging stays off until a
                        // first load succeeds.
                        isLoading.value=false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        shouldShowToast.value = result.dataException?.showAlert ?: false
                        if (result.dataException?.code == 401)
                            isNavigateNoLogin.value = true
                    }
                    is ApiResult.Loading -> {}
                }
            }

        }
    }

    fun getNextPageWorkoutHistory(dateFilterType: Int, type: Int?){
        // Ignored while no further page is known or any load, including a first load, is still
        // running, so one page is not requested twice.
        if (canGetNextPage && nextPageJob?.isActive != true) {
            isLoading.value=true
            nextPageJob = viewModelScope.launch {
                progressRepository.getNextPageWorkoutHistory(dateFilterType,type,currentPage).collect{result->
                    when(result){
                        is ApiResult.Success -> {
                            // Copies the old items and appends the new page, so the state receives
                            // a new list.
                            val data= mutableListOf<HistoryData>()
                            data.addAll(history.value)
                            result.data.data.workoutHistory.data?.let {
                                data.addAll(it)
                            }
                            history.value=data
                            isLoading.value=false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            shouldShowToast.value = result.data.show_alert
                            // Example: with total 2, the first load checks 1 < 2 and moves to page
                            // 2; this call then checks 2 < 2 and stops paging.
                            canGetNextPage=result.data.data.workoutHistory.nextPageUrl!=null &&
                                    currentPage < (result.data.data.workoutHistory.total ?: 0)
                            currentPage++
                        }
                        is ApiResult.Error -> {
                            // currentPage and canGetNextPage are left unchanged, so a later call
                            // retries the same page.
                            isLoading.value=false
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            shouldShowToast.value = result.dataException?.showAlert ?: false
                            if (result.dataException?.code == 401)
                                isNavigateNoLogin.value = true
                        }
                        is ApiResult.Loading -> {}
                    }
                }

            }
        }
    }
}
