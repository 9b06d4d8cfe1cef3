/*
 * Holds a list screen's root, progress bar, recycler list and content layout, plus two nested
 * bindings, a NewsFailedBinding and a ToolbarRefreshBinding. Every view and binding is supplied by
 * the caller.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

/**
 * List with app bar binding.
 */
public final class ListWithAppBarBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final NewsFailedBinding headerBinding;
    public final ToolbarRefreshBinding footerBinding;
    public final RelativeLayout contentLayout;

    /**
     * appBar is accepted and dropped. The two nested bindings are stored as given, not built from
     * rootView here.
     */
    public ListWithAppBarBinding(
        RelativeLayout rootView,
        AppBarLayout appBar,
        ProgressBar progressBar,
        RecyclerView recyclerView,
        NewsFailedBinding headerBinding,
        ToolbarRefreshBinding footerBinding,
        RelativeLayout contentLayout
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
