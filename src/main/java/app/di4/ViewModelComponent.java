/*
 * Builds the app's view models by hand and offers them for lookup by class name. The constructor
 * creates one ViewModelSupplier per view model, tagged with an index from 0 to 38.
 * viewModelProviders puts those suppliers into a map keyed by the fully qualified class name. When
 * a supplier's get is called, it switches on its index to build the matching view model from
 * AppComponent's providers and then attaches an ErrorManager from createErrorHandler. For each
 * view model, the index passed in the constructor, the field it is stored in, the map key and the
 * case in get must all agree.
 */
package app.di4;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.ContextProvider;
import app.ui.base.BaseViewModel;
import errorhandling.ErrorManager;
import in.quaralix.prep.data.error.mapper.ErrorMapper;
import in.quaralix.prep.obviren.ui.component.articles.ArticlesViewModel;
import in.quaralix.prep.obviren.ui.component.ebooks.ObvirenEbookViewModel;
import in.quaralix.prep.obviren.ui.component.zenranix.ZenraNixViewModel;
import in.quaralix.prep.obviren.ui.component.news.ObvirenNewsViewModel;
import in.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel;
import in.quaralix.prep.ui.component.analytics.AnalyticsViewModel;
import in.quaralix.prep.ui.component.appupdate.UpdateViewModel;
import in.quaralix.prep.ui.component.alvenix.AlveNixViewModel;
import in.quaralix.prep.ui.component.category.CategoryViewModel;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel;
import in.quaralix.prep.ui.component.deeplink.DeepLinkViewModel;
import in.quaralix.prep.ui.component.discuss.DiscussViewModel;
import in.quaralix.prep.ui.component.norvinor.NorviNorViewModel;
import in.quaralix.prep.ui.component.edge.EdgeViewModel;
import in.quaralix.prep.ui.component.quavenor.QuaveNorViewModel;
import in.quaralix.prep.ui.component.feed.FeedDetailViewModel;
import in.quaralix.prep.ui.component.flashcards.FlashCardsViewModel;
import in.quaralix.prep.ui.component.home.HomeViewModel;
import in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel;
import in.quaralix.prep.ui.component.login.LoginViewModel;
import in.quaralix.prep.ui.component.mock.MockViewModel;
import in.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandlerViewModel;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import in.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel;
import in.quaralix.prep.ui.component.playstorerating.RatingViewModel;
import in.quaralix.prep.ui.component.podcast.PodcastViewModel;
import in.quaralix.prep.ui.component.preroll.PreRollViewModel;
import in.quaralix.prep.ui.component.referral.ReferralViewModel;
import in.quaralix.prep.ui.component.tortera.TorteRaViewModel;
import in.quaralix.prep.ui.component.splash.DummyModel;
import in.quaralix.prep.ui.component.brinerex.BrineRexViewModel;
import in.quaralix.prep.ui.component.summary.SummaryViewModel;
import in.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyViewModel;
import in.quaralix.prep.ui.component.testsection.TestModuleViewModel;
import in.quaralix.prep.ui.component.testupgrade.UpgradeViewModel;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;
import in.quaralix.prep.ui.component.webview.WebviewViewModel;
import in.quaralix.prep.ui.component.wordcloud.WordCloudViewModel;
import in.quaralix.prep.ui.component.zone.ZoneViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * All providers are built eagerly in the constructor, but no view model exists until a provider's
 * get is called.
 */
public final class ViewModelComponent extends ViewModelMapProvider
{

    /**
     * Stored at construction and also passed to every supplier.
     */
    public final ActivityRetainedComponentImpl activityComponent;
    /**
     * Supplies every dependency the view models use: dataRepositorySourceProvider for each of
     * them, contextModuleProvider for index 16 only, and contextProvider for the error handler.
     */
    public final AppComponent appComponent;

    public final ViewModelComponent self = this;

    /**
     * Each field is typed for one view model but holds a ViewModelSupplier, which returns whatever
     * its index builds; the type parameter only drives the cast in get.
     */
    public Provider<AiMentoringViewModel> aiMentoringProvider;
    public Provider<AnalyticsViewModel> analyticsProvider;
    public Provider<ArticlesViewModel> articlesProvider;
    public Provider<AlveNixViewModel> alveNixProvider;
    public Provider<CategoryViewModel> categoryProvider;
    public Provider<CurrentAffairsViewModel> currentAffairsProvider;
    public Provider<DeepLinkViewModel> deepLinkProvider;
    public Provider<DiscussViewModel> discussProvider;
    public Provider<DummyModel> dummyModelProvider;
    public Provider<NorviNorViewModel> norviNorProvider;
    public Provider<QuaveNorViewModel> quaveNorProvider;
    public Provider<EdgeViewModel> edgeProvider;
    public Provider<FeedDetailViewModel> feedDetailProvider;
    public Provider<FlashCardsViewModel> flashCardsProvider;
    public Provider<ZenraNixViewModel> zenraNixProvider;
    public Provider<HomeViewModel> homeProvider;
    public Provider<IVSViewModel> ivsProvider;
    public Provider<LessonWebviewViewModel> lessonWebviewProvider;
    public Provider<LoginViewModel> loginProvider;
    public Provider<MockViewModel> mockProvider;
    public Provider<OneSignalNotificationHandlerViewModel> oneSignalNotificationProvider;
    public Provider<PlayerViewModel> playerProvider;
    public Provider<PodcastViewModel> podcastProvider;
    public Provider<PreRollViewModel> preRollProvider;
    public Provider<RatingViewModel> ratingProvider;
    public Provider<ReferralViewModel> referralProvider;
    public Provider<ObvirenEbookViewModel> obvirenEbookProvider;
    public Provider<ObvirenNewsViewModel> obvirenNewsProvider;
    public Provider<TorteRaViewModel> torteRaProvider;
    public Provider<BrineRexViewModel> brineRexProvider;
    public Provider<StageViewModel> stageProvider;
    public Provider<SummaryViewModel> summaryProvider;
    public Provider<TermsAndPrivacyViewModel> termsAndPrivacyProvider;
    public Provider<TestModuleViewModel> testModuleProvider;
    public Provider<UpdateViewModel> updateProvider;
    public Provider<UpgradeViewModel> upgradeProvider;
    public Provider<WebviewViewModel> webviewProvider;
    public Provider<WordCloudViewModel> wordCloudProvider;
    public Provider<ZoneViewModel> zoneProvider;

    /**
     * Creating the 39 suppliers only stores references and calls no provider of appComponent, so
     * building this component builds no view model.
     */
    public ViewModelComponent(
            AppComponent appComponent,
            ActivityRetainedComponentImpl activityComponent,
            SavedStateHandle savedStateHandleHolder,
            Object fragment,
            Object savedStateHandleHolderFactory
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;

        // The index here must equal the case in ViewModelSupplier.get that builds this type; each
        // following line adds one, in the same order as the fields.
        aiMentoringProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 0);
        analyticsProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 1);
        articlesProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 2);
        alveNixProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 3);
        categoryProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 4);
        currentAffairsProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 5);
        deepLinkProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 6);
        discussProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 7);
        dummyModelProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 8);
        norviNorProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 9);
        quaveNorProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 10);
        edgeProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 11);
        feedDetailProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 12);
        flashCardsProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 13);
        zenraNixProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 14);
        homeProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 15);
        // Index 16 selects the only case whose view model also takes
        // appComponent.contextModuleProvider.
        ivsProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 16);
        lessonWebviewProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 17);
        loginProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 18);
        mockProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 19);
        oneSignalNotificationProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 20);
        playerProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 21);
        podcastProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 22);
        preRollProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 23);
        ratingProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 24);
        referralProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 25);
        obvirenEbookProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 26);
        obvirenNewsProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 27);
        torteRaProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 28);
        brineRexProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 29);
        stageProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 30);
        summaryProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 31);
        termsAndPrivacyProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 32);
        testModuleProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 33);
        updateProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 34);
        upgradeProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 35);
        webviewProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 36);
        wordCloudProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 37);
        // 38 is the last index. A new view model needs index 39 here, a case 39 in get and a key
        // in viewModelProviders; without the case, get throws AssertionError(39).
        zoneProvider = new ViewModelSupplier<>(appComponent, activityComponent, this, 38);
    }

    // Maps each view model's class name to the provider that creates it.
    @Override
    public Map<String, Provider<ViewModel>> viewModelProviders() {
        // An initial capacity of 39 is rounded up to a 64-slot table whose resize threshold at
        // load factor 0.75 is 48, so all 39 entries fit without rehashing.
        Map builder = new HashMap<>(39);

        // Each key must match the class's real package exactly; a map get with the real name would
        // find nothing if a key differs by even one character.
        builder.put("in.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel", aiMentoringProvider);
        builder.put("in.quaralix.prep.ui.component.analytics.AnalyticsViewModel", analyticsProvider);
        // ArticlesViewModel, ZenraNixViewModel, ObvirenEbookViewModel and ObvirenNewsViewModel sit
        // under the obviren subpackage, so their keys carry that segment.
        builder.put("in.quaralix.prep.obviren.ui.component.articles.ArticlesViewModel", articlesProvider);
        builder.put("in.quaralix.prep.ui.component.alvenix.AlveNixViewModel", alveNixProvider);
        builder.put("in.quaralix.prep.ui.component.category.CategoryViewModel", categoryProvider);
        builder.put("in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel", currentAffairsProvider);
        builder.put("in.quaralix.prep.ui.component.deeplink.DeepLinkViewModel", deepLinkProvider);
        builder.put("in.quaralix.prep.ui.component.discuss.DiscussViewModel", discussProvider);
        // DummyModel lives in the splash package and has no ViewModel suffix; the key uses its
        // name exactly as declared.
        builder.put("in.quaralix.prep.ui.component.splash.DummyModel", dummyModelProvider);
        builder.put("in.quaralix.prep.ui.component.norvinor.NorviNorViewModel", norviNorProvider);
        builder.put("in.quaralix.prep.ui.component.quavenor.QuaveNorViewModel", quaveNorProvider);
        builder.put("in.quaralix.prep.ui.component.edge.EdgeViewModel", edgeProvider);
        builder.put("in.quaralix.prep.ui.component.feed.FeedDetailViewModel", feedDetailProvider);
        builder.put("in.quaralix.prep.ui.component.flashcards.FlashCardsViewModel", flashCardsProvider);
        builder.put("in.quaralix.prep.obviren.ui.component.zenranix.ZenraNixViewModel", zenraNixProvider);
        builder.put("in.quaralix.prep.ui.component.home.HomeViewModel", homeProvider);
        builder.put("in.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel", ivsProvider);
        builder.put("in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel", lessonWebviewProvider);
        builder.put("in.quaralix.prep.ui.component.login.LoginViewModel", loginProvider);
        builder.put("in.quaralix.prep.ui.component.mock.MockViewModel", mockProvider);
        // The key must repeat the package segment onesignalnotififctionhandler exactly as it is
        // spelled in the import.
        builder.put("in.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandlerViewModel", oneSignalNotificationProvider);
        builder.put("in.quaralix.prep.ui.component.playerview.PlayerViewModel", playerProvider);
        builder.put("in.quaralix.prep.ui.component.podcast.PodcastViewModel", podcastProvider);
        builder.put("in.quaralix.prep.ui.component.preroll.PreRollViewModel", preRollProvider);
        builder.put("in.quaralix.prep.ui.component.playstorerating.RatingViewModel", ratingProvider);
        builder.put("in.quaralix.prep.ui.component.referral.ReferralViewModel", referralProvider);
        builder.put("in.quaralix.prep.obviren.ui.component.ebooks.ObvirenEbookViewModel", obvirenEbookProvider);
        builder.put("in.quaralix.prep.obviren.ui.component.news.ObvirenNewsViewModel", obvirenNewsProvider);
        builder.put("in.quaralix.prep.ui.component.tortera.TorteRaViewModel", torteRaProvider);
        builder.put("in.quaralix.prep.ui.component.brinerex.BrineRexViewModel", brineRexProvider);
        builder.put("in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel", stageProvider);
        builder.put("in.quaralix.prep.ui.component.summary.SummaryViewModel", summaryProvider);
        builder.put("in.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyViewModel", termsAndPrivacyProvider);
        builder.put("in.quaralix.prep.ui.component.testsection.TestModuleViewModel", testModuleProvider);
        builder.put("in.quaralix.prep.ui.component.appupdate.UpdateViewModel", updateProvider);
        builder.put("in.quaralix.prep.ui.component.testupgrade.UpgradeViewModel", upgradeProvider);
        builder.put("in.quaralix.prep.ui.component.webview.WebviewViewModel", webviewProvider);
        builder.put("in.quaralix.prep.ui.component.wordcloud.WordCloudViewModel", wordCloudProvider);
        builder.put("in.quaralix.prep.ui.component.zone.ZoneViewModel", zoneProvider);

        // Each call returns a new map, but it holds the same 39 provider instances, so the
        // providers are shared across calls and the map is not.
        return builder;
    }

    /**
     * Builds a new ErrorManager and ErrorMapper on every call, so no two view models share one.
     * The context comes from appComponent's contextProvider, not from activityComponent.
     */
    public final ErrorManager createErrorHandler(){
        // The context is resolved through ContextProvider.provideContext on each call, that is,
        // when a view model is created and not when this component is built.
        return new ErrorManager(
                new ErrorMapper(
                        ContextProvider.provideContext(appComponent.contextProvider)
                )
        );

    }

    // Creates the view model for the given index and gives it a fresh error handler.
    @SuppressWarnings("unchecked")
    public static final class ViewModelSupplier<T> implements Provider<T>
    {
        public final AppComponent appComponent;
        /**
         * Back-reference to the creating component, used only to call createErrorHandler.
         */
        public final ViewModelComponent owner;
        /**
         * Selects the case in get; any value outside 0 to 38 reaches the AssertionError at the
         * end.
         */
        public final int index;

        public ViewModelSupplier(
                AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ViewModelComponent owner,
                int index) {
            this.appComponent = appComponent;
            this.owner = owner;
            this.index = index;
        }

        /**
         * Nothing is cached, so two calls return two distinct view models, each with its own
         * ErrorManager.
         */
        @Override
        public T get()
        {
            // Every case takes the same three steps: construct with
            // dataRepositorySourceProvider.get(), attach owner.createErrorHandler(), and cast to
            // T. Whether view models share one repository depends on how that provider is scoped.
            switch(index){
                case 0: {
                    // Declared as BaseViewModel so setErrorManager can be called before the cast.
                    // The manager is attached only after construction, so the constructor cannot
                    // use it.
                    BaseViewModel viewModel = new AiMentoringViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    // The cast is unchecked and erased, so it cannot fail here. A mismatch between
                    // index and field type would show up only where the caller uses the result.
                    return (T) viewModel;
                }

                case 1: {
                    BaseViewModel viewModel = new AnalyticsViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 2: {
                    BaseViewModel viewModel = new ArticlesViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 3: {
                    BaseViewModel viewModel = new AlveNixViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 4: {
                    BaseViewModel viewModel = new CategoryViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 5: {
                    BaseViewModel viewModel = new CurrentAffairsViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 6: {
                    BaseViewModel viewModel = new DeepLinkViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 7: {
                    BaseViewModel viewModel = new DiscussViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                // DummyModel is built exactly like the other view models, with the repository and
                // a fresh error handler.
                case 8: {
                    BaseViewModel viewModel = new DummyModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 9: {
                    BaseViewModel viewModel = new NorviNorViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 10: {
                    BaseViewModel viewModel = new QuaveNorViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 11: {
                    BaseViewModel viewModel = new EdgeViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 12: {
                    BaseViewModel viewModel = new FeedDetailViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 13: {
                    BaseViewModel viewModel = new FlashCardsViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 14: {
                    BaseViewModel viewModel = new ZenraNixViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 15: {
                    BaseViewModel viewModel = new HomeViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 16: {
                    // This is the only two-argument case: contextModuleProvider comes first, then
                    // the repository, in the order IVSViewModel's constructor takes them.
                    BaseViewModel viewModel = new IVSViewModel(
                            appComponent.contextModuleProvider.get(), appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 17: {
                    BaseViewModel viewModel = new LessonWebviewViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 18: {
                    BaseViewModel viewModel = new LoginViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 19: {
                    BaseViewModel viewModel = new MockViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 20: {
                    BaseViewModel viewModel = new OneSignalNotificationHandlerViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 21: {
                    BaseViewModel viewModel = new PlayerViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 22: {
                    BaseViewModel viewModel = new PodcastViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 23: {
                    BaseViewModel viewModel = new PreRollViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 24: {
                    BaseViewModel viewModel = new RatingViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 25: {
                    BaseViewModel viewModel = new ReferralViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 26: {
                    BaseViewModel viewModel = new ObvirenEbookViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 27: {
                    BaseViewModel viewModel = new ObvirenNewsViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 28: {
                    BaseViewModel viewModel = new TorteRaViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 29: {
                    BaseViewModel viewModel = new BrineRexViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 30: {
                    BaseViewModel viewModel = new StageViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 31: {
                    BaseViewModel viewModel = new SummaryViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 32: {
                    BaseViewModel viewModel = new TermsAndPrivacyViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 33: {
                    BaseViewModel viewModel = new TestModuleViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 34: {
                    BaseViewModel viewModel = new UpdateViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 35: {
                    BaseViewModel viewModel = new UpgradeViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 36: {
                    BaseViewModel viewModel = new WebviewViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                case 37: {
                    BaseViewModel viewModel = new WordCloudViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }

                // This last case matches zoneProvider, the last field assigned and the last key
                // put in the map.
                case 38: {
                    BaseViewModel viewModel = new ZoneViewModel(
                            appComponent.dataRepositorySourceProvider.get()
                    );
                    viewModel.setErrorManager(owner.createErrorHandler());
                    return (T) viewModel;
                }
            }

            // Reached only when index is not in 0 to 38, for example a supplier built with 39
            // before a case 39 exists; the index becomes the error's message.
            throw new AssertionError(index);

        }
    }
}
