package in.quaralix.prep;

import cachex.CacheX;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.crashes.Crashes;

import app.crashes.CrashExceptionHandler;
import app.crashes.PendingCrashesSender;
import app.di4.HiltBaseApplication;
import app.di4.InstallReferrerListener;
import app.dialogs.ActivityTracker;

import java.util.Locale;

import analytics.AnalyticsEventSender;
import scheduler.SchedulerTask;
import scheduler.SmartScheduler;

/** The application: holds the app-wide context and language and starts the app-wide services. */
public class App extends HiltBaseApplication {
    public static Context appContext;

    /** Set while a test screen is ready to take answers. */
    public boolean ready;

    public String userLang;

    public InstallReferrerClient installReferrerClient;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        userLang = prefs().getString("userLang", Locale.getDefault().getLanguage());
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The home screen keeps its last data in the encrypted cache, which needs setting up once.
        CacheX.init(this, getPackageName());
        // The crash handler saves a crash and then hands it on to the runtime's handler, which ends
        // the process; a host without one (a plain JVM) keeps its own behaviour.
        Thread.UncaughtExceptionHandler runtimeHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (runtimeHandler != null && !(runtimeHandler instanceof CrashExceptionHandler)) {
            CrashExceptionHandler crashHandler = new CrashExceptionHandler();
            crashHandler.previousHandler = runtimeHandler;
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
        new PendingCrashesSender(Crashes.getInstance(), true).run();
        // The install referrer is read once Google Play answers; the listener keeps it in prefs.
        installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        installReferrerClient.startConnection(new InstallReferrerListener(this));
    }

    /** Reports a screen the user opened (ActivityTracker names it; null names are not sent). */
    public void trackScreen(String screenName) {
        if (screenName == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", params);
    }

    /** Keeps the language the user chose. */
    public void saveLocale(String lang) {
        userLang = lang;
        prefs().edit().putString("userLang", lang).apply();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("LoginPref", MODE_PRIVATE);
    }

    /** The id of the signed-in user's periodic job in SmartScheduler. */
    public static final int SIGNED_IN_JOB_ID = 1;

    /**
     * After sign-in (Login, SignUp) the pending analytics events are sent by a periodic
     * SmartScheduler job for as long as the user stays signed in.
     */
    public void scheduleJob() {
        SmartScheduler.getInstance(this).addJob(new SchedulerTask(SIGNED_IN_JOB_ID,
                "in.quaralix.prep.signedInJob", 15 * 60L, () -> AnalyticsEventSender.getInstance().flush()));
    }

    /** The login screen stops the signed-in job. */
    public void cancelJob() {
        SmartScheduler.getInstance(this).cancel(SIGNED_IN_JOB_ID);
    }
}
