/*
 * Writes the track dialog's per-type choices into a player's track selection parameters. It starts
 * from the parameters captured when the dialog was built and replaces the disabled flag and
 * overrides of each type that has a tab. It then sets the result on the player reached through the
 * callback's target.
 */
package app.player2;

import android.content.DialogInterface;

import callbacks.AnimatorHelper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;


/**
 * A click listener that applies the dialog's track selections to the player.
 */
public final class TrackSelectionApplyListener implements DialogInterface.OnClickListener {
    /**
     * This is the snapshot taken in newInstance. The new parameters build on it, not on whatever
     * the player holds at click time.
     */
    public final TrackSelectionParameters trackSelectionParameters;
    public final TrackSelectionDialog trackSelectionDialog;
    public final TrackSelectionDialog.TrackSelectionHandle selectionCallback;

    public TrackSelectionApplyListener(final TrackSelectionParameters trackSelectionParameters, final TrackSelectionDialog trackSelectionDialog, final TrackSelectionDialog.TrackSelectionHandle selectionCallback) {
        this.trackSelectionParameters = trackSelectionParameters;
        this.trackSelectionDialog = trackSelectionDialog;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final TrackSelectionParameters trackSelectionParameters = this.trackSelectionParameters;
        final TrackSelectionDialog trackSelectionDialog = this.trackSelectionDialog;
        final TrackSelectionDialog.TrackSelectionHandle selectionCallback = this.selectionCallback;
        final ImmutableList<Integer> supported_TRACK_TYPES = TrackSelectionDialog.SUPPORTED_TRACK_TYPES;
        final TrackSelectionParameters.Builder builder = trackSelectionParameters.buildUpon();
        // Only supported types that have a tab are written. Types without a tab keep their
        // disabled state and overrides from the snapshot.
        for (int i = 0; i < TrackSelectionDialog.SUPPORTED_TRACK_TYPES.size(); ++i) {
            final int intValue = TrackSelectionDialog.SUPPORTED_TRACK_TYPES.get(i);
            final TrackSelectionDialog.TrackSelectionTabFragment trackSelectionTabFragment = trackSelectionDialog.fragmentsByType.get(intValue);
            if (trackSelectionTabFragment == null) {
                continue;
            }
            boolean trackTypeDisabled = false;
            if (trackSelectionTabFragment != null) {
                trackTypeDisabled = trackSelectionTabFragment.trackTypeDisabled;
            }
            // The tab's flag replaces the snapshot's flag for this type.
            builder.setTrackTypeDisabled(intValue, trackTypeDisabled);
            // Clearing first drops the snapshot's overrides of this type, so a track the user
            // moved away from does not stay overridden next to the new one. Example: the snapshot
            // overrides video group G with track 0 and the tab now holds G with track 1; after
            // clearing, only the track 1 override is added.
            builder.clearOverridesOfType(intValue);
            final TrackSelectionDialog.TrackSelectionTabFragment trackSelectionTabFragment2 = trackSelectionDialog.fragmentsByType.get(intValue);
            // The tab's map is the one last passed to onTrackSelectionChanged, or the filtered
            // copy from newInstance if the user changed nothing.
            final Map<TrackGroup, TrackSelectionOverride> trackOverrides = (trackSelectionTabFragment2 == null) ? Collections.emptyMap() : trackSelectionTabFragment2.trackOverrides;
            final Iterator<TrackSelectionOverride> iterator = trackOverrides.values().iterator();
            while (iterator.hasNext()) {
                builder.addOverride(iterator.next());
            }
        }
        // The cast on the next line needs the callback to be an AnimatorHelper whose target is an
        // ExoPlayer, which is what newInstance supplies.
        final TrackSelectionParameters newParameters = builder.build();
        ((ExoPlayer) ((AnimatorHelper) selectionCallback).target).setTrackSelectionParameters(newParameters);
    }
}
