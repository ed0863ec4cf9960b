/*
 * Backs a create-workout screen by loading a paged exercise list from WorkoutRepository, keeping
 * the exercises the user picks and submitting the new workout. getExercise resets paging and
 * replaces listExercise, while getNextPageExercise appends to it using the currentPage and
 * canGetNextPage left by the last successful response, so getExercise has to succeed before paging
 * can do anything. Every repository flow result updates the shared loading, status and toast state
 * that the screen observes, and a 401 error sets isNavigateNoLogin. saveExercise and editExercise
 * change saveExercises only in memory until createWorkout sends a request body.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.data.model.responseModel.MyCustomWorkout
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.RequestBody

@HiltViewModel
class CreateNewWorkoutViewModel @Inject constructor(
	private val workoutRepository: WorkoutRepository,
) : ViewModel() {

	val isLoading = MutableLiveData<Boolean>()

	val _statusCode = SingleLiveEvent<Int>()
	val _shouldShowToast = mutableStateOf(false)
	/**
	 * Returns the same state object as _shouldShowToast, so writes through either name are seen by
	 * both.
	 */
	val shouldShowToast: MutableState<Boolean> get() = _shouldShowToast
	val toastMessage = SingleLiveEvent<String?>()

	val isNavigateNoLogin = mutableStateOf(false)
	val editExercise = mutableStateOf<Exercises?>(null)
	val listExercise = mutableStateOf<List<Exercises>>(emptyList())
	/**
	 * Page number that the next paged request sends, moved forward after each successful response.
	 */
	var currentPage = 1
	/**
	 * Starts false, so getNextPageExercise does nothing until a successful response sets it.
	 */
	var canGetNextPage = false
	val saveExercises = mutableStateOf<List<Exercises>>(emptyList())

	val workoutResponse = mutableStateOf<MyCustomWorkout?>(null)

	fun getExercise(searchKey: String? = null, filter: String? = null) {
		// The first request passes a null page instead of currentPage, and the reset makes the
		// next page request use page 2.
		currentPage = 1
		isLoading.value = true
		viewModelScope.launch {
			workoutRepository.getExercise(
				searchKey,
				null,
				editExercise.value?.id?.toString(),
				filter
			)
				.collect { result ->
					when (result) {
						is ApiResult.Success -> {
							result.data.data?.listExercises?.data?.let { exercises ->
								val listOfExercise: MutableList<Exercises> = mutableListOf()
								// Without search or filter the exercise being edited is listed first
								if (searchKey.isNullOrEmpty() && filter.isNullOrEmpty()){
									editExercise.value?.let { listOfExercise.add(it) }
								}
								listOfExercise.addAll(exercises.filterNotNull())
								listExercise.value = listOfExercise
							}
							isLoading.value = false
							_statusCode.value = result.data.code
							toastMessage.value = result.data.message
							_shouldShowToast.value = result.data.showAlert
							// Example: if nextPageUrl is non-empty, total is 5 and currentPage is
							// 1, this is true and currentPage then becomes 2; if nextPageUrl is
							// null or empty, it is false whatever the total.
							canGetNextPage =
								!result.data.data?.listExercises?.nextPageUrl.isNullOrEmpty() &&
									currentPage < (result.data.data?.listExercises?.total ?: 0)

							currentPage++
						}

						is ApiResult.Error -> {
							isLoading.value = false
							_statusCode.value = result.dataException?.code
							toastMessage.value = result.dataException?.message
							_shouldShowToast.value = result.dataException?.showAlert ?: false
							// Only status 401 sets the navigation flag, and the flag is never
							// cleared here.
							if (result.dataException?.code == 401) {
								isNavigateNoLogin.value = true
							}
						}

						is ApiResult.Loading -> {}
					}
				}
		}
	}

	fun getNextPageExercise(searchKey: String?, filter: String?){
		if (canGetNextPage) {
			isLoading.value = true
			viewModelScope.launch {
				workoutRepository.getExercise(searchKey, currentPage, editExercise.value?.id?.toString(), filter)
					.collect { result ->
						when (result) {
							is ApiResult.Success -> {
								val listOfExercise: MutableList<Exercises> = mutableListOf()
								// Starting from the current items appends the new page, and
								// assigning a new list lets Compose see the change.
								listOfExercise.addAll(listExercise.value)
								result.data.data?.listExercises?.data?.let { exercises ->
									listOfExercise.addAll(exercises.filterNotNull())
								}
								listExercise.value = listOfExercise
								isLoading.value = false
								_statusCode.value = result.data.code
								toastMessage.value = result.data.message
								_shouldShowToast.value = result.data.showAlert
								canGetNextPage =
									!result.data.data?.listExercises?.nextPageUrl.isNullOrEmpty() &&
										currentPage < (result.data.data?.listExercises?.total
											?: 0)

								currentPage++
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
	}

	/**
	 * Replaces the entry at index with result, and a null result leaves the list as it was; index
	 * must lie within the current list or removeAt throws IndexOutOfBoundsException.
	 */
	fun editExercise(result: Exercises?, index: Int) {
		val exercises = saveExercises.value.toMutableList()
		result?.let {
			exercises.removeAt(index)
			exercises.add(index, result)
		}
		saveExercises.value = exercises
	}

	/**
	 * Appends at the end and skips null, and it does not check whether the exercise is already in
	 * the list.
	 */
	fun saveExercise(result: Exercises?) {
		val exercises = saveExercises.value.toMutableList()
		result?.let { exercises.add(it) }
		saveExercises.value = exercises
	}

	fun createWorkout(createWorkoutRequest: RequestBody) {
		isLoading.value = true
		viewModelScope.launch {
			workoutRepository.createWorkout(createWorkoutRequest).collect { result ->
				when (result) {
					is ApiResult.Success -> {
						isLoading.value = false
						_statusCode.value = result.data.code
						toastMessage.value = result.data.message
						_shouldShowToast.value = result.data.show_alert
						// Stays null when the response carries no workout, so watching this field
						// alone does not tell success from failure.
						workoutResponse.value = result.data.data?.workout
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
}
