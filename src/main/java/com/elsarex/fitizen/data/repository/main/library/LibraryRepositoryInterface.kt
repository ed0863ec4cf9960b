/*
 * Declares library browsing: program and workout lists filtered by activity level, optional search
 * and body group IDs, the body group list, and workout detail and start.
 */
package com.elsarex.fitizen.data.repository.main.library

import com.elsarex.fitizen.data.model.requestModel.StartLibraryWorkoutRequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface LibraryRepositoryInterface {

    fun getLibraryPrograms(page: Int?, activityLevelId: Int, search: String?, bodyGroupIds: List<String>): Flow<ApiResult<BaseResponseModel>>

    /**
     * The parameter order differs from getLibraryPrograms because page comes third here, so
     * positional arguments cannot be copied between the two calls.
     */
    fun getLibraryWorkout(activityLevelId: Int, search: String?, page: Int?, list: List<String>): Flow<ApiResult<BaseResponseModel>>

    fun getListBodyGroup(): Flow<ApiResult<BaseResponseModel>>

    fun startLibraryWorkout(request: StartLibraryWorkoutRequest): Flow<ApiResult<BaseResponseModel>>

    fun getLibraryWorkoutDetail(workoutId: Int): Flow<ApiResult<BaseResponseModel>>

}
