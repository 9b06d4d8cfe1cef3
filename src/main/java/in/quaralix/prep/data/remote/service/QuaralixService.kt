/*
 * Declares the Retrofit HTTP API the app uses for sign-in, home screens, wallet, tests, the
 * discussion forum, video player notes and chat, live classes, news, flashcards, e-books and
 * analytics pings. Retrofit builds the implementation. Most methods take the full address through
 * @Url, so the caller picks host and path; the few with a fixed path resolve it against the base
 * URL of the Retrofit instance that built the service. Headers are passed on each call rather than
 * added by an interceptor. The suspend methods return Response, so an HTTP error comes back as an
 * unsuccessful Response with a null body() rather than an exception, while the three
 * non-suspending methods hand back a Call the caller must execute or enqueue.
 */
package `in`.quaralix.prep.data.remote.service

import `in`.quaralix.prep.data.dto.test.TestPauseModel
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModel
import `in`.quaralix.prep.data.dto.deeplink.AdlModel
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscuss
import `in`.quaralix.prep.data.dto.home.ForceUpdateModel
import `in`.quaralix.prep.data.dto.home.LocationDataModel
import `in`.quaralix.prep.data.dto.home.WalletInfo
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModel
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.lesson.WebContentModel
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.data.dto.podcast.PodcastModel
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModel
import `in`.quaralix.prep.data.dto.playerview.NativePlayerItem
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModel
import `in`.quaralix.prep.data.dto.playerview.VideoListModel
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideosModel
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListModel
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModel
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseCommentList
import `in`.quaralix.prep.data.dto.discuss.BaseInAppDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscuss
import `in`.quaralix.prep.data.dto.discuss.BasePollResult
import `in`.quaralix.prep.data.dto.discuss.BasePostResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import `in`.quaralix.prep.data.dto.category.SearchCategoryModel
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.dto.mock.MockDataModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel

/**
 * The app's server. The wrappers in data/remote give each call its URL and headers: the session
 * cookie "uauth=<token>", the app version, the device id and the constant channel code 200.
 */
interface QuaralixService {

    /** Log-in ("e", "p", "c"), sign-up ("f"=M) and Google sign-in ("f"=G) share this form. */
    @FormUrlEncoded
    @POST
    suspend fun getOnLoginData(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<LoginModel>

    /**
     * The path has no leading slash, so it is appended to the base URL's path rather than
     * replacing it. Only the channel header goes out here: no Cookie, appversion or deviceid.
     * Every form field comes from params, so an empty map posts an empty form.
     */
    @FormUrlEncoded
    @POST("forgotpass.cgi")
    suspend fun requestForgetPassword(
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<ForgotPasswordModel>

    /**
     * A non-2xx reply does not throw: it arrives as a Response whose isSuccessful is false, body()
     * is null and errorBody() holds the raw reply. Callers must check isSuccessful before reading
     * AddPhoneModel. Retrofit sets headers by their annotation names, so the order of the
     * parameters does not matter.
     */
    @FormUrlEncoded
    @POST
    suspend fun addPhoneNumber(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<AddPhoneModel>

    /**
     * An absolute url is used as given and a relative one is resolved against the base URL. The v
     * and code queries are appended after any query string url already has, so url "home.cgi?x=1"
     * with version "5" and 30 for the Int becomes "home.cgi?x=1&v=5&code=30".
     */
    @GET
    suspend fun fetchHomeData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Query("v") version: String,
        @Query("code") timeout: Int,
        @Header("channel") code: Int
    ): Response<HomeModel>

    /**
     * Built like fetchHomeData with one more query. The queries are added in parameter order, v,
     * code, then app, so version "5", 30 and app "main" add "v=5&code=30&app=main". The reply is
     * the same HomeModel, so both calls feed the same parsing.
     */
    @GET
    suspend fun fetchHomeDynamicData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Query("v") version: String,
        @Query("code") timeout: Int,
        @Query("app") app: String,
        @Header("channel") code: Int
    ): Response<HomeModel>

    /**
     * The type query comes first in the signature, so the address reads
     * "start-v16.cgi?type=X&v=Y". Cookie, appversion and deviceid are still sent, unlike
     * requestForgetPassword, which also uses a fixed path.
     */
    @GET("start-v16.cgi")
    suspend fun fetchHomeCategoryData(
        @Query("type") type: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Query("v") version: String,
        @Header("channel") code: Int
    ): Response<HomeModel>

    /**
     * A bare GET with no query or body, so whatever selects the wallet has to be inside url itself
     * or implied by the Cookie.
     */
    @GET
    suspend fun requestWalletInfo(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<WalletInfo>

    @GET("forceupdate.cgi")
    suspend fun callForceUpdateInfo(
        @QueryMap param: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<ForceUpdateModel>

    /**
     * The reply is declared as a map of string keys to untyped values, so no DTO shapes it.
     * Callers read keys by name and cast each value to the type the converter produced.
     */
    @FormUrlEncoded
    @POST
    suspend fun callInstallRefferal(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<Map<String, Any?>>

    /**
     * Same signature and untyped map reply as callInstallRefferal. Only url and params tell the
     * two requests apart on the wire.
     */
    @FormUrlEncoded
    @POST
    suspend fun callOneSignalPlayerIdUpdate(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<Map<String, Any?>>

    /**
     * A fixed relative path, like forgotpass.cgi, with only the Cookie and channel headers. Every
     * field comes from params, and the reply is mapped onto LocationDataModel.
     */
    @FormUrlEncoded
    @POST("location.cgi")
    suspend fun sendLocationData(
        @FieldMap params: Map<String, String>,
        @Header("Cookie") authorizationTokenString: String,
        @Header("channel") platformStringCode: Int
    ): Response<LocationDataModel>

    /**
     * The body is declared as a String, so this interface maps no model onto the reply. Any
     * parsing of its content is left to the caller.
     */
    @FormUrlEncoded
    @POST
    suspend fun callUserNamePush(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<String>

    /** Read through the Gson converter with AdlCustomJsonDeserializer (createAdlCustomService). */
    @GET
    suspend fun getAdlData(
        @Url url: String,
        @Header("Cookie") pass: String,
        @Header("channel") code: Int
    ): Response<AdlModel>

    /**
     * Sends the same four headers as requestWalletInfo and differs only in url and in mapping the
     * reply onto WalletPlanInfo.
     */
    @GET
    suspend fun requestWalletPlanInfo(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<WalletPlanInfo>

    /**
     * The code query is appended to url and percent-encoded by Retrofit, so a value "AB 12" goes
     * out as "code=AB%2012" and url can carry its own query string without clashing.
     */
    @GET
    suspend fun requestReferralData(
        @Url url: String,
        @Query("code") referralCode: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<ReferralCodeModel>

    /**
     * A Boolean query is turned into text, so false is sent as "flag=false" rather than being left
     * out. A caller that wants no flag at all cannot get that from this signature.
     */
    @GET
    suspend fun getWebData(
        @Url url: String,
        @Query("flag") flag: Boolean,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<WebContentModel>

    /** The RSS feed, read as text through createXmlParserService. */
    @GET
    suspend fun getFeedData(
        @Url url: String,
        @Header("channel") code: Int
    ): Response<String>

    /**
     * The player item is fetched by a plain GET with the four usual headers. Which item it is
     * comes only from url.
     */
    @GET
    suspend fun getNativePlayerData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<NativePlayerItem>

    /**
     * Uses the same header set as getNativePlayerData, and the reply is mapped onto
     * VideoListModel.
     */
    @GET
    suspend fun videoListData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<VideoListModel>

    /**
     * The parameters are named differently from the other calls, but the headers sent are the same
     * four (Cookie, appversion, deviceid, channel). Retrofit takes the name from the annotation,
     * not from the parameter.
     */
    @GET
    suspend fun callPingApi(
        @Url url: String,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<NativeSuccessModel>

    /**
     * Sends only Cookie and channel, with no appversion or deviceid. The reply type is the same
     * YoutubeAllVideosModel that getYoutubeData returns.
     */
    @GET
    suspend fun getAllVideosList(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("channel") code: Int
    ): Response<YoutubeAllVideosModel>

    /**
     * A form POST. The parameter named ADL fills the deviceid header and pass fills Cookie, as the
     * annotations decide.
     */
    @FormUrlEncoded
    @POST
    suspend fun getYoutubeList(
        @Url url: String,
        @Header("Cookie") pass: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") ADL: String,
        @FieldMap param: Map<String, String>,
        @Header("channel") code: Int
    ): Response<YoutubeListModel>

    /**
     * A plain GET with the four usual headers. The podcast list is chosen by url and mapped onto
     * PodcastModel.
     */
    @GET
    suspend fun requestPodcastData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<PodcastModel>

    /** On the "obviren" host (createObvirenService); the token is sent bare. */
    @GET("articles.cgi")
    suspend fun fetchArticleForSection(
        @Query("task") task: String,
        @Query("section") section: String,
        @Query("date") date: String,
        @Header("token") token: String,
        @Header("channel") code: Int
    ): Response<ArticlesModel>

    /**
     * A form POST with params as its only fields. The reply is kept as a String, so no model
     * mapping happens here.
     */
    @FormUrlEncoded
    @POST
    suspend fun getPlaystoreRatingImprove(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<String>

    /**
     * When appVersion or deviceId is null, Retrofit leaves that header out instead of sending an
     * empty one. Although params allows null keys and values by type, Retrofit's FieldMap throws
     * IllegalArgumentException on a null key or value when the request is built, so every entry
     * must be filled.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussaddComment(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String?, String?>,
        @Header("channel") code: Int
    ): Response<BaseStringDiscuss>

    /**
     * Same shape and the same null rules as discussaddComment: nullable headers are dropped, and
     * the map must hold no null key or value. The reply is also BaseStringDiscuss.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussaddLike(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String?, String?>,
        @Header("channel") code: Int
    ): Response<BaseStringDiscuss>

    /**
     * Unlike discussaddLike, the field map is non-null by type, so the null-entry failure cannot
     * arise here. The two version and device headers stay nullable and are omitted when null.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussremoveLike(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseStringDiscuss>

    /**
     * A read done as a form POST. Its reply uses the same BaseStringDiscuss type as the write
     * calls around it, so url and params alone mark it as a fetch.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussgetPostRating(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseStringDiscuss>

    /**
     * Its signature is the same as discussgetPostRating. The server can tell the two apart only by
     * url and the fields in params.
     */
    @FormUrlEncoded
    @POST
    suspend fun discusssubmitPostRating(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseStringDiscuss>

    /**
     * Unlike the other forum writes, the reply is mapped onto BaseStringArrayDiscuss rather than
     * BaseStringDiscuss. The field map follows the same no-null-entry rule as discussaddComment.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussaddVoteOnPoll(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String?, String?>,
        @Header("channel") code: Int
    ): Response<BaseStringArrayDiscuss>

    // forum posts, categories, comments, polls, notifications, leader board

    @FormUrlEncoded
    @POST
    suspend fun discussLoadAllPost(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String?, String?>,
        @Header("channel") code: Int
    ): Response<BasePostResponse>

    /**
     * Same signature as discussLoadAllPost. Every post listing in this group parses into
     * BasePostResponse, and only url and params pick the user's own posts.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussLoadSelfPost(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String?, String?>,
        @Header("channel") code: Int
    ): Response<BasePostResponse>

    /**
     * A single post is also parsed as BasePostResponse, so the caller takes it from the same
     * structure a full listing uses.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussLoadSinglePost(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String?, String?>,
        @Header("channel") code: Int
    ): Response<BasePostResponse>

    /**
     * Posts and polls share one call and one reply type. Which one is created depends only on url
     * and the fields in params, which must hold no null key or value.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussaddPostorPoll(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String?, String?>,
        @Header("channel") code: Int
    ): Response<BasePostResponse>

    /**
     * The profile is parsed into BasePostResponse like the post listings. Here param is typed
     * non-null, and the nullable appversion and ADL headers are omitted when null.
     */
    @FormUrlEncoded
    @POST
    suspend fun loadUserProfile(
        @Url url: String,
        @Header("Cookie") pass: String,
        @Header("appversion") appversion: String?,
        @Header("deviceid") ADL: String?,
        @FieldMap param: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BasePostResponse>

    /**
     * The category list comes back as BaseCategoryDiscuss. The map is non-null by type, and the
     * nullable headers are dropped when null.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussgetCategoryList(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseCategoryDiscuss>

    /**
     * Same signature and reply type as discussgetCategoryList. Only url and params make this the
     * custom category list.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussgetCustomCategory(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseCategoryDiscuss>

    /**
     * Poll results come back as BasePollResult, a type no other call here returns.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussgetPollResult(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BasePollResult>

    /**
     * The comment list is fetched by a form POST and mapped onto BaseCommentList. Which post's
     * comments come back is set by params.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussloadComments(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseCommentList>

    /**
     * Forum notifications are mapped onto BaseInAppDiscuss. The request is a form POST shaped like
     * the other forum reads.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussloadNotifications(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseInAppDiscuss>

    /**
     * Muting a user replies with the same BaseCategoryDiscuss type as the category calls, so the
     * caller reads the outcome from that structure.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussMuteUser(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseCategoryDiscuss>

    /**
     * A form POST that records a notification tap. Its reply is the short BaseStringDiscuss used
     * by the other forum writes.
     */
    @FormUrlEncoded
    @POST
    suspend fun discussnotifyClick(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseStringDiscuss>

    /**
     * The leader board is fetched by form POST and mapped onto BaseLeaderBoardDiscuss. The
     * nullable headers are omitted when null.
     */
    @FormUrlEncoded
    @POST
    suspend fun getLeaderBoard(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @FieldMap params: Map<String, String>,
        @Header("channel") code: Int
    ): Response<BaseLeaderBoardDiscuss>

    @Multipart
    @POST
    suspend fun uploadPostImage(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @Part file: MultipartBody.Part?,
        @Header("channel") code: Int
    ): Response<String>

    @Multipart
    @POST
    suspend fun uploadResultImage(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards Any>,
        @Part file: MultipartBody.Part,
        @Header("appversion") appVersion: String?,
        @Header("deviceid") deviceId: String?,
        @Header("channel") code: Int
    ): Response<String>

    /** The category screen's search: pass is the session cookie's value ("uauth=<token>"). */
    @GET
    suspend fun requestCategorySearch(
        @Url url: String,
        @Query("searchkey") searchkey: String,
        @Query("pass") pass: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") ADL: String,
        @Header("channel") code: Int
    ): Response<SearchCategoryModel>

    /**
     * Uses the four usual headers under the long parameter names. The sectional info is mapped
     * onto MockTestSectionModelResponse.
     */
    @GET
    suspend fun callMockSectionalInfo(
        @Url url: String,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<MockTestSectionModelResponse>

    /** Records that the user has seen the pre-roll notice key. */
    @FormUrlEncoded
    @POST("prerollsubmit.cgi")
    suspend fun requestPreRollSubmit(
        @Field("key") key: String,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<String>

    /**
     * The parameter named phoneModel fills the deviceid header, and channel fills the channel
     * header. The reply is mapped onto MockDataModel.
     */
    @GET
    suspend fun mockTestData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") phoneModel: String,
        @Header("channel") channel: Int
    ): Response<MockDataModel>

    /**
     * Same signature as mockTestData. Only the reply type, OtherTestDataModel, and the url differ.
     */
    @GET
    suspend fun otherTestData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") phoneModel: String,
        @Header("channel") channel: Int
    ): Response<OtherTestDataModel>

    /**
     * A plain GET whose reply is mapped onto ZoneDataModel. Nothing but url selects the zone.
     */
    @GET
    suspend fun requestZoneData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") channel: Int
    ): Response<ZoneDataModel>

    /**
     * Test answers go out as form fields from params. The reply is an untyped map, so callers read
     * its keys by name.
     */
    @FormUrlEncoded
    @POST
    suspend fun getonSubmitTestData(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<Map<String, Any?>>

    @FormUrlEncoded
    @POST
    suspend fun getonPauseTest(
        @Url url: String,
        @retrofit2.http.Field("testid") testid: String,
        @retrofit2.http.Field("qpi") qpi: String,
        @retrofit2.http.Field("uid") uid: String,
        @Header("Cookie") pass: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") ADL: String,
        @Header("channel") code: Int
    ): Response<TestPauseModel>

    @FormUrlEncoded
    @POST
    suspend fun getonPauseModuleTest(
        @Url url: String,
        @retrofit2.http.Field("testid") testid: String,
        @retrofit2.http.Field("qpi") qpi: String,
        @retrofit2.http.Field("uid") uid: String,
        @Header("Cookie") pass: String,
        @retrofit2.http.Field("ppid") ppid: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") ADL: String,
        @Header("channel") code: Int
    ): Response<TestPauseModel>

    /**
     * The model type is written with its full package name instead of an import. The call is a
     * plain GET with the four usual headers.
     */
    @GET
    suspend fun getBrineRexData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel>

    /**
     * The audio part is non-null here, so the multipart body always has at least one part. Kotlin
     * picks between this overload and the bodyless one by the arguments given.
     */
    @retrofit2.http.Multipart
    @POST
    suspend fun getSkvSummary(
        @Url url: String,
        @retrofit2.http.Part audio: okhttp3.MultipartBody.Part,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel>

    /** Without a recording there is no part to send (a multipart body needs one): an empty post. */
    @POST
    suspend fun getSkvSummary(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel>

    // news, current affairs, word cloud, flashcards, e-books
    /** One article's page on the "obviren" host: "task" = detailedarticle and its "permaid". */
    @GET("articles.cgi")
    suspend fun fetchDetailedArticle(
        @QueryMap params: Map<String, String>,
        @Header("token") token: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModel>

    /** The month's word cloud (its URL comes with the home banner). */
    @GET
    suspend fun getWordCloudData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.wordcloud.WordCloudModel>

    /** The current-affairs cards behind one word of the cloud. */
    @GET
    suspend fun getWordCloudDetails(
        @Url url: String,
        @Query("date") date: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<List<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel>>

    /** A section's e-books on the "obviren" host: "task" = downloadsdata and its "section". */
    @GET("downloads.cgi")
    suspend fun fetchEbooks(
        @QueryMap params: Map<String, String>,
        @Header("token") token: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.obviren.data.models.ebooks.EbookModel>

    /** The current-affairs quiz of one date; xModel is the app's package. */
    @GET
    suspend fun getQuizOnDateSelected(
        @Url url: String,
        @Query("date") date: String,
        @Header("Cookie") uauth: String,
        @Header("channel") code: Int,
        @Header("X-OB-package") xModel: String
    ): Response<`in`.quaralix.prep.obviren.data.models.QuizOnDateModel>

    /**
     * A plain GET whose reply is mapped onto EldeToModel. The four usual headers go with it.
     */
    @GET
    suspend fun getAiMentoring(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.aimentoring.EldeToModel>

    /**
     * The analysis data is fetched by GET with the standard headers and mapped onto
     * AnalysisBaseModel.
     */
    @GET
    suspend fun fetchAnalysisData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel>

    /**
     * A sent chat message replies with the same PlayerNewMessagesModel that
     * getNativePlayerNewChatMessages returns, so sending and polling parse alike.
     */
    @FormUrlEncoded
    @POST
    suspend fun addNativePlayerChatMessage(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesModel>

    /**
     * New chat messages are fetched by a form POST rather than a GET, so the fields in params,
     * such as what the client already holds, go in the body.
     */
    @FormUrlEncoded
    @POST
    suspend fun getNativePlayerNewChatMessages(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesModel>

    /**
     * A doubt is posted as form fields, and the reply is the plain NativeSuccessModel that
     * callPingApi and getStreamFeedBackData also use.
     */
    @FormUrlEncoded
    @POST
    suspend fun addNativePlayerDoubt(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<NativeSuccessModel>

    /**
     * A note with no playback time. It replies with the same PlayerNoteDataUpdateModel as
     * addNativePlayerNote, which also carries a position map.
     */
    @FormUrlEncoded
    @POST
    suspend fun addNativePlayerWithoutTimeNote(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateModel>

    /**
     * Both field maps are written into the same form body, params first, then position, with each
     * Long turned into text. So {"note":"hi"} and {"pos":90500} post "note=hi&pos=90500". A key
     * found in both maps is sent twice.
     */
    @FormUrlEncoded
    @POST
    suspend fun addNativePlayerNote(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @FieldMap position: Map<String, Long>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateModel>

    /**
     * Editing a note sends only params, with no separate position map, and gets back the same
     * PlayerNoteDataUpdateModel.
     */
    @FormUrlEncoded
    @POST
    suspend fun updateNativePlayerNote(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateModel>

    /**
     * The note is removed by a GET with no query or body, so the note to delete must be named
     * inside url.
     */
    @GET
    suspend fun deleteNativePlayerNote(
        @Url url: String,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateModel>

    /**
     * Sends only the Cookie and channel headers. The doubt's fields come from params, and the
     * reply is mapped onto PostDoubtModel.
     */
    @FormUrlEncoded
    @POST
    suspend fun postDoubt(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") pass: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.edge.PostDoubtModel>

    /**
     * Stream feedback goes out as form fields. The reply is the plain NativeSuccessModel.
     */
    @FormUrlEncoded
    @POST
    suspend fun getStreamFeedBackData(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<NativeSuccessModel>

    /**
     * A GET with no query or body, so whatever the error report carries has to be inside url. The
     * reply is mapped onto ExoPlayerError.
     */
    @GET
    suspend fun sentErrorPlayer(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.ExoPlayerError>

    /**
     * A plain GET whose reply, mapped onto ImpartusResponseModel, is the address lookup for a
     * video.
     */
    @GET
    suspend fun getImpartusVideoUrl(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.playerview.ImpartusResponseModel>

    // live classes
    @GET
    suspend fun getLiveClassList(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("liveclass") liveClass: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.edge.LiveClassDataModel>

    /**
     * Like getLiveClassList, this adds the liveclass header beside the four usual ones. A null
     * String is not allowed by type, so the header is always present.
     */
    @GET
    suspend fun getLiveCourseDetails(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("liveclass") liveClass: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel>

    /**
     * A plain GET with the four usual headers. The lesson is chosen by url and mapped onto
     * VideoLessonModel.
     */
    @GET
    suspend fun getVideoLessonData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.edge.VideoLessonModel>

    /**
     * One mock test's data is fetched by url and mapped onto MockSingleDataModel.
     */
    @GET
    suspend fun getSingleMockData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.edge.MockSingleDataModel>

    /** Records a live-class visit (the course info the screen sends). */
    @FormUrlEncoded
    @POST("liveclasslog.cgi")
    suspend fun submitLiveClassLog(
        @FieldMap courseInfo: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<String>

    /** The ping set-up of AnalyticsClient.startPing: the ping address and its interval. */
    @GET
    fun requestPingUrl(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): retrofit2.Call<`in`.quaralix.prep.data.dto.ping.AppPingModel>

    /** One ping of the repeating schedule (the merged runnable r0_2). */
    @GET
    fun callAppPing(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): retrofit2.Call<`in`.quaralix.prep.data.dto.ping.AppPingModel>

    /** AnalyticsClient.sendLog: the log text under "data". */
    @FormUrlEncoded
    @POST
    fun logEvent(
        @Url url: String,
        @FieldMap options: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int,
        @Header("X-OB-package") packageName: String
    ): retrofit2.Call<Void>

    /**
     * A plain GET with the four usual headers. The course categories are mapped onto
     * SkvCourseCategoryModel.
     */
    @GET
    suspend fun getSkvCourseCategories(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModel>

    // skill-course landing page
    @GET
    suspend fun getTorteRaData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.tortera.TorteRaModel>

    // solutions: the solved test, error reports, suggestions
    @GET
    suspend fun getTestSolution(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.test.TestResponseModel>

    /**
     * The error report goes out as form fields. ADL fills the deviceid header, and the reply is an
     * untyped map read by key.
     */
    @FormUrlEncoded
    @POST
    suspend fun reportQuestionError(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") pass: String,
        @Header("appversion") appversion: String,
        @Header("deviceid") ADL: String,
        @Header("channel") code: Int
    ): Response<Map<String, Any?>>

    /**
     * A suggestion is posted as form fields, and its reply is kept as a String.
     */
    @FormUrlEncoded
    @POST
    suspend fun submitSuggestion(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<String>

    /** The current-affairs dates and the address that serves one date's cards. */
    @GET
    suspend fun getNewsList(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel>

    /** The current-affairs cards of one date. */
    @GET
    suspend fun getNewsDetails(
        @Url url: String,
        @Query("date") date: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<List<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel>>

    /** A current-affairs quiz's answers, sent as the JSON body ("quizid", "quizinfo", "timetaken", "total"). */
    @POST
    suspend fun submitCurrentAffairsQuiz(
        @Url url: String,
        @retrofit2.http.Body data: `in`.quaralix.prep.obviren.data.models.GkTestSubmitData,
        @Header("Cookie") uauth: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse>

    @GET("https://discuss.learning.example/cgi/AndroidApi/flashcards.cgi")
    suspend fun getFlashCardMonths(
        @Query("apptype") appType: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<List<String>>

    /** One month's cards; days is the cards page the month's fragment was given (its "url"). */
    @GET
    suspend fun getFlashCardDetails(
        @Url days: String,
        @Query("month") month: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.flashcards.FlashCardsModel>

    /** The free e-books of a category (the url names it): the filters and the books by section. */
    @GET
    suspend fun getFreeEbooks(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel>


    /**
     * A plain GET with the four usual headers. The reply is mapped onto IglModel.
     */
    @GET
    suspend fun getIglData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.quavenor.IglModel>

    /**
     * Same signature as getIglData, but the reply is mapped onto IglSubjectsModel.
     */
    @GET
    suspend fun getIglSubjectData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.quavenor.IglSubjectsModel>

    /**
     * A plain GET whose reply is mapped onto IVSModel. The request carries the four usual headers
     * and no query.
     */
    @GET
    suspend fun getIVSToken(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.videocall.IVSModel>

    /** A test's questions and settings, fetched with the signed-in user's token. */
    @GET
    suspend fun getTestData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<`in`.quaralix.prep.data.dto.test.TestResponseModel>

    // the calls the data layer's request helpers name
    /** A quiz section's dates (task and section name the list), answered as plain JSON. */
    @FormUrlEncoded
    @POST("quiz.cgi")
    suspend fun fetchQuizDates(
        @Field("task") task: String,
        @Field("section") section: String,
        @Header("Cookie") uauth: String,
        @Header("channel") code: Int
    ): Response<Map<String, Any?>>

    /** One quiz of a section, by its id. */
    @FormUrlEncoded
    @POST("quiz.cgi")
    suspend fun fetchQuizForID(
        @Field("task") task: String,
        @Field("section") section: String,
        @Field("quizid") quizId: String,
        @Header("Cookie") uauth: String,
        @Header("channel") code: Int
    ): Response<Map<String, Any?>>

    /** The local notifications the app schedules for itself. */
    @GET
    suspend fun callLocalNotification(
        @Url url: String,
        @Header("Cookie") authorizationTokenString: String,
        @Header("appversion") appHeadVersionString: String,
        @Header("deviceid") deviceIdString: String,
        @Header("channel") platformStringCode: Int
    ): Response<Map<String, Any?>>

    /** A YouTube strip's videos. */
    @GET
    suspend fun getYoutubeData(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("channel") code: Int
    ): Response<YoutubeAllVideosModel>

    /** The feed's info line. */
    @GET
    suspend fun CallFeedInfo(
        @Url url: String,
        @Header("Cookie") uauth: String,
        @Header("appversion") appVersion: String,
        @Header("deviceid") deviceId: String,
        @Header("channel") code: Int
    ): Response<Map<String, Any?>>
}
