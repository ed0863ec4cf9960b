/*
 * Holds the edit-workout screen's state: the fetched workout detail, an editable exercise list,
 * and loading, toast, status-code and login-navigation flags. getDetailWorkout and updateWorkout
 * turn loading on and collect a repository flow in viewModelScope. Each emission goes to
 * GetDetailWorkoutCollector or UpdateWorkoutCollector, which write the outcome back into these
 * fields. The add, edit and delete methods copy the current list and assign a new one rather than
 * mutating it, so observers of listExercises see a new value. A successful fetch that returns an
 * exercise list replaces the whole list, discarding local edits.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.data.model.responseModel.ProgramDayDetail
import com.elsarex.fitizen.data.repository.main.home.LibraryRepository
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.RequestBody

@HiltViewModel
class EditMyWorkoutViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository,
    private val libraryRepository: LibraryRepository
) : ViewModel() {
    /**
     * Null until a detail fetch succeeds, and reset to null at the start of every fetch.
     */
    val workoutDetail = mutableStateOf<ProgramDayDetail?>(null)
    val listExercises = mutableStateOf<List<Exercises>>(emptyList())
    /**
     * LiveData, unlike the Compose states around it; set true by both requests and false by their
     * collectors on success or error.
     */
    val isLoading = MutableLiveData<Boolean>()
    val updateWorkoutSuccess = mutableStateOf(false)
    /**
     * One-shot event holding the response code from either collector; null when an error carries
     * no exception data.
     */
    val _statusCode = SingleLiveEvent<Int?>()
    internal val _shouldShowToast = mutableStateOf(false)
    /**
     * Returns the same state object as _shouldShowToast, so a write through either name changes
     * the same value.
     */
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()
    val isNavigateNoLogin = mutableStateOf(false)

    /**
     * A null argument still assigns a fresh copy with unchanged contents.
     */
    fun addExercise(newExercise: Exercises?) {
        val updatedList = mutableListOf<Exercises>()
        updatedList.addAll(listExercises.value)
        newExercise?.let {
            updatedList.add(newExercise)
        }
        listExercises.value = updatedList
    }

    /**
     * Swaps the item at index, e.g. index 1 in [A, B, C] with X gives [A, X, C]. With a null edit
     * nothing is removed, so no index check happens; otherwise index must be within 0 until size
     * or removeAt throws IndexOutOfBoundsException.
     */
    fun editExercise(exerciseEdit: Exercises?, index: Int) {
        val updatedList = mutableListOf<Exercises>()
        updatedList.addAll(listExercises.value)
        exerciseEdit?.let {
            updatedList.removeAt(index)
            updatedList.add(index, exerciseEdit)
        }
        listExercises.value = updatedList
    }

    /**
     * Same index range rule as editExercise; removing index 0 from [A, B] leaves [B].
     */
    fun deleteExercise(index: Int) {
        val updatedList = mutableListOf<Exercises>()
        updatedList.addAll(listExercises.value)
        updatedList.removeAt(index)
        listExercises.value = updatedList
    }

    fun updateWorkout(updateWorkout: RequestBody) {
        // Set on the calling thread before the coroutine starts, so loading shows at once.
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.updateWorkout(updateWorkout)
                .collect(UpdateWorkoutCollector(this@EditMyWorkoutViewModel))
        }
    }

    fun getDetailWorkout(workoutId: Int) {
        // Clears the old detail and hides any toast before the request, so stale data isn't shown
        // while it loads.
        workoutDetail.value = null
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            libraryRepository.getLibraryWorkoutDetail(workoutId)
                .collect(GetDetailWorkoutCollector(this@EditMyWorkoutViewModel))
        }
    }
}
