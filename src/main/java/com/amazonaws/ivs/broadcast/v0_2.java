/*
 * Runs one of two deferred tasks chosen by y. Mode 0 forwards stream updates for a named
 * participant to Stage.v. Other modes hand an EGL context and int array to EglRenderer.f.
 */
package com.amazonaws.ivs.broadcast;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;

public final class v0_2 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;
    public final Object B;

    public v0_2(Object o, Object o1, Object o2, int mode) {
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
                Stage.v((Stage) z, (String) A, (StageStream[]) B);
                return;
            default:
                EglRenderer.f((EglRenderer) z, (EglBase.Context) A, (int[]) B);
                return;
        }
    }
}
