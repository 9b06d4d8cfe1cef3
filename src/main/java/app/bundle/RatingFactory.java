/*
 * Rebuilds an a0_2 value from a Bundle by reading a type tag and passing the same bundle to the
 * matching creator. Tag 0 goes to p.B, tag 1 to v_2.A, tag 2 to SharedCreator.INSTANCE_SECOND, and
 * tag 3 to f0_2.B, which ExtractorProvider.c handles.
 */
package app.bundle;

import android.os.Bundle;

import creators.SharedCreator;

import factories.RatingCreator;

import state.GlobalState;

import text.StringUtils;

public final class RatingFactory implements com.google.android.exoplayer2.f_2.a_2, com.google.android.exoplayer2.drm.f_2.b_2 {

    public static final RatingFactory INSTANCE_FIRST = new RatingFactory();
    public static final RatingFactory INSTANCE_SECOND = new RatingFactory();
    public static final RatingFactory INSTANCE_THIRD = new RatingFactory();

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.a0_2> creator = com.google.android.exoplayer2.a0_2.y;
        // Integer.toString(0, 36) gives the key "0". A missing tag reads as -1.
        int i = bundle.getInt(Integer.toString(0, 36), -1);
        if (i == 0) {
            return (com.google.android.exoplayer2.a0_2) ((RatingCreator) com.google.android.exoplayer2.p.B).c(bundle);
        }
        if (i == 1) {
            return (com.google.android.exoplayer2.a0_2) ((com.amazonaws.ivs.broadcast.o_2) com.google.android.exoplayer2.v_2.A).c(bundle);
        }
        if (i == 2) {
            int value = com.google.android.exoplayer2.d0_2.B;
            return (com.google.android.exoplayer2.a0_2) SharedCreator.INSTANCE_SECOND.c(bundle);
        }
        if (i == 3) {
            return (com.google.android.exoplayer2.a0_2) ((ExtractorProvider) com.google.android.exoplayer2.f0_2.B).c(bundle);
        }
        // Any tag outside 0 to 3, including the -1 default, throws with the tag value appended to
        // the message.
        throw new IllegalArgumentException(StringUtils.concat("Unknown RatingType: ", i));
    }

    @Override
    public void release() {
        int counter = GlobalState.counter;
    }
}
