/*
 * Runs one of two deferred tasks chosen by y, with three captured objects. Mode 0 passes remote
 * audio stats for a named participant to Stage.o. Other modes report a new input format to a video
 * listener.
 */
package com.amazonaws.ivs.broadcast;

import decoders.ReuseEvaluation;

import mediautil.PlatformInfo;

import videoevents.VideoListener;

public final class t0_2 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;
    public final Object B;

    public t0_2(Object o, Object o1, Object o2, int mode) {
        y = mode;
        z = o;
        A = o1;
        B = o2;
    }

    @Override
    public final void run() {
        // The mode selects which captured task runs.
        switch (y) {
            case 0:
                Stage.o((Stage) this.z, (String) A, (RemoteAudioStats) B);
                return;
            default:
                {
                    VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) this.z;
                    com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) A;
                    ReuseEvaluation evaluation = (ReuseEvaluation) B;
                    VideoListener listener = dispatcher.listener;
                    int sdkInt = PlatformInfo.SDK_INT;
                    // The plain format-change callback fires before the variant that carries the
                    // reuse evaluation, so listeners see them in that order.
                    listener.onInputFormatChanged(format);
                    dispatcher.listener.onInputFormatChangedWithReuse(format, evaluation);
                    return;
                }
        }
    }
}
