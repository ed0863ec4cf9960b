/*
 * Loads a program's detail and its paged list of days through WorkoutRepository and exposes the
 * results as Compose state plus LiveData events. getDetailProgram has to run first: it replaces
 * the list, sets currentPage to 2 and decides canGetNextPage. getNextPageDetailProgram then
 * appends pages only while canGetNextPage is true. Both paths set the shared loading, status and
 * toast values the same way, and a 401 error raises isNavigateNoLogin.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.responseModel.ProgramDaysData
import com.elsarex.fitizen.data.model.responseModel.ProgramDetail
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProgramDetailViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    /**
     * Holds the days gathered across all loaded pages: a first load replaces the list and each
     * later page is appended to it.
     */
    val programDays: MutableState<List<ProgramDaysData>> = mutableStateOf(listOf())
    /**
     * Stays null until a first load succeeds.
     */
    val programDetail: MutableState<ProgramDetail?> = mutableStateOf(null)

    /**
     * Set true before each request and false on Success or Error, while Loading results leave it
     * unchanged.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val _statusCode: SingleLiveEvent<Int?> = SingleLiveEvent()
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    val shouldShowToast: LiveData<Boolean?> get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()

    /**
     * The page number sent with the next-page request, counted from 1.
     */
    var currentPage = 1
    /**
     * Stays false until a successful load, so a next-page call made before that does nothing.
     */
    var canGetNextPage = false

    /**
     * Set true on a 401 and never reset here.
     */
    val isNavigateNoLogin = mutableStateOf(false)

    fun getDetailProgram(programId: Int, myPrograms: Int?) {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.getDetailProgram(programId, myPrograms).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // When the page has no data, the days shown before are left in place.
                        it.data.data.programDays.data?.let {
                            programDays.value = it
                        }
                        programDetail.value = it.data.data.programDetail
                        // Reset before the increment below so that a reload always continues from
                        // page 2.
                        currentPage = 1
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        //if the response has nextPageUrl then we can get next page
                        //otherwise we are at the end of the list
                        canGetNextPage = if (it.data.data.programDays.nextPageUrl != null) {
                            // Worked case: currentPage 1 and total 5 give true, while a missing
                            // total counts as 0 and gives false.
                            currentPage < (it.data.data.programDays.total ?: 0)
                        } else {
                            false
                        }
                        // Advanced only after the check, so the next request asks for the
                        // following page.
                        currentPage++
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {

                    }
                }
            }
        }
    }

    /**
     * Returns without any request or loading change when canGetNextPage is false.
     */
    fun getNextPageDetailProgram(programId: Int) {
        if (canGetNextPage) {
            isLoading.value = true
            viewModelScope.launch {
                workoutRepository.getNextPageDetailProgram(programId, currentPage).collect {
                    when (it) {
                        is ApiResult.Success -> {
                            // Builds a new list of old plus new items, so assigning it gives the
                            // state a different value.
                            val listItem: MutableList<ProgramDaysData> = mutableListOf()
                            listItem.addAll(programDays.value)
                            it.data.data.programDays.data?.let {
                                listItem.addAll(it)
                            }
                            programDays.value = listItem
                            isLoading.value = false
                            _statusCode.value = it.data.code
                            toastMessage.value = it.data.message
                            _shouldShowToast.value = it.data.show_alert
                            //if the response has nextPageUrl then we can get next page
                            //otherwise we are at the end of the list
                            canGetNextPage = if (it.data.data.programDays.nextPageUrl != null) {
                                // Worked case: currentPage 2 and total 3 give true, then it
                                // becomes 3, and the next response gives 3 < 3, which is false.
                                currentPage < (it.data.data.programDays.total ?: 0)
                            } else {
                                false
                            }
                            currentPage++
                        }

                        is ApiResult.Error -> {
                            // currentPage is left unchanged on error, so calling again asks for
                            // the same page.
                            isLoading.value = false
                            _statusCode.value = it.dataException?.code
                            toastMessage.value = it.dataException?.message
                            _shouldShowToast.value = it.dataException?.showAlert
                            if (it.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }

                        is ApiResult.Loading -> {

                        }
                    }
                }
            }
        }
    }
}
