/*
 * Declares the HTTP endpoints of a backend for fields, seasons, crops, notes, workspaces and user
 * accounts as a Retrofit interface, so Retrofit generates the implementation and each method only
 * describes how a request is built. Every method returns an unexecuted Call, so nothing is sent
 * until the caller runs execute or enqueue, and each Call instance runs once. Some methods
 * authenticate with a token query parameter and others with an Authorization header, so the caller
 * must supply the form each method declares. Nullable workspace_uuid parameters let one method
 * serve both a personal scope and a workspace, because Retrofit leaves out a query parameter whose
 * value is null. Several methods share one path and differ only in their request and response
 * models.
 */
package io.syvino.scouting.network.api

import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.data.database.entity.SeasonEntity
import io.syvino.scouting.network.batch_models.CropBatchRequest
import io.syvino.scouting.network.batch_models.CropBatchResponse
import io.syvino.scouting.network.batch_models.CrossRefBatchRequest
import io.syvino.scouting.network.batch_models.CrossRefBatchResponse
import io.syvino.scouting.network.batch_models.FieldBatchResponse
import io.syvino.scouting.network.batch_models.FieldsBatchRequest
import io.syvino.scouting.network.batch_models.IssueBatchResponse
import io.syvino.scouting.network.batch_models.IssuesBatchModel
import io.syvino.scouting.network.batch_models.LastCleanDateBatchRequest
import io.syvino.scouting.network.batch_models.LastCleanDateBatchResponse
import io.syvino.scouting.network.batch_models.NoteBatchModel
import io.syvino.scouting.network.batch_models.NoteBatchResponse
import io.syvino.scouting.network.models.AuthResponse
import io.syvino.scouting.network.models.AuthSocialResponse
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.CommonCropResponse
import io.syvino.scouting.network.models.ConfirmDeleteUserBody
import io.syvino.scouting.network.models.CreateFieldLastCleanDateBody
import io.syvino.scouting.network.models.CreateSeasonBody
import io.syvino.scouting.network.models.CreateShareCodeBody
import io.syvino.scouting.network.models.CropResponse
import io.syvino.scouting.network.models.CropsSuggestData
import io.syvino.scouting.network.models.DeleteUserBody
import io.syvino.scouting.network.models.FieldLastCleanDate
import io.syvino.scouting.network.models.FieldLocationInclude
import io.syvino.scouting.network.models.FieldNdviMeta
import io.syvino.scouting.network.models.FieldPostModel
import io.syvino.scouting.network.models.FieldResponse
import io.syvino.scouting.network.models.FieldSeasonGroupCrossRef
import io.syvino.scouting.network.models.LastCleanDateCheckBody
import io.syvino.scouting.network.models.LastCleanDatesInclude
import io.syvino.scouting.network.models.MembershipWorkspaceResponses
import io.syvino.scouting.network.models.MetaDateResponse
import io.syvino.scouting.network.models.NDVIChartResponse
import io.syvino.scouting.network.models.NoteImageResponse
import io.syvino.scouting.network.models.NoteResponse
import io.syvino.scouting.network.models.PaginatedResponse
import io.syvino.scouting.network.models.PredictedFieldsResponse
import io.syvino.scouting.network.models.ResponseLanguage
import io.syvino.scouting.network.models.SeasonResponse
import io.syvino.scouting.network.models.SettingResponse
import io.syvino.scouting.network.models.SettingResponseV1
import io.syvino.scouting.network.models.ShareCodeResponse
import io.syvino.scouting.network.models.SignInUserBody
import io.syvino.scouting.network.models.SignSocialBody
import io.syvino.scouting.network.models.SignUpTempUserBody
import io.syvino.scouting.network.models.SignUpUserBody
import io.syvino.scouting.network.models.TaskLastCleanDate
import io.syvino.scouting.network.models.UserDataResponse
import io.syvino.scouting.network.models.UserDeviceBody
import io.syvino.scouting.network.models.UserSettingsBody
import io.syvino.scouting.network.models.UserWorkspacesResponses

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds a proxy for this interface, and relative paths without a leading slash are
 * resolved against the base URL given to Retrofit, so they keep any path prefix that base URL has.
 */
interface SyviNoApi {

    /**
     * Returns the whole list in one response, with no paging parameters; passing null for
     * workspaceUuid drops workspace_uuid from the URL instead of sending an empty value.
     */
    @GET("v2/fields-users")
    fun getUserFields(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<FieldResponse>>>


    @GET("v2/seasons")
    fun getUserSeasons(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<SeasonResponse>>>


    /**
     * Fetches the field-season-group cross references unpaged; getUserCrossRefsByUrl parses the
     * same item type, wrapped in PaginatedResponse.
     */
    @GET("v2/fields-users-seasons")
    fun getUserCrossRefs(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<FieldSeasonGroupCrossRef>>>

    @GET("v2/fields-users-seasons?include[]=last_clean_date")
    fun getUserFieldsWithLastCleanDate(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<FieldSeasonGroupCrossRef>>>

    /**
     * The fixed exclude[]=* followed by include[] entries asks for only bbox, centroid and uuid,
     * which is why the reply is read into the narrower FieldLocationInclude model instead of the
     * full cross reference.
     */
    @GET("v2/fields-users-seasons?exclude[]=*&include[]=bbox&include[]=centroid&include[]=uuid")
    fun getUserFieldsLocations(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<FieldLocationInclude>>>

    /**
     * Same trimming as getUserFieldsLocations, keeping only last_clean_date and uuid, read into
     * LastCleanDatesInclude.
     */
    @GET("v2/fields-users-seasons?exclude[]=*&include[]=last_clean_date&include[]=uuid")
    fun getUserLastCleanDates(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<LastCleanDatesInclude>>>

    @GET
    fun getUserLastCleanDatesByUrl(
        @Url url: String
    ): Call<BaseResponse<PaginatedResponse<LastCleanDatesInclude>>>

    /**
     * Posts a LastCleanDateCheckBody and gets a TaskLastCleanDate back;
     * fetchStatusLastCleanDateTask returns the same type for a given id, so a caller can read that
     * task again later.
     */
    @POST("v2/fields-users-seasons-last-clean-date-tasks/check")
    fun checkLastCleanDate(
        @Query("token") token: String,
        @Body checkLastCleanDateBody: LastCleanDateCheckBody
    ): Call<BaseResponse<TaskLastCleanDate>>

    /**
     * id fills the {id} segment and, since encoded is not set, Retrofit percent-encodes it.
     */
    @GET("v2/fields-users-seasons-last-clean-date-tasks/{id}")
    fun fetchStatusLastCleanDateTask(
        @Path("id") id: String,
        @Query("token") token: String
    ): Call<BaseResponse<TaskLastCleanDate>>

    /**
     * Paged counterpart of getUserCrossRefs; the caller passes the full URL, with the same
     * credential rule as getUserLastCleanDatesByUrl.
     */
    @GET
    fun getUserCrossRefsByUrl(
        @Url url: String
    ): Call<BaseResponse<PaginatedResponse<FieldSeasonGroupCrossRef>>>

    @GET("v2/fields-users-seasons-crops?include[]=color")
    fun getCrops(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<CropResponse>>>

    /**
     * {language} is the first path segment, so en gives en/v2/crops?include[]=settings; getCrops
     * has no language prefix and asks for color instead.
     */
    @GET("{language}/v2/crops?include[]=settings")
    fun getCommonCrops(
        @Path("language") language: String,
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<CommonCropResponse>>>

    /**
     * x and y are written as decimal text, so 30.5 becomes x=30.5; limit is only forwarded to the
     * server.
     */
    @GET("{language}/v2/crops-suggest")
    fun getCropsSuggest(
        @Path("language") language: String,
        @Query("x") x: Double,
        @Query("y") y: Double,
        @Query("limit") limit: Int,
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<CropsSuggestData>>

    /**
     * @param fieldSeasonUiid UUID, format: uuid
     */
    @GET("v2/fields-users-seasons/{fieldSeasonUuid}/ndvi-chart")
    fun getNdviChart(
        @Path("fieldSeasonUuid") fieldSeasonUiid: String?,
        @Query("since") since: String?,
        @Query("to") to: String?,
        @Query("token") token: String?,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<NDVIChartResponse>>

    /**
     * @param fieldSeasonUuid UUID, format: uuid
     */
    @GET("{language}/v2/fields-users-seasons/{fieldSeasonUuid}/search-dates")
    fun getFieldMetaDates(
        @Path("language") language: String,
        @Path("fieldSeasonUuid") fieldSeasonUuid: String?,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("token") token: String?,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<MetaDateResponse>>>

    /**
     * userId is an Int, so it is written as plain digits in the {userId} segment.
     */
    @GET("v2/users/{userId}")
    fun getUserData(
        @Path("userId") userId: Int,
        @Query("token") token: String
    ): Call<BaseResponse<UserDataResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * prefix of the base URL, unlike the relative paths elsewhere.
     */
    @POST("/v2/users/{userId}/delete-account")
    fun deleteUser(
        @Path("userId") userId: Int,
        @Query("token") token: String,
        @Body request: DeleteUserBody
    ): Call<BaseResponse<UserDataResponse>>

    /**
     * Also rooted at the host by its leading slash; it targets the confirm sub-path of
     * deleteUser's endpoint, and Unit means only the BaseResponse wrapper carries data.
     */
    @POST("/v2/users/{id}/delete-account/confirm")
    fun confirmDeleteUser(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Body request: ConfirmDeleteUserBody
    ): Call<BaseResponse<Unit>>

    /**
     * Paged note list fetched by full URL, while getNotes returns an unpaged list.
     */
    @GET
    fun getUserNotesByUrl(
        @Url url: String
    ): Call<BaseResponse<PaginatedResponse<NoteResponse>>>

    /**
     * signUpTempUser and signUpUser post to the same v1/auth/signup path, and the requests differ
     * only in the body model.
     */
    @POST("v1/auth/signup")
    fun signUpTempUser(
        @Body signUpTempUserBody: SignUpTempUserBody
    ): Call<BaseResponse<AuthResponse>>


    @POST("v1/auth/signup")
    fun signUpUser(
        @Body signUpUserData: SignUpUserBody
    ): Call<BaseResponse<AuthResponse>>

    /**
     * Settings are read through a v2 path with a token query parameter, while the update and
     * device calls below use v1 paths, an Authorization header and SettingResponseV1 replies.
     */
    @GET("v2/users-settings")
    fun getUserSettings(
        @Query("token") token: String
    ): Call<BaseResponse<List<SettingResponse>>>


    /**
     * @param language Language code
     */
    @POST("{language}/v1/users/{userId}/settings")
    fun updateUserSettings(
        @Path("language") language: String,
        @Path("userId") userId: String,
        @Header("Authorization") token: String,
        @Body userSettings: UserSettingsBody
    ): Call<BaseResponse<SettingResponseV1>>


    /**
     * @param language Language code
     */
    @POST("{language}/v1/users/{userId}/devices")
    fun createUserDevice(
        @Header("Authorization") token: String,
        @Path("userId") userId: Int,
        @Path("language") language: String,
        @Body userDeviceBody: UserDeviceBody
    ): Call<BaseResponse<SettingResponseV1>>

    /**
     * @param language Language code
     * @param fcmToken FCM device token
     */
    @DELETE("{language}/v1/users/{userId}/devices")
    fun deleteUserDevice(
        @Header("Authorization") token: String,
        @Path("userId") userId: Int,
        @Path("language") language: String,
        @Query("fcm_token") fcmToken: String
    ): Call<BaseResponse<SettingResponseV1>>

    /**
     * @param language Language code
     */
    @GET("{language}/v2/workspaces-memberships")
    fun getWorkspacesMemberships(
        @Path("language") language: String,
        @Query("token") token: String
    ): Call<BaseResponse<List<MembershipWorkspaceResponses>>>

    /**
     * Unlike getWorkspacesMemberships, this has no language segment and no workspace filter.
     */
    @GET("v2/workspaces")
    fun getUserWorkspaces(
        @Query("token") token: String
    ): Call<BaseResponse<List<UserWorkspacesResponses>>>

    /**
     * @param language Language code
     */
    @GET("{language}/v2/predicted/fields")
    fun getPredictFields(
        @Path("language") language: String,
        @Query("token") token: String,
        @Query("bbox") bbox: String
    ): Call<BaseResponse<PredictedFieldsResponse>>

    /**
     * The en segment is fixed in the path, so these sharing-code calls do not follow a caller's
     * language choice.
     */
    @GET("en/v2/sharing-codes")
    fun fetchAllShareCode(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?,
    ): Call<BaseResponse<List<ShareCodeResponse>>>


    /**
     * Same path as fetchAllShareCode; the POST verb and CreateShareCodeBody make it a create.
     */
    @POST("en/v2/sharing-codes")
    fun createShareCode(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?,
        @Body shareCodeRequest: CreateShareCodeBody
    ): Call<BaseResponse<ShareCodeResponse>>

    /**
     * @param filterLanguage Translate language
     */
    @GET("v2/translations?filter{key.tags.name}=android")
    fun getSelectedLanguage(
        @Query(value = "filter{language}", encoded = true) filterLanguage: String
    ): Call<BaseResponse<List<ResponseLanguage>>>

    /**
     * The dotted include[] entries ask for nested fields_users_seasons data with bbox, last clean
     * date and centroid inside the returned SeasonResponse; token and workspace_uuid are appended
     * after them, whatever their order in the signature.
     */
    @POST("v2/seasons?include[]=fields_users_seasons.bbox&include[]=fields_users_seasons.last_clean_date&include[]=fields_users_seasons.centroid")
    fun createUserSeason(
        @Query("token") token: String,
        @Body newSeasonRequest: CreateSeasonBody,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<SeasonResponse>>

    /**
     * Sends the same CreateSeasonBody model used for creation and parses the reply straight into
     * the database type SeasonEntity, so only fields whose serialized names match the server's
     * JSON are filled.
     */
    @PATCH("v2/seasons/{id}")
    fun editUserSeason(
        @Path("id") id: String,
        @Query("token") token: String,
        @Body editSeasonRequest: CreateSeasonBody,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<SeasonEntity>>

    /**
     * Authenticates by header, not by token query; withDeleted is written as true or false in
     * with_deleted.
     */
    @DELETE("v2/seasons/{id}")
    fun deleteUserSeason(
        @Path("id") id: String,
        @Header("Authorization") authToken: String,
        @Query("with_deleted") withDeleted: Boolean,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<Unit>>

    /**
     * Differs from signInWithSocial only in the signup or login segment; typeSocial fills
     * {social_type}, and a null tempToken leaves out temp_user_token.
     */
    @POST("{language}/v1/auth/social/signup/{social_type}")
    fun signUpWithSocial(
        @Body signSocial: SignSocialBody,
        @Path("social_type") typeSocial: String,
        @Path("language") language: String,
        @Query("temp_user_token") tempToken: String?
    ): Call<BaseResponse<AuthSocialResponse>>

    /**
     * Same parameters as signUpWithSocial, posted to the login segment.
     */
    @POST("{language}/v1/auth/social/login/{social_type}")
    fun signInWithSocial(
        @Body signSocial: SignSocialBody,
        @Path("social_type") typeSocial: String,
        @Path("language") language: String,
        @Query("temp_user_token") tempToken: String?
    ): Call<BaseResponse<AuthSocialResponse>>

    /**
     * A non-null tempToken is sent as temp_user_token next to the credentials in SignInUserBody.
     */
    @POST("{language}/v1/auth/login")
    fun signIn(
        @Body signIn: SignInUserBody,
        @Path("language") language: String,
        @Query("temp_user_token") tempToken: String?
    ): Call<BaseResponse<AuthResponse>>

    /**
     * PUT sends the whole FieldPostModel to v2/fields-users/{id}, while deleteField below targets
     * v2/fields-users-seasons/{id}, so the id each takes belongs to a different path.
     */
    @PUT("v2/fields-users/{id}")
    fun updateField(
        @Path("id") id: String,
        @Header("Authorization") authToken: String,
        @Body field: FieldPostModel,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<FieldResponse>>

    /**
     * BaseResponse<Unit> means only the wrapper of the reply is of interest.
     */
    @DELETE("v2/fields-users-seasons/{id}")
    fun deleteField(
        @Path("id") id: String,
        @Header("Authorization") authToken: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<Unit>>

    /**
     * Creates a last clean date under one field-season path and returns it as FieldLastCleanDate.
     */
    @POST("v2/fields-users-seasons/{id}/last-clean-date")
    fun createLastCleanDate(
        @Path("id") id: String,
        @Query("token") token: String,
        @Body request: CreateFieldLastCleanDateBody,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<FieldLastCleanDate>>

    /**
     * Folders are parsed directly into GroupEntity, the database type, with no separate network
     * model.
     */
    @GET("v2/folders")
    fun getUserGroups(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<GroupEntity>>>

    /**
     * The fixed query embeds images and issues and sorts by created_at with a leading minus, so
     * newest notes come first.
     */
    @GET("v2/notes?include[]=images&include[]=issues&sort=-created_at")
    fun getNotes(
        @Header("Authorization") authToken: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<List<NoteResponse>>>

    /**
     * First of several methods posting to the same v2/batch path; each pairs its own request model
     * with its own response type, so the body decides what the batch contains and the declared
     * type decides how the reply is parsed.
     */
    @POST("v2/batch")
    fun sendNoteBatchRequest(
        @Header("Authorization") authToken: String,
        @Body request: NoteBatchModel,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<NoteBatchResponse>>

    /**
     * Deletes a note by id in the {id} segment, authenticated by header.
     */
    @DELETE("v2/notes/{id}")
    fun deleteNote(
        @Path("id") id: String,
        @Header("Authorization") authToken: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<Unit>>

    /**
     * Fixed en prefix, unlike deleteNote; parameter order in the signature does not affect the
     * request, since each value is placed by its annotation.
     */
    @DELETE("en/v2/notes-images/{uuid}")
    fun deleteNoteImage(
        @Header("Authorization") authToken: String,
        @Path("uuid") uuid: String,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<Unit>>

    /**
     * Batch for issues, parsed as IssueBatchResponse.
     */
    @POST("v2/batch")
    fun sendIssuesBatchRequest(
        @Header("Authorization") authToken: String,
        @Body request: IssuesBatchModel,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<IssueBatchResponse>>

    /**
     * Batch that carries cross-reference creations, parsed as CrossRefBatchResponse.
     */
    @POST("v2/batch")
    fun sendBatchRequestCreateCrossRefs(
        @Header("Authorization") authToken: String,
        @Body request: CrossRefBatchRequest,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<CrossRefBatchResponse>>

    /**
     * A read sent as a POST to the batch path, since the requested items travel in
     * LastCleanDateBatchRequest.
     */
    @POST("v2/batch")
    fun getLastCleanDateBatch(
        @Header("Authorization") authToken: String,
        @Body request: LastCleanDateBatchRequest,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<LastCleanDateBatchResponse>>

    /**
     * Batch for new fields, parsed as FieldBatchResponse.
     */
    @POST("v2/batch")
    fun sendBatchRequestCreateFields(
        @Header("Authorization") authToken: String,
        @Body request: FieldsBatchRequest,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<FieldBatchResponse>>

    /**
     * Batch for crop edits, parsed as CropBatchResponse.
     */
    @POST("v2/batch")
    fun sendEditCropBatchRequest(
        @Header("Authorization") authToken: String,
        @Body request: CropBatchRequest,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<CropBatchResponse>>

    @Multipart
    @POST("en/v2/notes-images")
    fun uploadNoteImage(
        @Header("Authorization") authToken: String,
        @Part("uuid") uuid: RequestBody,
        @Part("note_uuid") note_uuid: RequestBody,
        @Part image: MultipartBody.Part,
        @Query("workspace_uuid") workspaceUuid: String?
    ): Call<BaseResponse<NoteImageResponse>>

    /**
     * sort has a default of date, so callers may omit it; fromDate and toDate fill the gte and lte
     * filters, so both ends of the range are included, and the text of each is sent as the caller
     * gives it.
     */
    @GET("v2/fields-users-seasons-ndvi-meta?iinclude[]=fields.title")
    fun getNdviMeta(
        @Query("token") token: String,
        @Query("workspace_uuid") workspaceUuid: String?,
        @Query("filter{field_user_season.uuid}") fieldSeasonUuid: String,
        @Query("filter{date.gte}") fromDate: String,
        @Query("filter{date.lte}") toDate: String,
        @Query("sort[]") sort: String = "date",
    ): Call<BaseResponse<List<FieldNdviMeta>>>



}
