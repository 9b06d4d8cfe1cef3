/*
 * Declares the server requests the view models make, each as a suspend function that takes
 * strings, maps, multipart parts or a request object. Most answer with a Flow carrying one
 * Resource of the matching response type, and a caller collects it to trigger the request.
 * getAdlData, requestWalletPlanInfo and fetchAnalysis instead return the Resource once the call
 * finishes. DataRepository implements it by forwarding to RemoteData, so each response type here
 * has to match what that forwarding produces. A few methods add their extra argument to the form,
 * or come back tagged with the input they were asked with.
 */
package `in`.quaralix.prep.data

import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseInAppDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BasePollResultResponse
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse
import `in`.quaralix.prep.data.dto.test.TestPauseSingleResponse
import `in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse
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
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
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
import kotlinx.coroutines.flow.Flow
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

/** What the view models ask of the server; each answer comes as a Resource. */
interface DataRepositorySource {
    /**
     * Values may be null; DataRepository drops those entries before sending, so a missing field is
     * left out of the form.
     */
    suspend fun requestLogin(params: Map<String, String?>): Flow<Resource<LoginModelResponse>>
    /**
     * Same form, same RemoteData call and same LoginModelResponse as requestLogin.
     */
    suspend fun requestSocialLogin(params: Map<String, String?>): Flow<Resource<LoginModelResponse>>
    /**
     * Registration also answers with LoginModelResponse, because DataRepository sends it through
     * the log-in request.
     */
    suspend fun requestRegister(params: Map<String, String?>): Flow<Resource<LoginModelResponse>>
    suspend fun requestForgetPassword(params: Map<String, String>): Flow<Resource<ForgotPasswordModelResponse>>
    /**
     * uauth travels apart from params.
     */
    suspend fun addPhoneNumber(uauth: String, params: Map<String, String>): Flow<Resource<AddPhoneModelResponse>>
    suspend fun requestHomeData(homeModelKey: String, getPersonalized: Boolean): Flow<Resource<HomeModelResponse>>
    /**
     * Answers with the same HomeModelResponse type as requestHomeData.
     */
    suspend fun requestHomeCategoryData(type: String): Flow<Resource<HomeModelResponse>>
    suspend fun requestWalletInfo(url: String): Flow<Resource<WalletInfoResponse>>
    suspend fun callForceUpdateInfo(): Flow<Resource<ForceUpdateModelResponse>>
    suspend fun callInstallRefferal(referrerId: String): Flow<Resource<InstallRefIdModelResponse>>
    suspend fun callOneSignalPlayerIdUpdate(playerId: String): Flow<Resource<PlayerIdModelResponse>>
    suspend fun callLocationInfo(params: Map<String, String>): Flow<Resource<LocationDataModelResponse>>
    /**
     * Both values are strings, avgScore included, so the caller formats any number before passing
     * it.
     */
    suspend fun callUserNamePush(gccid: String, avgScore: String): Flow<Resource<StringResponse>>
    /**
     * Returns the Resource directly: the call suspends until the answer is in, with no flow to
     * collect.
     */
    suspend fun getAdlData(url: String): Resource<AdlModelResponse>
    /**
     * Also direct, like getAdlData.
     */
    suspend fun requestWalletPlanInfo(planType: String): Resource<WalletPlanInfoResponse>
    suspend fun requestReferralData(referralCode: String): Flow<Resource<ReferralCodeModelResponse>>
    suspend fun requestLessonWebData(url: String): Flow<Resource<WebContentModelResponse>>
    /**
     * The answer is a raw String, not a parsed model.
     */
    suspend fun requestFeedData(url: String): Flow<Resource<String>>
    suspend fun getNativePlayerData(url: String?): Flow<Resource<NativePlayerResponse>>
    suspend fun getVideoList(url: String?): Flow<Resource<VideoListBaseResponse>>
    suspend fun callPingApi(url: String?): Flow<Resource<NativeSuccessModelResponse>>
    suspend fun getYoutubeAllVideoData(url: String): Flow<Resource<YoutubeAllVideoResponse>>
    suspend fun getYoutubeList(url: String, params: Map<String, String>): Flow<Resource<YoutubeListVideoResponse>>
    suspend fun requestPodcastData(url: String): Flow<Resource<PodcastModelResponse>>
    suspend fun fetchArticleForSection(query: String?, section: String, date: String): Flow<Resource<ArticlesModelResponse>>
    /**
     * Both rating calls take url and info, but only this one answers with a
     * PlaystoreRatingResponse.
     */
    suspend fun requestPlaystoreRating(url: String, info: String): Flow<Resource<PlaystoreRatingResponse>>
    /**
     * The improve request answers with a plain StringResponse.
     */
    suspend fun requestPlaystoreRatingImprove(url: String, info: String): Flow<Resource<StringResponse>>
    /**
     * These discuss writes take url and form params and all answer with BaseStringDiscussResponse.
     */
    suspend fun discussaddComment(url: String, params: Map<String, String>): Flow<Resource<BaseStringDiscussResponse>>
    suspend fun discussaddLike(url: String, params: Map<String, String>): Flow<Resource<BaseStringDiscussResponse>>
    suspend fun discussremoveLike(url: String, params: Map<String, String>): Flow<Resource<BaseStringDiscussResponse>>
    suspend fun discussgetPostRating(url: String, params: Map<String, String>): Flow<Resource<BaseStringDiscussResponse>>
    suspend fun discusssubmitPostRating(url: String, params: Map<String, String>): Flow<Resource<BaseStringDiscussResponse>>
    /**
     * choice is added to params as the field "choice". For choice 2 the form gets choice=2,
     * replacing any choice already in params, since Map.plus overwrites.
     */
    suspend fun discussaddVoteOnPoll(url: String, params: Map<String, String>, choice: Int): Flow<Resource<BaseStringArrayDiscussResponse>>

    /**
     * These calls share BasePostDiscussResponse, loadUserProfile included.
     */
    suspend fun discussLoadAllPost(url: String, params: Map<String, String>): Flow<Resource<BasePostDiscussResponse>>
    suspend fun discussLoadSelfPost(url: String, params: Map<String, String>): Flow<Resource<BasePostDiscussResponse>>
    suspend fun discussLoadSinglePost(url: String, params: Map<String, String>): Flow<Resource<BasePostDiscussResponse>>
    suspend fun discussaddPostorPoll(url: String, params: Map<String, String>): Flow<Resource<BasePostDiscussResponse>>
    suspend fun loadUserProfile(url: String, params: Map<String, String>): Flow<Resource<BasePostDiscussResponse>>
    suspend fun discussgetCategoryList(url: String, params: Map<String, String>): Flow<Resource<BaseCategoryDiscussResponse>>
    suspend fun discussgetCustomCategory(url: String, params: Map<String, String>): Flow<Resource<BaseCategoryDiscussResponse>>
    /**
     * pollId is added to params as "pollid", overriding a pollid key that is already there.
     */
    suspend fun discussgetPollResult(url: String, params: Map<String, String>, pollId: String): Flow<Resource<BasePollResultResponse>>
    suspend fun discussloadComments(url: String, params: Map<String, String>): Flow<Resource<BaseCommentListDiscussResponse>>
    suspend fun discussloadNotifications(url: String, params: Map<String, String>): Flow<Resource<BaseInAppDiscussResponse>>
    /**
     * uid is added to params as "muid", and the answer comes as a BaseCategoryDiscussResponse.
     */
    suspend fun discussmuteUser(url: String, params: Map<String, String>, uid: String): Flow<Resource<BaseCategoryDiscussResponse>>
    suspend fun discussnotifyClick(url: String, params: Map<String, String>): Flow<Resource<BaseStringDiscussResponse>>
    suspend fun getLeaderBoard(url: String, params: Map<String, String>): Flow<Resource<BaseLeaderBoardDiscussResponse>>
    /**
     * The image is a multipart part built by the caller.
     */
    suspend fun uploadPostImage(url: String, file: okhttp3.MultipartBody.Part): Flow<Resource<StringResponse>>
    /**
     * reqBody is untyped and goes to RemoteData as given.
     */
    suspend fun uploadResultImage(url: String, reqBody: Any): Flow<Resource<StringResponse>>

    /**
     * The order here is uauth then searchKey; DataRepository hands them to RemoteData as
     * searchKey, uauth.
     */
    suspend fun requestCategorySearch(uauth: String, searchKey: String): Flow<Resource<SearchCategoryModelResponse>>
    suspend fun callMockSectionalInfo(url: String): Flow<Resource<MockTestSectionModelResponse>>
    suspend fun requestPreRollSubmit(key: String): Flow<Resource<StringResponse>>
    suspend fun mockTestData(url: String): Flow<Resource<MockDataModelResponse>>
    suspend fun otherTestData(url: String): Flow<Resource<OtherTestDataModelResponse>>
    suspend fun requestZoneData(url: String): Flow<Resource<ZoneDataModelResponse>>

    /**
     * parsedAnswer is sent as given, together with testUrl and sessionKey.
     */
    suspend fun submitTestData(testUrl: String, sessionKey: String, parsedAnswer: Map<String, String>): Flow<Resource<TestSubmitSingleModelResponse>>
    /**
     * All five values are strings and are passed in this order.
     */
    suspend fun pauseTestData(url: String, pauseData: String, qpi: String, userId: String, ppid: String): Flow<Resource<TestPauseSingleResponse>>
    suspend fun requestBrineRexData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse>>
    /**
     * audio may be null and is passed on unchanged.
     */
    suspend fun fetchSkvSummary(url: String, audio: okhttp3.MultipartBody.Part?): Flow<Resource<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse>>

    // news, current affairs, word cloud, flashcards, e-books
    suspend fun loadDetailedArticle(params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModelResponse>>
    suspend fun getWordCloudData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse>>
    /**
     * Answers with the same item-detail type as requestNewsDetails. DataRepository tags every
     * emission with date, whether it is a success or an error.
     */
    suspend fun getWordCloudDetails(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse>>
    /**
     * Overloaded: this form, with params, reads the e-books list, while getEbooks(url) reads the
     * free e-books list into a different type.
     */
    suspend fun getEbooks(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.obviren.data.models.ebooks.EbookResponse>>
    suspend fun fetchQuizOnData(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse>>

    suspend fun getAiMentoring(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse>>
    suspend fun fetchAnalysisData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse>>
    /**
     * Same request as fetchAnalysisData, but returns the Resource directly rather than a flow.
     */
    suspend fun fetchAnalysis(url: String): Resource<`in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse>

    /**
     * url and params may be null; DataRepository sends a null params map as an empty one.
     */
    suspend fun addNativePlayerChatMessage(url: String?, params: Map<String, String>?): Flow<Resource<PlayerNewMessagesResponse>>
    suspend fun requestNativePlayerNewChatMessages(url: String?, params: Map<String, String>?): Flow<Resource<PlayerNewMessagesResponse>>
    /**
     * ratingList and badges become one rating field and one comment field. For [4, 5] with null
     * badges that is rating=4,5 and an empty comment.
     */
    suspend fun submitVideoStreamFeedback(url: String?, ratingList: ArrayList<Int>, badges: String?): Flow<Resource<NativeSuccessModelResponse>>
    suspend fun addNativePlayerDoubt(url: String, params: Map<String, String>): Flow<Resource<NativeSuccessModelResponse>>
    /**
     * position is a separate map of Long values, kept apart from the string params.
     */
    suspend fun addNativePlayerNote(url: String, params: Map<String, String>, position: Map<String, Long>): Flow<Resource<PlayerNoteDataUpdateResponse>>
    suspend fun updateNativePlayerNote(url: String, params: Map<String, String>): Flow<Resource<PlayerNoteDataUpdateResponse>>
    suspend fun deleteNativePlayerNote(url: String?): Flow<Resource<PlayerNoteDataUpdateResponse>>
    suspend fun postDoubt(url: String, params: Map<String, String>): Flow<Resource<PostDoubtResponse>>
    suspend fun addExoPlayerErrorRequest(url: String): Flow<Resource<ExoPlayerErrorResponse>>
    suspend fun getImpartusVideoUrl(url: String): Flow<Resource<ImpartusBasePlayerResponse>>

    // live classes
    suspend fun requestLiveClassData(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse>>
    suspend fun requestTodayLiveClassData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse>>
    suspend fun requestLiveCourseDetails(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse>>
    suspend fun requestVideoLessonData(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse>>
    /**
     * A success arrives as a SuccessInstance carrying url; errors arrive without it.
     */
    suspend fun requestSingleMockData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse>>
    /**
     * courseInfo is the whole form.
     */
    suspend fun submitLiveClassLog(courseInfo: Map<String, String>): Flow<Resource<StringResponse>>

    suspend fun requestSkvCourseCategories(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModelResponse>>

    // skill-course landing page
    suspend fun requestTorteRaData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse>>

    /** The free e-books list at that url (the category's). */
    suspend fun getEbooks(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse>>

    // solutions
    suspend fun fetchSolutionData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse>>
    /**
     * uauth travels apart from params, and url comes last.
     */
    suspend fun reportError(uauth: String, params: Map<String, String>, url: String): Flow<Resource<`in`.quaralix.prep.data.dto.test.ReportErrorModelResponse>>
    suspend fun submitSuggestion(url: String, params: Map<String, String>): Flow<Resource<StringResponse>>

    suspend fun requestNewsList(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse>>
    suspend fun requestNewsDetails(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse>>
    /**
     * The quiz goes as a GkTestSubmitData object rather than a map.
     */
    suspend fun submitCurrentAffairsQuiz(url: String, data: `in`.quaralix.prep.obviren.data.models.GkTestSubmitData): Flow<Resource<`in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse>>

    /**
     * The answer is a bare list of strings, not a response model.
     */
    suspend fun getFlashCardMonths(appType: String): Flow<Resource<List<String>>>
    /**
     * Every emission is tagged with month, success or error alike; days is not part of the tag.
     */
    suspend fun getFlashCardDetails(days: String, month: String): Flow<Resource<`in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse>>

    suspend fun requestIglModelData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.quavenor.IglModelResponse>>
    suspend fun requestIglVeldeVelData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse>>

    /**
     * token comes before url.
     */
    suspend fun fetchTestData(token: String, url: String): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSingleModelResponse>>

    suspend fun getIVSToken(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.videocall.IVSModelResponse>>
}
