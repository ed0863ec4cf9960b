/*
 * Tracks one workout session: a server-side activity started through the repository, a local list
 * of location points whose active flags split them into segments, a running distance, a one-second
 * duration counter and an optional distance/duration goal. Each network method sets isLoading,
 * clears the toast flag, launches a coroutine in viewModelScope and copies the result's code,
 * message and alert flag into shared UI state, with a 401 error raising isNavigateNoLogin.
 * startActivity comes first, because finishActivity, updateGoalActivity and getSummaryActivity
 * send the id from startActivityResponse, or 0 while it is null. startCount and updateActivity run
 * endless loops until their stop methods cancel them or the ViewModel scope ends. getTrackingLists
 * must run before finishActivity for the sent segments to include the latest points.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.ListTrackerPoint
import com.elsarex.fitizen.data.model.TrackerPoint
import com.elsarex.fitizen.data.model.requestModel.FinishActivityRequest
import com.elsarex.fitizen.data.model.requestModel.FinishActivityType
import com.elsarex.fitizen.data.model.requestModel.StartActivityRequest
import com.elsarex.fitizen.data.model.requestModel.UpdateGoalActivityRequest
import com.elsarex.fitizen.data.model.responseModel.LastActivityResponse
import com.elsarex.fitizen.data.model.responseModel.StartActivityResponse
import com.elsarex.fitizen.data.model.responseModel.SummaryActivityDetailProcess
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject

import kotlin.math.roundToLong

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All network calls go through the injected repository, and each call's results are collected
 * inside a coroutine tied to this ViewModel, so collection stops when the ViewModel is cleared.
 */
class ActivityViewModel @Inject constructor(private val workoutRepository: WorkoutRepository) :
    ViewModel() {
    var startFromGoal = false

    val startActivitySuccess = mutableStateOf(false)
    val finishActivitySuccess = mutableStateOf(false)
    val startActivityResponse = mutableStateOf<StartActivityResponse?>(null)
    val trackingList = mutableStateOf<List<TrackerPoint>>(listOf())
    /**
     * Reads trackingList on every access, so it always reflects the latest list assigned by
     * addTrackingPoint or a reset.
     */
    val listLocation: List<TrackerPoint>
        get() = trackingList.value
    /**
     * Segments sent with finishActivity; only getTrackingLists fills it, and startActivity and
     * updateGoalActivity empty it.
     */
    val trackingLists = mutableStateOf<List<ListTrackerPoint>>(mutableListOf())
    val lastActivity = mutableStateOf<LastActivityResponse?>(null)
    val summaryActivity = mutableStateOf<SummaryActivityDetailProcess?>(null)
    /**
     * Sum of the distances between consecutive points added by addTrackingPoint; it is rounded to
     * a Long when sent to the server or compared with the goal.
     */
    val distance = mutableFloatStateOf(0F)
    /**
     * Seconds counted by startCount; the counter is only set back to 0 by startActivity and
     * updateGoalActivity, never by stopCount.
     */
    val duration = mutableLongStateOf(0)
    val enableGoal = mutableStateOf(false)
    /**
     * A value of 0 on either side means that side of the goal counts as met in checkCompleteGoal.
     */
    private val expectedDistance = mutableLongStateOf(0)
    private val expectedDuration = mutableLongStateOf(0)

    /**
     * Each of these holds only the most recently started job, and the stop methods cancel only
     * that one.
     */
    private var countJob: Job? = null
    private var updateActivityJob: Job? = null

    val isLoading = MutableLiveData<Boolean>()
    /**
     * Last status code from any call, set to null when an error carries no dataException.
     */
    val _statusCode = SingleLiveEvent<Int>()
    private val _shouldShowToast = mutableStateOf(false)
    /**
     * Exposed as MutableState rather than State, so the UI can also write it, for example to clear
     * it after showing the toast.
     */
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String>()
    val isNavigateNoLogin = mutableStateOf(false)


    /**
     * Progress, points and goal are reset before the request goes out, so the local session
     * restarts from zero even if the server call fails. enableGoal becomes true when at least one
     * goal value is given.
     */
    fun startActivity(activityType: Int, expectDistance: Long?, expectDuration: Long?) {
        enableGoal.value = (expectDistance != null || expectDuration != null)

        isLoading.value = true
        _shouldShowToast.value = false
        distance.floatValue = 0F
        duration.longValue = 0
        // A null goal sets that side to 0, so checkCompleteGoal treats it as already met.
        expectedDistance.value = expectDistance ?: 0
        expectedDuration.value = expectDuration ?: 0
        trackingList.value = listOf()
        trackingLists.value = listOf()
        viewModelScope.launch {
            workoutRepository.startActivity(
                StartActivityRequest(
                    activityType,
                    expectDistance,
                    expectDuration
                )
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // The id in this response is what the later finish, goal-update and
                        // summary calls send.
                        startActivityResponse.value = it.data.data.startActivityResponse
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        startActivitySuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = (it.dataException?.showAlert == true)
                        startActivitySuccess.value = false
                        // A 401 raises the navigation flag on top of the usual error handling;
                        // every other network method here repeats this check.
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
     * Sends the accumulated progress; for example, a distance of 1234.6 is sent as 1235 and the
     * duration as the counted seconds. The UPDATE type is what the periodic loop in updateActivity
     * uses.
     */
    fun finishActivity(activityType: Int, finishType: FinishActivityType) {
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            workoutRepository.finishActivity(
                FinishActivityRequest(
                    distance.floatValue.roundToLong(),
                    duration.longValue,
                    trackingLists.value,
                    finishType.value,
                    startActivityResponse.value?.id ?: 0,
                    activityType
                )
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        // Only a FINISH result sets finishActivitySuccess, so periodic UPDATE
                        // calls never signal the end of the session.
                        if (finishType == FinishActivityType.FINISH) {
                            finishActivitySuccess.value = true
                        }
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = (it.dataException?.showAlert == true)
                        // An error while finishing or updating also sets startActivitySuccess back
                        // to false.
                        startActivitySuccess.value = false
                        if (finishType == FinishActivityType.FINISH) {
                            finishActivitySuccess.value = false
                        }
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
     * The stored latestActivity is what getCenterPoint reads its coordinates from.
     */
    fun getLastActivity(activityType: Int) {
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            workoutRepository.getLastActivity(activityType).collect {
                when (it) {
                    is ApiResult.Success -> {
                        lastActivity.value = it.data.data.latestActivity
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = (it.dataException?.showAlert == true)
                        startActivitySuccess.value = false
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
     * Progress and tracked points are reset, and the local goal values take the new goal.
     * checkCompleteGoal uses those new values.
     */
    fun updateGoalActivity(expectDistance: Long, expectDuration: Long) {
        expectedDistance.value = expectDistance
        expectedDuration.value = expectDuration
        isLoading.value = true
        _shouldShowToast.value = false
        distance.floatValue = 0F
        duration.longValue = 0
        trackingList.value = listOf()
        trackingLists.value = listOf()
        viewModelScope.launch {
            // The request carries the started activity's id, or 0 when no start response has
            // arrived yet.
            workoutRepository.updateGoalActivity(
                UpdateGoalActivityRequest(
                    startActivityResponse.value?.id ?: 0,
                    expectDistance,
                    expectDuration
                )
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = (it.dataException?.showAlert == true)
                        startActivitySuccess.value = false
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
     * The id is chosen in order: the given id, then the started activity's id, then 0; for
     * example, getSummaryActivity(null) after a start that returned id 42 requests summary 42.
     */
    fun getSummaryActivity(id: Int?) {
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            workoutRepository.getSummaryActivity(id ?: startActivityResponse.value?.id ?: 0)
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            summaryActivity.value = it.data.data.summaryActivity
                            isLoading.value = false
                            _statusCode.value = it.data.code
                            toastMessage.value = it.data.message
                            _shouldShowToast.value = it.data.show_alert
                        }

                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = it.dataException?.code
                            toastMessage.value = it.dataException?.message
                            _shouldShowToast.value = (it.dataException?.showAlert == true)
                            startActivitySuccess.value = false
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
     * Builds a new list instead of changing the old one, because the state holds a read-only List
     * and a new value is what the UI observes as a change.
     */
    fun addTrackingPoint(point: TrackerPoint) {
        viewModelScope.launch {
            val list = mutableListOf<TrackerPoint>()
            list.addAll(trackingList.value)
            list.add(point)
            trackingList.value = list
            // Only movement between active points counts towards the distance
            if (list.size > 1) {
                if (point.active) {
                    // The distance from the previous point to the new one is added whenever the
                    // new point is active, whatever the previous point's flag; first() takes the
                    // first element of the value calculateDistance returns.
                    distance.floatValue += LocationHelper.calculateDistance(
                        list[list.size - 2].latLng,
                        list[list.size - 1].latLng
                    ).first()
                }
            }
        }
    }

    // Splits the tracked points into segments of equal active state
    fun getTrackingLists() {
        viewModelScope.launch {
            val list = trackingList.value
            // Fewer than two points leave trackingLists as it was. Otherwise each change of active
            // state closes the current segment under the state of the points before the change.
            // The next segment starts again from the last point of the closed one, so neighbouring
            // segments share that point, and goes on with the point at the change.
            if (list.size > 1) {
                var points = mutableListOf(list.first().latLng)
                val listResult = mutableListOf<ListTrackerPoint>()
                // For example, flags T,T,F,F,T on p1..p5 give ([p1,p2], T), then ([p2,p3,p4], F),
                // then ([p4,p5], T).
                for (i in 1 until list.size) {
                    if (list[i - 1].active == list[i].active) {
                        points.add(list[i].latLng)
                    } else if (list[i - 1].active != list[i].active) {
                        listResult.add(ListTrackerPoint(points.toList(), list[i - 1].active))
                        points = mutableListOf(list[i - 1].latLng, list[i].latLng)
                    }
                }
                // The last open segment is closed here under the state of the final point, since
                // the loop only closes a segment when the state changes.
                listResult.add(ListTrackerPoint(points.toList(), list[list.size - 1].active))
                trackingLists.value = listResult
            }
        }
    }

    /**
     * The first tick comes one second after the call and each later tick adds 1. Calling this
     * again after stopCount resumes from the current duration, because nothing resets it here.
     */
    fun startCount() {
        countJob = viewModelScope.launch {
            delay(1000)
            while (true) {
                duration.longValue += 1
                delay(1000)
            }
        }
    }

    /**
     * Does nothing when the counter has never been started.
     */
    fun stopCount() {
        countJob?.cancel()
    }

    // Sends the current progress to the server every 10 seconds
    fun updateActivity(activityType: Int) {
        updateActivityJob = viewModelScope.launch {
            // The first update is sent ten seconds after the call, not immediately.
            delay(10000)
            while (true) {
                // Each tick sends the current distance, duration and trackingLists as an UPDATE.
                // trackingLists changes only through getTrackingLists or a reset.
                finishActivity(activityType, FinishActivityType.UPDATE)
                delay(10000)
            }
        }
    }

    /**
     * Does nothing when the update loop has never been started.
     */
    fun stopUpdateActivity() {
        updateActivityJob?.cancel()
    }

    /**
     * Collects the points of every non-null coordinate entry of the last activity into one flat
     * list, skipping entries whose points are null. With no last activity, an empty list is passed
     * to LocationHelper.calculateCenter, which decides the result.
     */
    fun getCenterPoint(): LatLng? {
        val list = mutableListOf<LatLng>()
        lastActivity.value?.coordinate?.forEach {
            if (it?.points != null) {
                list.addAll(it.points)
            }
        }
        return LocationHelper.calculateCenter(list)
    }

    fun checkCompleteGoal(): Boolean {
        // Both goals must be met at once; for example, with a distance goal of 5000 and no
        // duration goal, a distance of 4999.6 rounds to 5000 and passes, while 4999.4 rounds to
        // 4999 and fails.
        return if (duration.longValue >= expectedDuration.longValue && distance.floatValue.roundToLong() >= expectedDistance.longValue) {
            true
        } else {
            false
        }
    }
}
