/*
 * Drives a workout session: it loads a program day, starts a workout on the server, steps through
 * the returned exercises while a one-second ticker counts up the current exercise's time, records
 * each finished exercise with its supersets, and submits them when the workout is stopped. Each
 * network call collects a repository flow of ApiResult and maps Success and Error into Compose
 * state plus one-shot status-code and toast events. A 401 error raises isNavigateNoLogin. The
 * expected call order is getDetailProgramDay, startWorkout, then updateSuperset and
 * updateExerciseDone per exercise, then stopWorkout.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.DetailExerciseRequest
import com.elsarex.fitizen.data.model.requestModel.FinishWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.StartWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.SupersetRequest
import com.elsarex.fitizen.data.model.responseModel.ListExerciseItem
import com.elsarex.fitizen.data.model.responseModel.ProgramDayDetail
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.data.model.responseModel.UserProgressDay
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SummaryWorkoutViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository
) : ViewModel() {
    val programDayDetail: MutableState<ProgramDayDetail?> = mutableStateOf(null)
    val userProgressDay: MutableState<UserProgressDay?> = mutableStateOf(null)
    val listExercise: MutableState<List<ListExerciseItem>> = mutableStateOf(listOf())
    val listStartWorkoutExercise: MutableState<List<StartWorkoutExercise>> =
        mutableStateOf(listOf())
    /**
     * Set only when a start succeeds with both exercise lists non-empty, and moved forward by
     * getNextExercise; otherwise it keeps its earlier value, null at first.
     */
    var currentExercise: StartWorkoutExercise? = null
    /**
     * Exercises already recorded in this workout; updateExerciseDone ignores a second record with
     * the same exerciseId, and stopWorkout sends this set as the request body.
     */
    private var listExerciseDone: MutableSet<DetailExerciseRequest> = mutableSetOf()
    /**
     * Supersets gathered for the exercise in progress; they are attached to the next exercise
     * recorded as done and then cleared, and startWorkout also clears them.
     */
    private var superset: MutableList<SupersetRequest> = mutableListOf()

    /**
     * Sum of the raw durations given to updateExerciseDone, kept in the same unit the caller
     * passes, whereas each recorded exercise stores that duration divided by 1000.
     */
    var totalExercisesDuration: MutableLongState = mutableLongStateOf(0)

    val startWorkoutSuccess: MutableState<Boolean> = mutableStateOf(false)
    val finishWorkoutSuccess: MutableState<Boolean> = mutableStateOf(false)
    val showAlertWhenStart: MutableState<Boolean> = mutableStateOf(false)
    val includeActivities: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val _statusCode = SingleLiveEvent<Int?>()
    private val _shouldShowToast = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    val isNavigateNoLogin: MutableState<Boolean> = mutableStateOf(false)

    /**
     * -1 means no exercise is selected; with an empty list canGetNextExercise compares -1 > -1 and
     * returns false.
     */
    var currentExercisePos: Int = -1
    val currentExerciseDuration: MutableLongState = mutableLongStateOf(0)
    val currentExerciseSets: MutableIntState = mutableIntStateOf(0)
    private var countJob: Job? = null
    val toastMessage = SingleLiveEvent<String>()

    fun getDetailProgramDay(
        programDayId: Int,
        myProgram: Int?,
        programId: Int?
    ) {
        // Cleared first so the screen does not show the previous day while the new one loads.
        programDayDetail.value = null
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            // A null programId is sent as 0.
            workoutRepository.getDetailProgramDay(programDayId, myProgram, programId ?: 0)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            programDayDetail.value = result.data.data.programDayDetail
                            // A null list in the response leaves the previously loaded exercises
                            // in place.
                            if (result.data.data.listExercise != null) {
                                listExercise.value = result.data.data.listExercise
                            }
                            // The server flags arrive as integers; only the value 1 counts as
                            // true.
                            showAlertWhenStart.value = result.data.data.checkShowPopup == 1
                            includeActivities.value = result.data.data.workoutWithActivity == 1
                            isLoading.value = false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert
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

                        is ApiResult.Loading -> {}
                    }
                }
        }
    }

    fun startWorkout(
        programDayId: Int,
        myProgram: Int?,
        acceptChange: Boolean
    ) {
        // Per-workout counters, supersets and recorded exercises are reset before the request, so
        // nothing from an earlier attempt leaks into this workout.
        isLoading.value = true
        _shouldShowToast.value = false
        currentExerciseDuration.longValue = 0
        currentExerciseSets.intValue = 0
        superset = mutableListOf()
        listExerciseDone = mutableSetOf()
        totalExercisesDuration.longValue = 0

        viewModelScope.launch {
            // programId is read from the detail loaded by getDetailProgramDay, falling back to 0
            // if none is loaded, and acceptChange is encoded as 1 or 0.
            workoutRepository.startWorkout(
                StartWorkoutRequest(
                    programDayId = programDayId,
                    programId = programDayDetail.value?.programId ?: 0,
                    acceptChange = if (acceptChange) 1 else 0
                ), myProgram
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        userProgressDay.value = result.data.data.userProgressDay
                        listStartWorkoutExercise.value = result.data.data.listStartWorkoutExercise
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert

                        // The first exercise is selected only when both lists have items, yet
                        // startWorkoutSuccess becomes true either way, so currentExercise may
                        // still be null or stale after a successful start.
                        if (listExercise.value.isNotEmpty() && listStartWorkoutExercise.value.isNotEmpty()) {
                            currentExercisePos = 0
                            currentExercise = listStartWorkoutExercise.value[currentExercisePos]
                        }
                        startWorkoutSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        startWorkoutSuccess.value = false

                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    fun canGetNextExercise(): Boolean {
        // With 3 exercises, position 1 gives 2 > 1, true; position 2 gives 2 > 2, false, so the
        // last exercise cannot be advanced past.
        return listStartWorkoutExercise.value.size - 1 > currentExercisePos
    }

    fun getNextExercise() {
        // Does nothing when already at the last exercise.
        if (canGetNextExercise()) {
            currentExercisePos += 1
            currentExercise = listStartWorkoutExercise.value[currentExercisePos]
        }
    }

    fun updateExerciseDone(
        id: Int,
        processId: Int,
        duration: Int,
        sets: Int,
        activity: Int?,
        distance: Long? = null
    ) {
        // return@forEach only skips to the next element, so the scan runs over the whole set, but
        // the flag stays true once a match is seen.
        var isExistXercise = false
        listExerciseDone.forEach { ex ->
            if (ex.exerciseId != null && ex.exerciseId == id) {
                isExistXercise = true
                return@forEach
            }
        }

        if (isExistXercise) return

        // Duration is divided by 1000 with integer division, e.g. 65500 becomes 65; toList copies
        // the supersets so clearing the working list afterwards leaves this record unchanged.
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
        // Adds the undivided duration, so with 65500 the total grows by 65500.
        totalExercisesDuration.longValue += duration

        // Resets the counters and supersets so the next exercise starts from zero.
        currentExerciseDuration.longValue = 0
        currentExerciseSets.intValue = 0
        superset = mutableListOf()
    }

    fun updateSuperset(id: Int, duration: Int, sets: Int) {
        var isExistSuperset = false
        var position = -1
        // Scans every entry; if the same id appeared more than once, the last index found would be
        // used.
        superset.forEachIndexed { p, sup ->
            if (sup.id != null && sup.id == id) {
                isExistSuperset = true
                position = p
            }
        }

        // A new id appends an entry; a known id adds to its totals, e.g. an entry at 30 duration
        // and 2 sets plus updateSuperset(id, 15, 1) becomes 45 and 3, while a null total stays
        // null because of the safe-call plus.
        if (!isExistSuperset) {
            superset.add(
                SupersetRequest(
                    id = id,
                    totalDuration = duration,
                    totalSet = sets
                )
            )
        } else {
            val setTemp = superset[position]
            superset[position] = superset[position].copy(
                totalDuration = setTemp.totalDuration?.plus(duration),
                totalSet = setTemp.totalSet?.plus(sets)
            )
        }
    }

    /**
     * Sends every recorded exercise with the progress-day id returned by startWorkout, which is
     * null if no start succeeded; the recorded set is not cleared here, only by the next
     * startWorkout.
     */
    fun stopWorkout(myProgram: Int?, intensityRate: Int) {
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            workoutRepository.finishWorkout(
                FinishWorkoutRequest(
                    detailExerciseRequest = listExerciseDone.toList(),
                    userProgressDayId = userProgressDay.value?.id,
                    intensityRate = intensityRate
                ), myProgram
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                        finishWorkoutSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        // Comparing with true treats a null showAlert as false, matching the elvis
                        // form used in the other calls.
                        _shouldShowToast.value = result.dataException?.showAlert == true
                        finishWorkoutSuccess.value = false

                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    // Adds one second to the current exercise duration every second until cancelled
    fun startCount() {
        // The job is kept so stopCount can cancel it; the loop never ends by itself and stops only
        // on cancellation or when viewModelScope is cleared, and the first increment comes only
        // after one full second.
        countJob = viewModelScope.launch {
            delay(1000)
            while (true) {
                currentExerciseDuration.longValue += 1000
                delay(1000)
            }
        }
    }

    fun stopCount() {
        // Cancelling leaves currentExerciseDuration at its last value, and with no job started the
        // safe call does nothing.
        countJob?.cancel()
    }
}
