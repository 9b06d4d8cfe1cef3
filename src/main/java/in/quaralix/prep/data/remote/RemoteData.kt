/*
 * Gives the app one suspend method per server request and routes every one of them through the
 * private process step, which checks connectivity, runs the request, watches for a server-ended
 * session and turns the Retrofit Response into a Resource. Each method picks one of five Retrofit
 * services built at construction and reaches it either through a wrapper function that takes this
 * instance or directly. It also names a wrap that turns the parsed body into the response type its
 * screen reads. Direct calls build their headers from AppUtils2 at call time: a uauth cookie from
 * the token, the app version and the device id.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseInAppDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BasePollResultResponse
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse
import `in`.quaralix.prep.data.dto.test.TestPauseSingleResponse
import `in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse
import android.content.Context
import app.dialogs.AvailabilityCheck
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModel
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.data.dto.deeplink.AdlModelResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.data.dto.home.ForceUpdateModelResponse
import `in`.quaralix.prep.data.dto.home.InstallRefIdModelResponse
import `in`.quaralix.prep.data.dto.home.LocationDataModelResponse
import `in`.quaralix.prep.data.dto.home.PlayerIdModelResponse
import `in`.quaralix.prep.data.dto.home.WalletInfoResponse
import app.dialogs.AppUtils2
import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModel
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.data.dto.lesson.WebContentModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse
import `in`.quaralix.prep.data.dto.podcast.PodcastModelResponse
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModelResponse
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListVideoResponse
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse
import `in`.quaralix.prep.data.remote.service.QuaralixService
import java.io.IOException
import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.dto.CommonDataObjects
import retrofit2.Response
import `in`.quaralix.prep.data.dto.category.SearchCategoryModelResponse
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.dto.edge.PostDoubtResponse
import `in`.quaralix.prep.data.dto.playerview.ExoPlayerErrorResponse
import `in`.quaralix.prep.data.dto.playerview.ImpartusBasePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse
import `in`.quaralix.prep.data.dto.mock.MockDataModelResponse
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModelResponse
import `in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse

/**
 * Runs each server call through its wrapper and turns the answer into a Resource: Success with
 * the body, DataError with the HTTP status, or DataError(NETWORK_ERROR) when offline or the call fails.
 */
class RemoteData(
    @JvmField val serviceGenerator: ServiceGenerator,
    @JvmField val networkConnectivity: AvailabilityCheck,
    @JvmField val contextModule: ContextModule
) {
    /**
     * The plain service, used by most calls; the five services below all come from the same
     * ServiceGenerator and differ only in which of its factory methods built them.
     */
    private val service: QuaralixService = serviceGenerator.createService(QuaralixService::class.java)
    /**
     * Used only by requestFeedData, whose body arrives as a String rather than a parsed model.
     */
    private val xmlService: QuaralixService = serviceGenerator.createXmlParserService(QuaralixService::class.java)
    /**
     * Used by the forum calls, the podcast, leaderboard and upload calls, and
     * submitCurrentAffairsQuiz; its bodies go through Gson.
     */
    private val gsonService: QuaralixService = serviceGenerator.createCustomService(QuaralixService::class.java)
    /**
     * Reached by fetchArticleForSection, loadDetailedArticle and getEbooks only.
     */
    private val obvirenService: QuaralixService = serviceGenerator.createObvirenService(QuaralixService::class.java)
    /**
     * Reached only by getAdlData.
     */
    private val adlService: QuaralixService = serviceGenerator.createAdlCustomService(QuaralixService::class.java)

    // The header values, as the discuss wrappers read them.
    fun readValue(appUtils: AppUtils2): String? = RemoteConfigReader.readValue(this, appUtils)
    /**
     * No return type is declared, so this returns whatever FloatFormulas.passContext returns for
     * this instance.
     */
    fun readAppVersion(appUtils: AppUtils2) = FloatFormulas.passContext(this, appUtils)
    /**
     * Non-null String, unlike readValue above; the top-level functions in HeaderReaders do the
     * same work when the caller holds a RemoteData rather than being one.
     */
    fun readAlternateValue(appUtils: AppUtils2): String = RemoteConfigHelper.readAlternateValue(this, appUtils)

    /**
     * Needed for the body cast below: B is erased at runtime, so the cast checks nothing there,
     * and a body of another type would only fail once wrap receives it.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <B, R> process(wrap: (B) -> R, call: suspend () -> Response<*>): Resource<R> {
        // Checked before the request starts, so no request is made while offline and the caller
        // gets the same code as for an I/O failure.
        if (!networkConnectivity.isAvailable()) return Resource.DataError(NETWORK_ERROR)
        // Only the request and the unwrapping sit inside the try, so a failure in call() or wrap()
        // other than an IOException, such as a null AppUtils2 instance, reaches the caller.
        return try {
            // call() runs on the caller's coroutine; process switches no dispatcher itself.
            val response = call()
            // Retrofit gives a null body for non-2xx answers, so the session check and the Success
            // branch below only ever see bodies of successful responses.
            val body = response.body() as B?
            // The server ends a session by answering auth "0": one screen takes the user to log-in.
            if ((body as? CommonDataObjects)?.isAuthenticated == "0") AppContainer.eventFlow.endSession(contextModule.context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE))
            // Example: a 200 with a body gives Success(wrap(body)); a 200 with an empty body gives
            // DataError(200); a 404 gives DataError(404). The session check above runs first, so a
            // body with auth "0" still reaches the caller as a Success after endSession.
            if (response.isSuccessful && body != null) Resource.Success(wrap(body)) else Resource.DataError(response.code())
        } catch (e: IOException) {
            // An IOException covers timeouts and dropped connections, which are reported as
            // NETWORK_ERROR, the same code as the offline check.
            Resource.DataError(NETWORK_ERROR)
        }
    }

    /**
     * LoginModelResponse's constructor serves as wrap, taking the parsed body; the same pattern
     * holds for most methods below.
     */
    suspend fun requestLogin(params: Map<String, String>): Resource<LoginModelResponse> =
        process(::LoginModelResponse) { service.requestLoginResponse(params) }

    /**
     * Goes through the wrapper function rather than the service method, passing the service in.
     */
    suspend fun requestForgetPassword(params: Map<String, String>): Resource<ForgotPasswordModelResponse> =
        process(::ForgotPasswordModelResponse) { requestForgetPasswordResponse(service, params) }

    /**
     * The caller supplies uauth here instead of it being read from AppUtils2.
     */
    suspend fun addPhoneNumber(uauth: String, params: Map<String, String>): Resource<AddPhoneModelResponse> =
        process(::AddPhoneModelResponse) { service.addPhoneNumberResponse(uauth, this, params) }

    /**
     * The explicit HomeModel type fixes the body type that process casts to and hands to
     * HomeModelResponse, since the lambda only returns Response<*>.
     */
    suspend fun requestHomeData(personalized: Boolean): Resource<HomeModelResponse> =
        process<HomeModel, HomeModelResponse>(::HomeModelResponse) {
            // Both branches share the same service and wrap, so screens cannot tell the
            // personalized answer from the plain one by its type.
            if (personalized) requestHomeDynamicDataResponse(service, this) else requestHomeDataResponse(service, this)
        }

    /** The home data for the exam the user chose; the server keeps the choice. */
    suspend fun requestHomeCategoryData(type: String): Resource<HomeModelResponse> =
        process<HomeModel, HomeModelResponse>(::HomeModelResponse) { requestHomeCategoryDataResponse(service, type, this) }

    /**
     * The direct pattern used by many methods below: the lambda runs inside process, so the
     * headers are read fresh for each request.
     */
    suspend fun requestWalletInfo(url: String): Resource<WalletInfoResponse> = process(::WalletInfoResponse) {
        // AppUtils2 must already have an instance; otherwise the !! throws inside process, whose
        // catch does not handle it.
        val appUtils = AppUtils2.getInstance()!!
        // The header values are the cookie "uauth=" plus the token, the app version (which must be
        // non-null, given the !!), and the device id.
        service.requestWalletInfo(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
    }

    /**
     * Same headers as requestWalletInfo; the plan type takes the place of a url.
     */
    suspend fun requestWalletPlanInfo(planType: String): Resource<WalletPlanInfoResponse> = process(::WalletPlanInfoResponse) {
        val appUtils = AppUtils2.getInstance()!!
        service.requestWalletPlanInfo(planType, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
    }

    /**
     * Posts to the fixed REFERRAL_URL, so the caller gives only the code.
     */
    suspend fun requestReferralData(referralCode: String): Resource<ReferralCodeModelResponse> = process(::ReferralCodeModelResponse) {
        val appUtils = AppUtils2.getInstance()!!
        service.requestReferralData(REFERRAL_URL, referralCode, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
    }

    /**
     * The lesson page is read through the plain service's wrapper.
     */
    suspend fun requestLessonWebData(url: String): Resource<WebContentModelResponse> =
        process(::WebContentModelResponse) { requestLessonWebDataResponse(service, url, this) }

    /**
     * The identity wrap keeps the body as the raw String that the XML service returns, leaving its
     * parsing to the caller.
     */
    suspend fun requestFeedData(url: String): Resource<String> =
        process({ xml: String -> xml }) { requestFeedDataResponse(xmlService, url) }

    /**
     * Player, video list, ping and YouTube calls below each use a wrapper function that takes the
     * plain service, the url and this instance.
     */
    suspend fun getNativePlayerData(url: String): Resource<NativePlayerResponse> =
        process(::NativePlayerResponse) { nativePlayerResponse(service, url, this) }

    suspend fun getVideoList(url: String): Resource<VideoListBaseResponse> =
        process(::VideoListBaseResponse) { videoListResponse(service, url, this) }

    suspend fun callPingApi(url: String): Resource<NativeSuccessModelResponse> =
        process(::NativeSuccessModelResponse) { callPingApiResponse(service, url, this) }

    suspend fun getYoutubeAllVideoData(url: String): Resource<YoutubeAllVideoResponse> =
        process(::YoutubeAllVideoResponse) { youtubeAllVideoResponse(service, url, this) }

    /**
     * The params go to the wrapper unchanged.
     */
    suspend fun getYoutubeList(url: String, params: Map<String, String>): Resource<YoutubeListVideoResponse> =
        process(::YoutubeListVideoResponse) { youtubeListResponse(service, url, this, params) }

    /**
     * Calls the Gson service's method directly, not through a wrapper.
     */
    suspend fun requestPodcastData(url: String): Resource<PodcastModelResponse> =
        process(::PodcastModelResponse) { gsonService.requestPodcastDataResponse(url, this) }

    /**
     * Sends the task, section and date to the obviren service's wrapper.
     */
    suspend fun fetchArticleForSection(task: String, section: String, date: String): Resource<ArticlesModelResponse> =
        process(::ArticlesModelResponse) { fetchArticleForSectionResponse(obvirenService, task, section, date, this) }

    // Both rating reports post the text under "info".
    suspend fun requestPlaystoreRating(url: String, info: String): Resource<PlaystoreRatingResponse> =
        process(::PlaystoreRatingResponse) { service.requestPlaystoreRatingImproveResponse(url, mapOf("info" to info), this) }

    /**
     * Same request as requestPlaystoreRating; only the wrap differs, giving a StringResponse
     * instead.
     */
    suspend fun requestPlaystoreRatingImprove(url: String, info: String): Resource<StringResponse> =
        process(::StringResponse) { service.requestPlaystoreRatingImproveResponse(url, mapOf("info" to info), this) }

    // Discuss actions on the home cards.
    suspend fun discussaddComment(url: String, params: Map<String, String>): Resource<BaseStringDiscussResponse> =
        process(::BaseStringDiscussResponse) { discussaddCommentResponse<Any>(service, url, this, params.nullable()) }

    /**
     * nullable() is only a view of the same map with nullable types, which the wrapper's signature
     * takes; the <Any> type argument is required by that wrapper.
     */
    suspend fun discussaddLike(url: String, params: Map<String, String>): Resource<BaseStringDiscussResponse> =
        process(::BaseStringDiscussResponse) { discussaddLikeResponse<Any>(service, url, this, params.nullable()) }

    /**
     * Unlike adding a like, this passes params without the nullable view.
     */
    suspend fun discussremoveLike(url: String, params: Map<String, String>): Resource<BaseStringDiscussResponse> =
        process(::BaseStringDiscussResponse) { discussremoveLikeResponse(service, url, this, params) }

    /**
     * This wrapper gets no RemoteData, so anything it sends comes from the url and params alone.
     */
    suspend fun discussgetPostRating(url: String, params: Map<String, String>): Resource<BaseStringDiscussResponse> =
        process(::BaseStringDiscussResponse) { discussgetPostRatingResponse(service, url, params) }

    /**
     * Submitting a rating passes this instance, unlike fetching one.
     */
    suspend fun discusssubmitPostRating(url: String, params: Map<String, String>): Resource<BaseStringDiscussResponse> =
        process(::BaseStringDiscussResponse) { discusssubmitPostRatingResponse(service, url, this, params) }

    /**
     * The poll vote answers with an array response, hence a different wrap type.
     */
    suspend fun discussaddVoteOnPoll(url: String, params: Map<String, String>): Resource<BaseStringArrayDiscussResponse> =
        process(::BaseStringArrayDiscussResponse) { discussaddVoteOnPollResponse<Any>(service, url, this, params.nullable()) }

    /**
     * The force-update check posts an empty map.
     */
    suspend fun callForceUpdateInfo(): Resource<ForceUpdateModelResponse> =
        process(::ForceUpdateModelResponse) { service.callForceUpdateInfoResponse(emptyMap(), this) }

    /**
     * The body is read as a plain map and only "status" is kept, through toString; a missing key
     * or null value leaves the status null.
     */
    suspend fun callInstallRefferal(referrerId: String): Resource<InstallRefIdModelResponse> =
        process({ m: Map<String, Any?> -> InstallRefIdModelResponse(m["status"]?.toString()) }) { callInstallRefferalResponse(service, mapOf("ref" to referrerId), this) }

    /**
     * Same shape as the install referral: the player id goes under "playerid" in a HashMap and
     * only "status" is kept from the answer.
     */
    suspend fun callOneSignalPlayerIdUpdate(playerId: String): Resource<PlayerIdModelResponse> =
        process({ m: Map<String, Any?> -> PlayerIdModelResponse(m["status"]?.toString()) }) { callOneSignalPlayerIdUpdateResponse(service, hashMapOf("playerid" to playerId), this) }

    /**
     * The location params go to the wrapper unchanged.
     */
    suspend fun callLocationInfo(params: Map<String, String>): Resource<LocationDataModelResponse> =
        process(::LocationDataModelResponse) { callLocationInfoResponse(service, params, this) }

    /**
     * Posts to the fixed USER_NAME_PUSH_URL, so no url is taken.
     */
    suspend fun callUserNamePush(gccid: String, avgScore: String): Resource<StringResponse> = process(::StringResponse) {
        // The score is sent as the caller's string under "avg"; no formatting happens here.
        callUserNamePushResponse(service, USER_NAME_PUSH_URL, mapOf("gccid" to gccid, "avg" to avgScore), this)
    }

    /**
     * The only call through the adl service.
     */
    suspend fun getAdlData(url: String): Resource<AdlModelResponse> =
        process(::AdlModelResponse) { requestAdlDataResponse(adlService, url, this) }

    /**
     * The native-player chat, doubt and note calls below call the plain service directly, except
     * updating and deleting a note, which go through wrappers.
     */
    suspend fun addNativePlayerChatMessage(url: String, params: Map<String, String>): Resource<PlayerNewMessagesResponse> =
        process(::PlayerNewMessagesResponse) { service.addNativePlayerChatMessageResponse(url, params) }

    suspend fun requestNativePlayerNewChatMessages(url: String, params: Map<String, String>): Resource<PlayerNewMessagesResponse> =
        process(::PlayerNewMessagesResponse) { service.requestNativePlayerNewChatMessagesResponse(url, params) }

    /**
     * A doubt raised from the player answers with the shared NativeSuccessModelResponse.
     */
    suspend fun addNativePlayerDoubt(url: String, params: Map<String, String>): Resource<NativeSuccessModelResponse> =
        process(::NativeSuccessModelResponse) { service.addNativePlayerDoubtResponse(url, params) }

    /**
     * The position map is passed before the url and params, in the order the service method takes
     * them.
     */
    suspend fun addNativePlayerNote(url: String, params: Map<String, String>, position: Map<String, Long>): Resource<PlayerNoteDataUpdateResponse> =
        process(::PlayerNoteDataUpdateResponse) { service.addNativePlayerNoteResponse(position, url, params) }

    /**
     * Neither note wrapper is given this instance.
     */
    suspend fun updateNativePlayerNote(url: String, params: Map<String, String>): Resource<PlayerNoteDataUpdateResponse> =
        process(::PlayerNoteDataUpdateResponse) { updateNativePlayerNoteResponse(service, url, params) }

    /**
     * A delete needs nothing but the url.
     */
    suspend fun deleteNativePlayerNote(url: String): Resource<PlayerNoteDataUpdateResponse> =
        process(::PlayerNoteDataUpdateResponse) { deleteNativePlayerNoteResponse(service, url) }

    /**
     * postDoubt's wrapper takes the params before this instance.
     */
    suspend fun postDoubt(url: String, params: Map<String, String>): Resource<PostDoubtResponse> =
        process(::PostDoubtResponse) { postDoubtResponse(service, url, params, this) }

    /**
     * The feedback answer is the same success model as the ping.
     */
    suspend fun submitVideoStreamFeedback(url: String, params: Map<String, String>): Resource<NativeSuccessModelResponse> =
        process(::NativeSuccessModelResponse) {
            // The wrapper takes the params inside an ObjectRef holder, so the map is set as its
            // element before the call.
            submitVideoStreamFeedbackResponse(service, url, kotlin.jvm.internal.Ref.ObjectRef<Map<String, String>>().apply { element = params })
        }

    /**
     * The player error is reported by url alone, with no body.
     */
    suspend fun addExoPlayerErrorRequest(url: String): Resource<ExoPlayerErrorResponse> =
        process(::ExoPlayerErrorResponse) { service.addExoPlayerErrorResponse(url) }

    /**
     * Same header pattern as requestWalletInfo.
     */
    suspend fun getImpartusVideoUrl(url: String): Resource<ImpartusBasePlayerResponse> = process(::ImpartusBasePlayerResponse) {
        val appUtils = AppUtils2.getInstance()!!
        service.getImpartusVideoUrl(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
    }

    /**
     * An unchecked cast with no copy: callers still see their own map, and no null ever enters it
     * through this view.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, String>.nullable() = this as Map<String?, String?>

    /**
     * Constants shared by the calls above.
     */
    companion object {
        // The endpoint requestReferralData always posts to.
        const val REFERRAL_URL = "https://www.prepapp.example/android/referral.cgi"
        // The endpoint callUserNamePush always posts to.
        const val USER_NAME_PUSH_URL = "https://www.exam-prep.example/android/usernamepush.cgi"

        // -1 lies outside the HTTP status range, so a caller can tell an offline or I/O failure
        // from any server status in a DataError.
        const val NETWORK_ERROR = -1
    }

    // The forum answers go through Gson, so a page of posts arrives as JSON objects (LinkedTreeMap).
    suspend fun discussLoadAllPost(url: String, params: Map<String, String>): Resource<BasePostDiscussResponse> =
        process(::BasePostDiscussResponse) { discussLoadAllPostResponse<Any>(gsonService, url, this, params.nullable()) }

    /**
     * Loading own posts, one post, or adding a post or poll differ only in which wrapper is
     * called; all pass the nullable view.
     */
    suspend fun discussLoadSelfPost(url: String, params: Map<String, String>): Resource<BasePostDiscussResponse> =
        process(::BasePostDiscussResponse) { discussLoadSelfPostResponse<Any>(gsonService, url, this, params.nullable()) }

    suspend fun discussLoadSinglePost(url: String, params: Map<String, String>): Resource<BasePostDiscussResponse> =
        process(::BasePostDiscussResponse) { discussLoadSinglePostResponse<Any>(gsonService, url, this, params.nullable()) }

    suspend fun discussaddPostorPoll(url: String, params: Map<String, String>): Resource<BasePostDiscussResponse> =
        process(::BasePostDiscussResponse) { discussaddPostorPollResponse<Any>(gsonService, url, this, params.nullable()) }

    /**
     * The profile wrapper takes the params as they are, without the nullable view.
     */
    suspend fun loadUserProfile(url: String, params: Map<String, String>): Resource<BasePostDiscussResponse> =
        process(::BasePostDiscussResponse) { loadUserProfileResponse(gsonService, url, this, params) }

    /**
     * The category, poll-result, comment, notification and mute wrappers below get no RemoteData,
     * only the Gson service, url and params.
     */
    suspend fun discussgetCategoryList(url: String, params: Map<String, String>): Resource<BaseCategoryDiscussResponse> =
        process(::BaseCategoryDiscussResponse) { discussgetCategoryListResponse(gsonService, url, params) }

    suspend fun discussgetCustomCategory(url: String, params: Map<String, String>): Resource<BaseCategoryDiscussResponse> =
        process(::BaseCategoryDiscussResponse) { discussgetCustomCategoryResponse(gsonService, url, params) }

    suspend fun discussgetPollResult(url: String, params: Map<String, String>): Resource<BasePollResultResponse> =
        process(::BasePollResultResponse) { discussgetPollResultResponse(gsonService, url, params) }

    suspend fun discussloadComments(url: String, params: Map<String, String>): Resource<BaseCommentListDiscussResponse> =
        process(::BaseCommentListDiscussResponse) { discussloadCommentsResponse(gsonService, url, params) }

    suspend fun discussloadNotifications(url: String, params: Map<String, String>): Resource<BaseInAppDiscussResponse> =
        process(::BaseInAppDiscussResponse) { discussloadNotificationsResponse(gsonService, url, params) }

    /**
     * Muting a user answers with the category response type, so a screen reads it through that
     * model.
     */
    suspend fun discussmuteUser(url: String, params: Map<String, String>): Resource<BaseCategoryDiscussResponse> =
        process(::BaseCategoryDiscussResponse) { discussmuteUserResponse(gsonService, url, params) }

    /**
     * Unlike its neighbours, this one passes this instance to the wrapper.
     */
    suspend fun discussnotifyClick(url: String, params: Map<String, String>): Resource<BaseStringDiscussResponse> =
        process(::BaseStringDiscussResponse) { discussnotifyClickResponse(gsonService, url, this, params) }

    /**
     * The only leaderboard call; it goes through the Gson service directly.
     */
    suspend fun getLeaderBoard(url: String, params: Map<String, String>): Resource<BaseLeaderBoardDiscussResponse> =
        process(::BaseLeaderBoardDiscussResponse) {
            // Same AppUtils2 precondition as the direct calls above.
            val appUtils = AppUtils2.getInstance()!!
            // The params sit between the device id and the trailing 200, in the service method's
            // order.
            gsonService.getLeaderBoard(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), params, 200)
        }

    /**
     * The image part is built by the caller and passed on unchanged.
     */
    suspend fun uploadPostImage(url: String, file: okhttp3.MultipartBody.Part): Resource<StringResponse> =
        process(::StringResponse) { uploadPostImageResponse(gsonService, url, this, file) }

    // The result image's form: each text field as a plain-text part, the image under "fileToUpload".
    fun createPartFromString(value: String): okhttp3.RequestBody =
        okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, value)

    /**
     * reqBody is taken as Any and passed first to the wrapper; createPartFromString above builds
     * the text parts a caller puts into it.
     */
    suspend fun uploadResultImage(url: String, reqBody: Any): Resource<StringResponse> =
        process(::StringResponse) { uploadResultImageResponse(reqBody, this, gsonService, url) }

    /**
     * Uses the caller's uauth, not the stored token.
     */
    suspend fun requestCategorySearch(searchKey: String, uauth: String): Resource<SearchCategoryModelResponse> =
        process(::SearchCategoryModelResponse) { requestCategorySearchResponse(service, searchKey, uauth, this) }

    /**
     * The service already returns the final response type, so wrap is the identity.
     */
    suspend fun callMockSectionalInfo(url: String): Resource<MockTestSectionModelResponse> =
        process({ m: MockTestSectionModelResponse -> m }) { callMockSectionalInfoResponse(service, url, this) }

    /**
     * The key is passed where most direct calls put a url.
     */
    suspend fun requestPreRollSubmit(key: String): Resource<StringResponse> = process(::StringResponse) {
        // Same AppUtils2 and header rules as requestWalletInfo.
        val appUtils = AppUtils2.getInstance()!!
        service.requestPreRollSubmit(key, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
    }

    /**
     * Both mock listings go through wrappers with the plain service and this instance.
     */
    suspend fun mockTestData(url: String): Resource<MockDataModelResponse> =
        process(::MockDataModelResponse) { mockDataResponse(service, url, this) }

    suspend fun otherTestData(url: String): Resource<OtherTestDataModelResponse> =
        process(::OtherTestDataModelResponse) { otherTestDataResponse(service, url, this) }

    /**
     * Zone data uses the direct header pattern.
     */
    suspend fun requestZoneData(url: String): Resource<ZoneDataModelResponse> = process(::ZoneDataModelResponse) {
        val appUtils = AppUtils2.getInstance()!!
        service.requestZoneData(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
    }

    // The answers go as a form, with the test's session key (its qpi) beside them.
    suspend fun submitTestData(url: String, sessionKey: String, answers: Map<String, String>): Resource<TestSubmitSingleModelResponse> =
        process(::TestSubmitSingleModelResponse) { submitTestDataResponse(service, url, answers + ("qpi" to sessionKey), this) }

    /**
     * ppid comes first in the wrapper's arguments; the pause data travels as one string beside the
     * qpi and user id.
     */
    suspend fun pauseTestData(url: String, pauseData: String, qpi: String, userId: String, ppid: String): Resource<TestPauseSingleResponse> =
        process(::TestPauseSingleResponse) { pauseTestDataResponse(ppid, service, url, pauseData, qpi, userId, this) }

    // The spoken-English practice set, and the assessment of one recording (sent as a multipart file).
    suspend fun requestBrineRexData(url: String): Resource<`in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse> =
        process(::BrineRexModelResponse) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Direct call with the standard headers.
            service.getBrineRexData(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * A null audio part asks for the summary alone; a part selects the overload that uploads the
     * recording.
     */
    suspend fun fetchSkvSummary(url: String, audio: okhttp3.MultipartBody.Part?): Resource<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse> =
        process(::SkvSummaryModelResponse) {
            // Read once here so both branches below share one instance.
            val appUtils = AppUtils2.getInstance()!!
            // The cookie is built once and reused by whichever request is sent.
            val uauth = "uauth=" + appUtils.token(this)
            // The two overloads differ only in whether the audio part comes before the headers.
            if (audio == null) service.getSkvSummary(url, uauth, appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
            else service.getSkvSummary(url, audio, uauth, appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    // news, current affairs, word cloud, flashcards, e-books
    // The obviren host takes the bare token, as fetchArticleForSection sends it.
    private fun obvirenToken(): String = RemoteConfigReader.readValue(this, AppUtils2.getInstance()!!)!!

    /**
     * The obviren calls send the bare token from obvirenToken, which throws if readValue gives
     * null, and no app version or device id.
     */
    suspend fun loadDetailedArticle(params: Map<String, String>): Resource<`in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModelResponse> =
        process({ m: `in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModel -> `in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModelResponse(m) }) { obvirenService.fetchDetailedArticle(params, obvirenToken(), 200) }

    /**
     * The word-cloud body is parsed as WordCloudModel and wrapped into its response.
     */
    suspend fun getWordCloudData(url: String): Resource<`in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse> =
        process({ m: `in`.quaralix.prep.data.dto.wordcloud.WordCloudModel -> `in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse(m) }) { wordCloudDataResponse(service, url, this) }

    /**
     * The body is a list of cards, wrapped whole into the details response.
     */
    suspend fun getWordCloudDetails(url: String, date: String): Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse> =
        process({ cards: List<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel> -> `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse(cards) }) { wordCloudDetailsResponse(service, url, date, this) }

    // The obviren e-books come from its downloads page; url is not used by it.
    suspend fun getEbooks(url: String, params: Map<String, String>): Resource<`in`.quaralix.prep.obviren.data.models.ebooks.EbookResponse> =
        process({ m: `in`.quaralix.prep.obviren.data.models.ebooks.EbookModel -> `in`.quaralix.prep.obviren.data.models.ebooks.EbookResponse(m) }) { obvirenService.fetchEbooks(params, obvirenToken(), 200) }

    /**
     * The body's model comes from the obviren models package while the response lives under
     * currentaffairs.
     */
    suspend fun fetchQuizOnData(url: String, date: String): Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse> =
        process({ m: `in`.quaralix.prep.obviren.data.models.QuizOnDateModel -> `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse(m) }) { fetchQuizOnDataResponse(service, url, date, this) }

    /**
     * The body is parsed as EldeToModel and wrapped into AiMentoringBaseResponse.
     */
    suspend fun getAiMentoring(url: String): Resource<`in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse> =
        process({ model: `in`.quaralix.prep.data.dto.aimentoring.EldeToModel -> `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers, url first.
            service.getAiMentoring(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * Analysis goes through a wrapper with the plain service.
     */
    suspend fun fetchAnalysisData(url: String): Resource<`in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel -> `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse(model) }) {
            // This instance is passed so the wrapper can read its own headers.
            fetchAnalysisDataResponse(service, url, this)
        }

    // live classes
    suspend fun requestLiveClassData(url: String): Resource<LiveClassDataModelResponse> =
        process(::LiveClassDataModelResponse) { service.requestLiveClassDataResponse(url, this) }

    /** Today's classes come from the same listing call as a course's classes. */
    suspend fun requestTodayLiveClassData(url: String): Resource<LiveClassTodayModelResponse> =
        process(::LiveClassTodayModelResponse) { service.requestLiveClassDataResponse(url, this) }

    /**
     * Course details use a separate service method from the class listing.
     */
    suspend fun requestLiveCourseDetails(url: String): Resource<LiveCourseDescriptionModelResponse> =
        process(::LiveCourseDescriptionModelResponse) { service.requestLiveCourseDetailsResponse(url, this) }

    /**
     * Video lessons use the direct header pattern.
     */
    suspend fun requestVideoLessonData(url: String): Resource<VideoLessonModelResponse> =
        process(::VideoLessonModelResponse) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // The url comes first, then the standard headers.
            service.getVideoLessonData(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * A single mock's data, by the same pattern.
     */
    suspend fun requestSingleMockData(url: String): Resource<MockSingleDataModelResponse> =
        process(::MockSingleDataModelResponse) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers after the url.
            service.getSingleMockData(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * The log is sent as the course-info map with no url argument.
     */
    suspend fun submitLiveClassLog(courseInfo: Map<String, String>): Resource<StringResponse> = process(::StringResponse) {
        // Same AppUtils2 precondition.
        val appUtils = AppUtils2.getInstance()!!
        // The map takes the first argument, where other calls pass a url.
        service.submitLiveClassLog(courseInfo, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
    }

    /**
     * Course categories are parsed as SkvCourseCategoryModel before wrapping.
     */
    suspend fun requestSkvCourseCategories(url: String): Resource<`in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModel -> `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModelResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers.
            service.getSkvCourseCategories(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    // skill-course landing page
    suspend fun requestTorteRaData(url: String): Resource<`in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.tortera.TorteRaModel -> `in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Direct call, url first, standard headers.
            service.getTorteRaData(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * Free e-books come from the plain service, unlike getEbooks.
     */
    suspend fun getFreeEbooks(url: String): Resource<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel -> `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers.
            service.getFreeEbooks(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    // solutions
    /** A solved test: the test with each question's correct answer, solution and the user's answer. */
    suspend fun fetchSolutionData(url: String): Resource<`in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse> =
        process({ m: `in`.quaralix.prep.data.dto.test.TestResponseModel -> `in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse(m) }) {
            // The body is parsed as the same TestResponseModel that fetchTestData reads, which
            // TestDataManipulation.getNewSolutionData then flattens.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers.
            service.getTestSolution(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /** A question-error report, sent with the given user's cookie. */
    suspend fun reportError(uauth: String, params: Map<String, String>, url: String): Resource<`in`.quaralix.prep.data.dto.test.ReportErrorModelResponse> =
        process({ _: Map<String, Any?> -> `in`.quaralix.prep.data.dto.test.ReportErrorModelResponse() }) {
            // The wrap ignores the body, so a Success here only says the server answered 2xx with
            // some body.
            val appUtils = AppUtils2.getInstance()!!
            // The cookie is built from the caller's uauth, while the version and device id still
            // come from AppUtils2.
            service.reportQuestionError(url, params, "uauth=$uauth", appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /** A rating and suggestion about a test's solutions. */
    suspend fun submitSuggestion(url: String, params: Map<String, String>): Resource<StringResponse> =
        process(::StringResponse) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // The params come after the url and before the headers.
            service.submitSuggestion(url, params, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * The news list is parsed as CurrentAffairsModel.
     */
    suspend fun requestNewsList(url: String): Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse> =
        process({ m: `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel -> `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse(m) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers.
            service.getNewsList(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * Details are read per date and, like getWordCloudDetails, arrive as a card list.
     */
    suspend fun requestNewsDetails(url: String, date: String): Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse> =
        process({ cards: List<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel> -> `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse(cards) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // The date follows the url, then the standard headers.
            service.getNewsDetails(url, date, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * The service method already returns the final type, so wrap is the identity.
     */
    suspend fun submitCurrentAffairsQuiz(url: String, data: `in`.quaralix.prep.obviren.data.models.GkTestSubmitData): Resource<`in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse> =
        process({ r: `in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse -> r }) {
            // Only the cookie and the trailing 200 are sent here, without the app version or
            // device id, and through the Gson service.
            gsonService.submitCurrentAffairsQuiz(url, data, "uauth=" + AppUtils2.getInstance()!!.token(this), 200)
        }

    /**
     * The months arrive as a plain list of strings, kept as is.
     */
    suspend fun getFlashCardMonths(appType: String): Resource<List<String>> =
        process({ months: List<String> -> months }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // The app type is passed where most calls put a url.
            service.getFlashCardMonths(appType, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * Days and month select the cards; the body is parsed as FlashCardsModel.
     */
    suspend fun getFlashCardDetails(days: String, month: String): Resource<`in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.flashcards.FlashCardsModel -> `in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // days and month precede the standard headers.
            service.getFlashCardDetails(days, month, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * Parsed as IglModel and wrapped into its response.
     */
    suspend fun requestIglModelData(url: String): Resource<`in`.quaralix.prep.data.dto.quavenor.IglModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.quavenor.IglModel -> `in`.quaralix.prep.data.dto.quavenor.IglModelResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers.
            service.getIglData(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * The subject listing is parsed as IglSubjectsModel.
     */
    suspend fun requestIglVeldeVelData(url: String): Resource<`in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModel -> `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers.
            service.getIglSubjectData(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * The body is the TestResponseModel that TestDataManipulation.getNewTestData turns into the
     * question pages' list.
     */
    suspend fun fetchTestData(token: String, url: String): Resource<`in`.quaralix.prep.data.dto.test.TestSingleModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.test.TestResponseModel -> `in`.quaralix.prep.data.dto.test.TestSingleModelResponse(model) }) {
            // AppUtils2 is still needed here, but only for the version and device id.
            val appUtils = AppUtils2.getInstance()!!
            // The cookie comes from the caller's token, not AppUtils2.token.
            service.getTestData(url, "uauth=" + token, appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }

    /**
     * The token response is parsed as IVSModel and wrapped.
     */
    suspend fun getIVSToken(url: String): Resource<`in`.quaralix.prep.data.dto.videocall.IVSModelResponse> =
        process({ model: `in`.quaralix.prep.data.dto.videocall.IVSModel -> `in`.quaralix.prep.data.dto.videocall.IVSModelResponse(model) }) {
            // Same AppUtils2 precondition.
            val appUtils = AppUtils2.getInstance()!!
            // Standard headers after the url.
            service.getIVSToken(url, "uauth=" + appUtils.token(this), appUtils.getAppVersion(this)!!, appUtils.deviceId(this), 200)
        }
}
