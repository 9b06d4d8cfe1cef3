package snapping;

import android.view.ViewTreeObserver;

import in.quaralix.prep.views.SnappingRecyclerView;

/** After each layout pass, gives the first and last items of the list their centring margins. */
public final class SnapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final SnappingRecyclerView recyclerView;

    public SnapLayoutListener(SnappingRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        SnappingRecyclerView.updateAllChildMargins(recyclerView);
    }
}
