package in.quaralix.prep;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;

import app.di4.HiltBaseApplication;

import java.util.Locale;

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
    }

    /** Keeps the language the user chose. */
    public void saveLocale(String lang) {
        userLang = lang;
        prefs().edit().putString("userLang", lang).apply();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("LoginPref", MODE_PRIVATE);
    }
}
