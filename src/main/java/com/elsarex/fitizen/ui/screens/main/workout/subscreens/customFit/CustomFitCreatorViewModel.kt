/*
 * Loads the user's saved workouts and programs page by page through WorkoutRepository, deletes
 * selected ones, and exposes the results as Compose state and LiveData. Each request launches a
 * coroutine in viewModelScope that collects a flow of ApiResult. A success replaces or appends a
 * list, copies the response code, message and alert flag into shared status fields, and recomputes
 * whether another page may be fetched. Workouts and programs keep separate page counters and
 * paging flags but share the loading, status, toast and 401 fields. Next-page calls do nothing
 * until a first-page load succeeds with a next page URL, and each successful delete reloads the
 * first page.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.DeleteProgramRequest
import com.elsarex.fitizen.data.model.requestModel.DeleteWorkoutRequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.MyWorkout
import com.elsarex.fitizen.data.model.responseModel.MyWorkoutResponse
import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.launch

class CustomFitCreatorViewModel @Inject constructor(val workoutRepository: WorkoutRepository) :
    ViewModel() {
    /**
     * Holds every workout loaded so far. A first-page load replaces it, and a next-page load
     * assigns a new combined list.
     */
    val myWorkouts = mutableStateOf(listOf<MyWorkout>())
    val myPrograms = mutableStateOf(listOf<ProgramData>())
    /**
     * Holds the ids picked for deletion. updateDeleteList always assigns a fresh list instead of
     * mutating the current one.
     */
    val deleteIds = mutableStateOf(listOf<Int>())
    /**
     * Every request uses this one flag. It is set true when a request starts and false when any
     * request ends.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Holds the last response code, taken from the success body or from the error's dataException.
     * On an error with no dataException it is null.
     */
    val _statusCode = SingleLiveEvent<Int>()
    val _shouldShowToast = mutableStateOf(false)
    /**
     * The getter returns the same MutableState, so callers can also reset the toast flag.
     */
    val shouldShowToast: MutableState<Boolean> get() {
        return _shouldShowToast
    }

    /**
     * Each flag is true only after a response with a non-empty next page URL and a page number no
     * greater than total. Next-page calls clear the flag before requesting.
     */
    private var canGoNextWorkoutPage = false
    private var canGoNextProgramPage = false

    val toastMessage = SingleLiveEvent<String>()
    /**
     * Holds the page number to request next. After a first-page load, which sends a null page, it
     * becomes 2.
     */
    private var currentWorkoutPage = 1
    private var currentProgramsPage = 1

    /**
     * Set true when any request fails with code 401.
     */
    val isNavigateNoLogin = mutableStateOf(false)

    //my workout
    fun getMyWorkouts() {
        // Resetting the page and blocking paging before the reload stops a next-page call from
        // appending to the list that is about to be replaced.
        currentWorkoutPage = 1
        canGoNextWorkoutPage = false
        isLoading.value = true
        viewModelScope.launch {
            // A null page asks for the first page. The block runs for each emitted ApiResult, and
            // Loading emissions are ignored.
            workoutRepository.getMyWorkout(null).collect { state ->
                when (state) {
                    is ApiResult.Success<MyWorkoutResponse> -> {
                        // The list is replaced only when every nested level is present. Otherwise
                        // the previous list stays.
                        state.data.data?.let {
                            it.workouts?.let {
                                it.data?.let { workouts ->
                                    myWorkouts.value = workouts
                                }
                            }
                        }

                        isLoading.value = false
                        _statusCode.value = state.data.code
                        toastMessage.value = state.data.message
                        _shouldShowToast.value = state.data.showAlert

                        // For example, with currentWorkoutPage 1, total 35 and a non-empty
                        // nextPageUrl, the flag becomes true. A null or empty URL, or a missing
                        // total (treated as 0), keeps it false.
                        canGoNextWorkoutPage = !state.data.data?.workouts?.nextPageUrl.isNullOrEmpty() &&
                                (currentWorkoutPage <= (state.data.data?.workouts?.total ?: 0))

                        // The let on a non-null Int always runs, so this just increments the page.
                        currentWorkoutPage?.let {
                            currentWorkoutPage = it + 1
                        }

                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = state.dataException?.code
                        toastMessage.value = state.dataException?.message ?: null
                        // A showAlert of false or null, or a missing dataException, hides the
                        // toast.
                        if (state.dataException?.showAlert == true) {
                            _shouldShowToast.value = true
                        } else {
                            _shouldShowToast.value = false
                        }
                        // A 401 from this request also raises the navigation flag, in addition to
                        // the status fields.
                        if (state.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }
        }

    }

    fun getNextPageMyWorkouts() {
        // Calls made while the flag is false do nothing, so repeated scroll triggers send at most
        // one request at a time.
        if (canGoNextWorkoutPage) {
            // The flag is cleared before launching so a second call cannot request the same page
            // while this one is pending.
            canGoNextWorkoutPage = false
            isLoading.value = true

            viewModelScope.launch {
                // This requests the page that the previous success advanced currentWorkoutPage to.
                workoutRepository.getMyWorkout(currentWorkoutPage).collect { state ->
                    when (state) {
                        is ApiResult.Success<MyWorkoutResponse> -> {
                            // The old items are copied and the new page is appended into a new
                            // list, so the state value changes and observers update. Items are not
                            // de-duplicated.
                            val allWorkouts = mutableListOf<MyWorkout>()
                            allWorkouts.addAll(myWorkouts.value)
                            state.data.data?.let {
                                it.workouts?.let {
                                    it.data?.let {
                                        allWorkouts.addAll(it)
                                    }
                                }

                            }
                            myWorkouts.value = allWorkouts

                            isLoading.value = false
                            _statusCode.value = state.data.code
                            toastMessage.value = state.data.message
                            _shouldShowToast.value = state.data.showAlert

                            canGoNextWorkoutPage = !state.data.data?.workouts?.nextPageUrl.isNullOrEmpty() &&
                                    (currentWorkoutPage <= (state.data.data?.workouts?.total ?: 0))

                            currentWorkoutPage?.let {
                                // The page advances only on success. An error leaves it unchanged,
                                // so a retry asks for the same page.
                                currentWorkoutPage = currentWorkoutPage + 1
                            }

                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                            // An error reopens paging so the same page can be retried on the next
                            // trigger.
                            canGoNextWorkoutPage = true
                            _statusCode.value = state.dataException?.code
                            toastMessage.value = state.dataException?.message ?: null
                            if (state.dataException?.showAlert == true) {
                                _shouldShowToast.value = true
                            } else {
                                _shouldShowToast.value = false
                            }
                            if (state.dataException?.code == 401) {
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

    // my program
    fun getMyProgram() {
        currentProgramsPage = 1
        canGoNextProgramPage = false
        isLoading.value = true
        viewModelScope.launch {
            // This mirrors getMyWorkouts, but the body is a BaseResponseModel whose alert flag is
            // show_alert.
            workoutRepository.getMyPrograms(null).collect { state ->
                when (state) {
                    is ApiResult.Success<BaseResponseModel> -> {
                        // Unlike the workout response, data and programs are read without null
                        // checks. Only the inner list is optional.
                        state.data.data.programs.let {
                            it.data?.let {
                                myPrograms.value = it
                            }
                        }

                        isLoading.value = false
                        _statusCode.value = state.data.code
                        toastMessage.value = state.data.message
                        _shouldShowToast.value = state.data.show_alert

                        // The same paging rule as for workouts applies, using the programs block's
                        // nextPageUrl and total.
                        canGoNextProgramPage = !state.data.data.programs.nextPageUrl.isNullOrEmpty() &&
                                (currentProgramsPage <= (state.data.data.programs.total ?: 0))

                        currentProgramsPage?.let {
                            currentProgramsPage = it + 1
                        }

                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = state.dataException?.code
                        toastMessage.value = state.dataException?.message ?: null
                        if (state.dataException?.showAlert == true) {
                            _shouldShowToast.value = true
                        } else {
                            _shouldShowToast.value = false
                        }
                        if (state.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }

        }
    }

    fun getNextPageMyPrograms() {
        if (canGoNextProgramPage) {
            // Clearing the flag first keeps concurrent calls from requesting currentProgramsPage
            // twice.
            canGoNextProgramPage = false
            isLoading.value = true

            viewModelScope.launch {
                workoutRepository.getMyPrograms(currentProgramsPage).collect { state ->
                    when (state) {
                        is ApiResult.Success<BaseResponseModel> -> {
                            // As with workouts, the current programs are copied and the new page
                            // is appended so the state gets a new list.
                            val allPrograms = mutableListOf<ProgramData>()
                            allPrograms.addAll(myPrograms.value)
                            state.data.data.programs.let {
                                it.data?.let {
                                    allPrograms.addAll(it)
                                }
                            }
                            myPrograms.value = allPrograms

                            isLoading.value = false
                            _statusCode.value = state.data.code
                            toastMessage.value = state.data.message
                            _shouldShowToast.value = state.data.show_alert

                            canGoNextProgramPage = !state.data.data.programs.nextPageUrl.isNullOrEmpty() &&
                                    (currentProgramsPage <= (state.data.data.programs.total ?: 0))

                            currentProgramsPage?.let {
                                // The page advances only after a successful page, so a failed page
                                // is requested again on retry.
                                currentProgramsPage = it + 1
                            }

                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                            // This reopens paging after a failed page so the next trigger retries
                            // it.
                            canGoNextProgramPage = true
                            _statusCode.value = state.dataException?.code
                            toastMessage.value = state.dataException?.message ?: null
                            if (state.dataException?.showAlert == true) {
                                _shouldShowToast.value = true
                            } else {
                                _shouldShowToast.value = false
                            }
                            if (state.dataException?.code == 401) {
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

    /**
     * A success reports the delete response and then reloads the first workout page. The reload
     * resets paging and replaces the list.
     */
    fun deleteWorkouts(request: DeleteWorkoutRequest) {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.deleteMyWorkout(request).collect { state ->
                when (state) {
                    is ApiResult.Success<BaseResponseModel> -> {
                        isLoading.value = false
                        _statusCode.value = state.data.code
                        toastMessage.value = state.data.message
                        _shouldShowToast.value = state.data.show_alert

                        // The reload runs in its own coroutine and sets isLoading true again. Its
                        // response later overwrites the status code, message and toast flag set
                        // just above.
                        getMyWorkouts()

                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = state.dataException?.code
                        toastMessage.value = state.dataException?.message ?: null
                        if (state.dataException?.showAlert == true) {
                            _shouldShowToast.value = true
                        } else {
                            _shouldShowToast.value = false
                        }
                        if (state.dataException?.code == 401) {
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
     * This follows the same flow as deleteWorkouts, but for programs, reloading the first program
     * page on success.
     */
    fun deletePrograms(request: DeleteProgramRequest) {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.deleteMyPrograms(request).collect { state ->
                when (state) {
                    is ApiResult.Success<BaseResponseModel> -> {
                        isLoading.value = false
                        _statusCode.value = state.data.code
                        toastMessage.value = state.data.message
                        _shouldShowToast.value = state.data.show_alert

                        // This starts a fresh first-page program load, which resets
                        // currentProgramsPage to 1 and replaces myPrograms.
                        getMyProgram()


                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = state.dataException?.code
                        toastMessage.value = state.dataException?.message ?: null
                        if (state.dataException?.showAlert == true) {
                            _shouldShowToast.value = true
                        } else {
                            _shouldShowToast.value = false
                        }
                        if (state.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }
        }
    }

    // Adds or removes the id from the set of items selected for deletion
    fun updateDeleteList(id: Int, isSelected:Boolean) {
        // A copy is edited and then assigned, so the state changes. add does not check for
        // duplicates and remove drops only the first match, so [3, 5] selecting 5 gives [3, 5, 5]
        // and deselecting 5 then gives [3, 5].
        val updatedIds = mutableListOf<Int>()
        updatedIds.addAll(deleteIds.value)
        if (isSelected)
            updatedIds.add(id)
        else
            updatedIds.remove(id)
        deleteIds.value = updatedIds
    }

}
