package callbacks;

import app.player2.TrackSelectionDialog;

/**
 * The track dialog's handle on what it applies the chosen tracks to: target is the player (kind 5);
 * TrackSelectionApplyListener sets the new parameters on it.
 */
public final class AnimatorHelper implements TrackSelectionDialog.TrackSelectionHandle {
    public final Object target;
    public final int kind;

    public AnimatorHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
