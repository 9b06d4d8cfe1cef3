/*
 * On click, rebuilds the player's track selection parameters from its current ones through a chain
 * of builder-style calls that take the captured track group and fields of the track entry, then
 * applies them with setTrackSelectionParameters. It then passes the entry's c field to the owner's
 * u and calls dismiss on K0 of the owner's outer object. All four values are fixed at
 * construction, so each listener always applies the same track.
 */
package app.clicks2;

import android.view.View;

import g8.x0_2;

import java.util.Objects;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.d_2.l_2 owner;
    public final com.google.android.exoplayer2.y player;
    public final x0_2 trackGroup;
    public final com.google.android.exoplayer2.ui.d_2.k_2 trackInfo;

    @Override
    public final void onClick(View view) {
        com.google.android.exoplayer2.ui.d_2.l_2 owner = this.owner;
        com.google.android.exoplayer2.y player = this.player;
        x0_2 trackGroup = this.trackGroup;
        com.google.android.exoplayer2.ui.d_2.k_2 trackInfo = this.trackInfo;
        // A null owner throws here, before the player's parameters change.
        Objects.requireNonNull(owner);
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().b().g(new v8.s_2(trackGroup, com.google.common.collect.q_2.z(trackInfo.b))).i(trackInfo.a.z.A, false).b());
        owner.u(trackInfo.c);
        owner.this$0.K0.dismiss();
    }

    public TrackSelectionClickListener(com.google.android.exoplayer2.ui.d_2.l_2 owner, com.google.android.exoplayer2.y player, x0_2 trackGroup, com.google.android.exoplayer2.ui.d_2.k_2 trackInfo) {
        this.owner = owner;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackInfo = trackInfo;
    }
}
