/*
 * Gathers several callbacks into one class whose behavior in c and onCompleted depends on the mode
 * stored in y. op forwards a broadcast configuration to a preset transform. c rebuilds either an
 * audio-attribute object or a cue list from a Bundle. onCompleted loads rule-filter settings after
 * a feature check, onComplete only null-checks its task, and invoke hands each listener a fixed
 * load error.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Bundle;

import audioattrs.AudioAttrs;

import app.belvera.BelveRa;

import eventfilters.RuleFilter;

import in.quaralix.prep.ui.component.login.LoginActivity;

import java.util.ArrayList;

import mediasource.SourceLoadException;

import mediautil.BundleLists;
import mediautil.EventDispatcher;

import nullsafety.NullChecks;

import sdkcore.CrashShieldConfig;

import sdkinternal.FeatureChecker;
import sdkinternal.FetchedSettings;
import sdkinternal.SettingsManager;

import tasks.CompletionListener;
import tasks.PendingTask;

import textcues.CueList;
import textcues.TextCue;

public final class p implements Builder, FeatureChecker.Callback, EventDispatcher.Event, com.google.android.exoplayer2.f_2.a_2, CompletionListener {
    /**
     * None of the shared instances uses mode 4, so the audio-attribute branch of c is reached only
     * through new p(4).
     */
    public static final p z = new p(0);
    public static final p A = new p(1);
    public static final p B = new p(2);
    public static final p C = new p(3);
    public static final p D = new p(6);
    public final int y;

    public p(int mode) {
        y = mode;
    }

    @Override
    public Object op(final Object o) {
        return Presets.Configuration.i((BroadcastConfiguration) o);
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(final Bundle bundle) {
        switch (y) {
            case 4: {
                // Each of the five fields is read only when its key is present, with missing ones
                // defaulting to 0, 0, 1, 1 and 0. An empty bundle therefore yields (0, 0, 1, 1,
                // 0).
                return new AudioAttrs(
                    bundle.containsKey(AudioAttrs.keyForField(0)) ? bundle.getInt(AudioAttrs.keyForField(0)) : 0,
                    bundle.containsKey(AudioAttrs.keyForField(1)) ? bundle.getInt(AudioAttrs.keyForField(1)) : 0,
                    bundle.containsKey(AudioAttrs.keyForField(2)) ? bundle.getInt(AudioAttrs.keyForField(2)) : 1,
                    bundle.containsKey(AudioAttrs.keyForField(3)) ? bundle.getInt(AudioAttrs.keyForField(3)) : 1,
                    bundle.containsKey(AudioAttrs.keyForField(4)) ? bundle.getInt(AudioAttrs.keyForField(4)) : 0,
                    null
                );
            }

            default: {
                CueList empty = CueList.EMPTY;
                // Integer.toString(0, 36) is "0", so the cue list is stored under the key "0".
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.q_2 cues;
                if (parcelableArrayList == null) {
                    com.google.common.collect.a_2 emptyIterator = com.google.common.collect.q_2.z;
                    // A missing list falls back to the constant f0_2.C instead of null, so CueList
                    // always receives a value.
                    cues = com.google.common.collect.f0_2.C;
                } else {
                    // Each bundle in the list is turned back into a cue through TextCue.CREATOR.
                    cues = BundleLists.fromBundleList(TextCue.CREATOR, parcelableArrayList);
                }
                return new CueList(cues);
            }
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        switch (y) {
            // Mode 1 does nothing beyond touching the config singleton.
            case 1:
                {
                    CrashShieldConfig config = CrashShieldConfig.INSTANCE;
                    return;
                }
            default:
                if (enabled) {
                    RuleFilter filter = RuleFilter.INSTANCE;
                    if (!BelveRa.isDisabled(RuleFilter.class)) {
                        try {
                            // A disabled instance skips the fetch, but rules already stored can
                            // still enable the filter below.
                            if (!BelveRa.isDisabled(filter)) {
                                try {
                                    SettingsManager manager = SettingsManager.INSTANCE;
                                    CrashShieldConfig config = CrashShieldConfig.INSTANCE;
                                    FetchedSettings settings = SettingsManager.query(CrashShieldConfig.getApplicationId(), false);
                                    if (settings != null) {
                                        // Unlike the name filter, the rules are replaced whenever
                                        // settings exist, so a null ruleData clears them.
                                        RuleFilter.rules = settings.ruleData;
                                    }
                                } catch (Throwable e) {
                                    BelveRa.report(e, filter);
                                }
                            }
                            if (RuleFilter.rules != null) {
                                // A non-null rule set switches the filter on, and this method
                                // never switches it off.
                                RuleFilter.enabled = true;
                            }
                        } catch (Throwable e) {
                            BelveRa.report(e, RuleFilter.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onComplete(final PendingTask task) {
        final int code = LoginActivity.REQUEST_CODE;
        // Only the task reference is validated, and its result is not read.
        NullChecks.requireParam(task, "it");
    }

    @Override
    public void invoke(Object o) {
        com.google.android.exoplayer2.y.d_2 listener = (com.google.android.exoplayer2.y.d_2) o;
        int initFlag = com.google.android.exoplayer2.k_2.z0;
        // Each listener receives an error built from SourceLoadException(1) with the code 1003
        // through j_2.d.
        listener.W(com.google.android.exoplayer2.j_2.d(new SourceLoadException(1), 1003));
    }
}
