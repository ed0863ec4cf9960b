/*
 * Loads the workout library and runs one workout session. The library part covers activity levels,
 * body group filters, paged workouts and programs, and workout detail. Each network method
 * collects an ApiResult flow from a repository inside viewModelScope. It writes the data into
 * Compose state and updates the shared loading, status-code, toast and 401 redirect fields in the
 * same way every time. A session starts with startWorkout, which resets the per-session state and
 * points currentExercise at the first exercise. Timer ticks, updateSuperset and updateExerciseDone
 * then build up listExerciseDone, which stopWorkout sends to finish the session.
 */
package com.elsarex.fitizen.ui.screens.main.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.DetailExerciseRequest
import com.elsarex.fitizen.data.model.requestModel.FinishWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.StartLibraryWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.SupersetRequest
import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.data.model.responseModel.BodyGroup
import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.data.model.responseModel.ListExerciseItem
import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.data.model.responseModel.ProgramDayDetail
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.data.model.responseModel.UserProgressDay
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.data.repository.main.home.LibraryRepository
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The three repositories are supplied through the injected constructor. Only the workout-finish
 * call goes to workoutRepository, and only activity levels come from authRepository.
 */
class LibraryViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val libraryRepository: LibraryRepository,
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    val activityLevels = mutableStateOf<List<ActivityLevelsList>>(emptyList())
    /**
     * Nullable because getWorkout assigns the server list directly, and that list may be null.
     * getNextPageWorkout treats null as empty when it appends.
     */
    val workouts = mutableStateOf<List<LibraryWorkoutData>?>(emptyList())
    val myPrograms = mutableStateOf<List<ProgramData>>(emptyList())
    val workoutDetail = mutableStateOf<ProgramDayDetail?>(null)
    val userProgressDay = mutableStateOf<UserProgressDay?>(null)
    val listExercise = mutableStateOf<List<ListExerciseItem>>(emptyList())
    /**
     * Superset entries for the exercise in progress, merged by id in updateSuperset.
     * updateExerciseDone copies them into the finished exercise and then replaces the list with a
     * fresh one, and startWorkout also starts a new list.
     */
    private var superset: MutableList<SupersetRequest> = mutableListOf()
    val listStartWorkoutExercise = mutableStateOf<List<StartWorkoutExercise>>(emptyList())
    /**
     * Exercises finished in the current session. Duplicates are blocked by exerciseId in
     * updateExerciseDone rather than by set equality, because two requests for the same exercise
     * with different durations would otherwise both be kept.
     */
    private var listExerciseDone = mutableSetOf<DetailExerciseRequest>()
    /**
     * Sum of the raw duration values passed to updateExerciseDone. That method divides the same
     * value by 1000 for each exercise's request, so this total stays in the finer unit.
     */
    var totalExercisesDuration = mutableLongStateOf(0)

    /**
     * Set to true before every request and back to false on Success or Error. Loading results
     * leave it unchanged.
     */
    val isLoading = MutableLiveData<Boolean>()
    val _statusCode = SingleLiveEvent<Int>()
    private val _shouldShowToast = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    /**
     * Set to true whenever a request fails with code 401. Nothing in this class sets it back to
     * false.
     */
    val isNavigateNoLogin = mutableStateOf(false)
    val toastMessage = SingleLiveEvent<String?>()
    val bodyGroupList = mutableStateOf<List<BodyGroup>>(emptyList())
    /**
     * The selected body groups. Every workout and program request sends their ids as strings.
     */
    var filterList = mutableStateOf<List<BodyGroup>>(emptyList())
    var oldFilterList = mutableStateOf<List<BodyGroup>>(emptyList())
    /**
     * The page number to request next. getWorkout resets it to 1 and every successful response
     * increments it, so after the first load it is 2 and getNextPageWorkout asks for page 2.
     */
    var currentWorkoutPage = 1
    /**
     * Recomputed after each successful page. It is false until the first getWorkout succeeds, so
     * getNextPageWorkout does nothing before that.
     */
    var canGetNextWorkoutPage = false
    /**
     * Works the same way as currentWorkoutPage, but for the program list.
     */
    var currentProgramPage = 1
    var canGetNextProgramPage = false
    val showAlertWhenStart = mutableStateOf(false)
    val includeActivities = mutableStateOf(false)
    val startWorkoutSuccess = mutableStateOf(false)
    val finishWorkoutSuccess = mutableStateOf(false)

    /**
     * -1 means no exercise has been selected. startWorkout sets it to 0 only when the server
     * returns at least one exercise.
     */
    var currentExercisePos = -1
    var currentExercise: StartWorkoutExercise? = null
    /**
     * Grows by 1000 on every tick of startCount. updateExerciseDone and startWorkout reset it to
     * 0.
     */
    val currentExerciseDuration = mutableLongStateOf(0)
    val currentExerciseSets = mutableIntStateOf(0)
    /**
     * Holds the job started by the most recent startCount, which is the job stopCount cancels.
     */
    private var countJob: Job? = null

    /**
     * Fetches the activity levels and publishes the server list with one extra custom-fit entry
     * appended at the end.
     */
    fun getActivityLevels(customFitTitle: String) {
        isLoading.value = true
        viewModelScope.launch {
            authRepository.getActivityLevels().collect {
                when (it) {
                    is ApiResult.Success -> {
                        val tempActivities = arrayListOf<ActivityLevelsList>()
                        tempActivities.addAll(it.data.data.activityLevels)
                        // Added after the server levels, so the custom entry is always last, even
                        // when the server returns no levels.
                        tempActivities.add(createCustomFitLevel(customFitTitle))
                        activityLevels.value = tempActivities
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        // A 401 error also asks the UI to leave for the logged-out flow. Every
                        // request in this class does the same.
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    // Extra level appended after the server's levels for the custom fit option
    private fun createCustomFitLevel(customFitTitle: String) =
        ActivityLevelsList(999, customFitTitle, null, null, 1, null, null)

    /**
     * Loads every body group the filter screen can offer. setFilterData later looks up its
     * selections in this list by id.
     */
    fun getFilterData() {
        isLoading.value = true
        viewModelScope.launch {
            libraryRepository.getListBodyGroup().collect {
                when (it) {
                    is ApiResult.Success -> {
                        bodyGroupList.value = it.data.data.bodyGroupList
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Reloads the workout list from the first page and replaces any list already shown. The page
     * argument is null here, while later pages pass currentWorkoutPage.
     */
    fun getWorkout(activityLevelId: Int, search: String) {
        currentWorkoutPage = 1
        isLoading.value = true
        viewModelScope.launch {
            // The filter ids are read when the coroutine runs, so changing the filter after this
            // point does not affect this request.
            val list = filterList.value.map {
                it.id.toString()
            }.toList()
            libraryRepository.getLibraryWorkout(
                activityLevelId = activityLevelId,
                search = search,
                page = null,
                list = list
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        workouts.value = it.data.data.libraryWorkout.data
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        // Another page is allowed only if the server gives a next-page URL and the
                        // current page number is below total. For example, page 1 with total 3
                        // gives true, and then the page becomes 2.
                        canGetNextWorkoutPage =
                            it.data.data.libraryWorkout.nextPageUrl != null && currentWorkoutPage < (it.data.data.libraryWorkout.total ?: 0)
                        currentWorkoutPage++
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Fetches currentWorkoutPage and appends it to the current list. It is ignored unless the
     * previous response allowed another page.
     */
    fun getNextPageWorkout(activityLevelId: Int, search: String) {
        if (canGetNextWorkoutPage) {
            isLoading.value = true
            viewModelScope.launch {
                val list = filterList.value.map {
                    it.id.toString()
                }.toList()
                libraryRepository.getLibraryWorkout(
                    activityLevelId = activityLevelId,
                    search = search,
                    page = currentWorkoutPage,
                    list = list
                ).collect {
                    when (it) {
                        is ApiResult.Success -> {
                            val tempWorkouts = arrayListOf<LibraryWorkoutData>()
                            // Starts a new list from the existing items and then adds the new
                            // page, so assigning it gives Compose a new value to observe.
                            workouts.value?.let { it1 -> tempWorkouts.addAll(it1) }
                            it.data.data.libraryWorkout.data?.let { newWorkouts ->
                                tempWorkouts.addAll(newWorkouts)
                            }
                            workouts.value = tempWorkouts
                            isLoading.value = false
                            _statusCode.value = it.data.code
                            toastMessage.value = it.data.message
                            _shouldShowToast.value = it.data.show_alert
                            canGetNextWorkoutPage =
                                it.data.data.libraryWorkout.nextPageUrl != null && currentWorkoutPage < (it.data.data.libraryWorkout.total ?: 0)
                            currentWorkoutPage++
                        }

                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = it.dataException?.code
                            toastMessage.value = it.dataException?.message
                            _shouldShowToast.value = it.dataException?.showAlert ?: false
                            if (it.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }

                        is ApiResult.Loading -> {}
                    }
                }
            }
        }
    }

    /**
     * Reloads the program list from the first page, using the same paging rules as getWorkout.
     */
    fun getPrograms(activityLevelId: Int, search: String) {
        isLoading.value = true
        currentProgramPage = 1
        viewModelScope.launch {
            val list = filterList.value.map {
                it.id.toString()
            }.toList()
            libraryRepository.getLibraryPrograms(
                page = null,
                activityLevelId = activityLevelId,
                search = search,
                bodyGroupIds = list
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // If the response has no program data, the previous myPrograms list stays
                        // in place.
                        it.data.data.programs.data?.let { programs ->
                            myPrograms.value = programs
                        }
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        canGetNextProgramPage =
                            it.data.data.programs.nextPageUrl != null && currentProgramPage < (it.data.data.programs.total ?: 0)
                        currentProgramPage++
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Appends the next page of programs. It runs only while canGetNextProgramPage is true.
     */
    fun getNextPagePrograms(activityLevelId: Int, search: String) {
        if (canGetNextProgramPage) {
            isLoading.value = true
            viewModelScope.launch {
                val list = filterList.value.map {
                    it.id.toString()
                }.toList()
                libraryRepository.getLibraryPrograms(
                    page = currentProgramPage,
                    activityLevelId = activityLevelId,
                    search = search,
                    bodyGroupIds = list
                ).collect {
                    when (it) {
                        is ApiResult.Success -> {
                            val tempPrograms = arrayListOf<ProgramData>()
                            tempPrograms.addAll(myPrograms.value)
                            it.data.data.programs.data?.let { programs ->
                                tempPrograms.addAll(programs)
                            }
                            myPrograms.value = tempPrograms
                            isLoading.value = false
                            _statusCode.value = it.data.code
                            toastMessage.value = it.data.message
                            _shouldShowToast.value = it.data.show_alert
                            canGetNextProgramPage =
                                it.data.data.programs.nextPageUrl != null && currentProgramPage < (it.data.data.programs.total ?: 0)
                            currentProgramPage++
                        }

                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = it.dataException?.code
                            toastMessage.value = it.dataException?.message
                            _shouldShowToast.value = it.dataException?.showAlert ?: false
                            if (it.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }

                        is ApiResult.Loading -> {}
                    }
                }
            }
        }
    }

    /**
     * Loads one workout's detail. The old detail is cleared first so the screen never shows the
     * previous workout while this one loads.
     */
    fun getDetailWorkout(workoutId: Int) {
        workoutDetail.value = null
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            libraryRepository.getLibraryWorkoutDetail(workoutId).collect {
                when (it) {
                    is ApiResult.Success -> {
                        workoutDetail.value = it.data.data.libraryWorkoutDetail
                        // The exercise list is replaced only when the response includes one.
                        // Otherwise the previous workout's exercises remain.
                        it.data.data.listExercise?.let { exercises ->
                            listExercise.value = exercises
                        }
                        // The server sends these flags as integers, and only the value 1 counts as
                        // true.
                        showAlertWhenStart.value = it.data.data.checkShowPopup == 1
                        includeActivities.value = it.data.data.workoutWithActivity == 1
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Resets all per-session counters and collections before the request, so nothing from an
     * earlier session reaches stopWorkout. It then starts the workout on the server, which replies
     * with the exercises to perform in order.
     */
    fun startWorkout(programDayId: Int, acceptChange: Boolean) {
        isLoading.value = true
        _shouldShowToast.value = false
        currentExerciseDuration.longValue = 0
        currentExerciseSets.intValue = 0
        superset = mutableListOf()
        listExerciseDone = mutableSetOf()
        totalExercisesDuration.longValue = 0
        viewModelScope.launch {
            libraryRepository.startLibraryWorkout(
                request = StartLibraryWorkoutRequest(
                    workoutId = programDayId,
                    acceptChange = if (acceptChange) 1 else 0
                )
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        userProgressDay.value = it.data.data.userProgressDay
                        listStartWorkoutExercise.value = it.data.data.listStartWorkoutExercise
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        // With an empty exercise list, currentExercisePos and currentExercise keep
                        // their previous values.
                        if (listStartWorkoutExercise.value.isNotEmpty()) {
                            currentExercisePos = 0
                            currentExercise = listStartWorkoutExercise.value[currentExercisePos]
                        }
                        // Set even when the list is empty. The UI must check
                        // listStartWorkoutExercise itself.
                        startWorkoutSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        startWorkoutSuccess.value = false
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Sends every exercise recorded in this session, the intensity rating and the id of the
     * progress day from startWorkout. That id is null if startWorkout never succeeded.
     */
    fun stopWorkout(intensityRate: Int) {
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            workoutRepository.finishWorkout(
                request = FinishWorkoutRequest(
                    detailExerciseRequest = listExerciseDone.toList(),
                    userProgressDayId = userProgressDay.value?.id,
                    intensityRate = intensityRate
                ),
                null
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        finishWorkoutSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        finishWorkoutSuccess.value = false
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Adds or removes one body group from the filter by id. The result is a new list, so the state
     * holder sees a changed value.
     */
    fun setFilterData(id: Int, isSelected: Boolean) {
        val tempFilterList = arrayListOf<BodyGroup>()
        tempFilterList.addAll(filterList.value)
        // first throws NoSuchElementException if the id is not in bodyGroupList. getFilterData
        // must have loaded that group before this is called.
        val selectItem = bodyGroupList.value.first {
            it.id == id
        }
        if (isSelected) {
            tempFilterList.add(selectItem)
        } else {
            // remove uses equality and drops only the first matching entry.
            tempFilterList.remove(selectItem)
        }
        filterList.value = tempFilterList
    }

    /**
     * Empties the selection only. Lists that are already loaded stay until the next getWorkout or
     * getPrograms call.
     */
    fun clearFilterData() {
        filterList.value = emptyList()
    }

    /**
     * True when another exercise exists after the current one. For example, with 3 exercises and
     * position 2, 3 < 3 is false. With no exercises and position -1, 0 < 0 is also false.
     */
    fun canGetNextExercise(): Boolean {
        return currentExercisePos + 1 < listStartWorkoutExercise.value.size
    }

    /**
     * Moves to the next exercise. At the last exercise it does nothing, so currentExercise stays
     * on it.
     */
    fun getNextExercise() {
        if (canGetNextExercise()) {
            currentExercisePos++
            currentExercise = listStartWorkoutExercise.value[currentExercisePos]
        }
    }

    /**
     * Records one finished exercise with the superset entries gathered so far, then resets the
     * timer, set counter and superset list for the next exercise. A second call for an exerciseId
     * that is already recorded is ignored completely, and the totals and counters are not touched.
     */
    fun updateExerciseDone(
        id: Int,
        processId: Int,
        duration: Int,
        sets: Int,
        activity: Int?,
        distance: Long? = null
    ) {
        // This return exits updateExerciseDone itself, not just the forEach lambda, because
        // forEach is inline.
        listExerciseDone.forEach {
            if (it.exerciseId == id) {
                return
            }
        }
        // totalDuration uses integer division, so a duration of 65500 is sent as 65. The supersets
        // are copied with toList, so clearing the list afterwards does not affect the recorded
        // request.
        listExerciseDone.add(
            DetailExerciseRequest(
                exerciseId = id,
                programProcessDetailId = processId,
                totalDuration = duration / 1000,
                totalSet = sets,
                isActivity = activity,
                distance = distance,
                supersets = superset.toList()
            )
        )
        // The undivided duration is added, so 65500 adds 65500 to the total.
        totalExercisesDuration.longValue += duration
        currentExerciseDuration.longValue = 0
        currentExerciseSets.intValue = 0
        superset = mutableListOf()
    }

    /**
     * Merges one superset result into the exercise in progress by id. A new id adds an entry, and
     * a repeated id adds to the existing totals. For example, (5, 30, 2) followed by (5, 20, 1)
     * gives id 5 a duration of 50 and 3 sets.
     */
    fun updateSuperset(id: Int, duration: Int, sets: Int) {
        var isInSuperset = false
        var supersetIndex = -1
        // The whole list is scanned and the last match wins. Entries are only added when no match
        // exists, so each id appears at most once.
        superset.forEachIndexed { index, item ->
            if (item.id == id) {
                isInSuperset = true
                supersetIndex = index
            }
        }
        if (!isInSuperset) {
            superset.add(
                SupersetRequest(
                    id = id,
                    totalDuration = duration,
                    totalSet = sets
                )
            )
        } else {
            val tempItem = superset[supersetIndex]
            // A total that is null stays null, because the safe call skips the addition.
            superset[supersetIndex] = tempItem.copy(
                totalDuration = tempItem.totalDuration?.plus(duration),
                totalSet = tempItem.totalSet?.plus(sets)
            )
        }
    }

    /**
     * Adds 1000 to currentExerciseDuration after every second, starting one second after the call.
     * It keeps running until stopCount cancels it or viewModelScope is cancelled when the
     * ViewModel is cleared.
     */
    fun startCount(){
        countJob = viewModelScope.launch {
            delay(1000)
            while (true) {
                currentExerciseDuration.longValue += 1000
                delay(1000)
            }
        }
    }

    /**
     * Stops the timer without resetting the elapsed value. Before the first startCount, countJob
     * is null and this does nothing.
     */
    fun stopCount(){
        countJob?.cancel()
    }
}
