/*
 * Stateless helpers used as callbacks, with eight shared instances z through G that differ only in
 * kind y. Only onCompleted and fromBundle read y; score, apply, accept and op behave the same for
 * every instance. score favours codecs named with the OMX.google prefix, apply tells whether a
 * cursor has rows, accept filters frames by their id bytes, and op passes a configuration to
 * Presets.Configuration.c.
 */
package com.amazonaws.ivs.broadcast;

import android.database.Cursor;
import android.os.Bundle;

import codec.CodecDetails;
import codec.CodecLookup;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.w_2;

import app.belvera.BelveRa;

import crashshield.CrashShieldConfig;

import features.FeatureGate;

import filters.EventFilter;

import metadata.TagDecoder;

import mp3.Mp3Reader;

import persistence.BounceInEndListener;

import transport.PayloadEncoding;

import video.ColorSpec;

import java.util.regex.Pattern;

public final class m_2 implements Builder, FeatureGate.Callback, BounceInEndListener.Step, Bundleable.Creator,
        TagDecoder.FrameFilter, CodecLookup.Scorer {
    public static final m_2 z = new m_2(0);
    public static final m_2 A = new m_2(1);
    public static final m_2 B = new m_2(2);
    public static final m_2 C = new m_2(3);
    public static final m_2 D = new m_2(4);
    public static final m_2 E = new m_2(5);
    public static final m_2 F = new m_2(6);
    public static final m_2 G = new m_2(7);

    public final int y;

    public m_2(int kind) {
        this.y = kind;
    }

    @Override
    public int score(Object obj) {
        CodecDetails codecDetails = (CodecDetails) obj;
        Pattern pattern = CodecLookup.PROFILE_PATTERN;
        // Only the name prefix matters, so any codec gets either 1 or 0.
        return codecDetails.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = BounceInEndListener.DEFAULT_ENCODING;
        // Returns true when the cursor has at least one row, without moving the cursor's position.
        return Boolean.valueOf(cursor.getCount() > 0);
    }

    @Override
    public void onCompleted(boolean z) {
        switch (y) {
            // Kind 1 ignores the flag and does nothing beyond reading the CrashShieldConfig
            // instance.
            case 1:
                CrashShieldConfig crashShieldConfig = CrashShieldConfig.INSTANCE;
                return;
            default:
                // Every other kind sets up EventFilter only when the flag is true. It enables the
                // filter only if the loaded rules are not empty, and an empty rule set leaves
                // enabled unchanged.
                if (z) {
                    EventFilter eventFilter = EventFilter.INSTANCE;
                    // Skipped once BelveRa has a crash recorded for EventFilter, and a crash
                    // during setup is reported instead of thrown.
                    if (!BelveRa.isReported(EventFilter.class)) {
                        try {
                            eventFilter.initialize();
                            if (!EventFilter.rules.isEmpty()) {
                                EventFilter.enabled = true;
                            }
                            return;
                        } catch (Throwable th) {
                            BelveRa.reportCrash(th, EventFilter.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Bundle bundle2 = bundle;
        switch (y) {
            // Kind 4 rebuilds a w_2 from the bundle, and every other kind rebuilds a ColorSpec.
            case 4:
                return new w_2(bundle2);
            default:
                // The three integer fields default to -1 when absent, and a missing byte array
                // comes back as null.
                return new ColorSpec(bundle2.getInt(ColorSpec.keyForField(0), -1), bundle2.getInt(ColorSpec.keyForField(1), -1), bundle2.getInt(ColorSpec.keyForField(2), -1), bundle2.getByteArray(ColorSpec.keyForField(3)));
        }
    }

    // Accepts COMM and MLLT frames; for major version 2 the fourth id byte is not checked.
    @Override
    public boolean accept(int i, int i2, int i3, int i4, int i5) {
        TagDecoder.FrameFilter frameFilter = Mp3Reader.REQUIRED_FRAMES;
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)
                || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override
    public Object op(Object obj) {
        return Presets.Configuration.c((BroadcastConfiguration) obj);
    }
}
