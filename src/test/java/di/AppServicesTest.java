/*
 * Checks two services that come up with the application under Robolectric: the default uncaught
 * exception handler and screen tracking. Before the class runs, a lambda handler is installed that
 * collects each throwable in handedOn. The app's CrashExceptionHandler then sits in front of that
 * handler and passes crashes on to it. The lambda is removed after the class. The screen test
 * builds one activity and reads the last recorded analytics event.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import app.crashes.CrashExceptionHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.crashes.Crashes;
import in.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services App starts beside every screen: crash saving and screen tracking. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * This list is static because a static method sets the handler; it keeps every throwable
     * handed on, across all tests of this class.
     */
    static final List<Throwable> handedOn = new ArrayList<>();

    /** What a device runtime has before the app starts: a handler that ends the process. */
    @BeforeClass
    public static void runtimeHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
    }

    @AfterClass
    public static void noHandler() {
        // Clearing the default handler stops later test classes from adding to handedOn.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void crashIsSavedAsPendingReportThenHandedOn() throws Exception {
        // This is emptied before the crash, so the first value read afterwards comes from this
        // crash.
        Crashes.getInstance().B.clear();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashExceptionHandler);
        IllegalStateException crash = new IllegalStateException("boom", new ArithmeticException("cause"));

        handler.uncaughtException(Thread.currentThread(), crash);

        JSONObject report = (JSONObject) Crashes.getInstance().B.values().iterator().next();
        assertEquals("java.lang.IllegalStateException", report.getString("type"));
        assertEquals("boom", report.getString("message"));
        assertEquals("java.lang.ArithmeticException", report.getJSONObject("innerException").getString("type"));
        // After saving the crash, the handler must pass on the same object that was thrown,
        // checked by identity.
        assertSame(crash, handedOn.get(handedOn.size() - 1));
    }

    @Test
    public void resumedScreenIsTrackedByName() {
        Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup();

        Pair<String, Bundle> last = lastEvent();
        assertEquals("screen_view", last.first);
        assertEquals("Other-component.termsandprivacy.termsandprivacyactivity", last.second.getString("screen_name"));
    }

    private static Pair<String, Bundle> lastEvent() {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        // Takes the last recorded event; an empty list makes this throw IndexOutOfBoundsException.
        return events.get(events.size() - 1);
    }
}
