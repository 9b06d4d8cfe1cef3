/*
 * A stateless callback object whose four shared instances y, z, A and B behave identically, since
 * the class has no fields. apply advances a cursor, onCompleted sets up ParamFilter, fromBundle
 * restores PlaybackParameters, and the extractor methods supply a single Mp4FragmentExtractor.
 * onFailure ignores errors, and op passes a configuration to Presets.Configuration.a.
 */
package com.amazonaws.ivs.broadcast;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;

import app.belvera.BelveRa;

import extractor.ContainerExtractor;
import extractor.ExtractorSource;

import features.FeatureGate;

import filters.ParamFilter;

import mp4.Mp4FragmentExtractor;

import outcome.FailureListener;

import persistence.BounceInEndListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public final class n_2 implements Builder, FeatureGate.Callback, BounceInEndListener.Step, Bundleable.Creator, ExtractorSource, FailureListener {

    public static final n_2 y = new n_2();

    public static final n_2 z = new n_2();

    public static final n_2 A = new n_2();

    public static final n_2 B = new n_2();

    @Override
    public Object apply(Object obj) {
        // Moves one row forward and reports whether a row is there, so repeated calls step through
        // the rows until they return false.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public void onCompleted(boolean z) {
        // A false flag leaves ParamFilter untouched.
        if (z) {
            ParamFilter paramFilter = ParamFilter.INSTANCE;
            // Skipped once a crash is recorded for ParamFilter. A crash during setup is reported
            // rather than thrown, and it leaves enabled as it was.
            if (!BelveRa.isReported(ParamFilter.class)) {
                try {
                    paramFilter.initialize();
                    // Enabled only when at least one rule collection has entries.
                    Collection collection = ParamFilter.rules;
                    if (collection == null || collection.isEmpty()) {
                        Map<String, HashSet<String>> map = ParamFilter.paramRules;
                        if (map == null || map.isEmpty()) {
                            ParamFilter.enabled = false;
                            return;
                        }
                    }
                    ParamFilter.enabled = true;
                } catch (Throwable th) {
                    BelveRa.reportCrash(th, ParamFilter.class);
                }
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Both stored floats fall back to 1.0 when the bundle lacks them.
        return new PlaybackParameters(bundle.getFloat(PlaybackParameters.keyForField(0), 1.0f), bundle.getFloat(PlaybackParameters.keyForField(1), 1.0f));
    }

    public ContainerExtractor[] createExtractors() {
        // Each call builds a new array with a fresh extractor, so callers never share extractor
        // state.
        return new ContainerExtractor[]{new Mp4FragmentExtractor(0, null, null, Collections.emptyList())};
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // The uri and map are ignored, so every source gets the same extractor setup.
        return createExtractors();
    }

    /**
     * Failures are dropped with no logging or retry.
     */
    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object op(Object obj) {
        return Presets.Configuration.a((BroadcastConfiguration) obj);
    }
}
