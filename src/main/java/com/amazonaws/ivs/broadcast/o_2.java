/*
 * Bundles several unrelated callbacks into one class. The constructor stores a mode in y, and only
 * onCompleted reads it. score ranks codec entries by their name. c rebuilds an object from a
 * Bundle, and createExtractors always yields one new packet extractor. op hands a broadcast
 * configuration to a preset transform, and onCompleted loads name-filter settings when a feature
 * check reports enabled.
 */
package com.amazonaws.ivs.broadcast;

import android.net.Uri;
import android.os.Bundle;

import codec.CodecInfo;
import codec.CodecSelector;

import com.google.android.exoplayer2.v_2;

import app.belvera.BelveRa;

import eventfilters.NameFilter;

import extractor.ExtractorFactory;
import extractor.StreamExtractor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Pattern;

import mediautil.Checks;
import mediautil.PlatformInfo;

import sdkcore.CrashShieldConfig;

import sdkinternal.FeatureChecker;
import sdkinternal.FetchedSettings;
import sdkinternal.JsonSets;
import sdkinternal.SettingsManager;

import streams.PacketExtractor;

public final class o_2 implements Builder, FeatureChecker.Callback, com.google.android.exoplayer2.f_2.a_2, ExtractorFactory, CodecSelector.Scorer {
    /**
     * The six shared instances differ only in y, and in this class only mode 1 behaves differently
     * from the others, inside onCompleted.
     */
    public static final o_2 z = new o_2(0);
    public static final o_2 A = new o_2(1);
    public static final o_2 B = new o_2(2);
    public static final o_2 C = new o_2(3);
    public static final o_2 D = new o_2(4);
    public static final o_2 E = new o_2(5);
    public final int y;

    public o_2(int mode) {
        y = mode;
    }

    @Override
    public int score(final Object o) {
        final CodecInfo info = (CodecInfo) o;
        final Pattern pattern = CodecSelector.CODEC_PATTERN;
        final String name = info.name;
        // Names with either built-in prefix score 1 and all others score 0. For example,
        // "OMX.google.aac.decoder" gives 1 and a vendor decoder gives 0.
        final boolean isGoogle = name.startsWith("OMX.google");
        int score = 1;
        if (!isGoogle && !name.startsWith("c2.android")) {
            // The single exception is this exact raw audio decoder name, which scores -1 on SDK
            // levels below 26 and 0 from 26 up.
            score = ((PlatformInfo.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0);
        }
        return score;
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Mode 1 only touches the config singleton and returns, so it never loads filter settings.
        switch (y) {
            case 1:
                {
                    CrashShieldConfig config = CrashShieldConfig.INSTANCE;
                    return;
                }
            default:
                if (enabled) {
                    NameFilter filter = NameFilter.INSTANCE;
                    // The class-level check gates everything. A disabled instance skips only the
                    // settings fetch below, so names loaded earlier can still switch the filter
                    // on.
                    if (!BelveRa.isDisabled(NameFilter.class)) {
                        try {
                            if (!BelveRa.isDisabled(filter)) {
                                try {
                                    SettingsManager manager = SettingsManager.INSTANCE;
                                    CrashShieldConfig config = CrashShieldConfig.INSTANCE;
                                    FetchedSettings settings = SettingsManager.query(CrashShieldConfig.getApplicationId(), false);
                                    if (settings != null) {
                                        HashSet<String> set = JsonSets.toStringSet(settings.nameFilterData);
                                        // A null conversion result leaves the previously stored
                                        // names in place rather than clearing them.
                                        if (set != null) {
                                            NameFilter.names = set;
                                        }
                                    }
                                } catch (Throwable e) {
                                    // A failed fetch is reported against the instance and does not
                                    // stop the enable step that follows.
                                    BelveRa.report(e, filter);
                                }
                            }
                            Collection names = NameFilter.names;
                            // The filter is switched on only for a non-empty name set, and nothing
                            // here ever switches it back off.
                            if (names != null && !names.isEmpty()) {
                                NameFilter.enabled = true;
                            }
                        } catch (Throwable e) {
                            BelveRa.report(e, NameFilter.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(final Bundle bundle) {
        // A missing key reads as -1, so the bundle must carry exactly 1 under the first key or
        // checkArgument rejects it.
        Checks.checkArgument(bundle.getInt(v_2.b(0), -1) == 1);
        final float value = bundle.getFloat(v_2.b(1), -1.0f);
        v_2 rating;
        // A -1 default marks an absent value, so an explicitly stored -1.0 also takes the
        // no-argument constructor.
        if (value == -1.0f) {
            rating = new v_2();
        }
        else {
            rating = new v_2(value);
        }
        return rating;
    }

    @Override
    public StreamExtractor[] createExtractors(final Uri uri, final Map map) {
        // The uri and map are ignored, so every source gets the same extractor set.
        return this.e();
    }

    public StreamExtractor[] e() {
        // A fresh array and extractor are built on each call, so callers never share extractor
        // instances.
        return new StreamExtractor[] { new PacketExtractor(0, -9223372036854775807L) };
    }

    @Override
    public Object op(final Object o) {
        return Presets.Configuration.g((BroadcastConfiguration) o);
    }
}
