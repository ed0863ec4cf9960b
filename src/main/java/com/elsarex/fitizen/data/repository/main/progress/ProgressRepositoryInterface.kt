/*
 * Declares progress-statistics reads: a summary between a start and end date, detail statistics
 * for today or a given date, and workout history filtered by dateFilterType and an optional type.
 */
package com.elsarex.fitizen.data.repository.main.progress

import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticResponse
import com.elsarex.fitizen.data.model.responseModel.ProgressMainResponse
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface ProgressRepositoryInterface {

    fun getProgressMain(startDate: String, endDate: String): Flow<ApiResult<ProgressMainResponse>>

    fun getTodayDetailStatistic(): Flow<ApiResult<DetailStatisticResponse>>


    fun getDetailStatistic(date: String): Flow<ApiResult<DetailStatisticResponse>>

    fun getWorkoutHistory( dateFilterType:Int,type: Int?) : Flow<ApiResult<BaseResponseModel>>
    /**
     * This takes the same filters as getWorkoutHistory plus a required page, so the caller keeps
     * track of which page it asks for next.
     */
    fun getNextPageWorkoutHistory(dateFilterType: Int, type: Int?, page: Int) : Flow<ApiResult<BaseResponseModel>>

}
