/*
 * Holds the state of the program detail and custom program editing screens as Compose states and
 * LiveData. Three repository requests fill that state. Each sets isLoading to true, then collects
 * its flow in viewModelScope with a collector that writes the result back into these public
 * fields. Loading emissions change nothing, so isLoading stays true until a success or error
 * arrives. The day editing methods make no request: each copies customProgramDays into a new list,
 * changes it and assigns the copy.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayData
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout
import com.elsarex.fitizen.data.model.responseModel.ProgramDaysData
import com.elsarex.fitizen.data.model.responseModel.ProgramDetail
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class CustomProgramDetailViewModel @Inject constructor(private val workoutRepository: WorkoutRepository) :
    ViewModel() {
    val _shouldShowToast = mutableStateOf(false)
    val _statusCode = SingleLiveEvent<Int>()

    /**
     * programDays holds the days from getDetailProgram and customProgramDays the editable days
     * from getCustomProgramDetail; each request fills only its own list.
     */
    val programDays = mutableStateOf(listOf<ProgramDaysData>())
    val programDetail = mutableStateOf<ProgramDetail?>(null)
    val customProgramDays = mutableStateOf(listOf<CustomProgramDayData>())
    val updateProgramSuccess = mutableStateOf(false)
    val canNotUpdate = mutableStateOf(false)
    val isLoading = MutableLiveData<Boolean>()
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String>()
    val isNavigateNoLogin = mutableStateOf(false)

    /**
     * Passes null as the repository's second argument; DetailProgramCollector writes the result
     * into programDays and programDetail.
     */
    fun getDetailProgram(id: Int) {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.getDetailProgram(id, null).collect(DetailProgramCollector(this@CustomProgramDetailViewModel))
        }
    }

    fun getCustomProgramDetail(id: Int) {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.getDetailCustomProgram(id).collect(CustomProgramDetailCollector(this@CustomProgramDetailViewModel))
        }
    }

    fun updateProgram(request: RequestBody) {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.updateProgram(request).collect(UpdateProgramCollector(this@CustomProgramDetailViewModel))
        }
    }

    /**
     * New days get dayIndex size + 1, so dayIndex counts from 1 while list positions count from 0;
     * with two days, the new one has dayIndex 3 at position 2 and no workout.
     */
    fun addNewProgramDay() {
        viewModelScope.launch {
            // Assigning a new list replaces the state value, so observers of customProgramDays see
            // the change.
            val currentPrograms: ArrayList<CustomProgramDayData> = arrayListOf()
            currentPrograms.addAll(customProgramDays.value)
            currentPrograms.add(CustomProgramDayData(dayIndex = customProgramDays.value.size + 1, workout = null))
            customProgramDays.value = currentPrograms
        }
    }

    /**
     * dayIndex is used as a list position, so position 0 holds the day whose dayIndex field is 1.
     * A null workout leaves every day as it was.
     */
    fun addWorkoutToProgramDay(workout: CustomProgramDayWorkout?, dayIndex: Int) {
        viewModelScope.launch {
            val currentPrograms: ArrayList<CustomProgramDayData> = arrayListOf()
            currentPrograms.addAll(customProgramDays.value)
            workout?.let {
                val selectedProgram = customProgramDays.value[dayIndex].copy(workout = workout)
                currentPrograms[dayIndex] = selectedProgram
            }
            customProgramDays.value = currentPrograms
        }
    }

    /**
     * With three days, duplicating position 0 appends a day with dayIndex 4 that keeps the first
     * day's workout and day-off flag.
     */
    fun duplicateProgramDay(programIndex: Int) {
        viewModelScope.launch {
            val currentPrograms: ArrayList<CustomProgramDayData> = arrayListOf()
            currentPrograms.addAll(customProgramDays.value)
            currentPrograms.add(
                customProgramDays.value[programIndex].copy(
                    dayIndex = customProgramDays.value.size + 1
                )
            )
            customProgramDays.value = currentPrograms
        }
    }

    /**
     * Copies only the workout from preProgramIndex onto followedProgramIndex, which keeps its own
     * dayIndex and day-off flag; the list length stays the same. An index outside the list throws
     * inside the launched coroutine.
     */
    fun duplicateProgramDay(preProgramIndex: Int, followedProgramIndex: Int) {
        viewModelScope.launch {
            val currentPrograms: ArrayList<CustomProgramDayData> = arrayListOf()
            currentPrograms.addAll(customProgramDays.value)
            val result = currentPrograms[preProgramIndex]
            currentPrograms[followedProgramIndex] =
                currentPrograms[followedProgramIndex].copy(workout = result.workout)
            customProgramDays.value = currentPrograms
        }
    }

    /**
     * The day keeps its place, so later days keep their dayIndex values.
     */
    fun deleteWorkoutInProgramDay(programIndex: Int) {
        viewModelScope.launch {
            val currentPrograms: ArrayList<CustomProgramDayData> = arrayListOf()
            currentPrograms.addAll(customProgramDays.value)
            currentPrograms[programIndex] =
                customProgramDays.value[programIndex].copy(workout = null)
            customProgramDays.value = currentPrograms
        }
    }

    /**
     * Sets the day-off flag of one day without touching its workout.
     */
    fun changeDayOff(programIndex: Int, dayStatus: Boolean) {
        viewModelScope.launch {
            val currentPrograms: ArrayList<CustomProgramDayData> = arrayListOf()
            currentPrograms.addAll(customProgramDays.value)
            currentPrograms[programIndex] =
                customProgramDays.value[programIndex].copy(isDayOff = dayStatus)
            customProgramDays.value = currentPrograms
        }
    }
}
