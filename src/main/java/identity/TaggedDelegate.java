/*
 * Packs two untyped slots, first and second, plus a kind tag into one object that serves several
 * unrelated interfaces. Each method casts the slots to the types it expects. The constructor used
 * decides what the slots hold: a CleverTap config with a default IdentitySet for identity lookups,
 * a latch with a background task for a callable, an analytics client with a string, or anything at
 * all through the generic constructor. Calling a method whose casts do not fit the stored slots
 * throws ClassCastException, so each instance must only be used through the interfaces its slots
 * match.
 */
package identity;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.onesignal.r2_2;

import app.nullcheck.ArrayReadOnlyList;
import app.nullcheck.BoundedSource;
import app.nullcheck.ByteArraySource;
import app.nullcheck.ClickTrigger;
import app.nullcheck.DataSource;
import app.nullcheck.ReadOnlyList;
import app.nullcheck.RemoteReceiver;
import app.nullcheck.SourceDefaults;
import app.nullcheck.SourceFactory;
import app.nullcheck.ViewInteractionTracker;
import app.nullcheck.ViewKeys;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import tasks.LatchedTask;

import org.json.JSONObject;

import app.analytics4.AnalyticsClient;

import crashshield.CrashShieldConfig;

import core.IdentityKeys;
import core.Utils;

public class TaggedDelegate implements IdentityRepo, listeners.DismissListener, SourceFactory, ClickTrigger {

    /**
     * Set once by the constructor: 0, 1 or 5, or any value passed to the generic constructor. Only
     * toString reads it, and 6 selects the JSON form.
     */
    public final int kind;
    public Object first;
    public Object second;

    public TaggedDelegate(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Starts from the default key set and logs it through the config; isIdentity and getIdentities
     * rely on first being that IdentitySet and second being this config.
     */
    public TaggedDelegate(CleverTapInstanceConfig config) {
        this.kind = 0;
        this.second = config;
        this.first = new IdentitySet(IdentityKeys.DEFAULT_KEYS);
        ((CleverTapInstanceConfig) this.second).N.b(((CleverTapInstanceConfig) this.second).a("ON_USER_LOGIN"), "LegacyIdentityRepo Setting the default IdentitySet[" + this.first + "]");
    }

    public TaggedDelegate(Callable callable) {
        this.kind = 1;
        // The latch is stored before the task is submitted, because the task receives this object
        // and may run on another thread at once.
        this.second = new CountDownLatch(1);
        FutureTask futureTask = new FutureTask(new LatchedTask(this, callable));
        CrashShieldConfig instance = CrashShieldConfig.instance;
        CrashShieldConfig.getExecutor().execute(futureTask);
    }

    /**
     * Works only for instances built from a config: first must be the IdentitySet and second the
     * config, which is used to log the key and the result.
     */
    @Override
    public boolean isIdentity(String str) {
        boolean isIdentity = Utils.contains(((IdentitySet) this.first).identities, str);
        ((CleverTapInstanceConfig) this.second).N.b(((CleverTapInstanceConfig) this.second).a("ON_USER_LOGIN"), "isIdentity [Key: " + str + " , Value: " + isIdentity + "]");
        return isIdentity;
    }

    @Override // identity.IdentityRepo
    public IdentitySet getIdentities() {
        return (IdentitySet) this.first;
    }



    @Override
    public JSONObject getInteractionJson() {
        return ((ViewInteractionTracker) this.first).getInteractionJson();
    }

    /**
     * Passes null as the view, so only the event reaches the tracker's onTouch.
     */
    @Override
    public void dispatchTouch(MotionEvent motionEvent) {
        ((ViewInteractionTracker) this.first).onTouch(null, motionEvent);
    }

    @Override
    public void deliver(wrapping.WrappedValue value) {
        // A RemoteException from the receiver is swallowed, so the value is dropped without any
        // signal to the caller.
        try {
            ((RemoteReceiver) this.first).receive(value.unwrap());
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Expects both slots to be r2_2 and renders them as from and to fields. If either call
            // throws, the stack trace is printed and the JSON keeps only what was put before the
            // failure.
            case 6:
                JSONObject json = new JSONObject();
                try {
                    json.put("from", ((r2_2) this.first).c());
                    json.put("to", ((r2_2) this.second).c());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return json.toString();
            default:
                return super.toString();
        }
    }

    public TaggedDelegate(AnalyticsClient client, String str) {
        this.kind = 5;
        this.second = client;
        this.first = str;
    }

    @Override
    public JSONObject getStateJson() {
        return ((ViewInteractionTracker) this.first).getStateJson();
    }

    // clicks the container once any of the known views is present
    @Override
    public void trigger() {
        ViewInteractionTracker tracker = (ViewInteractionTracker) this.first;
        ReadOnlyList<String> keys = ViewKeys.CLICK_KEYS;
        Map<String, WeakReference<View>> views = tracker.getViews();
        if (views != null) {
            int size = ((ArrayReadOnlyList) keys).length;
            // Walks CLICK_KEYS in order and clicks the ViewGroup held in second at most once, on
            // the first key with a map entry. An entry counts even if its weak reference has been
            // cleared, and a null map or no match does nothing.
            for (int i = 0; i < size; i++) {
                if (views.get(((ArrayReadOnlyList) keys).get(i)) != null) {
                    ((ViewInteractionTracker) this.first).onClick((ViewGroup) this.second);
                    return;
                }
            }
        }
    }

    @Override
    public DataSource create() {
        int defaultValue = SourceDefaults.defaultValue;
        // Reads second as a byte array, wraps it in a ByteArraySource bounded to its full length,
        // and passes a source created by first, itself a SourceFactory, as the inner argument, so
        // factories can be nested.
        return new BoundedSource(new ByteArraySource((byte[]) this.second), ((byte[]) this.second).length, ((SourceFactory) this.first).create());
    }
}
