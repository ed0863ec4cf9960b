/*
 * Holds the screen state for building a custom workout program: two paged workout lists loaded
 * through WorkoutRepository, the editable list of program days, and the program detail returned
 * after creation. Each request method sets isLoading, launches in viewModelScope, collects the
 * repository flow and, on Success or Error, publishes the status code, toast flag and message,
 * setting isNavigateNoLogin on a 401. The first-page loaders reset their page counter and must run
 * before the matching next-page loaders, which only proceed while their canGetNext flag is true.
 * Every day edit copies programDays into a new list and reassigns it, so Compose readers get a new
 * value rather than a mutated one.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayData
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout
import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.data.model.responseModel.ProgramDetail
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.RequestBody

@HiltViewModel
class CreateNewProgramViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    /**
     * True only after a successful page whose nextPageUrl is non-null and whose page counter is
     * still below total; it is cleared as soon as a request starts, so repeated scroll triggers
     * during a load launch nothing.
     */
    var canGetNextLibraryWorkout = false
    var canGetNextMyWorkout = false

    val libraryWorkouts = mutableStateOf(emptyList<LibraryWorkoutData>())
    val myWorkouts = mutableStateOf(emptyList<LibraryWorkoutData>())
    /**
     * Starts with a single entry numbered 1, so the editor never opens with an empty day list.
     */
    val programDays = mutableStateOf(listOf(CustomProgramDayData(1, null, false)))
    val programDetail = mutableStateOf<ProgramDetail?>(null)

    val isLoading = MutableLiveData<Boolean>()
    /**
     * Status and toast fields are overwritten on every Success and Error, so observers only ever
     * see the outcome of the most recent request.
     */
    val _statusCode: SingleLiveEvent<Int> = SingleLiveEvent()
    val _shouldShowToast = mutableStateOf(false)
    val shouldShowToast = _shouldShowToast
    val toastMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val isNavigateNoLogin: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Holds the page number the next-page loaders will request: set to 1 by a first-page load and
     * raised after each Success, so after the first page it is 2.
     */
    private var currentLibraryWorkoutPage = 1
    private var currentMyWorkoutPage = 1

    /**
     * Clears both lists and blocks further paging, but leaves the page counters and programDays
     * untouched; the counters are reset by the next getLibraryWorkout or getMyWorkout call.
     */
    fun resetViewModel() {
        libraryWorkouts.value = listOf()
        myWorkouts.value = listOf()
        canGetNextLibraryWorkout = false
        canGetNextMyWorkout = false
    }

    fun getLibraryWorkout(searchKey: String?, filterKey: String?) {
        isLoading.value = true
        currentLibraryWorkoutPage = 1
        canGetNextLibraryWorkout = false
        viewModelScope.launch {
            // The third argument selects the list, 0 here and 1 in the my-workout loaders, and a
            // null page is passed for the first request.
            workoutRepository.getWorkouts(searchKey, filterKey, 0, null)
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            // A Success with null data keeps the current list instead of clearing
                            // it.
                            it.data.data.libraryWorkout.data?.let { result ->
                                libraryWorkouts.value = result
                            }
                            isLoading.value = false
                            _statusCode.value = it.data.code
                            _shouldShowToast.value = it.data.show_alert
                            toastMessage.value = it.data.message

                            // Example: counter 1, total 3, nextPageUrl present gives true, then
                            // the counter becomes 2; a null total counts as 0 and disables paging.
                            canGetNextLibraryWorkout =
                                it.data.data.libraryWorkout.nextPageUrl != null &&
                                        currentLibraryWorkoutPage < (it.data.data.libraryWorkout.total
                                            ?: 0)
                            currentLibraryWorkoutPage++
                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = it.dataException?.code
                            _shouldShowToast.value = it.dataException?.showAlert ?: false
                            toastMessage.value = it.dataException?.message

                            // Reads the code just assigned above, so a 401 from the error payload
                            // switches the screen to the no-login route.
                            if (_statusCode.value == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }
                        is ApiResult.Loading -> {
                        }
                    }
                }
        }
    }

    fun getNextPageLibraryWorkout(searchKey: String?, filterKey: String?) {
        // The flag is cleared before launching, so a second call while this page is loading
        // returns without doing anything.
        if (canGetNextLibraryWorkout) {
            canGetNextLibraryWorkout = false
            isLoading.value = true
            viewModelScope.launch {
                workoutRepository.getWorkouts(searchKey, filterKey, 0, currentLibraryWorkoutPage)
                    .collect {
                        when (it) {
                            is ApiResult.Success -> {
                                it.data.data.libraryWorkout.data?.let { result ->
                                    val newList = mutableListOf<LibraryWorkoutData>()
                                    // Builds a new list holding the old items followed by the new
                                    // page, so the state gets a new instance and item order
                                    // follows page order.
                                    newList.addAll(libraryWorkouts.value)
                                    newList.addAll(result)
                                    libraryWorkouts.value = newList
                                }
                                isLoading.value = false
                                _statusCode.value = it.data.code
                                _shouldShowToast.value = it.data.show_alert
                                toastMessage.value = it.data.message

                                canGetNextLibraryWorkout =
                                    it.data.data.libraryWorkout.nextPageUrl != null &&
                                            currentLibraryWorkoutPage < (it.data.data.libraryWorkout.total
                                                ?: 0)
                                currentLibraryWorkoutPage++
                            }
                            is ApiResult.Error -> {
                                isLoading.value = false
                                // Reopens paging after a failure; since the counter was not
                                // raised, the next call requests the same page again.
                                canGetNextLibraryWorkout = true
                                _statusCode.value = it.dataException?.code
                                _shouldShowToast.value = it.dataException?.showAlert ?: false
                                toastMessage.value = it.dataException?.message

                                if (_statusCode.value == 401) {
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
     * Same flow as getLibraryWorkout, but requests list type 1 and fills myWorkouts using its own
     * counter and flag, so both lists page independently.
     */
    fun getMyWorkout(searchKey: String?, filterKey: String?) {
        isLoading.value = true
        currentMyWorkoutPage = 1
        canGetNextMyWorkout = false
        viewModelScope.launch {
            // Type 1 selects the user's own workouts, and null again marks the first page.
            workoutRepository.getWorkouts(searchKey, filterKey, 1, null)
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            it.data.data.libraryWorkout.data?.let { result ->
                                myWorkouts.value = result
                            }
                            isLoading.value = false
                            _statusCode.value = it.data.code
                            _shouldShowToast.value = it.data.show_alert
                            toastMessage.value = it.data.message

                            canGetNextMyWorkout =
                                it.data.data.libraryWorkout.nextPageUrl != null &&
                                        currentMyWorkoutPage < (it.data.data.libraryWorkout.total
                                            ?: 0)
                            currentMyWorkoutPage++
                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = it.dataException?.code
                            _shouldShowToast.value = it.dataException?.showAlert ?: false
                            toastMessage.value = it.dataException?.message

                            if (_statusCode.value == 401) {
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
     * Mirror of getNextPageLibraryWorkout for myWorkouts, guarded by canGetNextMyWorkout.
     */
    fun getNextPageMyWorkout(searchKey: String?, filterKey: String?) {
        if (canGetNextMyWorkout) {
            canGetNextMyWorkout = false
            isLoading.value = true
            viewModelScope.launch {
                workoutRepository.getWorkouts(searchKey, filterKey, 1, currentMyWorkoutPage)
                    .collect {
                        when (it) {
                            is ApiResult.Success -> {
                                it.data.data.libraryWorkout.data?.let { result ->
                                    val newList = mutableListOf<LibraryWorkoutData>()
                                    newList.addAll(myWorkouts.value)
                                    newList.addAll(result)
                                    myWorkouts.value = newList
                                }
                                isLoading.value = false
                                _statusCode.value = it.data.code
                                _shouldShowToast.value = it.data.show_alert
                                toastMessage.value = it.data.message

                                // Same rule as the library list: with counter 2, total 2, the flag
                                // becomes false and no further page is asked for.
                                canGetNextMyWorkout =
                                    it.data.data.libraryWorkout.nextPageUrl != null &&
                                            currentMyWorkoutPage < (it.data.data.libraryWorkout.total
                                                ?: 0)
                                currentMyWorkoutPage++
                            }
                            is ApiResult.Error -> {
                                isLoading.value = false
                                // Restores the flag so a later scroll retries the page that
                                // failed.
                                canGetNextMyWorkout = true
                                _statusCode.value = it.dataException?.code
                                _shouldShowToast.value = it.dataException?.showAlert ?: false
                                toastMessage.value = it.dataException?.message

                                if (_statusCode.value == 401) {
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
     * Sends the prepared request body as is; no page state is touched, and only a Success fills
     * programDetail for the screen to react to.
     */
    fun createProgram(request: RequestBody) {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.createProgram(request).collect {
                when (it) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        programDetail.value = it.data.data.programDetail
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        // Compares the error payload's code directly rather than the value stored
                        // in _statusCode, with the same effect.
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
     * The new day is numbered size + 1, so with three days it gets 4; it is built without the
     * third argument used for the initial day.
     */
    fun addNewProgramDay() {
        viewModelScope.launch {
            val list = mutableListOf<CustomProgramDayData>()
            list.addAll(programDays.value)
            // Reads programDays.value inside the coroutine, so the number reflects the list at the
            // moment the block runs.
            list.add(CustomProgramDayData(programDays.value.size + 1, null))
            programDays.value = list
        }
    }

    /**
     * A null workout leaves every day unchanged, but a new list instance is still assigned.
     */
    fun addWorkoutToProgramDay(
        workout: CustomProgramDayWorkout?,
        index: Int
    ) {
        viewModelScope.launch {
            val list = mutableListOf<CustomProgramDayData>()
            list.addAll(programDays.value)
            if (workout != null) {
                // Only the workout of the chosen day is replaced; its number and day-off state are
                // kept, and an index outside the list throws inside the coroutine.
                list[index] = programDays.value[index].copy(workout = workout)
            }
            programDays.value = list
        }
    }

    /**
     * Appends a copy of the chosen day at the end, keeping its workout and day-off state but
     * numbering it size + 1; with two days, duplicating index 0 adds day 3.
     */
    fun duplicateProgramDay(index: Int) {
        viewModelScope.launch {
            val list = mutableListOf<CustomProgramDayData>()
            list.addAll(programDays.value)
            list.add(programDays.value[index].copy(dayIndex = programDays.value.size + 1))
            programDays.value = list
        }
    }

    // Copies the workout of one day onto another existing day
    fun duplicateProgramDay(
        sourceIndex: Int,
        targetIndex: Int,
    ) {
        viewModelScope.launch {
            val list = mutableListOf<CustomProgramDayData>()
            list.addAll(programDays.value)
            // Only the workout moves; the target keeps its own number and day-off state, and equal
            // indices leave the day as it was.
            val fromDay = list[sourceIndex]
            list[targetIndex] = list[targetIndex].copy(workout = fromDay.workout)

            programDays.value = list
        }
    }

    /**
     * Removes only the workout, so the day itself and its position stay in the list.
     */
    fun deleteWorkoutInProgramDay(index: Int) {
        viewModelScope.launch {
            val list = mutableListOf<CustomProgramDayData>()
            list.addAll(programDays.value)
            // Setting workout to null returns the day to the same empty state a newly added day
            // has.
            list[index] = programDays.value[index].copy(workout = null)
            programDays.value = list
        }
    }

    /**
     * Changes only the day-off flag, so a workout already assigned to that day stays attached.
     */
    fun changeDayOff(
        index: Int,
        isDayOff: Boolean,
    ) {
        viewModelScope.launch {
            val list = mutableListOf<CustomProgramDayData>()
            list.addAll(programDays.value)
            // The day at the index is replaced by a copy, so any day number or workout set earlier
            // is carried over.
            list[index] = programDays.value[index].copy(isDayOff = isDayOff)
            programDays.value = list
        }
    }
}
