/*
 * A Runnable that carries a target and an argument and branches on kind y when run. Kind 0
 * forwards a participant to Stage.h, and kind 1 hands a view to InputObserver only if it is an
 * EditText. Kind 2 applies a seek map to a progressive period and reports its source info. Any
 * other kind sets a recording view's amplitude from a stored list.
 */
package com.amazonaws.ivs.broadcast;

import android.view.View;
import android.widget.EditText;

import app.belvera.BelveRa;

import app.binding.SearchListBinding;

import extractor.SeekMap;

import in.quaralix.waveaudiorecorder.wav.animation.AudioRecordView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.brinerex.SpokenRecordFragment;

import refs.PositionHolder;

import reporting.InputObserver;

import source.ProgressivePeriod;
import source.ProgressiveSource;

import java.util.ArrayList;

public final class o0_2 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;

    public o0_2(Object target, Object argument, int kind) {
        this.y = kind;
        this.z = target;
        this.A = argument;
    }

    @Override
    public final void run() {
        int kind = this.y;
        boolean live = false;
        switch (kind) {
            case 0:
                Stage.h((Stage) this.z, (ParticipantInfo) A);
                return;
            case 1:
                View view = (View) this.z;
                InputObserver inputObserver = (InputObserver) A;
                InputObserver.Companion companion = InputObserver.Companion;
                // Skipped once a crash is recorded for InputObserver, and failures in processView
                // are reported rather than thrown.
                if (!BelveRa.isReported(InputObserver.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(inputObserver, "this$0");
                        // Views that are not EditText are ignored.
                        if (view instanceof EditText) {
                            inputObserver.processView(view);
                            return;
                        } else {
                            return;
                        }
                    } catch (Throwable th) {
                        BelveRa.reportCrash(th, InputObserver.class);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                ProgressivePeriod period = (ProgressivePeriod) this.z;
                SeekMap seekMap = (SeekMap) A;
                // With icy headers present, the stored map is an unseekable one, but durationUs
                // and the seekability reported below still come from the given map.
                period.seekMap = period.icyHeaders == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L, 0);
                period.durationUs = seekMap.getDurationUs();
                // A stream of unknown length without a duration is treated as live.
                if (!period.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                period.isLive = live;
                period.dataType = live ? 7 : 1;
                ((ProgressiveSource) period.listener).onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive);
                // Preparation is finished only on the first seek map, and later calls just refresh
                // the stored values.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                    return;
                }
                return;
            default:
                SpokenRecordFragment spokenRecordFragment = (SpokenRecordFragment) this.z;
                PositionHolder positionHolder = (PositionHolder) A;
                int i = SpokenRecordFragment.State.INITIAL;
                Intrinsics.checkNotNullParameter(spokenRecordFragment, "this$0");
                Intrinsics.checkNotNullParameter(positionHolder, "$wavePosition");
                try {
                    int i2 = SpokenRecordFragment.DEFAULT_POSITION;
                    AudioRecordView audioRecordView = ((SearchListBinding) spokenRecordFragment.getBinding()).emptyState.audioRecordView;
                    ArrayList<Integer> arrayList = spokenRecordFragment.pendingIndices;
                    Number number;
                    // A null list or null entry gives amplitude 0. A position out of range throws
                    // and is caught below, so the view keeps its previous amplitude.
                    if (arrayList == null || (number = arrayList.get(positionHolder.position)) == null) {
                        number = 0;
                    }
                    audioRecordView.setAmplitude(number.intValue());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
