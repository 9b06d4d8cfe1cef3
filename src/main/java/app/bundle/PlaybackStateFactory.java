/*
 * Rebuilds a y.e_2 object from a Bundle in c, reading seven values under keys y.e_2.b(0) through
 * b(6). It also acts as a task Continuation whose then yields a constant. The three shared
 * instances carry no state.
 */
package app.bundle;

import android.os.Bundle;

import factories.ItemCreator;

import service.ServiceLock;

import tasks.Continuation;
import tasks.Task;

public final class PlaybackStateFactory implements com.google.android.exoplayer2.f_2.a_2, Continuation {
    public static final PlaybackStateFactory INSTANCE_FIRST = new PlaybackStateFactory();
    public static final PlaybackStateFactory INSTANCE_SECOND = new PlaybackStateFactory();
    public static final PlaybackStateFactory INSTANCE_THIRD = new PlaybackStateFactory();

    @Override
    public Object then(Task task) {
        Object lock = ServiceLock.LOCK;
        return 403;
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        int itemIndex = bundle.getInt(com.google.android.exoplayer2.y.e_2.b(0), -1);
        Bundle bundle2 = bundle.getBundle(com.google.android.exoplayer2.y.e_2.b(1));
        // The nested item bundle is optional. If it is absent, item stays null; otherwise it is
        // rebuilt through r_2.F cast to ItemCreator.
        com.google.android.exoplayer2.r_2 item = bundle2 == null ? null
                : (com.google.android.exoplayer2.r_2) ((ItemCreator) com.google.android.exoplayer2.r_2.F).c(bundle2);
        int periodIndex = bundle.getInt(com.google.android.exoplayer2.y.e_2.b(2), -1);
        long position = bundle.getLong(com.google.android.exoplayer2.y.e_2.b(3), -9223372036854775807L);
        long contentPosition = bundle.getLong(com.google.android.exoplayer2.y.e_2.b(4), -9223372036854775807L);
        // Missing indices read as -1. The first and fourth constructor arguments are fixed at null
        // and are never read from the bundle.
        int groupIndex = bundle.getInt(com.google.android.exoplayer2.y.e_2.b(5), -1);
        int indexInGroup = bundle.getInt(com.google.android.exoplayer2.y.e_2.b(6), -1);
        return new com.google.android.exoplayer2.y.e_2(null, itemIndex, item, null, periodIndex, position, contentPosition,
                groupIndex, indexInGroup);
    }
}
