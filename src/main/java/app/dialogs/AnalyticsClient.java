/*
 * Sends app telemetry through one lazily built Retrofit client. startPing fetches a ping
 * configuration. If that configuration names a URL and an interval, startPing starts a repeating
 * Timer whose PingTask posts each tick to the main thread. sendLog uploads a log string and
 * reports the outcome through a ResultCallback. Both requests carry an auth string built from the
 * stored login token and a device ID from getDeviceId. The singleton keeps each in-flight Call and
 * the timer in fields so cancelAll can stop them.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import in.quaralix.prep.App;
import in.quaralix.prep.data.dto.ping.AppPingModel;
import in.quaralix.prep.data.dto.playerview.NativeSuccessModel;
import in.quaralix.prep.data.remote.UserAgentInterceptor;
import in.quaralix.prep.data.remote.service.QuaralixService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalyticsClient {
    public static AnalyticsClient instance;
    public Retrofit retrofit;
    /**
     * Set only in startPing's response callback, once a ping configuration with a URL and an
     * interval has arrived; null before that.
     */
    public Handler handler = null;
    public Timer pingTimer = null;
    public Call<AppPingModel> pingCall;
    public Call<NativeSuccessModel> nativeCall;
    public Call<Void> logCall;
    public Call<AppPingModel> callAppPing;

    /**
     * Synchronized lazy creation, so concurrent first calls all receive the same instance.
     */
    public static synchronized AnalyticsClient getInstance() {
        if (instance == null) {
            instance = new AnalyticsClient();
        }
        return instance;
    }

    /**
     * Stops the ping request, the repeating timer, the native call and the log call. A cancelled
     * log call makes sendLog skip its callback. A cancelled Timer cannot be reused, so a later
     * startPing creates a new one. Exceptions are printed, not rethrown.
     */
    public void cancelAll() {
        try {
            if (pingCall != null) {
                pingCall.cancel();
            }
            if (pingTimer != null) {
                pingTimer.cancel();
            }
            if (nativeCall != null) {
                nativeCall.cancel();
            }
            if (logCall != null) {
                logCall.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPing() {
        QuaralixService service = getRetrofit().create(QuaralixService.class);
        StringBuilder builder = new StringBuilder("uauth=");
        Context context = App.appContext;
        AppConstants appConstants = AppConstants.INSTANCE;
        // Token comes from the LoginPref file; a missing token leaves only the "uauth=" prefix in
        // the auth string.
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // The Call is built on the caller's thread. enqueue then runs it in the background and
        // delivers the callback on Retrofit's callback executor, which is the main thread on
        // Android.
        pingCall = service.requestPingUrl("https://discuss.service.example/cgi/allping/init.cgi",
                builder.append(sharedPreferences.getString("token", "")).toString(),
                "11.10.0.0", getDeviceId(App.appContext), 200);

        pingCall.enqueue(new Callback<AppPingModel>() {
            @Override
            public void onResponse(Call<AppPingModel> call, final Response<AppPingModel> response) {
                try {
                    if (response.isSuccessful()) {
                        try {
                            if (response.body() != null) {
                                final AppPingModel pingModel = response.body();
                                // Scheduling needs both a non-empty ping URL and an interval other
                                // than -1; any other response starts no timer.
                                if (!pingModel.getPingurl().isEmpty() && pingModel.getTimeinterval() != -1) {
                                    pingTimer = new Timer();
                                    // Main-looper handler, so the PingTask, which runs on the
                                    // Timer thread, can post its work back to the UI thread.
                                    handler = new Handler(Looper.getMainLooper());
                                    // The interval serves as both the first delay and the period,
                                    // in milliseconds. For example, 30000 fires first after 30 s
                                    // and then every 30 s. A zero or negative interval makes
                                    // Timer.schedule throw, and the catch below prints it.
                                    final long timeInterval = pingModel.getTimeinterval();
                                    pingTimer.schedule(new Scheduler.PingTask(handler, pingModel), timeInterval, timeInterval);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AppPingModel> call, Throwable t) {

            }
        });
    }

    /**
     * Returns the unsalted MD5 hex of ANDROID_ID, a 32-character lowercase string. If MD5 is
     * unavailable it returns the raw ID. On any other error it returns "no_id", for example when a
     * null ID makes md5 throw on getBytes.
     */
    public String getDeviceId(Context context) {
        try {
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                return md5(android_id, false);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return android_id;
            }
        } catch (Exception e) {
            return "no_id";
        }
    }

    /**
     * Built once and cached, so the interceptors and timeouts set here apply to every request made
     * through the returned client.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            UserAgentInterceptor interceptor = new UserAgentInterceptor();
            // Added as a network interceptor, so it runs on each request actually sent over the
            // wire, including redirects.
            clientBuilder.addNetworkInterceptor(interceptor);
            clientBuilder.addInterceptor(new HttpLoggingInterceptor());
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(60L, unit);
            clientBuilder.readTimeout(60L, unit);
            // The setting quaralix.server sends every call to that server, as ServiceGenerator does.
            okhttp3.HttpUrl server = okhttp3.HttpUrl.parse(String.valueOf(System.getProperty("quaralix.server")));
            // The rewrite keeps path and query and swaps only scheme, host and port.
            if (server != null) clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                    .newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
            OkHttpClient httpClient = clientBuilder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(httpClient);
            retrofitBuilder.baseUrl("https://images.service.example");
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. When
     * encrypt is true, a fixed salt is first appended to s.
     */
    public String md5(String s, boolean encrypt) throws NoSuchAlgorithmException {
        if (encrypt)
            s = s + "HASH_SALT_PLACEHOLDER";

        MessageDigest m = MessageDigest.getInstance("MD5");
        m.update(s.getBytes());

        byte[] digest = m.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i=0;i<digest.length;i++) {
            hexString.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
        }
        StringBuffer hexString2 = new StringBuffer();
        // Each byte is masked to 0–255 and left-padded to two hex digits, so 0x0A becomes "0a"
        // rather than "a". A 16-byte digest therefore yields 32 characters.
        for (int i=0;i<digest.length;i++) {
            String hex=Integer.toHexString(0xff & digest[i]);
            if(hex.length()==1) hexString2.append('0');
            hexString2.append(hex);
        }
        return hexString2.toString();
    }

    /**
     * Posts the log under the "data" key, with the same auth and device values as startPing.
     * callback.onReset runs on a 2xx response. onComplete runs on a non-2xx response or on a
     * failure that is not a cancellation. Exceptions thrown by the callback are swallowed.
     */
    public void sendLog(String log, ResultCallback callback) {
        HashMap<String, String> options = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("data", log));
        QuaralixService service = getRetrofit().create(QuaralixService.class);
        StringBuilder builder = new StringBuilder("uauth=");
        Context context = App.appContext;
        AppConstants appConstants = AppConstants.INSTANCE;
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        sharedPreferences.edit();

        logCall = service.logEvent("https://images.service.example/sessions/applogger.cgi", options,
                builder.append(sharedPreferences.getString("token", "")).toString(),
                "11.10.0.0", getDeviceId(App.appContext), 200, "com.example.prep");

        logCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, final Response<Void> response) {
                int state = response.raw().code();
                try {
                    if (!response.isSuccessful()) {
                        callback.onComplete();
                    } else {
                        callback.onReset();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Calls cancelled through cancelAll end here, and returning early keeps the
                // callback silent for them.
                if (call.isCanceled()) {
                    return;
                }
                try {
                    callback.onComplete();
                } catch (Exception e) {
                }
            }
        });
    }

    /** The ping schedule's timer task: each tick posts the ping (r0_2, mode ID) to the main thread. */
    public static final class Scheduler {
        /**
         * Runs on the Timer's own thread; posting through the handler moves the work onto the main
         * looper.
         */
        public static final class PingTask extends TimerTask {
            public static final int ID = 1;
            private final Handler handler;
            private final AppPingModel pingModel;

            PingTask(Handler handler, AppPingModel pingModel) {
                this.handler = handler;
                this.pingModel = pingModel;
            }

            @Override
            public void run() {
                // An exception escaping run would end the Timer thread and every later tick, so it
                // is caught and printed instead.
                try {
                    handler.post(new com.amazonaws.ivs.broadcast.r0_2(this, pingModel, ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
