/*
 * Turns each RemoteData call into what the view models consume. Most methods hand the call to
 * once, which builds a cold Flow that runs the request on ioDispatcher when it is collected and
 * emits the single Resource that comes back. A few reshape the request before sending it: they
 * drop null values, add a form field, or fold ratings into text. A few reshape the answer, tagging
 * a success with the url, date or month it was asked for. getAdlData, requestWalletPlanInfo and
 * fetchAnalysis instead suspend in withContext and return the Resource itself. No state is kept
 * between calls beyond the RemoteData and the IO context given at construction.
 */
package `in`.quaralix.prep.data

import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.data.remote.RemoteData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** The one DataRepositorySource: each call runs once on the IO context and emits its Resource. */
class DataRepository(
    private val remoteRepository: RemoteData,
    private val ioDispatcher: CoroutineContext
) : DataRepositorySource {

    /**
     * Nothing runs until the flow is collected, and each collection makes the request again, so a
     * caller that collects twice sends two requests. flowOn moves only the call onto ioDispatcher;
     * the collector still receives the Resource in its own context. Anything the call throws
     * reaches the collector, since the flow adds no handling of its own.
     */
    private fun <T> once(call: suspend () -> Resource<T>): Flow<Resource<T>> =
        flow { emit(call()) }.flowOn(ioDispatcher)

    // Log-in, sign-up (f=M) and Google sign-in (f=G) post to the same log-in form; null values are
    // left out.
    override suspend fun requestLogin(params: Map<String, String?>) =
        once { remoteRepository.requestLogin(params.filterNotNullValues()) }

    /**
     * The body matches requestLogin, so a social sign-in is sent exactly like a log-in. For
     * example, {email=a, phone=null} goes out as {email=a}.
     */
    override suspend fun requestSocialLogin(params: Map<String, String?>) =
        once { remoteRepository.requestLogin(params.filterNotNullValues()) }

    /**
     * Registration also goes through RemoteData.requestLogin, with its null values stripped the
     * same way.
     */
    override suspend fun requestRegister(params: Map<String, String?>) =
        once { remoteRepository.requestLogin(params.filterNotNullValues()) }

    /**
     * The params go unchanged, since their values are already non-null.
     */
    override suspend fun requestForgetPassword(params: Map<String, String>): Flow<Resource<ForgotPasswordModelResponse>> =
        once { remoteRepository.requestForgetPassword(params) }

    /**
     * uauth goes to RemoteData as its own argument, apart from the form params.
     */
    override suspend fun addPhoneNumber(uauth: String, params: Map<String, String>): Flow<Resource<AddPhoneModelResponse>> =
        once { remoteRepository.addPhoneNumber(uauth, params) }

    override suspend fun requestHomeData(homeModelKey: String, getPersonalized: Boolean): Flow<Resource<HomeModelResponse>> =
        once { remoteRepository.requestHomeData(getPersonalized) }

    /**
     * type is passed as given, and the answer uses the same HomeModelResponse as requestHomeData.
     */
    override suspend fun requestHomeCategoryData(type: String) = once { remoteRepository.requestHomeCategoryData(type) }

    override suspend fun requestWalletInfo(url: String) = once { remoteRepository.requestWalletInfo(url) }

    /**
     * Takes no arguments, so whatever the request holds is built inside RemoteData.
     */
    override suspend fun callForceUpdateInfo() = once { remoteRepository.callForceUpdateInfo() }

    override suspend fun callInstallRefferal(referrerId: String) = once { remoteRepository.callInstallRefferal(referrerId) }

    override suspend fun callOneSignalPlayerIdUpdate(playerId: String) =
        once { remoteRepository.callOneSignalPlayerIdUpdate(playerId) }

    override suspend fun callLocationInfo(params: Map<String, String>) = once { remoteRepository.callLocationInfo(params) }

    override suspend fun callUserNamePush(gccid: String, avgScore: String) =
        once { remoteRepository.callUserNamePush(gccid, avgScore) }

    /**
     * Unlike the flow methods, this suspends the caller until RemoteData answers and returns that
     * Resource directly. withContext runs the call on ioDispatcher and resumes the caller in its
     * own context with the result. It runs once per call, with nothing to collect.
     */
    override suspend fun getAdlData(url: String) = withContext(ioDispatcher) { remoteRepository.getAdlData(url) }

    /**
     * Like getAdlData, this is a plain suspend call: the caller gets the Resource itself, not a
     * flow.
     */
    override suspend fun requestWalletPlanInfo(planType: String) =
        withContext(ioDispatcher) { remoteRepository.requestWalletPlanInfo(planType) }

    override suspend fun requestReferralData(referralCode: String) =
        once { remoteRepository.requestReferralData(referralCode) }

    override suspend fun requestLessonWebData(url: String) = once { remoteRepository.requestLessonWebData(url) }

    override suspend fun requestFeedData(url: String) = once { remoteRepository.requestFeedData(url) }

    override suspend fun getNativePlayerData(url: String?) = once { remoteRepository.getNativePlayerData(url.toString()) }

    override suspend fun getVideoList(url: String?) = once { remoteRepository.getVideoList(url.toString()) }

    override suspend fun callPingApi(url: String?) = once { remoteRepository.callPingApi(url.toString()) }

    override suspend fun getYoutubeAllVideoData(url: String) = once { remoteRepository.getYoutubeAllVideoData(url) }

    override suspend fun getYoutubeList(url: String, params: Map<String, String>) =
        once { remoteRepository.getYoutubeList(url, params) }

    override suspend fun requestPodcastData(url: String) = once { remoteRepository.requestPodcastData(url) }

    override suspend fun fetchArticleForSection(query: String?, section: String, date: String) =
        once { remoteRepository.fetchArticleForSection(query.toString(), section, date) }

    override suspend fun requestPlaystoreRating(url: String, info: String) =
        once { remoteRepository.requestPlaystoreRating(url, info) }

    override suspend fun requestPlaystoreRatingImprove(url: String, info: String) =
        once { remoteRepository.requestPlaystoreRatingImprove(url, info) }

    override suspend fun discussaddComment(url: String, params: Map<String, String>) =
        once { remoteRepository.discussaddComment(url, params) }

    override suspend fun discussaddLike(url: String, params: Map<String, String>) =
        once { remoteRepository.discussaddLike(url, params) }

    override suspend fun discussremoveLike(url: String, params: Map<String, String>) =
        once { remoteRepository.discussremoveLike(url, params) }

    override suspend fun discussgetPostRating(url: String, params: Map<String, String>) =
        once { remoteRepository.discussgetPostRating(url, params) }

    override suspend fun discusssubmitPostRating(url: String, params: Map<String, String>) =
        once { remoteRepository.discusssubmitPostRating(url, params) }

    // The chosen option goes with the form as "choice".
    override suspend fun discussaddVoteOnPoll(url: String, params: Map<String, String>, choice: Int) =
        once { remoteRepository.discussaddVoteOnPoll(url, params + ("choice" to choice.toString())) }

    /**
     * Each discuss call from here on hands url and params unchanged to the RemoteData method of
     * the same name.
     */
    override suspend fun discussLoadAllPost(url: String, params: Map<String, String>) = once { remoteRepository.discussLoadAllPost(url, params) }
    override suspend fun discussLoadSelfPost(url: String, params: Map<String, String>) = once { remoteRepository.discussLoadSelfPost(url, params) }
    override suspend fun discussLoadSinglePost(url: String, params: Map<String, String>) = once { remoteRepository.discussLoadSinglePost(url, params) }
    override suspend fun discussaddPostorPoll(url: String, params: Map<String, String>) = once { remoteRepository.discussaddPostorPoll(url, params) }
    override suspend fun loadUserProfile(url: String, params: Map<String, String>) = once { remoteRepository.loadUserProfile(url, params) }
    override suspend fun discussgetCategoryList(url: String, params: Map<String, String>) = once { remoteRepository.discussgetCategoryList(url, params) }
    override suspend fun discussgetCustomCategory(url: String, params: Map<String, String>) = once { remoteRepository.discussgetCustomCategory(url, params) }
    // The poll id goes with the form as "pollid".
    override suspend fun discussgetPollResult(url: String, params: Map<String, String>, pollId: String) =
        once { remoteRepository.discussgetPollResult(url, params + ("pollid" to pollId)) }
    override suspend fun discussloadComments(url: String, params: Map<String, String>) = once { remoteRepository.discussloadComments(url, params) }
    override suspend fun discussloadNotifications(url: String, params: Map<String, String>) = once { remoteRepository.discussloadNotifications(url, params) }
    // The muted member goes with the form as "muid".
    override suspend fun discussmuteUser(url: String, params: Map<String, String>, uid: String) =
        once { remoteRepository.discussmuteUser(url, params + ("muid" to uid)) }
    override suspend fun discussnotifyClick(url: String, params: Map<String, String>) = once { remoteRepository.discussnotifyClick(url, params) }
    override suspend fun getLeaderBoard(url: String, params: Map<String, String>) = once { remoteRepository.getLeaderBoard(url, params) }
    /**
     * The image arrives as a multipart part already built by the caller and is passed on as it is.
     */
    override suspend fun uploadPostImage(url: String, file: okhttp3.MultipartBody.Part) = once { remoteRepository.uploadPostImage(url, file) }
    /**
     * reqBody is typed Any and goes to RemoteData as given; nothing here checks its shape.
     */
    override suspend fun uploadResultImage(url: String, reqBody: Any) = once { remoteRepository.uploadResultImage(url, reqBody) }

    /**
     * The arguments reach RemoteData in the other order, searchKey first and uauth second.
     */
    override suspend fun requestCategorySearch(uauth: String, searchKey: String) =
        once { remoteRepository.requestCategorySearch(searchKey, uauth) }

    override suspend fun callMockSectionalInfo(url: String) = once { remoteRepository.callMockSectionalInfo(url) }

    override suspend fun requestPreRollSubmit(key: String) = once { remoteRepository.requestPreRollSubmit(key) }

    override suspend fun mockTestData(url: String) = once { remoteRepository.mockTestData(url) }

    override suspend fun otherTestData(url: String) = once { remoteRepository.otherTestData(url) }

    override suspend fun requestZoneData(url: String) = once { remoteRepository.requestZoneData(url) }

    /**
     * The answers map goes with testUrl and sessionKey unchanged; no field is added here.
     */
    override suspend fun submitTestData(testUrl: String, sessionKey: String, parsedAnswer: Map<String, String>) =
        once { remoteRepository.submitTestData(testUrl, sessionKey, parsedAnswer) }

    /**
     * All five strings are passed in the order RemoteData takes them, pauseData as a single
     * String.
     */
    override suspend fun pauseTestData(url: String, pauseData: String, qpi: String, userId: String, ppid: String) =
        once { remoteRepository.pauseTestData(url, pauseData, qpi, userId, ppid) }

    override suspend fun requestBrineRexData(url: String) = once { remoteRepository.requestBrineRexData(url) }

    /**
     * audio may be null and is passed on as it is.
     */
    override suspend fun fetchSkvSummary(url: String, audio: okhttp3.MultipartBody.Part?) = once { remoteRepository.fetchSkvSummary(url, audio) }

    override suspend fun getAiMentoring(url: String) = once { remoteRepository.getAiMentoring(url) }
    override suspend fun fetchAnalysisData(url: String) = once { remoteRepository.fetchAnalysisData(url) }

    /**
     * Reads the same RemoteData.fetchAnalysisData as fetchAnalysisData, but returns the Resource
     * directly instead of a flow, so a caller can await it in one step.
     */
    override suspend fun fetchAnalysis(url: String) = withContext(ioDispatcher) { remoteRepository.fetchAnalysisData(url) }

    // live classes
    override suspend fun requestLiveClassData(url: String?) = once { remoteRepository.requestLiveClassData(url.toString()) }
    override suspend fun requestTodayLiveClassData(url: String) = once { remoteRepository.requestTodayLiveClassData(url) }
    override suspend fun requestLiveCourseDetails(url: String?) = once { remoteRepository.requestLiveCourseDetails(url.toString()) }
    override suspend fun requestVideoLessonData(url: String?) = once { remoteRepository.requestVideoLessonData(url.toString()) }
    /** A success carries its url, which the mocks tabs match against the request they made. */
    override suspend fun requestSingleMockData(url: String) = once {
        // A Success becomes a SuccessInstance that holds the same data plus the url; errors and
        // any other Resource pass through unchanged. For example, a success for url U is emitted
        // as SuccessInstance(data, U).
        remoteRepository.requestSingleMockData(url).let { if (it is Resource.Success) Resource.SuccessInstance(it.data, url) else it }
    }
    /**
     * courseInfo is sent as the whole form, unchanged.
     */
    override suspend fun submitLiveClassLog(courseInfo: Map<String, String>) = once { remoteRepository.submitLiveClassLog(courseInfo) }

    /**
     * orEmpty turns a null params map into an empty one, so RemoteData always receives a map.
     */
    override suspend fun addNativePlayerChatMessage(url: String?, params: Map<String, String>?) =
        once { remoteRepository.addNativePlayerChatMessage(url.toString(), params.orEmpty()) }

    /**
     * Same null handling as addNativePlayerChatMessage: null params are sent as an empty map.
     */
    override suspend fun requestNativePlayerNewChatMessages(url: String?, params: Map<String, String>?) =
        once { remoteRepository.requestNativePlayerNewChatMessages(url.toString(), params.orEmpty()) }

    /** The ratings go as one comma-separated field, with the chosen badges as the comment. */
    override suspend fun submitVideoStreamFeedback(url: String?, ratingList: ArrayList<Int>, badges: String?) = once {
        // For ratings [4, 5, 3] and null badges, the form is rating=4,5,3 with an empty comment.
        // An empty ratingList sends rating as an empty string.
        remoteRepository.submitVideoStreamFeedback(url.toString(), mapOf("rating" to ratingList.joinToString(","), "comment" to badges.orEmpty()))
    }

    override suspend fun addNativePlayerDoubt(url: String, params: Map<String, String>) =
        once { remoteRepository.addNativePlayerDoubt(url, params) }

    /**
     * position travels as its own map of Long values, beside the string params.
     */
    override suspend fun addNativePlayerNote(url: String, params: Map<String, String>, position: Map<String, Long>) =
        once { remoteRepository.addNativePlayerNote(url, params, position) }

    override suspend fun updateNativePlayerNote(url: String, params: Map<String, String>) =
        once { remoteRepository.updateNativePlayerNote(url, params) }

    override suspend fun deleteNativePlayerNote(url: String?) = once { remoteRepository.deleteNativePlayerNote(url.toString()) }

    override suspend fun postDoubt(url: String, params: Map<String, String>) = once { remoteRepository.postDoubt(url, params) }

    override suspend fun addExoPlayerErrorRequest(url: String) = once { remoteRepository.addExoPlayerErrorRequest(url) }

    override suspend fun getImpartusVideoUrl(url: String) = once { remoteRepository.getImpartusVideoUrl(url) }

    /**
     * filterValues drops each entry whose value is null, so every value left is a String and the
     * cast only changes the static type. For example, {user=a, pass=null} becomes {user=a}, and an
     * empty map stays empty.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, String?>.filterNotNullValues(): Map<String, String> =
        filterValues { it != null } as Map<String, String>

    // news, current affairs, word cloud, flashcards, e-books
    override suspend fun loadDetailedArticle(params: Map<String, String>) = once { remoteRepository.loadDetailedArticle(params) }
    override suspend fun getWordCloudData(url: String) = once { remoteRepository.getWordCloudData(url) }
    /** The answer is tagged with its month, as WordCloudFragment picks out its own cards by it. */
    override suspend fun getWordCloudDetails(url: String, date: String) = once {
        // Any answer that is not a Success becomes a DataErrorInstance with its errorCode, or -1
        // when that is null, together with the date. So every emission carries the date the caller
        // asked for, whether it succeeded or not.
        val answer = remoteRepository.getWordCloudDetails(url, date)
        if (answer is Resource.Success) Resource.SuccessInstance(answer.data, date)
        else Resource.DataErrorInstance(answer.errorCode ?: -1, date)
    }
    /**
     * This overload, with params, reads RemoteData.getEbooks. The one-argument getEbooks further
     * down reads getFreeEbooks and answers with a different type.
     */
    override suspend fun getEbooks(url: String, params: Map<String, String>) = once { remoteRepository.getEbooks(url, params) }
    override suspend fun fetchQuizOnData(url: String, date: String) = once { remoteRepository.fetchQuizOnData(url, date) }

    override suspend fun requestSkvCourseCategories(url: String) = once { remoteRepository.requestSkvCourseCategories(url) }

    // skill-course landing page
    override suspend fun requestTorteRaData(url: String) = once { remoteRepository.requestTorteRaData(url) }

    /**
     * Differs from the getEbooks above only by having no params, and goes to
     * RemoteData.getFreeEbooks.
     */
    override suspend fun getEbooks(url: String) = once { remoteRepository.getFreeEbooks(url) }

    // solutions
    override suspend fun fetchSolutionData(url: String) = once { remoteRepository.fetchSolutionData(url) }
    /**
     * uauth, params and url are passed in the order RemoteData takes them.
     */
    override suspend fun reportError(uauth: String, params: Map<String, String>, url: String) =
        once { remoteRepository.reportError(uauth, params, url) }
    override suspend fun submitSuggestion(url: String, params: Map<String, String>) =
        once { remoteRepository.submitSuggestion(url, params) }

    override suspend fun requestNewsList(url: String) = once { remoteRepository.requestNewsList(url) }
    override suspend fun requestNewsDetails(url: String, date: String) = once { remoteRepository.requestNewsDetails(url, date) }
    /**
     * The quiz goes as the GkTestSubmitData object itself, not as a form map.
     */
    override suspend fun submitCurrentAffairsQuiz(url: String, data: `in`.quaralix.prep.obviren.data.models.GkTestSubmitData) = once { remoteRepository.submitCurrentAffairsQuiz(url, data) }

    override suspend fun getFlashCardMonths(appType: String) = once { remoteRepository.getFlashCardMonths(appType) }

    /** The answer is tagged with its month, so each month's page picks out its own cards. */
    override suspend fun getFlashCardDetails(days: String, month: String) = once {
        // As in getWordCloudDetails, a non-Success becomes a DataErrorInstance with its errorCode,
        // or -1. Only month is attached, so days is not part of the tag: days=7 with month m emits
        // SuccessInstance(data, m).
        val answer = remoteRepository.getFlashCardDetails(days, month)
        if (answer is Resource.Success) Resource.SuccessInstance(answer.data, month)
        else Resource.DataErrorInstance(answer.errorCode ?: -1, month)
    }

    override suspend fun requestIglModelData(url: String) = once { remoteRepository.requestIglModelData(url) }
    override suspend fun requestIglVeldeVelData(url: String) = once { remoteRepository.requestIglVeldeVelData(url) }

    /**
     * token goes before url, matching the order RemoteData takes.
     */
    override suspend fun fetchTestData(token: String, url: String) = once { remoteRepository.fetchTestData(token, url) }

    override suspend fun getIVSToken(url: String?) = once { remoteRepository.getIVSToken(url.toString()) }
}
