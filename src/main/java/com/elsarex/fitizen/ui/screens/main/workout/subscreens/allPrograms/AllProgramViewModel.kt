/*
 * Loads programs page by page from the workout repository and exposes them as Compose state, along
 * with a loading flag, one-shot toast and status events, and a flag for a 401 response.
 * getPrograms replaces the list and resets paging. getNextPagePrograms appends the following page.
 * Both read and advance the shared currentPage and canGetNextPage fields. A first getPrograms
 * success is needed before any next-page call does anything.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class AllProgramViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    /**
     * Always assigned a new list rather than mutated in place, so Compose sees each change.
     */
    val myPrograms: MutableState<List<ProgramData>> = mutableStateOf(emptyList())

    /**
     * Set true when a request starts and false on Success or Error; Loading emissions leave it
     * unchanged.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Set from show_alert on success or showAlert on error, so it can be null when an error has no
     * dataException.
     */
    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean>
        get() = _shouldShowToast
    /**
     * Holds the response code, or the exception code on error; null when dataException is null.
     */
    val _statusCode = SingleLiveEvent<Int>()

    val toastMessage = SingleLiveEvent<String>()

    /**
     * Only set to true, on a 401 error; nothing here resets it.
     */
    val isNavigateNoLogin = mutableStateOf(false)


    /**
     * Stays false until a successful response reports a further page; currentPage is the page
     * number the next request will ask for.
     */
    var canGetNextPage = false
    var currentPage = 1

    fun getPrograms(activityLevelId: Int, search: String) {
        isLoading.value = true
        // A reload (a search or a level) starts paging over from the first page.
        currentPage = 1
        viewModelScope.launch {
            workoutRepository.getPrograms(0,activityLevelId,search).collect {
                when(it)
                {
                    is ApiResult.Success ->
                    {
                        // A null data list keeps the previous programs on screen.
                        it.data.data.programs.data?.let {
                            myPrograms.value = it
                        }
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        // If total is null it becomes 0, giving false. With currentPage 1, a
                        // non-null nextPageUrl and total 3, the result is true.
                        canGetNextPage =
                            it.data.data.programs.nextPageUrl != null && currentPage < (it.data.data.programs.total?:0)
                        // Incremented after the check, so page 1 loaded leaves currentPage at 2
                        // for the next request.
                        currentPage++
                    }
                    is ApiResult.Error ->
                    {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert
                        if (it.dataException?.code == 401) isNavigateNoLogin.value = true
                    }
                    is ApiResult.Loading ->
                    {
                    }
                }
            }
        }
    }

    /**
     * Depends on state left by an earlier successful getPrograms.
     */
    fun getNextPagePrograms(activityLevelId: Int, search: String) {
        // Without more pages, or while a load is pending, the call is a no-op and isLoading is left untouched.
        if (canGetNextPage && isLoading.value != true) {
            isLoading.value = true
            viewModelScope.launch {
                // Asks for currentPage, which the last success already advanced.
                workoutRepository.getNextPagePrograms(currentPage,0,activityLevelId,search).collect {
                    when(it)
                    {
                        is ApiResult.Success ->
                        {
                            // Append the new page to the programs already loaded
                            val newList: MutableList<ProgramData> = arrayListOf()
                            // Copies the current list first, so the new page is added after the
                            // items already loaded.
                            newList.addAll(myPrograms.value)
                            it.data.data.programs.data?.let {
                                newList.addAll(it)
                            }
                            myPrograms.value = newList
                            isLoading.value = false
                            _statusCode.value = it.data.code
                            toastMessage.value = it.data.message
                            _shouldShowToast.value = it.data.show_alert
                            // Same rule as the first load. Once currentPage reaches total, or
                            // nextPageUrl is null, further calls stop.
                            canGetNextPage =
                                it.data.data.programs.nextPageUrl != null && currentPage < (it.data.data.programs.total?:0)
                            currentPage++
                        }
                        is ApiResult.Error ->
                        {
                            isLoading.value = false
                            _statusCode.value = it.dataException?.code
                            toastMessage.value = it.dataException?.message
                            _shouldShowToast.value = it.dataException?.showAlert
                            if (it.dataException?.code == 401) isNavigateNoLogin.value = true
                        }
                        is ApiResult.Loading ->
                        {
                        }
                    }
                }
            }
        }
    }
}
