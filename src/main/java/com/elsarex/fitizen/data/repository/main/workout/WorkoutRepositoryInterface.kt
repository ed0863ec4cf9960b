/*
 * Declares the workout contract: program browsing and detail, starting and finishing workouts and
 * activities, custom workouts and programs, exercises and activity goals. Several reads come in
 * pairs, where the first call takes no page and a getNextPage variant takes an explicit one, so
 * the caller holds the paging position. Create and update calls take raw OkHttp RequestBody values
 * that the caller builds, while starts, finishes and deletes take typed request models. All
 * members are non-suspending and return a Flow of ApiResult.
 */
package com.elsarex.fitizen.data.repository.main.workout

import com.elsarex.fitizen.data.model.requestModel.DeleteProgramRequest
import com.elsarex.fitizen.data.model.requestModel.DeleteWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.FinishActivityRequest
import com.elsarex.fitizen.data.model.requestModel.FinishWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.StartActivityRequest
import com.elsarex.fitizen.data.model.requestModel.StartWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.UpdateGoalActivityRequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.CreateWorkoutResponseModel
import com.elsarex.fitizen.data.model.responseModel.ExerciseResponse
import com.elsarex.fitizen.data.model.responseModel.MyWorkoutResponse
import com.elsarex.fitizen.data.model.responseModel.ProgramDetailResponseModel
import com.elsarex.fitizen.data.model.responseModel.SummaryActivityResponse
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

interface WorkoutRepositoryInterface {

    fun getPrograms(myPrograms: Int,activityLevelId: Int, search: String?): Flow<ApiResult<BaseResponseModel>>

    /**
     * This repeats getPrograms' filters after a leading page, so the first call's filters have to
     * be kept alongside the page number.
     */
    fun getNextPagePrograms(page: Int,myPrograms: Int,activityLevelId: Int, search: String?) : Flow<ApiResult<BaseResponseModel>>

    fun getMyPrograms( page: Int?): Flow<ApiResult<BaseResponseModel>>

    /**
     * Here myPrograms is nullable, while getPrograms requires it as an Int. The same nullable form
     * appears on the day, start, process and finish calls below.
     */
    fun getDetailProgram(programId: Int, myPrograms: Int?): Flow<ApiResult<BaseResponseModel>>

    fun getNextPageDetailProgram(programId:Int,page: Int): Flow<ApiResult<BaseResponseModel>>

    /**
     * A program day is requested with both its own programDayId and the enclosing programId.
     */
    fun getDetailProgramDay(programDayId: Int, myPrograms: Int?,programId: Int): Flow<ApiResult<BaseResponseModel>>

    fun startWorkout(startWorkoutRequest: StartWorkoutRequest, myPrograms: Int?): Flow<ApiResult<BaseResponseModel>>

    fun getDetailUserProcess(processId: Int, myPrograms: Int?): Flow<ApiResult<BaseResponseModel>>

    fun finishWorkout(request: FinishWorkoutRequest,myPrograms: Int?): Flow<ApiResult<BaseResponseModel>>

    fun startActivity(startActivityRequest: StartActivityRequest): Flow<ApiResult<BaseResponseModel>>

    fun finishActivity(finishActivityRequest: FinishActivityRequest): Flow<ApiResult<BaseResponseModel>>

    /**
     * This uses the same processId type as getDetailUserProcess, but it returns a typed
     * SummaryActivityResponse rather than BaseResponseModel.
     */
    fun getSummaryActivity( processId:  Int): Flow<ApiResult<SummaryActivityResponse>>

    fun getMyWorkout( page: Int?): Flow<ApiResult<MyWorkoutResponse>>

    /**
     * Only apiType is required. Search, filter and page may all be null.
     */
    fun getWorkouts(search: String?, filter: String?, apiType:Int, page:Int?): Flow<ApiResult<BaseResponseModel>>

    /**
     * exerciseIds is a single nullable String, not a list, so the caller encodes any set of IDs
     * into one string.
     */
    fun getExercise(search: String?, page:Int?, exerciseIds: String?, filter: String?): Flow<ApiResult<ExerciseResponse>>

    /**
     * Workout create and update return CreateWorkoutResponseModel, while createProgram and
     * updateProgram return BaseResponseModel.
     */
    fun createWorkout(createWorkoutRequest: RequestBody):  Flow<ApiResult<CreateWorkoutResponseModel>>

    fun updateWorkout(updateWorkoutRequest: RequestBody):  Flow<ApiResult<CreateWorkoutResponseModel>>

    fun deleteMyWorkout(deleteWorkoutRequest: DeleteWorkoutRequest):  Flow<ApiResult<BaseResponseModel>>

    fun deleteMyPrograms(deleteProgramRequest: DeleteProgramRequest):  Flow<ApiResult<BaseResponseModel>>

    fun createProgram(requestBody: RequestBody): Flow<ApiResult<BaseResponseModel>>

    fun updateProgram(requestBody: RequestBody): Flow<ApiResult<BaseResponseModel>>

    fun getLastActivity(activityType: Int) :  Flow<ApiResult<BaseResponseModel>>

    fun updateGoalActivity(updateGoalActivityRequest: UpdateGoalActivityRequest): Flow<ApiResult<BaseResponseModel>>

    /**
     * Unlike getDetailProgram, this takes no myPrograms argument and returns a typed
     * ProgramDetailResponseModel.
     */
    fun getDetailCustomProgram(programId: Int) : Flow<ApiResult<ProgramDetailResponseModel>>



}
