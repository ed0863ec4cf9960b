/*
 * Loads a paged list of programs from WorkoutRepository and exposes it to the UI as Compose state,
 * together with loading, status, toast and login-redirect signals. getPrograms starts again from
 * the first page and replaces the list, while getNextPagePrograms appends the page held in
 * currentPage. Both collect a flow of ApiResult values, and each success updates canGetNextPage
 * and advances currentPage, so a next-page call does work only after a load has succeeded.
 * programsJob is shared by both methods, so a reload cancels any running load and a next-page call
 * is skipped while a load runs.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyProgramViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository
) :
    ViewModel() {

    val myPrograms = mutableStateOf(listOf<ProgramData>())
    val isLoading = MutableLiveData<Boolean>()

    val _statusCode = SingleLiveEvent<Int>()
    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean> get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String>()
    val isNavigateNoLogin = mutableStateOf(false)


    /**
     * Number of the page the next getNextPagePrograms call asks for; it is 2 after the first
     * successful load.
     */
    var currentPage = 1;
    var canGetNextPage = false;
    /**
     * The single running load, kept so that it can be cancelled or checked for activity.
     */
    private var programsJob: Job? = null

    fun getPrograms(activityLevelId: Int, search: String?) {
        isLoading.value = true
        // A reload (a search or a level) starts paging over from the first page.
        currentPage = 1
        canGetNextPage = false
        // Cancelling first stops an older, slower load from overwriting the list after this one.
        programsJob?.cancel()
        programsJob = viewModelScope.launch {
            workoutRepository.getPrograms(
                1,
                activityLevelId,
                search
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        result.data?.data?.programs?.data?.let {
                            myPrograms.value = it
                        }
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert

                        // Elvis binds tighter than <, so a null total counts as 0 and ends paging.
                        // For example, with currentPage 1, total 3 and a non-null next page URL,
                        // this is true and currentPage becomes 2.
                        canGetNextPage =
                            result.data.data.programs.nextPageUrl != null && currentPage < result.data.data.programs.total ?: 0
                        currentPage++;

                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert

                        // A 401 also asks the UI to switch to the no-login flow, in addition to
                        // the toast.
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    fun getNextPagePrograms(activityLevelId: Int, search: String?) {
        // When no further page is available, or a load is running, this does nothing and isLoading
        // is not touched.
        if (canGetNextPage && programsJob?.isActive != true) {
            isLoading.value = true
            programsJob = viewModelScope.launch {
                workoutRepository.getNextPagePrograms(
                    currentPage,
                    1,
                    activityLevelId,
                    search
                ).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // A new list is built rather than the old one changed, so the state
                            // gets a new value and readers of myPrograms see the appended items.
                            val programs = ArrayList<ProgramData>()
                            programs.addAll(myPrograms.value)

                            result.data?.data?.programs?.data?.let {
                                programs.addAll(it)
                            }

                            myPrograms.value = programs

                            isLoading.value = false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert

                            // Uses the same rule as getPrograms. currentPage moves on only after a
                            // successful page, so a page that failed is requested again on the
                            // next call.
                            canGetNextPage = result.data.data.programs.nextPageUrl != null && currentPage < result.data.data.programs.total ?: 0
                            currentPage++;

                        }

                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            _shouldShowToast.value = result.dataException?.showAlert

                            if (result.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }

                        is ApiResult.Loading -> {}
                    }
                }
            }
        }
    }

}
