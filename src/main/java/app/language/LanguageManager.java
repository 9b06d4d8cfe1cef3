/*
 * Chooses where the language comes from. If y3_2 returns a stored value for "PREFS_OS_LANGUAGE", a
 * prefs-backed source built with NetworkUtils is used; otherwise a default source is used.
 * getLanguage just delegates to whichever source was chosen.
 */
package app.language;

import com.onesignal.y3_2;

import app.nullcheck.DefaultLanguageSource;
import app.nullcheck.PrefsLanguageSource;
import util.NetworkUtils;

import java.util.Objects;

public class LanguageManager {
    public static LanguageManager instance;

    public LanguageSource languageSource;

    public LanguageManager(NetworkUtils networkUtils) {
        // The static instance is set first, so it points at this manager even if the null check
        // below throws.
        instance = this;
        Objects.requireNonNull(networkUtils);

        String lang = y3_2.f(y3_2.a, "PREFS_OS_LANGUAGE", null);
        if (lang != null) {
            languageSource = new PrefsLanguageSource(networkUtils);
        } else {
            languageSource = new DefaultLanguageSource();
        }
    }

    public String getLanguage() {
        return languageSource.getLanguage();
    }
}
