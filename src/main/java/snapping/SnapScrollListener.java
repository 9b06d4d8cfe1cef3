package snapping;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.SnappingRecyclerView;

/**
 * Follows the list's scrolling: the selection follows the centred item, and when a drag or fling
 * comes to rest the nearest item is snapped to the centre (unless the touch asked to skip it).
 */
public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    private final SnappingRecyclerView list;

    public SnapScrollListener(SnappingRecyclerView list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        list.scrollState = newState;
        list.isTouchSequence = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!list.skipNextSnap) {
                list.snapToView(SnappingRecyclerView.centerViewOf(list));
            }
            list.skipNextSnap = false;
            SnappingRecyclerView.updateSelection(list);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SnappingRecyclerView.updateSelection(list);
    }
}
