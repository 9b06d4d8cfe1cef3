package in.quaralix.prep.data.manipulation;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import in.quaralix.prep.data.dto.feed.FeedModel;
import in.quaralix.prep.data.dto.home.HomeModel;
import in.quaralix.prep.data.dto.home.HomeTabItemData;
import in.quaralix.prep.data.dto.home.WalletInfo;
import in.quaralix.prep.data.dto.test.TestAppModel;
import java.util.List;
import java.util.Map;
import in.quaralix.prep.data.dto.playerview.NativePlayerItem;
import in.quaralix.prep.data.dto.playerview.PlayerDoubtsModel;
import in.quaralix.prep.data.dto.playerview.PlayerNotesModel;
import in.quaralix.prep.data.dto.playerview.PlayerChatMessageItem;



/**
 * The process-wide cache of the models that screens hand to each other (too large for an Intent):
 * the home model, the wallet, the feed, the questions of the running test, and the small flags that
 * go with them. Callers reach the one instance as getInstance(), instance, Companion.getInstance(),
 * getLargeDataHandler() or largeDataHandler.
 */
public class LargeDataHandler {
    public static final LargeDataHandler instance = new LargeDataHandler();
    public static final LargeDataHandler largeDataHandler = instance;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public LargeDataHandler getInstance() {
            return instance;
        }
    }

    public static LargeDataHandler getInstance() {
        return instance;
    }

    public static LargeDataHandler getLargeDataHandler() {
        return instance;
    }

    private HomeModel homeModel;
    private WalletInfo walletInfo;
    // Texts of the option dialog, set by the screen that opens it.
    private String messageSelected;
    private String messageNotSelected;
    private List<HomeTabItemData> youtubeStripList1;
    private String feedContentEncode1;
    private Map<String, List<FeedModel>> feedData1;

    // The running test.
    private List<TestAppModel> currentQuestionInfo;
    private boolean examRunning;
    private int languageType;
    private boolean observe = true;
    private boolean observeLanguage = true;

    private long currentPlayerTime;
    private boolean showSwipeInfo;
    private boolean ratingDisplay;
    private int ratingPosition;

    private String iglClickedTabId;
    private String iglClickedTestUrl;
    private int iglClickedTestTabPos;
    private int iglClickedTestParentItemPos = -1;

    private Uri mDiscUri;
    private Bitmap mDiscussPostBitmap;

    public HomeModel getHomeModel() { return homeModel; }
    public void setHomeModel(HomeModel homeModel) { this.homeModel = homeModel; }

    public String getWalletUrl() { return homeModel == null ? null : homeModel.getWalletUrl(); }

    /** The wallet last fetched for the toolbar strip. */
    public WalletInfo getWalletInfo() { return walletInfo; }
    public void setWalletInfo(WalletInfo walletInfo) { this.walletInfo = walletInfo; }
    public String getAmount() { return walletInfo == null ? null : walletInfo.getAmount(); }
    public String getWalletIcon() { return walletInfo == null ? null : walletInfo.getIcon(); }

    public String getMessageSelected() { return messageSelected; }
    public void setMessageSelected(String messageSelected) { this.messageSelected = messageSelected; }
    public String getMessageNotSelected() { return messageNotSelected; }
    public void setMessageNotSelected(String messageNotSelected) { this.messageNotSelected = messageNotSelected; }

    public List<HomeTabItemData> getYoutubeStripList1() { return youtubeStripList1; }
    public void setYoutubeStripList1(List<HomeTabItemData> youtubeStripList1) { this.youtubeStripList1 = youtubeStripList1; }

    public String getFeedContentEncode1() { return feedContentEncode1; }
    public void setFeedContentEncode1(String feedContentEncode1) { this.feedContentEncode1 = feedContentEncode1; }

    /** The parsed feed, by section title. */
    public void saveFeedData(Map<String, List<FeedModel>> feedData) { this.feedData1 = feedData; }
    public Map<String, List<FeedModel>> getFeedData1() { return feedData1; }

    public List<TestAppModel> getCurrentQuestionInfo() { return currentQuestionInfo; }
    public void setCurrentQuestionInfo(List<TestAppModel> currentQuestionInfo) { this.currentQuestionInfo = currentQuestionInfo; }
    public boolean getExamRunning() { return examRunning; }
    public void setExamRunning(boolean examRunning) { this.examRunning = examRunning; }
    public int getLanguageType() { return languageType; }
    public void setLanguageType(int languageType) { this.languageType = languageType; }

    public boolean shouldObserve() { return observe; }
    public void setObserve(boolean observe) { this.observe = observe; }
    public boolean shouldObserveLanguage() { return observeLanguage; }
    public void setObserveLanguage(boolean observeLanguage) { this.observeLanguage = observeLanguage; }

    public long getCurrentPlayerTime() { return currentPlayerTime; }
    public void setCurrentPlayerTime(long currentPlayerTime) { this.currentPlayerTime = currentPlayerTime; }
    public boolean getShowSwipeInfo() { return showSwipeInfo; }
    public void setShowSwipeInfo(boolean showSwipeInfo) { this.showSwipeInfo = showSwipeInfo; }
    /** Whether the rating card is still to be shown: callers report it shown (true) or not yet (false). */
    public boolean getRatingDisplay() { return ratingDisplay; }
    public void setRatingDisplay(Context context, boolean shown) { this.ratingDisplay = !shown; }
    public int getRatingPosition() { return ratingPosition; }
    public void setRatingPosition(int ratingPosition) { this.ratingPosition = ratingPosition; }

    public String getIglClickedTabId() { return iglClickedTabId; }
    public void setIglClickedTabId(String iglClickedTabId) { this.iglClickedTabId = iglClickedTabId; }
    public String getIglClickedTestUrl() { return iglClickedTestUrl; }
    public void setIglClickedTestUrl(String iglClickedTestUrl) { this.iglClickedTestUrl = iglClickedTestUrl; }
    public int getIglClickedTestTabPos() { return iglClickedTestTabPos; }
    public void setIglClickedTestTabPos(int iglClickedTestTabPos) { this.iglClickedTestTabPos = iglClickedTestTabPos; }
    public int getIglClickedTestParentItemPos() { return iglClickedTestParentItemPos; }
    public void setIglClickedTestParentItemPos(int iglClickedTestParentItemPos) { this.iglClickedTestParentItemPos = iglClickedTestParentItemPos; }

    public Uri getMDiscUri() { return mDiscUri; }
    public void setMDiscUri(Uri mDiscUri) { this.mDiscUri = mDiscUri; }
    public Bitmap getMDiscussPostBitmap() { return mDiscussPostBitmap; }
    public void setMDiscussPostBitmap(Bitmap mDiscussPostBitmap) { this.mDiscussPostBitmap = mDiscussPostBitmap; }

    public void clearTestData() {
        currentQuestionInfo = null;
        examRunning = false;
        languageType = 0;
    }

    /** Forgets everything, as on log-out. */
    public void clear() {
        homeModel = null;
        walletInfo = null;
        youtubeStripList1 = null;
        feedContentEncode1 = null;
        feedData1 = null;
        clearTestData();
        mDiscUri = null;
        mDiscussPostBitmap = null;
    }

    // The forum's server calls (one form URL, the task named by "taskid"), its image upload and the
    // web base of its permalinks ("<base>/Post-<id>").
    public String getDiscussUrl() { return "https://discuss.prepapp.example/cgi/discuss/discuss.cgi"; }
    public String getDiscussPostImageUrl() { return "https://discuss.prepapp.example/cgi/discuss/uploadimage.cgi"; }
    public String getDiscussBaseUrl() { return "https://discuss.prepapp.example/discuss"; }
    // The post a permalink opened (shown first in the feed) and the feed row whose comments are open.
    private in.quaralix.prep.data.dto.discuss.Post permaData;
    private int changeCommentPosition = -1;

    public in.quaralix.prep.data.dto.discuss.Post getPermaData() { return permaData; }
    public void setPermaData(in.quaralix.prep.data.dto.discuss.Post permaData) { this.permaData = permaData; }
    public int getChangeCommentPosition() { return changeCommentPosition; }
    public void setChangeCommentPosition(int changeCommentPosition) { this.changeCommentPosition = changeCommentPosition; }

    // The pre-roll notice that PreRollActivity shows next, and each language's cached mock sections.
    private in.quaralix.prep.data.dto.mock.PreRollDataModel preRollDataModel1;
    private final Map<String, java.util.ArrayList<Object>> mockSectionalData = new java.util.HashMap<>();

    public in.quaralix.prep.data.dto.mock.PreRollDataModel getPreRollDataModel1() { return preRollDataModel1; }
    public void setPreRollDataModel1(in.quaralix.prep.data.dto.mock.PreRollDataModel preRollDataModel1) { this.preRollDataModel1 = preRollDataModel1; }
    public java.util.ArrayList<Object> getMockSectionalData(String language) { return mockSectionalData.get(language); }
    public void setMockSectionalData(java.util.ArrayList<Object> sections, String language) { mockSectionalData.put(language, sections); }
    // Each open zone tab's page, by zone name, until the zone screen closes.
    private final Map<String, in.quaralix.prep.data.dto.zone.ZoneDataModel> zoneModels = new java.util.HashMap<>();
    public in.quaralix.prep.data.dto.zone.ZoneDataModel getZoneModel(String key) { return zoneModels.get(key); }
    public void setZoneModel(in.quaralix.prep.data.dto.zone.ZoneDataModel model, String key) { zoneModels.put(key, model); }
    public void clearZone() { zoneModels.clear(); }

    private in.quaralix.prep.data.dto.brinerex.record.BrineRexModel brineRexModel;
    public in.quaralix.prep.data.dto.brinerex.record.BrineRexModel getBrineRexModel() { return brineRexModel; }
    public void setBrineRexModel(in.quaralix.prep.data.dto.brinerex.record.BrineRexModel brineRexModel) { this.brineRexModel = brineRexModel; }
    private TestManipulatedModel testManipulation;
    private java.util.ArrayList<TestAppModel> baseFilterArray;
    private in.quaralix.prep.obviren.data.models.QuizOnDateModel quizOnDateModel;

    /** The running test as the question pages read it. */
    public TestManipulatedModel getTestManipulation() { return testManipulation; }
    public void setTestManipulation(TestManipulatedModel testManipulation) { this.testManipulation = testManipulation; }

    /** The questions the test screen's filter shows. */
    public java.util.ArrayList<TestAppModel> getBaseFilterArray() { return baseFilterArray; }
    public void setBaseFilterArray(java.util.ArrayList<TestAppModel> baseFilterArray) { this.baseFilterArray = baseFilterArray; }

    /** The current-affairs quiz being taken. */
    public in.quaralix.prep.obviren.data.models.QuizOnDateModel getQuizOnDateModel() { return quizOnDateModel; }
    public void setQuizQuestionAnswerInfo(in.quaralix.prep.obviren.data.models.QuizOnDateModel model) { this.quizOnDateModel = model; }

    /** How many questions the running test (isTest) or quiz holds. */
    public int getCount(boolean isTest) {
        if (isTest) {
            return currentQuestionInfo == null ? 0 : currentQuestionInfo.size();
        }
        return quizOnDateModel == null || quizOnDateModel.getQdata() == null ? 0 : quizOnDateModel.getQdata().size();
    }

    /** The AI mentoring model last loaded; its tab pages read their rows from it. */
    public in.quaralix.prep.data.dto.aimentoring.EldeToModel eldeToModel;
    public in.quaralix.prep.data.dto.aimentoring.EldeToModel getEldeToModel() { return eldeToModel; }
    public void setEldeToModel(in.quaralix.prep.data.dto.aimentoring.EldeToModel eldeToModel) { this.eldeToModel = eldeToModel; }
    /** The analysis of the attempt on screen; the summary screens set it as summaryData1. */
    public in.quaralix.prep.data.dto.analytics.AnalysisBaseModel summaryData;
    public in.quaralix.prep.data.dto.analytics.AnalysisBaseModel getSummaryData() { return summaryData; }
    public void setSummaryData(in.quaralix.prep.data.dto.analytics.AnalysisBaseModel summaryData) { this.summaryData = summaryData; }
    public in.quaralix.prep.data.dto.analytics.AnalysisBaseModel getSummaryData1() { return summaryData; }
    public void setSummaryData1(in.quaralix.prep.data.dto.analytics.AnalysisBaseModel summaryData) { this.summaryData = summaryData; }
    /** The analytics tabs of that analysis. */
    public in.quaralix.prep.data.dto.analytics.AnalyticsModel analyticsModel;
    public in.quaralix.prep.data.dto.analytics.AnalyticsModel getAnalyticsModel() { return analyticsModel; }
    public void setAnalyticsModel(in.quaralix.prep.data.dto.analytics.AnalyticsModel analyticsModel) { this.analyticsModel = analyticsModel; }

    private java.util.List<java.util.List<Object>> podcastData;

    /** The podcast list last loaded, so the podcast screen reopens without a network call. */
    public java.util.List<java.util.List<Object>> getPodcastData() { return podcastData; }
    public void setPodcastData(java.util.List<? extends java.util.List<?>> podcastData) {
        this.podcastData = podcastData == null ? null : new java.util.ArrayList<java.util.List<Object>>((java.util.List) podcastData);
    }

    public static final String EDGE_DOUBT_URL = "https://www.prepapp.example/android/edge/postdoubt.cgi";

    private NativePlayerItem playerModel;
    private List<PlayerDoubtsModel> nativePlayerDoubtsList;
    private List<PlayerNotesModel> nativePlayerNotesList;
    private List<PlayerChatMessageItem> nativePlayerChatItems;

    /** Where a doubt about a video is posted. */
    public String getEdgeDoubtUrl(Context context) { return EDGE_DOUBT_URL; }

    /** The native player's item of the class that plays now. */
    public NativePlayerItem getPlayerModel() { return playerModel; }
    public void setPlayerModel(NativePlayerItem playerModel) { this.playerModel = playerModel; }
    public NativePlayerItem getPlayerData() { return playerModel; }
    public List<PlayerDoubtsModel> getNativePlayerDoubtsList() { return nativePlayerDoubtsList; }
    public void setNativePlayerDoubtsList(List<PlayerDoubtsModel> list) { this.nativePlayerDoubtsList = list; }
    public List<PlayerNotesModel> getNativePlayerNotesList() { return nativePlayerNotesList; }
    public void setNativePlayerNotesList(List<PlayerNotesModel> list) { this.nativePlayerNotesList = list; }
    public List<PlayerChatMessageItem> getNativePlayerChatItems() { return nativePlayerChatItems; }
    public void setNativePlayerChatItems(List<PlayerChatMessageItem> list) { this.nativePlayerChatItems = list; }

    // news, current affairs, word cloud, flashcards, e-books
    private in.quaralix.prep.data.dto.wordcloud.WordCloudModel wordCloudModel;

    /** The word cloud last shown, months newest first. */
    public in.quaralix.prep.data.dto.wordcloud.WordCloudModel getWordCloudModel() { return wordCloudModel; }
    public void setWordCloudModel(in.quaralix.prep.data.dto.wordcloud.WordCloudModel wordCloudModel) { this.wordCloudModel = wordCloudModel; }

    private in.quaralix.prep.data.dto.alvenix.AssertBaseModel assertBaseModel;

    /** The word list or tips file the vocabulary screens show. */
    public in.quaralix.prep.data.dto.alvenix.AssertBaseModel getAssertBaseModel() { return assertBaseModel; }
    public void setAssertBaseModel(in.quaralix.prep.data.dto.alvenix.AssertBaseModel assertBaseModel) { this.assertBaseModel = assertBaseModel; }

    private in.quaralix.prep.data.dto.playerview.PlayerChatModel ivsChatModel;
    private in.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel skvSummaryData;

    /** The stage chat's model: where messages are posted and the room's state. */
    public in.quaralix.prep.data.dto.playerview.PlayerChatModel getIvsChatModel() { return ivsChatModel; }
    public void setIvsChatModel(in.quaralix.prep.data.dto.playerview.PlayerChatModel ivsChatModel) { this.ivsChatModel = ivsChatModel; }

    /** The last spoken-answer summary, read by its upgrade button. */
    public in.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel getSkvSummaryData() { return skvSummaryData; }
    public void setSkvSummaryData(in.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel skvSummaryData) { this.skvSummaryData = skvSummaryData; }

    // solution screen
    private java.util.Set<String> bannerAvailability;
    private Map<String, Object> solutionBannerInfo;
    private boolean reAttampt1;
    private int testVpCurrentItem;
    private Object filterModelData1;
    private List<String> quizQuestionDates;

    /** The solution banners the server offers (the keys of its "unav" map), and that map; null for none. */
    public void showBannerAvailability(java.util.Set<String> keys) { this.bannerAvailability = keys; }
    public java.util.Set<String> getBannerAvailability() { return bannerAvailability; }
    public void saveSolutionBannerInfo(Map<String, Object> info) { this.solutionBannerInfo = info; }
    public Map<String, Object> getSolutionBannerInfo() { return solutionBannerInfo; }

    /** Whether the solution pages let the user answer again. */
    public boolean getReAttampt1() { return reAttampt1; }
    public void setReAttampt1(boolean reAttampt) { this.reAttampt1 = reAttampt; }

    /** The solution pager's current page. */
    public int getTestVpCurrentItem() { return testVpCurrentItem; }
    public void setTestVpCurrentItem(int item) { this.testVpCurrentItem = item; }

    /**
     * The solution screen's filter counts and lists (a dto.test.FilterModelData), null until a
     * filter ran. Held as Object: that class enters the build with the solution screen.
     */
    public Object getFilterModelData1() { return filterModelData1; }
    public void setFilterModelData1(Object model) { this.filterModelData1 = model; }
    public void clearFilterModelData() { this.filterModelData1 = null; }

    /** The dates that have a daily quiz (yyyy-MM-dd), as the current-affairs screen last loaded them. */
    public List<String> getQuizQuestionDates() { return quizQuestionDates; }
    public void setQuizQuestionDates(List<String> dates) { this.quizQuestionDates = dates; }

    private in.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel liveCourseDetailsModel;
    private in.quaralix.prep.data.dto.edge.LiveClassDataModel liveClassDataModel;
    private final java.util.HashMap<String, in.quaralix.prep.data.dto.edge.MockSingleDataModel> liveClassMockDataMap = new java.util.HashMap<>();
    private final java.util.HashMap<String, in.quaralix.prep.data.dto.edge.VideoLessonModel> liveClassNotesDataMap = new java.util.HashMap<>();
    /** The exams of the live-class row whose "see all" was tapped, for the see-all screen. */
    public List<Object> mExamsInfo;

    /** The live course whose tabs are open; its mock and lesson tabs cache their replies by tab index. */
    public in.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel getLiveCourseDetailsModel() { return liveCourseDetailsModel; }
    public void setLiveCourseDetailsModel(in.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel model) { this.liveCourseDetailsModel = model; }
    /** The live-class screen's courses and subscription card. */
    public in.quaralix.prep.data.dto.edge.LiveClassDataModel getLiveClassDataModel() { return liveClassDataModel; }
    public void setLiveClassDataModel(in.quaralix.prep.data.dto.edge.LiveClassDataModel model) { this.liveClassDataModel = model; }
    public Map<String, in.quaralix.prep.data.dto.edge.MockSingleDataModel> getLiveClassMockDataMap1() { return liveClassMockDataMap; }
    public Map<String, in.quaralix.prep.data.dto.edge.VideoLessonModel> getLiveClassNotesDataMap1() { return liveClassNotesDataMap; }
    public void addLiveClassMockData(String key, in.quaralix.prep.data.dto.edge.MockSingleDataModel data) { liveClassMockDataMap.put(key, data); }
    public void addLiveClassNotesData(String key, in.quaralix.prep.data.dto.edge.VideoLessonModel data) { liveClassNotesDataMap.put(key, data); }
    public in.quaralix.prep.data.dto.edge.MockSingleDataModel getLiveMockSingleData(String key) { return liveClassMockDataMap.get(key); }
    public in.quaralix.prep.data.dto.edge.VideoLessonModel getLiveNotesSingleData(String key) { return liveClassNotesDataMap.get(key); }
    /** Drops the cached mock and lesson tabs, so a newly opened course loads its own. */
    public void clearSingleMockNotesData() {
        liveClassMockDataMap.clear();
        liveClassNotesDataMap.clear();
    }
    /** Drops the open course and its cached tabs (on a refresh of the live-class screen). */
    public void clearSingleDatainfo() {
        liveCourseDetailsModel = null;
        clearSingleMockNotesData();
    }

    // The IGL course page: the course, the subject tabs loaded so far, the blog items of the tab
    // being shown, and each subject tab's mock and lesson lists by tab id (kept while the page lives).
    private in.quaralix.prep.data.dto.quavenor.IglModel iglData;
    private List<in.quaralix.prep.data.dto.quavenor.IglSubjectTabModel> iglSubjectsData;
    private List<in.quaralix.prep.data.dto.quavenor.IglTabContentItemModel> iglTabbedItemData;
    private final Map<String, in.quaralix.prep.data.dto.edge.MockSingleDataModel> quaveNorMockDataMap11 = new java.util.HashMap<>();
    private final Map<String, in.quaralix.prep.data.dto.edge.VideoLessonModel> quaveNorNotesDataMap12 = new java.util.HashMap<>();
    public in.quaralix.prep.data.dto.quavenor.IglModel getIglData() { return iglData; }
    public void setIglData(in.quaralix.prep.data.dto.quavenor.IglModel iglData) { this.iglData = iglData; }
    public List<in.quaralix.prep.data.dto.quavenor.IglSubjectTabModel> getIglSubjectsData() { return iglSubjectsData; }
    public void setIglSubjectsData(List<in.quaralix.prep.data.dto.quavenor.IglSubjectTabModel> iglSubjectsData) { this.iglSubjectsData = iglSubjectsData; }
    public List<in.quaralix.prep.data.dto.quavenor.IglTabContentItemModel> getIglTabbedItemData() { return iglTabbedItemData; }
    public void setIglTabbedItemData(List<in.quaralix.prep.data.dto.quavenor.IglTabContentItemModel> iglTabbedItemData) { this.iglTabbedItemData = iglTabbedItemData; }
    public Map<String, in.quaralix.prep.data.dto.edge.MockSingleDataModel> getQuaveNorMockDataMap11() { return quaveNorMockDataMap11; }
    public Map<String, in.quaralix.prep.data.dto.edge.VideoLessonModel> getQuaveNorNotesDataMap12() { return quaveNorNotesDataMap12; }
    public in.quaralix.prep.data.dto.edge.MockSingleDataModel getQuaveNorMockSingleData(String tabId) { return quaveNorMockDataMap11.get(tabId); }
    public in.quaralix.prep.data.dto.edge.VideoLessonModel getQuaveNorNotesSingleData(String tabId) { return quaveNorNotesDataMap12.get(tabId); }
    public void addQuaveNorMockData(String tabId, in.quaralix.prep.data.dto.edge.MockSingleDataModel data) { quaveNorMockDataMap11.put(tabId, data); }
    public void addQuaveNorNotesData(String tabId, in.quaralix.prep.data.dto.edge.VideoLessonModel data) { quaveNorNotesDataMap12.put(tabId, data); }
    public void clearQuaveNorMockNotesData() { quaveNorMockDataMap11.clear(); quaveNorNotesDataMap12.clear(); }

    private final Map<String, List<in.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel>> currentAffairsNewsCache = new java.util.HashMap<>();


    /** The cards of one current-affairs date (with the rating card if one was put in), or null: the
     *  date page's own list, so a card the page removes is gone from here too. */
    public List<in.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel> getCurrentAffairs(String date) {
        return currentAffairsNewsCache.get(date);
    }
    public void setCurrentAffairsNewsCache(String date, List<in.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel> items) {
        currentAffairsNewsCache.put(date, items);
    }

    // The other tests of the open mock frame, each exam's tests by title, the lessons on screen, and
    // lesson models by type + title, so a tab reopens without a fetch.
    private in.quaralix.prep.data.dto.mock.OtherTestDataModel otherTestModel1;
    private final Map<String, in.quaralix.prep.data.dto.edge.MockSingleDataModel> singleMockData = new java.util.HashMap<>();
    private in.quaralix.prep.data.dto.edge.VideoLessonModel videoLessonModel;
    private final Map<String, Object> cacheOtherTest = new java.util.HashMap<>();

    public in.quaralix.prep.data.dto.mock.OtherTestDataModel getOtherTestModel1() { return otherTestModel1; }
    public void setOtherTestModel1(in.quaralix.prep.data.dto.mock.OtherTestDataModel model) { this.otherTestModel1 = model; }
    public void addSingleMockData(String title, in.quaralix.prep.data.dto.edge.MockSingleDataModel model) { singleMockData.put(title, model); }
    public in.quaralix.prep.data.dto.edge.MockSingleDataModel getSingleData(String title) { return singleMockData.get(title); }
    public in.quaralix.prep.data.dto.edge.VideoLessonModel getVideoLessonModel() { return videoLessonModel; }
    public void setVideoLessonModel(in.quaralix.prep.data.dto.edge.VideoLessonModel model) { this.videoLessonModel = model; }
    public Object getCacheOtherTest(String key) { return cacheOtherTest.get(key); }
    public void setCacheOtherTest(String key, Object model) { cacheOtherTest.put(key, model); }

    // The books on this device, and the free and SSC e-book lists (a section's title, then its books).
    private java.util.ArrayList<in.quaralix.prep.data.dto.galnetec.DownloadModel> offlineDownloads;
    private in.quaralix.prep.data.dto.galnetec.FreeEbooksModel freeEbooksModel;
    private in.quaralix.prep.data.dto.galnetec.FreeEbooksModel sscEbooksModel;

    public java.util.ArrayList<in.quaralix.prep.data.dto.galnetec.DownloadModel> getOfflineDownloads() { return offlineDownloads; }
    public void setOfflineDownloads(java.util.ArrayList<in.quaralix.prep.data.dto.galnetec.DownloadModel> downloads) { this.offlineDownloads = downloads; }
    /** A failed scan (no Documents folder yet) leaves no books on the device: an empty list, so the sections still list theirs and a finished download is recorded. */
    public void clearOfflineDownloads() { this.offlineDownloads = new java.util.ArrayList<>(); }
    /** The index of the stored book of that file name, or -1. */
    public int getOfflineDownloads(String fileName) {
        if (offlineDownloads == null) return -1;
        for (int i = 0; i < offlineDownloads.size(); i++) {
            if (fileName.equals(offlineDownloads.get(i).getFileName())) return i;
        }
        return -1;
    }
    public in.quaralix.prep.data.dto.galnetec.FreeEbooksModel getFreeEbooksModel() { return freeEbooksModel; }
    public void setFreeEbooksModel(in.quaralix.prep.data.dto.galnetec.FreeEbooksModel model) { this.freeEbooksModel = model; }
    public in.quaralix.prep.data.dto.galnetec.FreeEbooksModel getSscEbooksModel() { return sscEbooksModel; }
    public void setSscEbooksModel(in.quaralix.prep.data.dto.galnetec.FreeEbooksModel model) { this.sscEbooksModel = model; }
    public List<List<Object>> getFreeEbooksFromSection(int position) { return ebookSection(freeEbooksModel, position); }
    public List<List<Object>> getSscEbooksFromSection(int position) { return ebookSection(sscEbooksModel, position); }

    @SuppressWarnings("unchecked")
    private static List<List<Object>> ebookSection(in.quaralix.prep.data.dto.galnetec.FreeEbooksModel model, int position) {
        if (model == null || model.getEbooks() == null || position < 0 || position >= model.getEbooks().size()) return null;
        List<Object> row = model.getEbooks().get(position);
        List<List<Object>> books = new java.util.ArrayList<>();
        for (int i = 1; i < row.size(); i++) {
            if (row.get(i) instanceof List) books.add((List<Object>) row.get(i));
        }
        return books;
    }
    private final java.util.HashMap<String, java.util.List<in.quaralix.prep.data.dto.flashcards.FlashCardsDataModel>> flashCardsDateWiseData = new java.util.HashMap<>();

    /** The flash cards loaded for one month (the key), kept while the app runs; null when none were loaded. */
    public java.util.List<in.quaralix.prep.data.dto.flashcards.FlashCardsDataModel> getFlashCardsDateWiseData(String key) { return flashCardsDateWiseData.get(key); }
    public void setFlashCardsDateWiseData(String key, java.util.List<in.quaralix.prep.data.dto.flashcards.FlashCardsDataModel> cards) { flashCardsDateWiseData.put(key, cards); }

    /** The word-cloud cards loaded for one month, kept while the app runs; null when none were loaded. Kept with the
     *  current-affairs cards, as the card pages read them by their key (the month) through getCurrentAffairs. */
    public java.util.List<in.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel> getWordCloudMonthWiseData(String month) { return currentAffairsNewsCache.get(month); }
    public void setWordCloudMonthWiseData(String month, java.util.List<in.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel> cards) { currentAffairsNewsCache.put(month, cards); }

    /** The wallet strip shows its offer timer while the wallet has seconds left on it. */
    public boolean getShouldShowTimer() { return walletInfo != null && walletInfo.getTime() != null && walletInfo.getTime() > 0; }

}
