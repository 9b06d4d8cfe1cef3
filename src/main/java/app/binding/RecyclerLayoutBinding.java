/*
 * Binds a list screen: a RelativeLayout root with a progress bar, a RecyclerView and a nested
 * NewsFailedBinding, all stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout root;
    /**
     * A nested binding for an included layout, so its views are reached through it rather than
     * directly.
     */
    public final NewsFailedBinding emptyState;

    public RecyclerLayoutBinding(
            RelativeLayout root,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            NewsFailedBinding emptyState
    ) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
