/*
 * Wraps each remote workout, program, activity and exercise call of the injected service in a cold
 * Flow that reports progress as ApiResult values. Every method follows the same path: emit
 * Loading, make one suspending service call, then emit either Success with the parsed response or
 * Error with the caught exception. HTTP failures carry an error model parsed from the response's
 * error body, and any other exception carries a fixed fallback model built from constants. No
 * state is shared between methods or between collections. The request runs only when the returned
 * Flow is collected, and runs again on each new collection.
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
import com.elsarex.fitizen.data.model.responseModel.ErrorResponseModel
import com.elsarex.fitizen.data.model.responseModel.ExerciseResponse
import com.elsarex.fitizen.data.model.responseModel.MyWorkoutResponse
import com.elsarex.fitizen.data.model.responseModel.ProgramDetailResponseModel
import com.elsarex.fitizen.data.model.responseModel.SummaryActivityResponse
import com.elsarex.fitizen.data.remote.FitnessApiService
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.RequestBody

import retrofit2.HttpException

/**
 * Implements the repository interface purely by delegation. The only field is the injected
 * service, so the class keeps no cache, and every result comes straight from a network call.
 */
class WorkoutRepository @Inject constructor(
    private val fitnessApiService: FitnessApiService
) : WorkoutRepositoryInterface {
    /**
     * Fetches the first page of programs. The service takes its arguments in a different order
     * from this method: activityLevelId, then search, then myPrograms. Both Int values are
     * positional, so swapping them would still compile. Any change to either signature needs this
     * call checked by hand.
     */
    override fun getPrograms(
        myPrograms: Int,
        activityLevelId: Int,
        search: String?
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        // Emitted before the request so collectors can show progress. Every flow in this class
        // yields exactly two values: Loading, followed by one Success or one Error.
        emit(ApiResult.Loading)
        // The try is an expression, so response takes the service method's declared return type.
        // Each catch branch leaves the builder instead of producing a value.
        val response = try {
            // Suspends here only while the Flow is being collected. Calling getPrograms itself
            // sends nothing.
            fitnessApiService.getPrograms(
                activityLevelId, search, myPrograms
            )
        } catch (e: HttpException) {
            // An unparsable error body yields a null error model
            val errorResponse = try {
                // Reading errorBody().string() consumes the body, so it is parsed only this once.
                // A missing response or body makes the argument null, and Gson returns null for a
                // null string instead of throwing.
                Gson().fromJson(
                    e.response()?.errorBody()?.string(),
                    ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            // The error model here may be null, so collectors must cope with Error values that
            // carry only the HttpException.
            emit(ApiResult.Error(e, errorResponse))
            // Leaving the builder keeps this branch from yielding a value into response, so
            // Success is never emitted after an Error.
            return@flow
        } catch (e: Exception) {
            // Handles every failure other than HttpException, such as I/O errors. The
            // HttpException branch must stay first because HttpException is a subclass of
            // Exception. The model attached here is a fixed constant, so no part of any response
            // reaches the collector.
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        // Reached only when the call returned without throwing. For example, a successful call
        // yields Loading then Success(response). An HTTP failure whose body Gson cannot parse
        // yields Loading then Error(e, null).
        emit(ApiResult.Success(response))
    }

    /**
     * Makes the same request as getPrograms with a page number added. The service receives page
     * last, after activityLevelId, search and myPrograms. Three of these arguments are Int, so
     * their order must match the service signature.
     */
    override fun getNextPagePrograms(
        page: Int,
        myPrograms: Int,
        activityLevelId: Int,
        search: String?
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getNextPagePrograms(
                activityLevelId, search, myPrograms, page
            )
        } catch (e: HttpException) {
            val errorResponse = try {
                // A new Gson instance is built for each failure; nothing is reused across calls or
                // methods.
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Loads one program by id. myPrograms is nullable and is forwarded unchanged, so this layer
     * adds no null handling.
     */
    override fun getDetailProgram(
        programId: Int,
        myPrograms: Int?
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getDetailProgram(
                programId, myPrograms
            )
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Pages through a program's detail. Unlike getDetailProgram, it passes no myPrograms value,
     * only programId and page, in that order.
     */
    override fun getNextPageDetailProgram(
        programId: Int,
        page: Int
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getNextPageDetailProgram(
                programId, page
            )
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Fetches one day of a program. The service receives programDayId, myPrograms and programId in
     * the order declared here. The two ids are both Int, so exchanging them would still compile.
     */
    override fun getDetailProgramDay(
        programDayId: Int,
        myPrograms: Int?,
        programId: Int
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getDetailProgramDay(
                programDayId, myPrograms, programId
            )
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Sends the start request object unchanged. Because the flow is cold, collecting the returned
     * Flow twice sends the start request twice, and a collector that retries repeats the call.
     */
    override fun startWorkout(
        startWorkoutRequest: StartWorkoutRequest,
        myPrograms: Int?
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.startWorkout(startWorkoutRequest, myPrograms)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Follows the same path as startWorkout for the finish request. myPrograms is forwarded as
     * given, and the flow emits Loading, then Success or Error.
     */
    override fun finishWorkout(
        request: FinishWorkoutRequest,
        myPrograms: Int?
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.finishWorkout(
                request, myPrograms
            )
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Reads the details of a user process by id, forwarding processId and the nullable myPrograms
     * positionally.
     */
    override fun getDetailUserProcess(
        processId: Int,
        myPrograms: Int?
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getDetailUserProcess(
                processId, myPrograms
            )
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * The activity calls take only their request object. Unlike the workout calls, they pass no
     * myPrograms value.
     */
    override fun startActivity(startActivityRequest: StartActivityRequest): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.startActivity(startActivityRequest)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Sends the finish request object as given. A failed call still emits Loading first, so
     * collectors see two values even on error.
     */
    override fun finishActivity(finishActivityRequest: FinishActivityRequest): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.finishActivity(finishActivityRequest)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Forwards the goal update object unchanged; this repository does no validation of its
     * contents.
     */
    override fun updateGoalActivity(updateGoalActivityRequest: UpdateGoalActivityRequest): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.updateGoalActivity(updateGoalActivityRequest)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * activityType is passed as-is. No range check happens here, so any Int reaches the service.
     */
    override fun getLastActivity(activityType: Int): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getLastActivity(activityType)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * The result is typed as SummaryActivityResponse rather than BaseResponseModel because the try
     * expression takes the service method's return type. The error handling is identical to the
     * other methods.
     */
    override fun getSummaryActivity(processId: Int): Flow<ApiResult<SummaryActivityResponse>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getSummaryActivity(processId)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * All four filters are nullable and are forwarded in declaration order: search, page,
     * exerciseIds, filter. exerciseIds and filter arrive as ready-made strings, and no joining or
     * encoding happens here.
     */
    override fun getExercise(
        search: String?,
        page: Int?,
        exerciseIds: String?,
        filter: String?
    ): Flow<ApiResult<ExerciseResponse>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            // Any mix of nulls is passed through, including all four; this layer sets no defaults.
            fitnessApiService.getExercise(search, page, exerciseIds, filter)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(),
                    ErrorResponseModel::class.java
                )
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Sends a ready-made okhttp RequestBody, so the caller controls its content type and encoding.
     * The service method called is createUpdateWorkout, while updateWorkout below calls a separate
     * service method.
     */
    override fun createWorkout(createWorkoutRequest: RequestBody): Flow<ApiResult<CreateWorkoutResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.createUpdateWorkout(createWorkoutRequest)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Takes the same kind of RequestBody as createWorkout and returns the same
     * CreateWorkoutResponseModel type, but sends it through the service's updateWorkout.
     */
    override fun updateWorkout(updateWorkoutRequest: RequestBody): Flow<ApiResult<CreateWorkoutResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.updateWorkout(updateWorkoutRequest)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * A null page is forwarded as null, with no default page number supplied here.
     */
    override fun getMyWorkout(page: Int?): Flow<ApiResult<MyWorkoutResponse>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getMyWorkout(page)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Delete requests go through the same cold flow, so each collection sends the delete again.
     */
    override fun deleteMyWorkout(deleteWorkoutRequest: DeleteWorkoutRequest): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.deleteMyWorkout(deleteWorkoutRequest)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * apiType is the only argument that cannot be null. search, filter, apiType and page reach the
     * service in that order.
     */
    override fun getWorkouts(search: String?, filter: String?, apiType: Int, page: Int?): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getWorkouts(search, filter, apiType, page)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Like createWorkout, this sends a caller-built RequestBody unchanged. The result is wrapped
     * as a plain BaseResponseModel.
     */
    override fun createProgram(requestBody: RequestBody): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.createProgram(requestBody)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Uses the same body handling as createProgram but calls the service's updateProgram.
     */
    override fun updateProgram(requestBody: RequestBody): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.updateProgram(requestBody)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Delegates to the service method getMyProgram. A null page is forwarded unchanged.
     */
    override fun getMyPrograms(page: Int?): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getMyProgram(page)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Calls the service's getCustomProgramDetail, and its return type makes this flow's Success
     * carry a ProgramDetailResponseModel.
     */
    override fun getDetailCustomProgram(programId: Int): Flow<ApiResult<ProgramDetailResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getCustomProgramDetail(programId)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Delegates to the service method deleteMyProgram with the request object unchanged.
     */
    override fun deleteMyPrograms(deleteProgramRequest: DeleteProgramRequest): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.deleteMyProgram(deleteProgramRequest)
        } catch (e: HttpException) {
            val errorResponse = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            // Even a failed delete ends with this fixed model, so collectors cannot tell from it
            // whether anything was removed.
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        // Emitted only after the service call returned normally. Loading followed by this Success
        // completes the flow.
        emit(ApiResult.Success(response))
    }
}
