/*
 * Holds the saved-notes list screen's views: an app bar with toolbar, title and refresh icon, a
 * progress bar, a filter area, the list and an empty layout. The caller inflates the layout, looks
 * up all twelve views and passes them to the constructor, which stores them as given. getRoot
 * returns rootView for the activity's content.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/** The saved-notes list (activity_notes_download_list): toolbar, list and the empty view. */
public final class NotesDownloadListBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final AppCompatImageView refreshIcon;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RelativeLayout container;
    @NonNull public final RelativeLayout filterLayout;
    @NonNull public final RelativeLayout noItemsLayout;
    /**
     * rootLayout is a field of its own; getRoot returns rootView, not this one.
     */
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatTextView categoryName;
    @NonNull public final AppCompatTextView toolbarTitle;

    /**
     * Five parameters are RelativeLayouts (rootView, container, filterLayout, noItemsLayout,
     * rootLayout) and two are AppCompatTextViews (categoryName, toolbarTitle). Same-typed
     * arguments placed out of order still compile but bind the wrong views, so keep the order
     * matching the field names.
     */
    public NotesDownloadListBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView refreshIcon, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout container, @NonNull RelativeLayout filterLayout,
            @NonNull RelativeLayout noItemsLayout, @NonNull RelativeLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView categoryName, @NonNull AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.refreshIcon = refreshIcon;
        this.progressBar = progressBar;
        this.container = container;
        this.filterLayout = filterLayout;
        this.noItemsLayout = noItemsLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.categoryName = categoryName;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
