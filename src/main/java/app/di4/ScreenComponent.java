/*
 * Builds one dynamic proxy per instance that implements HiltScreenComponent plus every INJECTORS
 * interface the class loader can find. Calls on the proxy come back through invoke. Methods
 * declared by a type this class implements run on this instance, and all others return null. The
 * builder methods return this instance and build returns the proxy, so a chain such as
 * activity(a).build() ends at the proxy.
 */
package app.di4;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity and fragment component. The component it builds also implements each screen's
 * injector interface (the casts in the Hilt bases' context listeners). No screen has injected
 * members, so those inject methods do nothing; view models come from the bases' default factory
 * (ViewModelGraph), which Hilt's factory falls back to for every class.
 */
public final class ScreenComponent implements HiltScreenComponent, InvocationHandler {

    /** The screens' injector interfaces (shared/wiring-injectors.tsv); those not in the build are skipped. */
    static final String[] INJECTORS = {
            "app.analytics5.SummaryActivityInjector",
            "app.coroutines.TestLoaderComponent",
            "app.coroutines.TestModuleComponent",
            "app.currentaffairs2.CurrentAffairsInjector",
            "app.discuss.AuthorPostsInjector",
            "app.discuss.CommentActivityInjector",
            "app.discuss.CreatePostInjector",
            "app.discuss.CustomCategoryInjector",
            "app.discuss.DiscussActivityInjector",
            "app.discuss.FullScreenImageInjector",
            "app.discuss.InAppNotificationInjector",
            "app.discuss.LeaderBoardInjector",
            "app.discuss.PermaLinkInjector",
            "app.edge.AllSessionsInjector",
            "app.edge.ClassNewInjector",
            "app.edge.ClassSeeAllInjector",
            "app.edge.TodayClassListInjector",
            "app.feed.inject.FeedDetailInjector",
            "app.feed.inject.FeedWebViewInjector",
            "app.hilt.AboutInjector",
            "app.home.HomeActivityInjector",
            "app.lesson.LessonWebViewInjector",
            "app.lesson.NotesListInjector",
            "app.lesson.OfflineWebViewInjector",
            "app.listeners.ArticleDetailsInjector",
            "app.news.NewsActivityInjector",
            "app.player.inject.ImpartusWebViewInjector",
            "app.player.inject.NativeVideoPlayerInjector",
            "app.player.inject.VideoActivityInjector",
            "app.player.inject.YoutubeChannelListInjector",
            "app.player.inject.YoutubeVideoListInjector",
            "app.referral.data.ReferralInjector",
            "app.rennelix.BrineRexActivityInjector",
            "app.rennelix.BrineRexRecordActivityInjector",
            "app.signup.SignUpComponent",
            "app.solution.SolutionInjector",
            "app.splash.SplashInjector",
            "app.tortera.TorteRaActivityComponent",
            "app.tortera.TorteRaCourseListComponent",
            "app.ui.events.ArticleListInjector",
            "app.ui.forgotpassword.ForgotPasswordInjector",
            "app.ui.listeners.ArticlesCallback",
            "app.videocall.StageNativeInjector",
            "app.videocall.StageWebInjector",
            "app.wordcloud2.WordCloudActivityInjector",
            "app.wordcloud2.WordCloudDetailsActivityInjector",
            "appupdate.PlayStoreUpdateInjector",
            "appupdate.UpdateInjector",
            "preroll.PreRollInjector",
            "quavenor.QuaveNorInjector",
            "analytics.fragments.ActivityFragmentComponent",
            "analytics.fragments.FragmentComponent",
            "analytics.fragments.ListFragmentComponent",
            "app.coroutines.TestQuestionComponent",
            "app.fragment.hilt.FragmentInjector",
            "app.fragment.injected.InjectedFragmentInjector",
            "app.hilt2.FragmentInjector",
            "app.livestream.FragmentInjectorA",
            "app.livestream.FragmentInjectorB",
            "app.livestream.FragmentInjectorC",
            "app.livestream.FragmentInjectorD",
            "app.livestream.FragmentInjectorE",
            "app.mitaza.FragmentInjectorA",
            "app.mitaza.FragmentInjectorB",
            "app.mitaza.FragmentInjectorC",
            "app.mitaza.FragmentInjectorD",
            "app.mock.fragment.FragmentComponent",
            "app.mock.fragment.HomeComponent",
            "app.mock.fragment.SubjectComponent",
            "app.mock.fragment.TopicComponent",
            "app.mock.fragment.ZoneComponent",
            "app.ratingcard.ActivityFragmentInjector",
            "app.ratingcard.FragmentInjector",
            "app.solution.FragmentInjector",
            "app.valrorex.DialogInjector",
            "app.valrorex.FragmentInjector",
            "flashcards.FragmentInjector"
    };

    /**
     * The application component this screen component was created under.
     */
    public final CancelCallback appComponent;

    /**
     * Created once in the constructor, so every build call on one instance returns the same proxy.
     */
    private final HiltScreenComponent component;

    public ScreenComponent(CancelCallback appComponent) {
        this.appComponent = appComponent;
        List<Class<?>> types = new ArrayList<>();
        // Listed first and always present, so the final cast to HiltScreenComponent holds even
        // when no injector class loads.
        types.add(HiltScreenComponent.class);
        // Proxy.newProxyInstance needs every interface to be visible from the loader it is given.
        // Using the loader that resolved the names keeps that true.
        ClassLoader loader = ScreenComponent.class.getClassLoader();
        for (String name : INJECTORS) {
            try {
                // With initialize false the interface is only loaded, not initialized. Proxy
                // creation rejects a repeated interface or a class that is not an interface, so
                // each INJECTORS entry must name a distinct interface.
                types.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException e) {
                // That screen is not in this build.
            }
        }
        // The proxy class implements the interfaces in list order, and every call on it is routed
        // to invoke on this instance.
        component = (HiltScreenComponent) Proxy.newProxyInstance(loader, types.toArray(new Class<?>[0]), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // isInstance(this) holds for any declaring type that ScreenComponent implements, Object
        // included. So equals, hashCode and toString called on the proxy run against this
        // instance, not the proxy.
        if (method.getDeclaringClass().isInstance(this)) {
            // Method.invoke passes the arguments through, and an exception thrown by the target
            // arrives wrapped in InvocationTargetException.
            return method.invoke(this, args);
        }
        // An injector's inject method: there is nothing to inject.
        return null;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // The activity is ignored: every activity gets this same builder, and build then yields
        // the shared proxy.
        return this;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is ignored as well, so activity and fragment chains end at the same proxy.
        return this;
    }

    @Override
    public HiltScreenComponent build() {
        return component;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns this instance rather than the proxy; calling fragment(f).build() on it still
        // ends at the proxy.
        return this;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // No class is a Hilt key, so Hilt's factory hands every view model to the delegate.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(), null);
    }
}
