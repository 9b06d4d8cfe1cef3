package utils;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;

import androidx.fragment.app.Fragment;

import app.dialogs.AppUtils2;
import in.quaralix.prep.App;

/**
 * The forum's shared helpers: post text from HTML, the sign-in check that asks for log-in, and the
 * result of a post's action inside a post screen.
 */
public final class AppUtils {
    // Named, not referenced, like AppUtils2 does, so this class builds before the log-in screen.
    private static final String LOGIN_ACTIVITY = "in.quaralix.prep.ui.component.login.LoginActivity";

    private AppUtils() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Signed in means a stored token. */
    public static boolean isLoggedIn() {
        String token = AppUtils2.Companion.instance().getToken(App.getAppContext());
        return token != null && !token.isEmpty();
    }

    /**
     * True when signed in. Otherwise the log-in screen is opened for a result with requestCode,
     * through the fragment when there is one, and false is returned.
     */
    public static boolean checkLoginOrPrompt(Activity activity, Fragment fragment, int requestCode) {
        if (isLoggedIn()) {
            return true;
        }
        Intent login = new Intent().setClassName(activity, LOGIN_ACTIVITY);
        if (fragment != null) {
            fragment.startActivityForResult(login, requestCode);
        } else {
            activity.startActivityForResult(login, requestCode);
        }
        return false;
    }

    /**
     * A post named in a screen's result (its id and category) opens in the post screen, once until
     * the screen resumes again: with done already set nothing happens. authorId is the author the
     * screen shows ("0" for none). Returns the new done flag.
     */
    public static boolean handlePostAction(Activity activity, String postId, String category, boolean done, String authorId) {
        if (done) {
            return done;
        }
        activity.startActivity(new Intent().setClassName(activity, "in.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity")
                .putExtra("_EXTRA_POST_ID", postId)
                .putExtra("_EXTRA_CATEGORY", category)
                .putExtra("_EXTRA_AUTHOR_ID", authorId));
        return true;
    }
}
