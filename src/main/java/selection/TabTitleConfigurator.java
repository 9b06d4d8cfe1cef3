package selection;

import in.quaralix.prep.views.SnappingRecyclerView;

/** The speed list's selection listener: it names the screen (target) whose title shows the speed picked. */
public final class TabTitleConfigurator implements SnappingRecyclerView.OnViewSelectedListener {
    public final Object target;

    public TabTitleConfigurator(Object target) {
        this.target = target;
    }
}
