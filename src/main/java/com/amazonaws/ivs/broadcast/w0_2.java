/*
 * Runs one of two deferred tasks chosen by y. Mode 0 forwards streams for a named participant to
 * Stage.q. Other modes report an exception to a listener, together with the a and b values
 * captured in its dispatcher.
 */
package com.amazonaws.ivs.broadcast;

public final class w0_2 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;
    public final Object B;

    public w0_2(Object o, Object o1, Object o2, int mode) {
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
                Stage.q((Stage) this.z, (String) A, (StageStream[]) B);
                return;
            default:
                {
                    com.google.android.exoplayer2.drm.e_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.e_2.a_2) this.z;
                    com.google.android.exoplayer2.drm.e_2 listener = (com.google.android.exoplayer2.drm.e_2) A;
                    Exception error = (Exception) B;
                    // The dispatcher's a and b are passed unchanged ahead of the error.
                    listener.M(dispatcher.a, dispatcher.b, error);
                    return;
                }
        }
    }
}
