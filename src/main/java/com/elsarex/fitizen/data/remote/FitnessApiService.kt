/*
 * Declares the HTTP endpoints of the fitness backend for Retrofit, which generates the
 * implementation from these annotations. Each suspend function sends one request and returns the
 * response body, decoded by the converter the Retrofit instance is built with. The calls cover
 * auth, profile, activities, programs, workouts, progress and notifications against one base URL.
 * Several paths are declared more than once with different parameters or return types, so callers
 * pick the variant whose query set or decoded model they need. For suspend functions that return a
 * body type, Retrofit throws HttpException on a non-2xx status and rethrows I/O failures to the
 * caller.
 */
package com.elsarex.fitizen.data.remote

import com.elsarex.fitizen.data.model.requestModel.DeleteProgramRequest
import com.elsarex.fitizen.data.model.requestModel.DeleteWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.FinishActivityRequest
import com.elsarex.fitizen.data.model.requestModel.FinishWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.RegisterDeviceTokenRequest
import com.elsarex.fitizen.data.model.requestModel.RemoveNotificationsRequest
import com.elsarex.fitizen.data.model.requestModel.StartActivityRequest
import com.elsarex.fitizen.data.model.requestModel.StartLibraryWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.StartWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.UpdateGoalActivityRequest
import com.elsarex.fitizen.data.model.requestModel.UpdateReminderRequest
import com.elsarex.fitizen.data.model.requestModel.UpdateUnitRequest
import com.elsarex.fitizen.data.model.requestModel.UserChangeEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserChangePasswordModel
import com.elsarex.fitizen.data.model.requestModel.UserConfirmChangeEmailOTPModel
import com.elsarex.fitizen.data.model.requestModel.UserConfirmEmailOTPModel
import com.elsarex.fitizen.data.model.requestModel.UserEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserLoginGoogleInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserLoginInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserRegisterInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserResetPasswordModel
import com.elsarex.fitizen.data.model.requestModel.UserUpdatedInfo
import com.elsarex.fitizen.data.model.requestModel.VerifyIPARequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.CreateWorkoutResponseModel
import com.elsarex.fitizen.data.model.responseModel.DayResponse
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticResponse
import com.elsarex.fitizen.data.model.responseModel.ExerciseResponse
import com.elsarex.fitizen.data.model.responseModel.HomeResponse
import com.elsarex.fitizen.data.model.responseModel.MyWorkoutResponse
import com.elsarex.fitizen.data.model.responseModel.NotificationResponse
import com.elsarex.fitizen.data.model.responseModel.ProgramDetailResponseModel
import com.elsarex.fitizen.data.model.responseModel.ProgressMainResponse
import com.elsarex.fitizen.data.model.responseModel.ReadNotificatonResponse
import com.elsarex.fitizen.data.model.responseModel.SubscriptionResponseModel
import com.elsarex.fitizen.data.model.responseModel.SummaryActivityResponse
import com.elsarex.fitizen.data.model.responseModel.VerifyIPAResponseModel
import com.elsarex.fitizen.data.model.responseModel.WeatherResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with "/" resolve against the host root of the base URL. Paths without it, such
 * as "api/user/activity/...", resolve relative to the base URL's path. Both forms give the same
 * URL only when the base URL has no path segment.
 */
interface FitnessApiService {

    /**
     * The converter serializes the body model. Most calls here return the shared
     * BaseResponseModel, so the caller reads the specific payload out of that one type.
     */
    @POST("/api/auth/login")
    suspend fun userLogin(@Body body: UserLoginInfoModel): BaseResponseModel

    @POST("/api/auth/google/sign-in")
    suspend fun userLoginGoogle(@Body body: UserLoginGoogleInfoModel): BaseResponseModel

    @POST("/api/auth/sign-up")
    suspend fun userRegister(@Body body: UserRegisterInfoModel): BaseResponseModel

    @GET("/api/user/view-profile")
    suspend fun viewProfile(): BaseResponseModel

    @GET("/api/user/body-group/list")
    suspend fun getListBodyGroup(): BaseResponseModel

    @GET("/api/user/activity-levels")
    suspend fun getActivityLevels(): BaseResponseModel

    @GET("/api/user/app-information")
    suspend fun getAppInformation(): BaseResponseModel

    @POST("/api/auth/verify-signup-otp")
    suspend fun verifySignUpOTP(@Body body: UserConfirmEmailOTPModel): BaseResponseModel

    /**
     * Shares its path with updateEditProfile. Here the converter serializes UserUpdatedInfo, while
     * updateEditProfile sends a caller-built RequestBody with its own content type.
     */
    @POST("/api/user/update-profile")
    suspend fun updateProfile(@Body body: UserUpdatedInfo): BaseResponseModel

    @POST("/api/user/logout")
    suspend fun logout(): BaseResponseModel

    @POST("/api/forgot-password/send-verify-code")
    suspend fun sendForgotPasswordVerifyCode(@Body body: UserEmailModel): BaseResponseModel

    @POST("/api/forgot-password/reset")
    suspend fun resetPassword(@Body body: UserResetPasswordModel): BaseResponseModel

    @GET("/api/user/google/cancel-subscription")
    suspend fun cancelSubscription(): BaseResponseModel

    /**
     * Decodes straight into SubscriptionResponseModel rather than the shared BaseResponseModel.
     */
    @GET("/api/user/google/subscription/detail")
    suspend fun getSubscriptionDetail(): SubscriptionResponseModel

    @POST("/api/user/change-password")
    suspend fun changePassword(@Body body: UserChangePasswordModel): BaseResponseModel

    /**
     * A RequestBody parameter bypasses the converter and is written as-is, so the caller controls
     * the encoding, for example a multipart body.
     */
    @POST("/api/user/update-profile")
    suspend fun updateEditProfile(@Body body: RequestBody): BaseResponseModel

    /**
     * Works with verifyAndChangeUserEmail below: this call posts the new address, and the next
     * call posts UserConfirmChangeEmailOTPModel to the verify-and-change path.
     */
    @POST("/api/user/send-code-to-new-email")
    suspend fun changeUserEmail(@Body body: UserChangeEmailModel): BaseResponseModel

    @POST("/api/user/verify-and-change-email")
    suspend fun verifyAndChangeUserEmail(@Body body: UserConfirmChangeEmailOTPModel): BaseResponseModel

    /**
     * activityType is a non-null Int, so activity_type is always present in the query string.
     */
    @GET("api/user/activity/last-activity")
    suspend fun getLastActivity(@Query("activity_type") activityType: Int): BaseResponseModel

    @POST("api/user/activity/end-activity")
    suspend fun finishActivity(@Body finishActivityRequest: FinishActivityRequest): BaseResponseModel

    @POST("api/user/activity/save-activity")
    suspend fun startActivity(@Body startActivityRequest: StartActivityRequest): BaseResponseModel

    @POST("api/user/activity/update-activity")
    suspend fun updateGoalActivity(@Body updateGoalActivityRequest: UpdateGoalActivityRequest): BaseResponseModel

    /**
     * Returns its own VerifyIPAResponseModel instead of the shared BaseResponseModel.
     */
    @POST("/api/user/payment/ipa-confirm")
    suspend fun verifyIPA(@Body verifyIPARequest: VerifyIPARequest): VerifyIPAResponseModel

    /**============================Workout================================*/

    @POST("/api/user/program/workout/start")
    suspend fun startWorkout(
        @Body startWorkoutRequest: StartWorkoutRequest,
        @Query("my_program") myProgram: Int?,
    ): BaseResponseModel

    /**
     * my_program is nullable here and in startWorkout above. When it is null, Retrofit drops the
     * parameter from the query string instead of sending an empty value.
     */
    @POST("/api/user/program/workout/finish")
    suspend fun finishWorkout(
        @Body finishWorkoutRequest: FinishWorkoutRequest,
        @Query("my_program") myProgram: Int?,
    ): BaseResponseModel

    /**
     * Uses the same path as getDayData. getDayData(null) drops the date parameter, so it sends
     * exactly this request.
     */
    @GET("/api/user/program/schedule/get-today-schedule")
    suspend fun getTodayData(): DayResponse

    @GET("/api/user/program/schedule/get-today-schedule")
    suspend fun getDayData(@Query("date") date: String?): DayResponse

    /**
     * Retrofit skips a null header value and drops each null query, so a call with all five
     * arguments null sends a bare GET to the dashboard. This is the only call in the interface
     * that sets a per-request header.
     */
    @GET("/api/user/dashboard")
    suspend fun getHomeData(
        @Header("timezone") timeZone: String?,
        @Query("date") date: String?,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("ad_id") adID: String?,
    ): HomeResponse

    /**
     * Doubles are written with their toString form: 10.5 becomes "10.5", but 0.0001 becomes
     * "1.0E-4".
     */
    @GET("/api/user/wether/detail")
    suspend fun getWeatherOutdoor(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double
    ): WeatherResponse

    /**
     * Shares its path with getNextPageDetailProgram. This variant never sends page, and the other
     * always sends page but never my_program.
     */
    @GET("/api/user/program/{program_id}")
    suspend fun getDetailProgram(
        @Path("program_id") programId: Int,
        @Query("my_program") myProgram: Int?
    ): BaseResponseModel

    @GET("/api/user/program/{program_id}")
    suspend fun getNextPageDetailProgram(
        @Path("program_id") programId: Int,
        @Query("page") page: Int
    ): BaseResponseModel

    /**
     * Three methods target this path: this one, getNextPagePrograms, which also sends page, and
     * getLibraryPrograms, which adds a body-group filter.
     */
    @GET("/api/user/program/{activity_level_id}/list")
    suspend fun getPrograms(
        @Path("activity_level_id") activityLevelId: Int,
        @Query("search") search: String?,
        @Query("my_program") myPrograms: Int?
    ): BaseResponseModel

    @GET("/api/user/program/{activity_level_id}/list")
    suspend fun getNextPagePrograms(
        @Path("activity_level_id") activityLevelId: Int,
        @Query("search") search: String?,
        @Query("my_program") myPrograms: Int?,
        @Query("page") page: Int
    ): BaseResponseModel

    /**
     * Each list element becomes its own query pair, so ["1","2"] sends the body_group_id[] key
     * twice with values 1 and 2. A null or empty list adds no filter.
     */
    @GET("api/user/workout/{activity_level_id}/list")
    suspend fun getLibraryWorkout(
        @Path("activity_level_id") activityLevelId: Int,
        @Query("search") search: String?,
        @Query("page") page: Int?,
        @Query("body_group_id[]") filters: List<String>?
    ): BaseResponseModel

    /**
     * Same list-to-repeated-key behaviour as getLibraryWorkout, but on the program list path, and
     * page is nullable.
     */
    @GET("/api/user/program/{activity_level_id}/list")
    suspend fun getLibraryPrograms(
        @Path("activity_level_id") activityLevelId: Int,
        @Query("search") search: String?,
        @Query("page") page: Int?,
        @Query("body_group_id[]") filters: List<String>?
    ): BaseResponseModel

    @GET("/api/user/workout/{workout_id}/detail")
    suspend fun getLibraryWorkoutDetail(
        @Path("workout_id") workoutId: Int
    ): BaseResponseModel

    /**
     * exerciseIds is a single String, so several ids must already be combined into one value by
     * the caller. The filter is sent under the camelCase key workoutType, unlike the snake_case
     * keys elsewhere.
     */
    @GET("/api/user/workout/exercises")
    suspend fun getExercise(
        @Query("search") search: String?,
        @Query("page") page: Int?,
        @Query("exercise_id") exerciseIds: String?,
        @Query("workoutType") filter: String?
    ): ExerciseResponse

    /**
     * The RequestBody goes out unconverted, and the reply is decoded as
     * CreateWorkoutResponseModel. updateWorkout below works the same way on the update path.
     */
    @POST("/api/user/workout/user/create-update")
    suspend fun createUpdateWorkout(
        @Body createWorkoutRequest: RequestBody
    ): CreateWorkoutResponseModel

    @POST("/api/user/workout/user/update")
    suspend fun updateWorkout(
        @Body updateWorkoutRequest: RequestBody
    ): CreateWorkoutResponseModel

    /**
     * A null page omits the parameter, and the reply decodes into MyWorkoutResponse.
     */
    @GET("/api/user/workout/my-workouts")
    suspend fun getMyWorkout(
        @Query("page") page: Int?
    ): MyWorkoutResponse

    @POST("/api/user/workout/my-workout/delete")
    suspend fun deleteMyWorkout(
        @Body deleteWorkoutRequest: DeleteWorkoutRequest
    ): BaseResponseModel

    @POST("/api/user/workout/start")
    suspend fun startLibraryWorkout(
        @Body startWorkoutRequest: StartLibraryWorkoutRequest
    ): BaseResponseModel

    @GET("/api/user/custom-program/list")
    suspend fun getMyProgram(
        @Query("page") page: Int?
    ): BaseResponseModel

    /**
     * apiType is the only non-null parameter here, so api_type is sent on every call even when
     * search, filter and page are all null.
     */
    @GET("/api/user/custom-program/lib-workouts")
    suspend fun getWorkouts(
        @Query("search") search: String?,
        @Query("workoutType") filter: String?,
        @Query("api_type") apiType: Int,
        @Query("page") page: Int?
    ): BaseResponseModel

    /**
     * Sends a caller-built RequestBody. updateProgram below posts the same kind of body to the
     * update path.
     */
    @POST("/api/user/custom-program/create")
    suspend fun createProgram(
        @Body createWorkoutRequest: RequestBody
    ): BaseResponseModel

    @POST("/api/user/custom-program/delete")
    suspend fun deleteMyProgram(
        @Body deleteProgramRequest: DeleteProgramRequest
    ): BaseResponseModel

    @POST("/api/user/custom-program/update")
    suspend fun updateProgram(
        @Body createWorkoutRequest: RequestBody
    ): BaseResponseModel

    @GET("/api/user/custom-program/{program_id}/detail")
    suspend fun getCustomProgramDetail(@Path("program_id") programId: Int?): ProgramDetailResponseModel

    @POST("/api/user/reminder/save")
    suspend fun updateReminder(
        @Body updateReminderRequest: UpdateReminderRequest
    ): BaseResponseModel

    @POST("/api/user/unit/save")
    suspend fun updateUnit(
        @Body updateUnitRequest: UpdateUnitRequest
    ): BaseResponseModel

    /**
     * getNextPageWorkoutHistory uses the same path with page added. A null type omits the type
     * parameter in both.
     */
    @GET("api/user/progress/progress-history")
    suspend fun getWorkoutHistory(
        @Query("date_filter_type") dateFilterType: Int,
        @Query("type") type: Int?,
    ): BaseResponseModel

    @GET("api/user/progress/progress-history")
    suspend fun getNextPageWorkoutHistory(
        @Query("date_filter_type") dateFilterType: Int,
        @Query("type") type: Int?,
        @Query("page") page: Int
    ): BaseResponseModel

    /**
     * getSummaryActivity hits the same path without my_program and decodes into
     * SummaryActivityResponse instead of BaseResponseModel.
     */
    @GET("/api/user/program/process/{process_id}/detail")
    suspend fun getDetailUserProcess(
        @Path("process_id") processId: Int,
        @Query("my_program") myProgram: Int?,
    ): BaseResponseModel

    @GET("/api/user/program/process/{process_id}/detail")
    suspend fun getSummaryActivity(
        @Path("process_id") processId: Int
    ): SummaryActivityResponse

    /**
     * Same path as getDetailStatistic. getDetailStatistic(null) drops date and matches this
     * request.
     */
    @GET("api/user/progress/detail")
    suspend fun getTodayDetailStatistic(): DetailStatisticResponse

    /**
     * Either date bound may be null, in which case that parameter is left out.
     */
    @GET("api/user/progress/home")
    suspend fun getProgressMain(
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
    ): ProgressMainResponse

    @GET("api/user/progress/detail")
    suspend fun getDetailStatistic(@Query("date") date: String?): DetailStatisticResponse

    @POST("/api/user/notification/remove")
    suspend fun removeNotifications(@Body removeNotificationsRequest: RemoveNotificationsRequest): BaseResponseModel

    @POST("/api/user/device/token")
    suspend fun registerDeviceToken(@Body registerDeviceTokenRequest: RegisterDeviceTokenRequest): BaseResponseModel

    @GET("/api/user/first-login")
    suspend fun firstLogin(): BaseResponseModel

    @GET("/api/user/notification/list")
    suspend fun getNotifications(@Query("page") page: Int?): NotificationResponse

    /**
     * Marks a notification read with a GET, with the id placed in the path.
     */
    @GET("/api/user/notification/{id}/read")
    suspend fun readNotifications(@Path("id") id: Int): ReadNotificatonResponse

    /**
     * programId is required, while my_program is nullable and omitted when null.
     */
    @GET("api/user/program/program-day/{program_day_id}")
    suspend fun getDetailProgramDay(
        @Path("program_day_id") programDayId: Int,
        @Query("my_program") myProgram: Int?,
        @Query("program_id") programId: Int
    ): BaseResponseModel
}
