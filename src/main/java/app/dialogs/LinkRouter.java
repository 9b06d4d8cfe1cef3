/*
 * Gathers unrelated helpers in one class that serves four callback interfaces, ranging from
 * tagging stack frames for crash reports to decoding gzip images and creating executors. The two
 * routers read one row of a nested list and turn it into an activity launch. In that row, column 0
 * holds a title, column 5 a URL and column 6 a type code, and wallet text comes from the
 * HomeActivity passed as context. There is no instance state: only static fields hold instances
 * and the debug flag. decodeGzipBitmap and invokeTask rethrow any failure unchanged through
 * sneakyThrow.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;

import decoding.BitmapDecoder;

import downloads.DecodedBitmap;

import runtime.DispatcherHolder;
import kotlin.jvm.internal.Intrinsics;
import runtime.OverlayCloseable;
import runtime.OverlayStopper;
import runtime.SupertypeProvider;
import runtime.TaskRunnable;

import types.SupertypeRef;

import adservices.AdsComponents;

import threading.ExecutorFactory;

import graph.Callbacks;

import launching.IntentLauncher;

import in.quaralix.prep.App;
import in.quaralix.prep.ui.component.alvenix.AlveNixDataActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import in.quaralix.prep.ui.component.mock.MockTestSectionListActivity;
import in.quaralix.prep.ui.component.webview.NormalWebViewActivity;

import descriptors.TypeHolder;

import features.FeatureManager;

import tasks.TaskInvoker;

import navigation.Navigator;

import app.report.CrashReport;

import org.json.JSONArray;

import typemapping.SupertypeMapper;

import overlays.OverlayLauncher;

import app.crashshield.CrashShieldConfig;

import parcels.ParcelUtils;

import logging.Diagnostics;
import logging.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * There are no instance fields, so every instance behaves the same and the static instances below
 * differ only in identity.
 */
public class LinkRouter implements BitmapDecoder, SupertypeProvider, TaskInvoker, Callbacks.Listener {
    /**
     * This is created on the first getInstance call. It is a different object from sharedHandler
     * and defaultInstance, which are built when the class loads.
     */
    public static LinkRouter instance = null;

    public static final DispatcherHolder sharedDispatcher = new DispatcherHolder(1);
    public static final SupertypeProvider sharedHandler = new LinkRouter();
    public static final LinkRouter defaultInstance = new LinkRouter();
    /**
     * Defaults to false, and while it is false markFeaturesFromStack returns at once without
     * writing preferences or sending anything.
     */
    public static boolean debugEnabled;

    /**
     * Checks the class name of each stack frame against package prefixes. Each match stores a
     * fixed string under that feature's preference key and adds the feature's name to a set. The
     * set is sent as one CrashReport only when CrashShieldConfig is enabled and at least one frame
     * matched.
     */
    public static final void markFeaturesFromStack(Throwable th) {
        FeatureManager.Feature unknownFeature = FeatureManager.Feature.Unknown;
        // A null throwable is ignored in the same way as a cleared flag.
        if (!debugEnabled || th == null) {
            return;
        }
        // The set holds feature names, so a feature matched by many frames appears only once in
        // the report.
        HashSet hashSet = new HashSet();
        StackTraceElement[] stackTrace = th.getStackTrace();
        Intrinsics.checkNotNullExpressionValue(stackTrace, "e.stackTrace");
        for (StackTraceElement stackTraceElement : stackTrace) {
            FeatureManager featureManager = FeatureManager.INSTANCE;
            String className = stackTraceElement.getClassName();
            Intrinsics.checkNotNullExpressionValue(className, "it.className");
            Map<FeatureManager.Feature, String[]> hashMap;
            // The table is filled under the FeatureManager lock, so two callers cannot both insert
            // entries. Every later frame finds the map non-empty and skips the whole block.
            synchronized (featureManager) {
                hashMap = FeatureManager.featureMap;
                if (hashMap.isEmpty()) {
                    FeatureManager.Feature feature2 = FeatureManager.Feature.AAM;
                    String[] strArr = {"com.facebook.appevents.aam."};
                    hashMap.put(feature2, strArr);
                    FeatureManager.Feature feature3 = FeatureManager.Feature.CodelessEvents;
                    String[] strArr2 = {"com.facebook.appevents.codeless."};
                    hashMap.put(feature3, strArr2);
                    FeatureManager.Feature feature4 = FeatureManager.Feature.JalriNia;
                    String[] strArr3 = {"com.facebook.appevents.jalrinia."};
                    hashMap.put(feature4, strArr3);
                    FeatureManager.Feature feature5 = FeatureManager.Feature.ErrorReport;
                    String[] strArr4 = {"com.facebook.internal.instrument.errorreport."};
                    hashMap.put(feature5, strArr4);
                    FeatureManager.Feature feature6 = FeatureManager.Feature.AnrReport;
                    String[] strArr5 = {"com.facebook.internal.instrument.anrreport."};
                    hashMap.put(feature6, strArr5);
                    FeatureManager.Feature feature7 = FeatureManager.Feature.PrivacyProtection;
                    String[] strArr6 = {"com.facebook.appevents.ml."};
                    hashMap.put(feature7, strArr6);
                    FeatureManager.Feature feature8 = FeatureManager.Feature.SuggestedEvents;
                    String[] strArr7 = {"com.facebook.appevents.suggestedevents."};
                    hashMap.put(feature8, strArr7);
                    FeatureManager.Feature feature9 = FeatureManager.Feature.RestrictiveDataFiltering;
                    // Some entries name a single class instead of a package ending in a dot.
                    // startsWith still matches that class and any name that extends it, such as a
                    // nested class RestrictiveDataManager$Rule.
                    String[] strArr8 = {"com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"};
                    hashMap.put(feature9, strArr8);
                    FeatureManager.Feature feature10 = FeatureManager.Feature.IntelligentIntegrity;
                    String[] strArr9 = {"com.facebook.appevents.integrity.IntegrityManager"};
                    hashMap.put(feature10, strArr9);
                    FeatureManager.Feature feature11 = FeatureManager.Feature.ProtectedMode;
                    String[] strArr10 = {"com.facebook.appevents.integrity.ProtectedModeManager"};
                    hashMap.put(feature11, strArr10);
                    FeatureManager.Feature feature12 = FeatureManager.Feature.MACARuleMatching;
                    String[] strArr11 = {"com.facebook.appevents.integrity.MACARuleMatchingManager"};
                    hashMap.put(feature12, strArr11);
                    FeatureManager.Feature feature13 = FeatureManager.Feature.BlocklistEvents;
                    String[] strArr12 = {"com.facebook.appevents.integrity.BlocklistEventsManager"};
                    hashMap.put(feature13, strArr12);
                    FeatureManager.Feature feature14 = FeatureManager.Feature.FilterRedactedEvents;
                    String[] strArr13 = {"com.facebook.appevents.integrity.RedactedEventsManager"};
                    hashMap.put(feature14, strArr13);
                    FeatureManager.Feature feature15 = FeatureManager.Feature.FilterSensitiveParams;
                    String[] strArr14 = {"com.facebook.appevents.integrity.SensitiveParamsManager"};
                    hashMap.put(feature15, strArr14);
                    FeatureManager.Feature feature16 = FeatureManager.Feature.EventDeactivation;
                    String[] strArr15 = {"com.facebook.appevents.eventdeactivation."};
                    hashMap.put(feature16, strArr15);
                    FeatureManager.Feature feature17 = FeatureManager.Feature.OnDeviceEventProcessing;
                    String[] strArr16 = {"com.facebook.appevents.ondeviceprocessing."};
                    hashMap.put(feature17, strArr16);
                    FeatureManager.Feature feature18 = FeatureManager.Feature.IapLogging;
                    String[] strArr17 = {"com.facebook.appevents.iap."};
                    hashMap.put(feature18, strArr17);
                    FeatureManager.Feature feature19 = FeatureManager.Feature.Monitoring;
                    String[] strArr18 = {"com.facebook.internal.logging.monitor"};
                    hashMap.put(feature19, strArr18);
                }
            }
            // Find the first feature whose package prefix matches this stack frame's class.
            Iterator<Map.Entry<FeatureManager.Feature, String[]>> it = hashMap.entrySet().iterator();
            // Leaving through break search keeps feature set to the matching entry's key. Running
            // out of entries sets it to Unknown instead. If two prefixes could match, the map's
            // iteration order decides which one wins.
            FeatureManager.Feature feature;
            search:
            while (true) {
                if (!it.hasNext()) {
                    feature = unknownFeature;
                    break;
                }
                Map.Entry<FeatureManager.Feature, String[]> entry = it.next();
                feature = entry.getKey();
                String[] prefixes = entry.getValue();
                for (String prefix : prefixes) {
                    // The comparison is case-sensitive because ignoreCase is false, so a frame in
                    // com.facebook.appevents.codeless.ViewIndexer maps to CodelessEvents.
                    if (kotlin.text.StringsKt.startsWith(className, prefix, false)) {
                        break search;
                    }
                }
            }
            // Frames from unlisted classes, such as java.lang.Thread, resolve to Unknown and leave
            // no trace in preferences or in the report.
            boolean isUnknown = feature == unknownFeature;
            if (!isUnknown) {
                FeatureManager featureManager2 = FeatureManager.INSTANCE;
                Intrinsics.checkNotNullParameter(feature, "feature");
                CrashShieldConfig crashShieldConfig = CrashShieldConfig.INSTANCE;
                Context ctx = CrashShieldConfig.getContext();
                // Every matched frame rewrites the feature's key in a private preferences file
                // with the same fixed string. apply() updates memory at once and queues the disk
                // write, so the caller is not blocked.
                SharedPreferences sharedPreferences = ctx.getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String prefKey = feature.getPrefKey();
                CrashShieldConfig crashShieldConfig2 = CrashShieldConfig.INSTANCE;
                edit.putString(prefKey, "17.0.0").apply();
                hashSet.add(feature.toString());
            }
        }
        CrashShieldConfig crashShieldConfig3 = CrashShieldConfig.INSTANCE;
        // Nothing is sent when reporting is disabled or when no frame matched a known prefix.
        boolean shouldNotReport = !CrashShieldConfig.isEnabled() || hashSet.isEmpty();
        if (!shouldNotReport) {
            // The JSON array lists the collected feature strings in the set's iteration order, for
            // example two entries when frames came from two listed packages.
            JSONArray jSONArray = new JSONArray(hashSet);
            CrashReport crashReport = new CrashReport(jSONArray, null);
            crashReport.send();
        }
    }

    /**
     * The method is synchronized, so concurrent first calls create a single instance and every
     * later call returns it.
     */
    public static synchronized LinkRouter getInstance() {
        if (instance == null) {
            instance = new LinkRouter();
        }
        return instance;
    }

    public static final void openAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean finishPrevious) {
        if (adOverlayInfoParcel.I != 4 || adOverlayInfoParcel.A != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.K.B);
            // The boolean argument travels under the shouldCallOnOverlayOpened extra key.
            intent.putExtra("shouldCallOnOverlayOpened", finishPrevious);
            // The bundle is sized for one entry and stores the parcel under the same key string
            // used for the extra that carries it.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android rejects the launch.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            IntentLauncher intentLauncher = AdsComponents.instance.intentLauncher;
            IntentLauncher.start(context, intent);
            return;
        }
        // Both hooks are optional, and each is skipped when null.
        OverlayCloseable overlayPager = adOverlayInfoParcel.z;
        if (overlayPager != null) {
            overlayPager.close();
        }
        OverlayStopper activityReceiver = adOverlayInfoParcel.W;
        if (activityReceiver != null) {
            activityReceiver.stop();
        }
        Activity act = adOverlayInfoParcel.B.h();
        zzc overlayInfo = adOverlayInfoParcel.y;
        // The activity from B.h() is used only when y exists and its H flag is true. If y is
        // missing or H is false, or if that activity is null, the caller's context is used
        // instead.
        boolean isExact = overlayInfo != null && overlayInfo.H;
        Context targetCtx = isExact ? act : context;
        if (targetCtx == null) {
            targetCtx = context;
        }
        OverlayLauncher overlayLauncher = AdsComponents.instance.overlayLauncher;
        // y's own G value is forwarded only when y exists; otherwise the launcher gets null for
        // the last argument.
        OverlayLauncher.launch(targetCtx, overlayInfo, adOverlayInfoParcel.G, overlayInfo != null ? overlayInfo.G : null);
    }

    @Override
    public Iterable getSupertypes(Object obj) {
        Collection<SupertypeRef> supertypes = ((TypeHolder) obj).getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(supertypes), SupertypeMapper.INSTANCE));
    }

    @Override
    public DecodedBitmap decodeGzipBitmap(InputStream inputStream, HttpURLConnection httpURLConnection, long startMillis) {
        try {
            int encCounter = Diagnostics.counter;
            String contentEncoding = httpURLConnection.getContentEncoding();
            // Only gzip-encoded responses are handled here.
            boolean isGzip = contentEncoding != null && kotlin.text.StringsKt.contains(contentEncoding, "gzip", false);
            // The match is a case-sensitive substring test: x-gzip passes, while GZIP or a missing
            // header returns null.
            if (!isGzip) {
                return null;
            }
            // Uses a 16 KiB buffer, and the loop copies until read returns -1, so the whole
            // decompressed body sits in memory before decoding starts.
            byte[] buf = new byte[16384];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // try-with-resources closes the gzip stream even when reading fails, and closing it
            // also closes inputStream.
            try (GZIPInputStream gzip = new GZIPInputStream(inputStream)) {
                while (true) {
                    int bytesRead = gzip.read(buf);
                    if (bytesRead == -1) {
                        break;
                    }
                    baos.write(buf, 0, bytesRead);
                }
            }
            int size = baos.size();
            int encSize = Diagnostics.counter;
            byte[] data = baos.toByteArray();
            // decodeByteArray gives null for bytes that are not a decodable image. The check then
            // throws instead of returning a DecodedBitmap without a bitmap.
            Bitmap bmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Intrinsics.checkNotNullExpressionValue(bmap, "bitmap");
            boolean usePre = Tracer.enabled;
            // Elapsed time is measured from the caller's start, for example a start at 1000 and a
            // finish at 1250 give 250.
            long takenMs = System.currentTimeMillis() - startMillis;
            return new DecodedBitmap(bmap, 2, takenMs);
        } catch (Throwable t) {
            // Any failure, including an IOException from the stream, propagates as the original
            // throwable and is not wrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void invokeTask(Object obj) {
        try {
            TaskRunnable task = (TaskRunnable) obj;
            task.run();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each row of output is a list: column 0 is the title, column 5 the URL and column 6 a type
     * code. Codes 0 and 1 open MockFrameActivity, 2 and 3 open AlveNixDataActivity, and 4
     * opens a web view. A null or empty list returns silently, and index must be within bounds.
     */
    public void openHomeItem(Context ctx, int index, List output, String name) {
        if (output == null) {
            return;
        }
        if (output.size() <= 0) {
            return;
        }

        // The type code is stringified and every ".0" is removed, so a Double 1.0 and a String "1"
        // both compare equal to "1". Each later test repeats this conversion.
        String granularly = new StringBuilder("").append(((List) output.get(index)).get(6)).toString();
        // Code 0 skips to the final else branch, which opens MockFrameActivity with type lesson.
        // Codes 1 to 4 are tested below in that order.
        boolean isZero = granularly.replace(".0", "").equals("0");
        // A code outside 0 to 4, such as 7, fails every test and the method returns without
        // starting anything.
        if (!isZero) {
            String gifUri = new StringBuilder("").append(((List) output.get(index)).get(6)).toString();
            boolean gifOne = gifUri.replace(".0", "").equals("1");
            if (gifOne) {
                // Codes 0 and 1 cast ctx to HomeActivity, so for these codes the caller must pass
                // that activity or the cast throws.
                HomeActivity activity = (HomeActivity) ctx;
                LinearLayout homeBaseWallet = activity.baseWalletLayout;
                // A visible wallet layout adds its amount and time text as extras. If the layout
                // is hidden or absent, those extras are left out.
                if (homeBaseWallet != null && homeBaseWallet.getVisibility() == View.VISIBLE) {
                    // A non-null name is passed on as banner_name. The other branch builds the
                    // same intent without it.
                    if (name != null) {
                        App appCtx = (App) ctx.getApplicationContext();
                        // Navigator seeds the intent with the frame extra basic_learn. The type
                        // value video is what sets these launches apart from the lesson launches
                        // under code 0.
                        Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                        String walletAmount = activity.walletAmountTextView.getText().toString();
                        String walletTime = activity.walletTimeTextView.getText().toString();
                        String bannerName = name;

                        Intent i3 = i2.putExtra("banner_name", bannerName);
                        Intent i4 = i3.putExtra("bundle.wallet.amount", walletAmount);
                        Intent i5 = i4.putExtra("bundle.wallet.time", walletTime);
                        Intent i6 = i5.putExtra("type", "video");
                        // title
                        Intent i7 = i6.putExtra("title", (String) ((List) output.get(index)).get(0));
                        // setFlags replaces any flags already on the intent instead of adding to
                        // them.
                        Intent flags = i7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                        ctx.startActivity(urlIntent);
                        return;
                    } else {
                        App appCtx = (App) ctx.getApplicationContext();
                        Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                        String walletAmount = activity.walletAmountTextView.getText().toString();
                        String walletTime = activity.walletTimeTextView.getText().toString();

                        Intent i3 = i2.putExtra("bundle.wallet.amount", walletAmount);
                        Intent i4 = i3.putExtra("bundle.wallet.time", walletTime);
                        Intent i5 = i4.putExtra("type", "video");
                        // title
                        Intent i6 = i5.putExtra("title", (String) ((List) output.get(index)).get(0));
                        Intent flags = i6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                        ctx.startActivity(urlIntent);
                        return;
                    }
                }
                // The wallet is hidden or missing here, so the same video launch is built without
                // wallet extras, again with or without banner_name.
                if (name != null) {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                    String bannerName = name;

                    Intent i3 = i2.putExtra("banner_name", bannerName);
                    Intent i4 = i3.putExtra("type", "video");
                    Intent i5 = i4.putExtra("title", (String) ((List) output.get(index)).get(0));
                    Intent flags = i5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                    ctx.startActivity(urlIntent);
                    return;
                } else {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                    Intent i3 = i2.putExtra("type", "video");
                    // title
                    Intent i4 = i3.putExtra("title", (String) ((List) output.get(index)).get(0));
                    Intent flags = i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                    ctx.startActivity(urlIntent);
                    return;
                }
            }

            String wordUri = new StringBuilder("").append(((List) output.get(index)).get(6)).toString();
            boolean wordOne = wordUri.replace(".0", "").equals("2");
            // Codes 2 and 3 open AlveNixDataActivity with type word or tips. They do not cast ctx
            // and set no task flag.
            if (wordOne) {
                if (name != null) {
                    App appCtx = (App) ctx.getApplicationContext();
                    // With a name, Navigator seeds banner_name and the type is added next. Without
                    // one, Navigator seeds the type directly. Both routes end with the same type
                    // and title.
                    Intent i2 = Navigator.intentWithExtra(ctx, AlveNixDataActivity.class, "banner_name", name);
                    Intent i3 = i2.putExtra("type", "word");
                    // title
                    Intent i4 = i3.putExtra("title", (String) ((List) output.get(index)).get(0));
                    ctx.startActivity(i4);
                    return;
                } else {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent i2 = Navigator.intentWithExtra(ctx, AlveNixDataActivity.class, "type", "word");
                    // title
                    Intent i3 = i2.putExtra("title", (String) ((List) output.get(index)).get(0));
                    ctx.startActivity(i3);
                    return;
                }
            }

            String tipsUri = new StringBuilder("").append(((List) output.get(index)).get(6)).toString();
            boolean tipsOne = tipsUri.replace(".0", "").equals("3");
            if (tipsOne) {
                if (name != null) {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent i2 = Navigator.intentWithExtra(ctx, AlveNixDataActivity.class, "banner_name", name);
                    Intent i3 = i2.putExtra("type", "tips");
                    // title
                    Intent i4 = i3.putExtra("title", (String) ((List) output.get(index)).get(0));
                    ctx.startActivity(i4);
                    return;
                } else {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent i2 = Navigator.intentWithExtra(ctx, AlveNixDataActivity.class, "type", "tips");
                    // title
                    Intent i3 = i2.putExtra("title", (String) ((List) output.get(index)).get(0));
                    ctx.startActivity(i3);
                    return;
                }
            }

            String webUri = new StringBuilder("").append(((List) output.get(index)).get(6)).toString();
            boolean webOne = webUri.replace(".0", "").equals("4");
            // Code 4 sends column 5 as web_url and column 0 as action_header. Without a name the
            // intent is built directly instead of through Navigator.
            if (webOne) {
                if (name != null) {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent intent = Navigator.intentWithExtra(ctx, NormalWebViewActivity.class, "banner_name", name);
                    Intent i3 = intent.putExtra("web_url", (String) ((List) output.get(index)).get(5));
                    Intent i4 = i3.putExtra("action_header", (String) ((List) output.get(index)).get(0));
                    ctx.startActivity(i4);
                    return;
                } else {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent intent = new Intent(ctx, NormalWebViewActivity.class);
                    Intent i2 = intent.putExtra("web_url", (String) ((List) output.get(index)).get(5));
                    Intent i3 = i2.putExtra("action_header", (String) ((List) output.get(index)).get(0));
                    ctx.startActivity(i3);
                    return;
                }
            }
        } else {
            // Code 0, including a stored 0.0, mirrors the code 1 branch step for step but sets the
            // type to lesson.
            HomeActivity activity = (HomeActivity) ctx;
            LinearLayout baseWalletList = activity.baseWalletLayout;
            if (baseWalletList != null && baseWalletList.getVisibility() == View.VISIBLE) {
                if (name != null) {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                    String walletAmount = activity.walletAmountTextView.getText().toString();
                    String walletTime = activity.walletTimeTextView.getText().toString();
                    String bannerName = name;

                    Intent i3 = i2.putExtra("banner_name", bannerName);
                    Intent i4 = i3.putExtra("bundle.wallet.amount", walletAmount);
                    Intent i5 = i4.putExtra("bundle.wallet.time", walletTime);
                    Intent i6 = i5.putExtra("type", "lesson");
                    // title
                    Intent i7 = i6.putExtra("title", (String) ((List) output.get(index)).get(0));
                    Intent flags = i7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                    ctx.startActivity(urlIntent);
                    return;
                } else {
                    App appCtx = (App) ctx.getApplicationContext();
                    Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                    String walletAmount = activity.walletAmountTextView.getText().toString();
                    String walletTime = activity.walletTimeTextView.getText().toString();

                    Intent i3 = i2.putExtra("bundle.wallet.amount", walletAmount);
                    Intent i4 = i3.putExtra("bundle.wallet.time", walletTime);
                    Intent i5 = i4.putExtra("type", "lesson");
                    // title
                    Intent i6 = i5.putExtra("title", (String) ((List) output.get(index)).get(0));
                    Intent flags = i6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                    ctx.startActivity(urlIntent);
                    return;
                }
            }
            // The wallet is hidden or missing, so the lesson launch carries only the title, the
            // URL and the optional banner_name.
            if (name != null) {
                App appCtx = (App) ctx.getApplicationContext();
                Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                String bannerName = name;

                Intent i3 = i2.putExtra("banner_name", bannerName);
                Intent i4 = i3.putExtra("type", "lesson");
                // title
                Intent i5 = i4.putExtra("title", (String) ((List) output.get(index)).get(0));
                Intent flags = i5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                ctx.startActivity(urlIntent);
                return;
            } else {
                App appCtx = (App) ctx.getApplicationContext();
                Intent i2 = Navigator.intentWithExtra(ctx, MockFrameActivity.class, "com.title.bundle.frame", "basic_learn");
                Intent i3 = i2.putExtra("type", "lesson");
                // title
                Intent i4 = i3.putExtra("title", (String) ((List) output.get(index)).get(0));
                Intent flags = i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent urlIntent = flags.putExtra("url", (String) ((List) output.get(index)).get(5));
                ctx.startActivity(urlIntent);
            }
        }
    }

    /**
     * Routes a row by its column 6 text, compared ignoring case. "m" opens
     * MockTestSectionListActivity, "pnolevel" opens MockFrameActivity flagged as another test, and
     * "plevel" or any other value does nothing. Column 5 supplies the test URL, and column 0
     * supplies both the mock type and the title.
     */
    public void openMockItem(Context ctx, int index, List output, String bannerName) {
        if (output == null) {
            return;
        }

        if (output.size() <= 0) {
            return;
        }

        // Unlike openHomeItem, column 6 is cast to String here, so a numeric code throws
        // ClassCastException. A null value just makes equalsIgnoreCase return false.
        String checkMock = (String) ((List) output.get(index)).get(6);
        boolean isMock = "m".equalsIgnoreCase(checkMock);

        if (isMock) {

            Intent intent = new Intent(ctx, MockTestSectionListActivity.class);
            String mockTest = (String) ((List) output.get(index)).get(5);
            intent.putExtra("mock_test_url", mockTest);
            String mockType = (String) ((List) output.get(index)).get(0);
            intent.putExtra("bundle.mock.type", mockType);
            String title = (String) ((List) output.get(index)).get(0);
            intent.putExtra("com.title.bundle.language", title);

            // Both launching branches cast ctx to HomeActivity, so the caller must pass that
            // activity.
            HomeActivity homeActivity = (HomeActivity) ctx;
            LinearLayout baseWallet = homeActivity.baseWalletLayout;
            if (baseWallet != null && baseWallet.getVisibility() == View.VISIBLE) {
                String walletTime = homeActivity.walletTimeTextView.getText().toString();
                intent.putExtra("bundle.wallet.time", walletTime);
                String walletAmount = homeActivity.walletAmountTextView.getText().toString();
                intent.putExtra("bundle.wallet.amount", walletAmount);

            }

            // banner_name is added only when a name was given.
            if (bannerName != null) {
                String bannerStr = bannerName;
                intent.putExtra("banner_name", bannerStr);
            }

            // No flags are set for this launch, which depends on ctx being an Activity, as the
            // cast above already requires.
            ctx.startActivity(intent);
        } else {
            boolean isLevel = "plevel".equalsIgnoreCase((String) ((List) output.get(index)).get(6));

            // "plevel" fails this test and any unlisted value fails the next one, so both return
            // without launching.
            if (!isLevel) {
                boolean isNoLevel = "pnolevel".equalsIgnoreCase((String) ((List) output.get(index)).get(6));
                if (isNoLevel) {
                    Intent intent = new Intent(ctx, MockFrameActivity.class);

                    HomeActivity homeActivity = (HomeActivity) ctx;
                    LinearLayout baseWallet = homeActivity.baseWalletLayout;
                    if (baseWallet != null && baseWallet.getVisibility() == View.VISIBLE) {
                        String walletTime = homeActivity.walletTimeTextView.getText().toString();
                        intent.putExtra("bundle.wallet.time", walletTime);
                        String walletAmount = homeActivity.walletAmountTextView.getText().toString();
                        intent.putExtra("bundle.wallet.amount", walletAmount);
                    }

                    // Besides the URL, this launch marks itself with otherTest set to true and
                    // nameOfOtherText taken from column 0.
                    String mockTest = (String) ((List) output.get(index)).get(5);
                    intent.putExtra("mock_test_url", mockTest);
                    boolean otherTest = true;
                    intent.putExtra("otherTest", otherTest);

                    String mockType = (String) ((List) output.get(index)).get(0);
                    intent.putExtra("nameOfOtherText", mockType);
                    intent.putExtra("bundle.mock.type", mockType);

                    String title = (String) ((List) output.get(index)).get(0);
                    intent.putExtra("com.title.bundle.language", title);

                    // The frame extra is set to mock_test directly, whereas openHomeItem's
                    // launches get basic_learn from Navigator.
                    String bundleType = "mock_test";
                    intent.putExtra("com.title.bundle.frame", bundleType);

                    if (bannerName != null) {
                        String bannerStr = bannerName;
                        intent.putExtra("banner_name", bannerStr);
                    }

                    App appCtx = (App) ctx.getApplicationContext();
                    int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                    // setFlags leaves FLAG_ACTIVITY_NEW_TASK as the only flag on the intent.
                    intent.setFlags(flags);
                    ctx.startActivity(intent);
                }
            }
        }
    }

    /**
     * Converts the list with ParcelUtils and stores it in a Bundle under key c. It then writes the
     * Bundle into a pooled Parcel and returns the marshalled bytes. The Parcel is recycled only
     * after marshall has copied its contents into the returned array.
     */
    public byte[] marshalList(List paramList) {
        ArrayList arrayList = ParcelUtils.toArrayList(paramList);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] arrayOfByte = parcel.marshall();
        parcel.recycle();
        return arrayOfByte;
    }

    @Override
    public Object createExecutor() {
        ExecutorService executorService = Executors.newSingleThreadExecutor(ExecutorFactory.threadFactory);
        // newSingleThreadExecutor does not return null, so this check only states the non-null
        // contract.
        Objects.requireNonNull(executorService, "Cannot return null from a non-@Nullable @Provides method");
        return executorService;
    }

    // Rethrows checked exceptions that the implemented interfaces do not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
